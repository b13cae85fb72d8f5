/*
 * Passes a web request through an ordered list of interceptors, with one immutable chain node for
 * each position. An interceptor either continues by calling proceed on the chain it receives or
 * returns its own response to stop.
 */
package com.lanmelor

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

class InterceptorChain2(private val interceptors: List<Interceptor>,
                        private val index: Int,
                        private val request: WebResourceRequest) : Interceptor.Chain {

    override fun request(): WebResourceRequest {
        return request
    }

    // Hands the request to the interceptor at the current index; null once every interceptor has run.
    override fun proceed(request: WebResourceRequest): WebResourceResponse? {
        return if (index < interceptors.size) {
            // The next node receives the request given to proceed, so a request rewritten by an
            // earlier interceptor reaches the later ones.
            val next = InterceptorChain2(interceptors, index + 1, request)
            val interceptor = interceptors[index]
            interceptor.intercept(next)
        } else {
            null
        }
    }

}
