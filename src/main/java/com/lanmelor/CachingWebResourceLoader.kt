/*
 * Serves selected web resource requests through its own disk-cached OkHttp client and returns the
 * result as a WebResourceResponse. Any other case hands the request back to chain.proceed.
 * shouldCache decides by URL prefix and by a URL-derived MIME type checked against the word
 * filter. Headers from the original request are copied except for a skipped set. The status, body
 * stream, MIME type, encoding and flattened headers from the OkHttp response then fill in the
 * returned response.
 */
package com.lanmelor

import com.blankj.utilcode.util.StringUtils
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CachingWebResourceLoader(
    cacheDirectory: File,
    cacheSize: Long,
    private val cacheChecker: WordFilter
) : Interceptor {

    /**
     * Redirects are not followed, so any 3xx reaches isCacheableStatus and falls back to the
     * chain. One cache of cacheSize bytes serves every call of this instance.
     */
    private val client: OkHttpClient = run {
        val cache = Cache(cacheDirectory, cacheSize)
        OkHttpClient.Builder()
            .cache(cache)
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Removing before adding leaves one value per header name, and OkHttp matches names
     * case-insensitively. A null map leaves the request with only its URL.
     */
    private fun addRequestHeaders(builder: Request.Builder, headers: Map<String, String>?) {
        if (headers == null) return
        for ((key, value) in headers) {
            if (isSkippedHeader(key)) continue
            builder.removeHeader(key)
            builder.addHeader(key, value)
        }
    }

    private fun shouldCache(url: String?): Boolean {
        // A null or empty URL, or one lacking the required prefix, is never fetched here.
        if (StringUtils.isEmpty(url) || !url!!.startsWith(fi2.a(""))) return false
        val mimeType = UrlMimeTypes.getMimeType(url)
        return !StringUtils.isEmpty(mimeType) && cacheChecker.containsWord(mimeType)
    }

    private fun isCacheableStatus(response: Response): Boolean {
        val code = response.code
        // For example, 200 and 404 pass, while 302 and 600 fail and fall back to the chain.
        return code in 100..599 && !(300 <= code && code <= 399)
    }

    private fun isSkippedHeader(headerName: String): Boolean {
        // Names match case-insensitively, so any casing of a listed name is left off the copied
        // request.
        return headerName.equals(fi2.a(""), ignoreCase = true) ||
                headerName.equals(fi2.a(""), ignoreCase = true) ||
                headerName.equals(fi2.a(""), ignoreCase = true) ||
                headerName.equals(fi2.a(""), ignoreCase = true) ||
                headerName.equals(fi2.a(""), ignoreCase = true) ||
                headerName.equals(fi2.a(""), ignoreCase = true) ||
                headerName.equals(fi2.a(""), ignoreCase = true)
    }

    override fun shouldInterceptRequest(chain: Interceptor.Chain): WebResourceResponse? {
        val request = chain.request()
        val url = request.url.toString()
        val requestHeaders = request.requestHeaders

        GameLogger.infoWithTag(TAG, fi2.a("") + url + fi2.a("") + requestHeaders)
        if (!shouldCache(url)) {
            GameLogger.infoWithTag(TAG, fi2.a(""))
            return chain.proceed(request)
        }

        try {
            val builder = Request.Builder().url(url)
            addRequestHeaders(builder, requestHeaders)

            val cachedRequest = builder.build()
            // The call is synchronous and blocks the calling thread for up to the 20-second
            // timeouts.
            val response = client.newCall(cachedRequest).execute()

            if (!isCacheableStatus(response)) {
                GameLogger.infoWithTag(TAG, fi2.a("") + response.code)
                return chain.proceed(request)
            }

            // A non-null cacheResponse means the disk cache took part in answering.
            val log = fi2.a(if (response.cacheResponse != null) "" else "")
            GameLogger.infoWithTag(TAG, log)

            val body = response.body
            if (body == null) {
                GameLogger.infoWithTag(TAG, fi2.a(""))
                return chain.proceed(request)
            }

            val mediaType = body.contentType()
            // With a content type present, the value comes from a response header, defaulting to
            // the top-level type (for example "text" for text/html). Otherwise it is guessed from
            // the URL, or left empty.
            val mimeType = if (mediaType != null) {
                response.header(fi2.a(""), mediaType.type)
            } else {
                UrlMimeTypes.getMimeTypeOrNull(url) ?: ""
            }
            val encoding = response.header(fi2.a(""), "")

            GameLogger.infoWithTag(TAG, fi2.a("") + mimeType + fi2.a("") + encoding)
            // The body stream is passed on unread, so it must stay open for whoever reads the
            // WebResourceResponse.
            val webResponse = WebResourceResponse(mimeType, encoding, body.byteStream())

            var reasonPhrase = response.message
            // An empty server phrase is replaced by a fixed fallback before the status is set.
            if (reasonPhrase.isEmpty()) {
                reasonPhrase = fi2.a("")
            }

            GameLogger.infoWithTag(TAG, fi2.a("") + response.code + fi2.a("") + reasonPhrase)
            webResponse.setStatusCodeAndReasonPhrase(response.code, reasonPhrase)

            val headers = response.headers
            webResponse.responseHeaders = NetUtils.flattenHeaders(headers.toMultimap())

            return webResponse
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return chain.proceed(request)
    }

    companion object {
        private val TAG = fi2.a("")
    }
}
