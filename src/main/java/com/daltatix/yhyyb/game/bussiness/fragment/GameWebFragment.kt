/*
 * Hosts a game web page in a fragment on top of a DWebView. initView creates the web view,
 * attaches it to the container the subclass supplies, then sets up its settings, bridge and
 * clients. The load callbacks keep a main-frame error flag: it is cleared when a page starts and
 * read when the page finishes to choose the error view or the normal view. Subclasses provide the
 * container and error views, and may hook request interception, render-process loss, console
 * messages and game monitoring. loadUrl remembers the URL and loads it only while the fragment is
 * added; onDestroyView tears the web view down and resets the monitor flag for the next one.
 */
package com.daltatix.yhyyb.game.bussiness.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.bridge.WebJavaScripCrashInterface
import wendu.dsbridgex5.DWebView

internal abstract class GameWebFragment : GameBaseFragment() {

    /**
     * Set only by main-frame load errors, cleared on every page start, and read in onPageFinished.
     */
    private var bError = false
    /**
     * Ensures the crash interface is added once per web view; onDestroyView resets it so a
     * recreated web view gets it again.
     */
    private var bHasRegisterJsMonitor = false

    /**
     * Last non-blank URL given to loadUrl; reload does nothing while this is null or blank.
     */
    private var mUrl: String? = null

    /**
     * Null before initView and again after onDestroyView, so every use goes through a safe call.
     */
    var mWebView: DWebView? = null

    /**
     * Must run after initWebView has created the web view, because every step here acts on
     * mWebView. It logs the TBS version and whether the X5 extension is present, then applies
     * settings, the bridge and both clients.
     */
    private fun initWebSetting() {

        GameLogger.infoWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + QbSdk.getTbsVersion(context))
        GameLogger.infoWithTag(ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(if (mWebView?.x5WebViewExtension != null) "" else ""))

        val webSettings = mWebView?.settings
        webSettings?.run {
            allowFileAccess = true
            allowContentAccess = true
            // Pages may still be loaded from file URLs, but a file page may not read other files
            // or other origins.
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            // Lets game audio and video start without a tap.
            mediaPlaybackRequiresUserGesture = false
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // Registers whatever bridgeInterface holds at this moment, so the subclass must have set
        // it before initView runs.
        mWebView?.setJavascriptInterface(bridgeInterface)

        //允许WebView调试
        WebView.setWebContentsDebuggingEnabled(GameBusinessSdk.isDebugMode())

        mWebView?.webViewClient = object : WebViewClient() {

            //页面开始加载
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A new load starts clean, so an error from an earlier page does not carry over.
                bError = false
            }

            //页面加载完成
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only main-frame errors set the flag, so a page whose images or scripts failed
                // still counts as loaded.
                if (bError) {
                    showErrorView()
                } else {
                    hideErrorView()
                }
                //游戏时长埋点
                sensorNeedTimeCy(ObfuscatedStrings.decode(""))
                // The default is false; subclasses opt in to have the script run on every finished
                // page.
                if (shouldMonitorGame()) {
                    mWebView?.evaluateJavascript(ObfuscatedStrings.decode(""))
                }
            }

