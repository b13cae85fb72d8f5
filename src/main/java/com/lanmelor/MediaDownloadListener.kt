/*
 * Handles a finished download by copying the file at path into the shared media store, as a video
 * or as an image, and reports the outcome through SaveCallback. A failed download reports
 * DOWNLOAD_FAILED. A failed copy, a null insert or any exception reports SAVE_FAILED.
 */
package com.lanmelor

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.biz.base.utils.MediaSaveError
import com.biz.base.utils.MediaTyeInfo
import java.io.File

/**
 * 媒体文件下载回调：下载完成后把 [path] 的文件存入系统相册（图片/视频），结果通过 [callback] 返回。
 */
class MediaDownloadListener(
    private val info: MediaTyeInfo,
    private val context: Context,
    private val path: String,
    private val callback: SaveCallback
) : DownloadListener {

    override fun onDownloadSuccess(task: DownloadTask?) {
        if (saveToAlbum(File(path))) {
            callback.onSuccess()
        } else {
            callback.onError(MediaSaveError.SAVE_FAILED)
        }
    }

    override fun onDownloadFailed(task: DownloadTask?, e: Throwable?) {
        callback.onError(MediaSaveError.DOWNLOAD_FAILED)
    }

    private fun saveToAlbum(file: File): Boolean = try {
        // Only VIDEO is treated as video; every other type is saved as a JPEG image.
        val isVideo = info == MediaTyeInfo.VIDEO
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else "image/jpeg")
            // On Android 10 and later the entry is placed by relative path under Movies or
            // Pictures. Earlier versions take an absolute path in the DATA column, so the public
            // directory is created first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                )
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(
                    if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                ).apply { mkdirs() }
                @Suppress("DEPRECATION")
                put(MediaStore.MediaColumns.DATA, File(dir, file.name).absolutePath)
            }
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values)
        if (uri == null) {
            false
        } else {
            // True only when an output stream opened and the whole file was copied into it; a null
            // stream gives false.
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
