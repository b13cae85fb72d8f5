/*
 * Single entry point that the game page's resource loading calls with each request.
 */
package com.lanmelor

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

/** 游戏网页的资源请求入口：返回本地应答，或 null 交给网络 */
interface ResourceInterceptor {
    fun call(request: WebResourceRequest): WebResourceResponse?
}