            //页面加载错误
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Ignoring sub-resource failures keeps one broken asset from swapping the whole
                // page for the error view.
                if (request != null && request.isForMainFrame) {
                    GameLogger.info(ObfuscatedStrings.decode("") + request.url + ObfuscatedStrings.decode("") + error?.errorCode + ObfuscatedStrings.decode("") + error?.description)
                    bError = true
                }
            }

            //页面Http状态码错误
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP status errors do not set bError, so a main page answered with a 404 still
                // ends in hideErrorView.
                super.onReceivedHttpError(view, request, errorResponse)
            }

            //Webview渲染进程被系统回收问题处理
            override fun onRenderProcessGone(
                view: WebView?,
                detail: WebViewClient.RenderProcessGoneDetail?
            ): Boolean {
                return this@GameWebFragment.onRenderProcessGone(view, detail)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // A non-null response from the subclass hook is served as is; null falls through
                // to normal loading.
                val webResourceResponse = this@GameWebFragment.shouldInterceptRequest(view, request)
                webResourceResponse?.run {
                    return this
                }
                return super.shouldInterceptRequest(view, request)
            }
        }

        mWebView?.webChromeClient = object : WebChromeClient() {

            /**
             * 控制台日志
             *
             * */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // The subclass sees every console message, and the return value stays whatever the
                // default handling gives.
                this@GameWebFragment.onConsoleMessage(consoleMessage)
                return super.onConsoleMessage(consoleMessage)
            }

            /**
             * 仅在调试模式下显示 js alert，否则直接拦截
             *
             * */
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                if (GameBusinessSdk.isDebugMode()) {
                    return super.onJsAlert(view, url, message, result)
                }
                // Returning true marks the alert as handled, so no dialog appears outside debug
                // mode.
                return true
            }


            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress fires repeatedly during every load; the guard in registerJsMonitor
                // makes only the first call add the interface.
                registerJsMonitor()
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
    }

    private fun initWebView() {
        mWebView = DWebView(getContextInstance())
        // Full-size in the subclass container; if getWebViewContainer returns null, the web view
        // is created but never attached.
        getWebViewContainer()?.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initWebSetting()
    }

    private fun loadPageIfNeed() {
        // A null or blank URL is skipped rather than loaded.
        if (!mUrl.isNullOrBlank()) {
            loadUrl(mUrl)
        }
    }

    private fun registerJsMonitor() {
        if (bHasRegisterJsMonitor) {
            return
        }
        bHasRegisterJsMonitor = true
        mWebView?.addJavascriptInterface(WebJavaScripCrashInterface(), ObfuscatedStrings.decode(""))
    }

    /**
     * 提供可以供子类调用js的接口
     *
     * */
    override fun evaluateJavascript(evaluateValue: String) {
        // Silently does nothing when no web view exists.
        mWebView?.evaluateJavascript(evaluateValue)
    }

    override fun handleBackPressed() {
        // Back presses are handed to the page script rather than closing the page here.
        evaluateJavascript(ObfuscatedStrings.decode(""))
    }

    override fun initView() {
        initWebView()
    }

    open fun loadUrl(url: String?) {
        // Blank input is ignored and leaves mUrl as it was; when the fragment is not added, the
        // URL is only stored.
        if (!url.isNullOrBlank()) {
            mUrl = url
            if (isAdded) {
                mWebView?.apply {
                    // Gives the Sensors Analytics JS bridge hook the web view and URL just before
                    // the real load.
                    JSHookAop.loadUrl(this, mUrl)
                    loadUrl(mUrl)
                }
                //游戏时长埋点
                sensorNeedTimeCy(ObfuscatedStrings.decode(""))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first so the web view built by the next initView registers the crash interface
        // again.
        bHasRegisterJsMonitor = false
        mWebView?.apply {
            // Loading stops and both clients are detached before destroy, so no late callback
            // reaches this fragment.
            stopLoading()
            webViewClient = null
            webChromeClient = null
            destroy()
            (parent as? ViewGroup)?.removeView(this)
        }
        // Later calls such as reload or evaluateJavascript become no-ops instead of touching a
        // destroyed view.
        mWebView = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        //JS定时器开启
        mWebView?.resumeTimers()
    }

    fun pauseGameMusic() {
        mWebView?.evaluateJavascript(ObfuscatedStrings.decode(""))
    }

    /**
     * 刷新页面
     */
    override fun reload() {
        if (mUrl.isNullOrBlank()) {
            return
        }
        // Reloads whatever the web view currently shows, which may differ from mUrl after in-page
        // navigation.
        mWebView?.reload()
    }

    fun replayGameMusic() {
        mWebView?.evaluateJavascript(ObfuscatedStrings.decode(""))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each visibility change is forwarded to the page as a script call.
        mWebView?.evaluateJavascript(ObfuscatedStrings.decode(if (isVisibleToUser) "" else ""))
    }


    open fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Null means no interception, so the web view client falls back to default loading.
        return null
    }

    /**
     * initWebView attaches the web view here; it is called from initView, after the fragment view
     * exists.
     */
    abstract fun getWebViewContainer(): ViewGroup?

    open fun shouldMonitorGame(): Boolean {
        return false
    }
    /**
     * False reports the render-process loss as not handled by this fragment.
     */
    open fun onRenderProcessGone(view: WebView?, detail: WebViewClient.RenderProcessGoneDetail?): Boolean = false
    open fun onConsoleMessage(consoleMessage: ConsoleMessage?) {

    }

    /**
     * Called from onPageFinished when bError is set; hideErrorView is called otherwise.
     */
    abstract fun showErrorView()
    abstract fun hideErrorView()

    fun getWebView(): DWebView? {
        return mWebView
    }


}
