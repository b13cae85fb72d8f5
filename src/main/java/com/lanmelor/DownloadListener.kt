/*
 * Callbacks that DownloadTask posts to the main looper. Each event fires all of its aliases in the
 * order they are declared here, so a listener that overrides two aliases of one event receives
 * that event twice.
 */
package com.lanmelor

/**
 * 下载进度回调，所有方法都有空实现，按需覆盖。
 * 同一事件有几种叫法（如 onSuccess / onCompleted / onDownloadSuccess），DownloadTask 会全部调用，
 * 调用方只覆盖其中一种即可。进度参数为 (已下载字节, 总字节)。
 */
interface DownloadListener {
    /** 排队等待 */
    fun onPending(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun onWaiting(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    /** 开始下载 */
    fun onStart(task: DownloadTask?) {}
    fun onStarted(task: DownloadTask?) {}
    fun onStart(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    /**
     * When the server sends no length, DownloadTask passes the bytes read so far as totalBytes.
     * For example, after 49152 bytes it reports (49152, 49152).
     */
    fun onProgress(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    /** 暂停 */
    fun onPause(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun onPaused(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    /** 取消 */
    fun onCancel(task: DownloadTask?) {}
    fun onCancel(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    /** 完成，文件在 task.path */
    fun onSuccess(task: DownloadTask?) {}
    fun onCompleted(task: DownloadTask?) {}
    fun onDownloadSuccess(task: DownloadTask?) {}

    /** 失败 */
    fun onError(task: DownloadTask?, e: Throwable?) {}
    fun onFailure(task: DownloadTask?, e: Throwable?) {}
    fun onDownloadFailed(task: DownloadTask?, e: Throwable?) {}
}
