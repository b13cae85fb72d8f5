/*
 * Derives a lowercase extension from a file path and maps it to a MIME type through Android's
 * MimeTypeMap.
 */
package com.lanmelor

import android.webkit.MimeTypeMap

/** 本地文件的扩展名与 MIME 类型 */
object MimeTypes {

    private const val DEFAULT_MIME_TYPE = "application/octet-stream"

    /** 路径的扩展名（小写，不含点），没有时为空串 */
    fun getExtension(path: String): String {
        // Only the last path segment is searched, so a dot in a directory name is ignored:
        // "a/b.c/file" gives an empty string.
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1).lowercase()
    }

    /** 扩展名对应的 MIME 类型，未知时为 application/octet-stream */
    fun getMimeType(extension: String): String {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: DEFAULT_MIME_TYPE
    }
}
