/*
 * Looks up a URL's MIME type in Android's MimeTypeMap by the extension of its path.
 */
package com.lanmelor

import android.net.Uri

/** 网址按路径扩展名推断的 MIME 类型 */
object UrlMimeTypes {

    /** 推断不出时为空串 */
    fun getMimeType(url: String): String = getMimeTypeOrNull(url) ?: ""

    fun getMimeTypeOrNull(url: String): String? {
        // A URL with no path gives null.
        val path = Uri.parse(url).path ?: return null
        val extension = MimeTypes.getExtension(path)
        if (extension.isEmpty()) return null
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
