/*
 * Forwards WebView progress and title callbacks to an ItemEventListener, tagging each with the
 * view given at construction.
 */
package com.lanmelor

import android.webkit.WebChromeClient
import android.webkit.WebView

/** 把系统 WebView 的加载进度（onItemAction）与标题（onItemValue）交给 [ItemEventListener] */
internal class WebChromeClientAdapter(
    private val listener: ItemEventListener,
    private val view: ListItemView
) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        listener.onItemAction(view, newProgress)
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        // A null title reaches the listener as an empty string.
        listener.onItemValue(view, title ?: "")
    }
}
