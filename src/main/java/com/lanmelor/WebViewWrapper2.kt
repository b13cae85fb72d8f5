/*
 * Adapts an X5-based DWebView to the ListItemView interface, so callers can drive a page without
 * touching the engine's types. Most calls forward straight to the single DWebView this wrapper
 * owns. The listener setters wrap the caller's callbacks in private client subclasses that hand
 * back this wrapper instead of the raw WebView. Settings go through an anonymous
 * WebSettingsWrapper bound to the same view. getView exposes the view so it can be attached, and
 * destroy both tears it down and detaches it.
 */
package com.lanmelor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import wendu.dsbridgex5.DWebView

class WebViewWrapper2(private val context: Context) : ListItemView {

    // 实际的 WebView 实例
    private val webView: DWebView = DWebView(context)


    /**
     * Logs once per instance, at construction, a value chosen by whether x5WebViewExtension is
     * null.
     */
    init {
        Logger.log("", "" + if (webView.x5WebViewExtension != null) "" else "")
    }

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        webView.addJavascriptInterface(obj, interfaceName)
    }

    override fun canGoBack(): Boolean  = webView.canGoBack()

    /**
     * Removal from the parent happens after destroy. The as? cast makes that step do nothing when
     * the view has no ViewGroup parent.
     */
    override fun destroy() {
        webView.apply {
            // 停止加载，避免继续执行脚本
            stopLoading()
            // 移除加载监听
            webViewClient = null
            webChromeClient = null
            // 销毁 WebView
            destroy()
            (parent as? ViewGroup)?.removeView(webView)
        }
    }

    /**
     * A non-null callback is adapted through a lambda, because the engine expects its own callback
     * type rather than android.webkit.ValueCallback. With null, the script runs and its result is
     * dropped.
     */
    override fun evaluateJavascript(p0: String, p1: ValueCallback<String>?) {
        if (p1 != null){
            webView.evaluateJavascript(p0) { value -> p1.onReceiveValue(value) }
        }else{
            webView.evaluateJavascript(p0, null)
        }
    }

    override fun goBack() = webView.goBack()

    override fun loadUrl(url: String) = webView.loadUrl(url)

    override fun setTransparentBackground() {
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Each call installs a fresh wrapper, replacing any chrome client set earlier.
     */
    override fun setWebChromeClient(p0: ItemEventListener) {
        webView.webChromeClient = WebChromeClientWrapper(p0, this)
    }

    /**
     * This is a static switch, so it affects every WebView in the process, not just this one.
     */
    override fun setWebContentsDebuggingEnabled(p0: Boolean) = WebView.setWebContentsDebuggingEnabled(p0)

    /**
     * Each call installs a fresh wrapper, replacing any earlier client.
     */
    override fun setWebViewClient(p0: WebEventListener) {
        webView.webViewClient = WebViewClientWrapper(p0, this)
    }

    /**
     * Every setter reads webView.settings at call time. The !! turns a null settings object into a
     * NullPointerException instead of silently skipping the call.
     */
    private val settings: WebSettingsWrapper = object : WebSettingsWrapper {
        override fun setMixedContentMode(mode: Int) = webView.settings?.setMixedContentMode(mode)!!
        override fun setAllowFileAccess(allow: Boolean) = webView.settings?.setAllowFileAccess(allow)!!
        override fun setAllowUniversalAccessFromFileURLs(allow: Boolean) = webView.settings?.setAllowUniversalAccessFromFileURLs(allow)!!
        override fun setAppCacheEnabled(enabled: Boolean) = webView.settings?.setAppCacheEnabled(enabled)!!
        override fun setBuiltInZoomControls(enabled: Boolean) = webView.settings?.setBuiltInZoomControls(enabled)!!
        override fun setCacheMode(cacheMode: Int) = webView.settings?.setCacheMode(cacheMode)!!
        override fun setDatabaseEnabled(enabled: Boolean) = webView.settings?.setDatabaseEnabled(enabled)!!
        override fun setDatabasePath(path: String) = webView.settings?.setDatabasePath(path)!!
        override fun setDisplayZoomControls(enabled: Boolean) = webView.settings?.setDisplayZoomControls(enabled)!!
        override fun setDomStorageEnabled(enabled: Boolean) = webView.settings?.setDomStorageEnabled(enabled)!!
        override fun setGeolocationEnabled(enabled: Boolean) = webView.settings?.setGeolocationEnabled(enabled)!!
        override fun setJavaScriptCanOpenWindowsAutomatically(open: Boolean) = webView.settings?.setJavaScriptCanOpenWindowsAutomatically(open)!!
        override fun setJavaScriptEnabled(enabled: Boolean) = webView.settings?.setJavaScriptEnabled(enabled)!!
        override fun setLoadWithOverviewMode(overview: Boolean) = webView.settings?.setLoadWithOverviewMode(overview)!!
        override fun setLoadsImagesAutomatically(flag: Boolean) = webView.settings?.setLoadsImagesAutomatically(flag)!!
        override fun setMediaPlaybackRequiresUserGesture(require: Boolean) = webView.settings?.setMediaPlaybackRequiresUserGesture(require)!!
        override fun setSupportMultipleWindows(support: Boolean) = webView.settings?.setSupportMultipleWindows(support)!!
        override fun setSupportZoom(support: Boolean) = webView.settings?.setSupportZoom(support)!!
        override fun setTextZoom(textZoom: Int) = webView.settings?.setTextZoom(textZoom)!!
        override fun setUseWideViewPort(use: Boolean) = webView.settings?.setUseWideViewPort(use)!!
    }

    /**
     * Returns the same stateless adapter each time, so every change lands directly on the WebView.
     */
    override fun getSettings(): WebSettingsWrapper = settings

    override fun getView(): View = webView

    /**
     * Converts engine callbacks into WebEventListener calls, passing the owning wrapper s in place
     * of the engine's WebView argument. Callbacks not overridden here keep WebViewClient's default
     * behaviour.
     */
    private class WebViewClientWrapper(private val wrapper: WebEventListener, private val s: WebViewWrapper2) : WebViewClient() {
        override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) = wrapper.onPageStarted(s, p1, p2)

        override fun onPageFinished(p0: WebView?, p1: String?) = wrapper.onPageFinished(s, p1)

        /**
         * SSL errors go to the listener's onJsPrompt. The handler and the error are adapted to
         * JsPromptResult and JsPromptCallback, and the listener settles the error through cancel
         * or proceed. A null handler or error throws.
         */
        override fun onReceivedSslError(p0: WebView?, p1: SslErrorHandler?, p2: SslError?) = wrapper.onJsPrompt(s, SslCallbackWrapper(p1!!), SslErrorWrapper(p2!!))
    }
    /**
     * Exposes only cancel and proceed of the engine's SslErrorHandler.
     */
    class SslCallbackWrapper(private val p0: SslErrorHandler): JsPromptResult {
        override fun cancel() = p0.cancel()

        override fun proceed() = p0.proceed()
    }
    /**
     * Exposes only the primary error code of the engine's SslError.
     */
    class SslErrorWrapper(private val p0: SslError): JsPromptCallback {
        override fun getPrimaryError(): Int = p0.primaryError
    }

    private class WebChromeClientWrapper(private val wrapper: ItemEventListener, private val s: WebViewWrapper2) : WebChromeClient() {
        /**
         * Only file-chooser requests are forwarded, and the engine's ValueCallback is passed
         * through unchanged. A null FileChooserParams throws, and all other chrome events fall
         * back to WebChromeClient defaults.
         */
        override fun onShowFileChooser(p0: WebView?, p1: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?, p2: WebChromeClient.FileChooserParams?): Boolean  = wrapper.onShowFileChooser(s, p1, p2!!)
    }
}
