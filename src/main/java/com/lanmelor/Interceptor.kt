/*
 * Defines one link of a chain that answers web resource requests. An implementation either returns
 * a response itself or passes the request on through chain.proceed; intercept only delegates to
 * shouldInterceptRequest.
 */
package com.lanmelor

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

/**
 * 网页资源请求的一个拦截器：返回响应即由它应答，否则交给链上的下一个（chain.proceed）。
 */
interface Interceptor {

    fun shouldInterceptRequest(chain: Chain): WebResourceResponse?

    fun intercept(chain: Chain): WebResourceResponse? = shouldInterceptRequest(chain)

    /** 拦截器链：当前请求，以及交给下一个拦截器 */
    interface Chain {
        fun request(): WebResourceRequest

        fun proceed(request: WebResourceRequest): WebResourceResponse?
    }
}
