/*
 * Common interface over a web view. Callers drive any implementation with the same calls: load
 * pages, run scripts, expose JavaScript objects, step back through history and attach event
 * listeners.
 */
package com.lanmelor

import android.view.View
import android.webkit.ValueCallback

/** 网页视图，系统 WebView 与 X5 WebView 各自实现，外部只经这套方法使用 */
interface ListItemView {
    fun setTransparentBackground()

    fun addJavascriptInterface(obj: Any, name: String)

    fun canGoBack(): Boolean

    fun destroy()

    fun evaluateJavascript(script: String, callback: ValueCallback<String>?)

    fun getSettings(): WebSettings?

    fun getView(): View

    fun goBack()

    fun loadUrl(url: String)

    fun setWebChromeClient(listener: ItemEventListener)

    fun setWebContentsDebuggingEnabled(flag: Boolean)

    fun setWebViewClient(listener: WebEventListener)
}
