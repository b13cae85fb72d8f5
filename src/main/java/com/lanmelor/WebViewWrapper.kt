/*
 * Adapts one android WebView, created from the given context, to the ListItemView interface by
 * forwarding each call directly to it. Settings go through a WebSettingsProxy object whose setters
 * write straight into webView.settings. Client callbacks are wrapped in WebChromeClientAdapter or
 * WebViewClientAdapter, each also handed this wrapper. Two nested classes expose an SslError's
 * primary error code and forward cancel or proceed to an SslErrorHandler. Once destroy has run,
 * the WebView must not be used again.
 */
package com.lanmelor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

internal class WebViewWrapper(private val context: Context) : ListItemView {

    /**
     * Created eagerly along with the wrapper, so each wrapper owns exactly one WebView for its
     * whole lifetime.
     */
    private val webView = WebView(context)

    /**
     * Built once and returned by getSettings on every call; nothing is stored here, so each setter
     * takes effect immediately on the live WebView settings.
     */
    private val webSettings: WebSettingsProxy = object : WebSettingsProxy {
        override fun setMixedContentMode(mode: Int) { webView.settings.mixedContentMode = mode }
        override fun setAllowFileAccess(flag: Boolean) { webView.settings.allowFileAccess = flag }
        override fun setAllowUniversalAccessFromFileURLs(flag: Boolean) { webView.settings.allowUniversalAccessFromFileURLs = flag }
        override fun setAppCacheEnabled(flag: Boolean) { webView.settings.setAppCacheEnabled(flag) }
        override fun setBuiltInZoomControls(flag: Boolean) { webView.settings.builtInZoomControls = flag }
        override fun setCacheMode(mode: Int) { webView.settings.cacheMode = mode }
        override fun setDatabaseEnabled(flag: Boolean) { webView.settings.databaseEnabled = flag }
        override fun setDatabasePath(dir: String) { webView.settings.databasePath = dir }
        override fun setDisplayZoomControls(flag: Boolean) { webView.settings.displayZoomControls = flag }
        override fun setDomStorageEnabled(flag: Boolean) { webView.settings.domStorageEnabled = flag }
        override fun setGeolocationEnabled(flag: Boolean) { webView.settings.setGeolocationEnabled(flag) }
        override fun setJavaScriptCanOpenWindowsAutomatically(flag: Boolean) { webView.settings.javaScriptCanOpenWindowsAutomatically = flag }
        override fun setJavaScriptEnabled(flag: Boolean) { webView.settings.javaScriptEnabled = flag }
        override fun setLoadWithOverviewMode(flag: Boolean) { webView.settings.loadWithOverviewMode = flag }
        override fun setLoadsImagesAutomatically(flag: Boolean) { webView.settings.loadsImagesAutomatically = flag }
        override fun setMediaPlaybackRequiresUserGesture(flag: Boolean) { webView.settings.mediaPlaybackRequiresUserGesture = flag }
        override fun setSupportMultipleWindows(flag: Boolean) { webView.settings.setSupportMultipleWindows(flag) }
        override fun setSupportZoom(flag: Boolean) { webView.settings.setSupportZoom(flag) }
        override fun setTextZoom(textZoom: Int) { webView.settings.setTextZoom(textZoom) }
        override fun setUseWideViewPort(flag: Boolean) { webView.settings.useWideViewPort = flag }
    }

    /**
     * Lets whatever lies behind the view show through wherever the page draws no background of its
     * own.
     */
    override fun setTransparentBackground() {
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(obj: Any, name: String) {
        webView.addJavascriptInterface(obj, name)
    }

    override fun canGoBack(): Boolean = webView.canGoBack()

    /**
     * Loading is stopped and the chrome client cleared before destroy so no callbacks reach it
     * during teardown; the view is then removed from a ViewGroup parent if it has one, and the as?
     * cast skips that step when it does not.
     */
    override fun destroy() {
        webView.stopLoading()
        webView.webChromeClient = null
        webView.destroy()
        (webView.parent as? ViewGroup)?.removeView(webView)
    }

    /**
     * A non-null callback is wrapped in a lambda that forwards the result string; with null, the
     * script still runs but no result is delivered.
     */
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        if (callback != null) {
            webView.evaluateJavascript(script) { callback.onReceiveValue(it) }
        } else {
            webView.evaluateJavascript(script, null)
        }
    }

    /**
     * Always returns the same proxy instance, so callers may keep it and keep configuring the view
     * through it.
     */
    override fun getSettings(): WebSettingsProxy {
        return webSettings
    }

    override fun getView(): View = webView

    override fun goBack() {
        webView.goBack()
    }

    override fun loadUrl(url: String) {
        // Hands the URL to the analytics JS bridge hook before the page loads.
        JSHookAop.loadUrl(webView, url)
        webView.loadUrl(url)
    }

    /**
     * Replaces any previously set chrome client; the adapter receives both the listener and this
     * wrapper.
     */
    override fun setWebChromeClient(client: ItemEventListener) {
        webView.webChromeClient = WebChromeClientAdapter(client, this)
    }

    /**
     * This is a static WebView setting, so it applies to every WebView in the process, not only to
     * this one.
     */
    override fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled)
    }

    /**
     * Replaces any previously set web view client; as with the chrome client, the adapter receives
     * the listener and this wrapper.
     */
    override fun setWebViewClient(client: WebEventListener) {
        webView.webViewClient = WebViewClientAdapter(client, this)
    }

    // Exposes the primary error of an SslError.
    internal class SslErrorInfo(private val error: android.net.http.SslError) : JsPromptCallback {
        override fun getPrimaryError(): Int = error.primaryError
    }

    // Forwards cancel/proceed decisions to an SslErrorHandler.
    internal class SslErrorCallbackWrapper(private val handler: SslErrorHandler) : SslErrorCallback {
        /**
         * Each call settles the pending SSL decision on the handler: cancel aborts the load, while
         * proceed lets it continue despite the error.
         */
        override fun cancel() { handler.cancel() }
        override fun proceed() { handler.proceed() }
    }
}
