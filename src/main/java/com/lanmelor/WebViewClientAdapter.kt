/*
 * Relays a system WebView's page start, navigation, finish, error and SSL error callbacks to a
 * WebEventListener, passing the view given at construction in place of the WebView.
 */
package com.lanmelor

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** 把系统 WebView 的页面事件交给 [WebEventListener] */
internal class WebViewClientAdapter(
    private val listener: WebEventListener,
    private val view: ListItemView
) : WebViewClient() {

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        listener.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        // With no request URL the WebView is told to load the page itself (false); otherwise the
        // listener decides.
        val url = request?.url?.toString() ?: return false
        return listener.shouldOverrideUrl(view, url)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        listener.onPageFinished(view, url)
    }

    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Missing request or error fields become false, error code 0 or null, so the listener is
        // called for every error.
        listener.onResourceResult(
            view,
            request?.isForMainFrame ?: false,
            error?.errorCode ?: 0,
            error?.description?.toString(),
            request?.url?.toString()
        )
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler, error: SslError) {
        // The handler and the error are wrapped in WebViewWrapper types before reaching the
        // listener.
        listener.onJsPrompt(view, WebViewWrapper.SslErrorCallbackWrapper(handler), WebViewWrapper.SslErrorInfo(error))
    }
}
