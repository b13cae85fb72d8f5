package com.lanmelor

import android.content.Context
import com.biz.base.utils.MediaTyeInfo
import com.blankj.utilcode.util.PermissionUtils
import java.io.File

/**
 * 负责图片和视频的下载保存逻辑封装
 */
object MediaCacheSaver {
    /** 
     * 执行文件下载操作
     * @param context 上下文环境，用于文件路径构造
     * @param url 要下载的媒体资源地址
     * @param info 媒体类型信息，决定文件存储路径规则（图片/视频）
     * @param callback 保存结果回调接口
     */
    fun downloadFile(
        context: Context,
        url: String,
        info: MediaTyeInfo,
        callback: SaveCallback
    ) {
        val path = buildCachePath(context, info, url)
        DownloadManager.getInstance().create(url).setPath(path).configure().setListener(MediaDownloadListener(info,context,path,callback)).start()
    }

    /** 
     * 统一请求存储权限的入口方法
     * @param context 上下文对象，用于权限请求载体及后续操作
     * @param url 媒体资源地址，权限授予后用于执行下载
     * @param info 媒体类型信息，决定文件存储规则（图片/视频）
     * @param callback 结果回调接口
     */
    private fun requestPermission(
        context: Context,
        url: String,
        info: MediaTyeInfo,
        callback: SaveCallback
    ) {
        // 使用第三方库简化权限申请逻辑
        PermissionUtils.permission(ObfuscatedStrings.decode(""))
            .callback(PermissionCallback(context, url, info, callback))
            .request()
    }

    /**
     * 构造媒体文件的本地存储路径
     * @param context 上下文环境，用于获取缓存目录
     * @param info 媒体类型（决定文件名的前缀及后缀）
     * @param url 媒体资源地址（不参与路径拼接）
     */
    private fun buildCachePath(context: Context, info: MediaTyeInfo, url: String): String {
        // 拼接路径：缓存目录 + 子目录 + 前缀 + 时间戳 + 后缀
        return buildString {
            // 基础缓存目录
            append(context.externalCacheDir?.absolutePath)
            append(File.separator)
            // 子目录
            append(ObfuscatedStrings.decode(""))
            append(File.separator)
            // 唯一文件名（根据媒体类型）
            append(
                when(info) {
                    MediaTyeInfo.VIDEO -> ObfuscatedStrings.decode("") + System.currentTimeMillis() + ObfuscatedStrings.decode("")
                    MediaTyeInfo.IMAGE -> ObfuscatedStrings.decode("") + System.currentTimeMillis() + ObfuscatedStrings.decode("")
                }
            )
        }
    }

    // 保存图片逻辑：显式调用权限申请方法
    fun saveImage(
        context: Context,
        url: String,
        callback: SaveCallback
    ) {
        requestPermission(context, url, MediaTyeInfo.IMAGE, callback)
    }

    // 保存视频逻辑：显式调用权限申请方法
    fun saveVideo(
        context: Context,
        url: String,
        callback: SaveCallback
    ) {
        requestPermission(context, url, MediaTyeInfo.VIDEO, callback)
    }
}
