/*
 * Base callback class for page events of a ListItemView. Every hook does nothing by default,
 * except that shouldOverrideUrl returns false and onJsPrompt cancels the prompt.
 */
package com.lanmelor

import android.graphics.Bitmap

abstract class WebEventListener {

    // 页面开始
    open fun onPageStarted(webView: ListItemView, url: String?, favicon: Bitmap?) {}

    // 页面拦截
    open fun shouldOverrideUrl(webView: ListItemView, url: String): Boolean {
        // 默认返回 false
        return false
    }

    // 加载结束
    open fun onPageFinished(webView: ListItemView, url: String?) {}

    //JsPrompt
    open fun onJsPrompt(
        view: ListItemView,
        result: JsPromptResult,
        callback: JsPromptCallback
    ) {
        // A subclass that answers through the callback should skip super, because super cancels
        // the result.
        result.cancel()
    }

    open fun onResourceResult(view: ListItemView, success: Boolean ,errorCode: Int, description: String?, failingUrl: String?) {

    }

}
