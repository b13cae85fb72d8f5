/*
 * A process-wide factory for downloads: a lazily created singleton hands out Request objects,
 * which collect a target path and produce a new DownloadTask each time build or configure is
 * called.
 */
package com.lanmelor

/**
 * 文件下载入口：create(url) 得到一个下载请求，设好保存路径后 build()/configure() 生成 [DownloadTask]。
 */
class DownloadManager private constructor() {

    companion object {
        private val INSTANCE by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = INSTANCE
    }

    fun create(url: String): Request = Request(url)

    /** 一次下载的参数 */
    class Request(private val url: String) {
        // Stays empty until setPath is called.
        private var path: String = ""

        fun setPath(path: String): Request = apply { this.path = path }

        fun build(): DownloadTask = DownloadTask(url, path)

        fun configure(): DownloadTask = build()
    }
}
