/*
 * Runs a request through the interceptor list. Each call builds a new InterceptorChain2 starting
 * at index zero, so no position is shared between calls, and returns whatever proceed yields,
 * which may be null.
 */
package com.lanmelor

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

class InterceptorChain(
    private val interceptors: List<Interceptor>
) : ResourceInterceptor {

    override fun call(request: WebResourceRequest): WebResourceResponse? {
        return InterceptorChain2(
            interceptors = interceptors,
            index = 0,
            request = request
        ).proceed(request)
    }
}
