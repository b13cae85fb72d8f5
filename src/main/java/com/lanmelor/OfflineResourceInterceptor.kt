/*
 * Plugs into a WebView request chain so game assets can be read from local storage. It checks the
 * URL prefix, rejects parent-directory segments, maps the prefix onto the offline directory, and
 * answers with a status 200 response whose MIME type comes from the file extension.
 */
package com.lanmelor

import com.blankj.utilcode.util.FileUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import java.io.File
import java.io.FileInputStream

/**
 * Serves requests whose URL starts with [proxyUrlPrefix] from the matching file under
 * [gameOfflineDir]; any other request, or a missing file, goes on through the chain.
 */
class OfflineResourceInterceptor(
    private val proxyUrlPrefix: String,
    private val gameOfflineDir: String
) : Interceptor {

    companion object {
        private val LOG_TAG = ObfuscatedStrings.decode("")
    }

    override fun shouldInterceptRequest(chain: Interceptor.Chain): WebResourceResponse? {
        val request = chain.request()
        val url = request.url.toString()
        try {
            if (!url.startsWith(proxyUrlPrefix)) {
                GameLogger.infoWithTag(LOG_TAG, "$url${ObfuscatedStrings.decode("")}")
                return chain.proceed(request)
            }
            // For example, "a/../b" split on '/' and '\\' yields "..", so the request is passed on
            // unchanged.
            if (leavesBaseDir(url.substring(proxyUrlPrefix.length))) {
                return chain.proceed(request)
            }
            // With prefix P and directory D, the URL P + "js/a.js" becomes the path D + "js/a.js".
            val localPath = url.replace(proxyUrlPrefix, gameOfflineDir)
            if (!FileUtils.isFileExists(localPath)) {
                GameLogger.infoWithTag(LOG_TAG, "$url${ObfuscatedStrings.decode("")}")
                return chain.proceed(request)
            }
            val ext = MimeTypes.getExtension(localPath)
            val mimeType = MimeTypes.getMimeType(ext)
            GameLogger.infoWithTag(LOG_TAG, "$url${ObfuscatedStrings.decode("")}")
            // The response reads its body from this stream; the encoding is passed as an empty
            // string.
            val resource = WebResourceResponse(mimeType, "", FileInputStream(File(localPath)))
            resource.setStatusCodeAndReasonPhrase(200, ObfuscatedStrings.decode(""))
            return resource
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as the file failing to open, falls back to the normal chain.
            return chain.proceed(request)
        }
    }

    private fun leavesBaseDir(relativePath: String): Boolean {
        return relativePath.split('/', '\\').any { it == ".." }
    }

}
