/*
 * A base fragment that runs a game page in an X5 DWebView. initView creates the view, adds it to
 * the container the subclass supplies, and sets up the settings, the JavaScript bridge and the
 * page and chrome clients. loadUrl stores the address and loads it only once the fragment is
 * added. Page events switch the error view on or off through bError and record timing events.
 * Subclasses can hook request interception, render-process loss, console messages and game
 * monitoring, and by default matching pages are fetched with jsoup and rewritten. The video,
 * answer and dialog overrides do nothing here, and onDestroyView tears the view down.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.lanmelor.EventTracker
import com.lanmelor.GameLogger
import com.lanmelor.JsCallback
import com.lanmelor.StringPool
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
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk
import com.daltatix.yhyyb.game.bussiness.fragment.GameBaseFragment
import java.io.ByteArrayInputStream
import org.jsoup.Jsoup
import wendu.dsbridgex5.DWebView

abstract class GameProcessWebFragment : GameBaseFragment() {
    /**
     * Created in initView and set back to null in onDestroyView. Every use goes through ?. so
     * calls made before creation or after teardown do nothing.
     */
    var mWebView: DWebView? = null
    /**
     * Holds the last non-blank URL passed to loadUrl. It is stored even when the fragment was not
     * yet added and nothing was loaded.
     */
    private var mUrl: String? = null
    /**
     * Set when the main frame fails to load and reset when a page starts, so onPageFinished can
     * choose between the error view and the normal view.
     */
    private var bError = false

    private fun initWebSetting() {
        GameLogger.infoWithTag(
            StringPool.decode(""),
            StringPool.decode("") + QbSdk.getTbsVersion(context)
        )
        GameLogger.infoWithTag(
            StringPool.decode(""), StringPool.decode(
                if (mWebView?.x5WebViewExtension != null
                ) "" else ""
            )
        )
        val settings = mWebView?.settings

        // Pages may read file and content URLs, but pages loaded from file URLs get no access to
        // other files or to other origins.
        settings?.allowFileAccess = true
        settings?.allowContentAccess = true
        settings?.setAllowFileAccessFromFileURLs(false)
        settings?.setAllowUniversalAccessFromFileURLs(false)

        // 打开自动播放
        settings?.mediaPlaybackRequiresUserGesture = false

        // DOM storage is on and the cache mode is the default, so pages can keep local state and
        // normal HTTP caching applies.
        settings?.domStorageEnabled = true
        settings?.cacheMode = WebSettings.LOAD_DEFAULT

        // The bridge is registered here, before loadUrl can run, because loadUrl only acts once
        // mWebView exists.
        mWebView?.setJavascriptInterface(bridgeInterface)

        WebView.setWebContentsDebuggingEnabled(
            GameBusinessGameProcessSdk.isDebugMode()
        )
        mWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // onPageStarted clears bError, so this only reflects errors from the current load.
                if (bError) {
                    showErrorViewFromGP()
                } else {
                    hideErrorViewFromGP()
                }
                sensorNeedTimeCy(
                    StringPool.decode("")
                )
                // The monitoring script is injected only when a subclass turns it on through
                // shouldMonitorGame.
                if (shouldMonitorGame()) {
                    val monitorRuler = StringPool.decode("")
                    mWebView?.evaluateJavascript(monitorRuler)
                }
            }

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                bError = false
            }


            override fun onReceivedError(
                webView: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(webView, request, error)
                request?.let {
                    // Only main-frame failures are logged and mark the page as failed. Failed
                    // sub-resources leave bError unchanged.
                    if (request.isForMainFrame) {
                        val r = request.url
                        EventTracker.log(
                            StringBuilder().append(StringPool.decode("")).append(r).append(StringPool.decode("")).append(error?.errorCode).append(StringPool.decode("")).append(error?.description).toString()
                        )
                        bError = true

                    }
                }
            }

            override fun onRenderProcessGone(
                webView: WebView?,
                detail: WebViewClient.RenderProcessGoneDetail?
            ): Boolean {
                return this@GameProcessWebFragment.onRenderProcessGone(webView, detail)
            }

            override fun onReceivedHttpError(
                webView: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(webView, request, errorResponse)
            }

            override fun shouldInterceptRequest(
                webView: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // The fragment's overridable hook gets the first chance, and a null result falls
                // back to the default client handling.
                val res = this@GameProcessWebFragment.shouldInterceptRequest(webView, request)
                if (res != null) {
                    return res
                }
                return super.shouldInterceptRequest(webView, request)
            }
        }
        mWebView?.webChromeClient = object : WebChromeClient() {

            override fun onJsAlert(
                webView: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Outside debug mode, alerts are swallowed by returning true without showing the
                // default dialog.
                return if ((GameBusinessGameProcessSdk.isDebugMode())) super.onJsAlert(
                    webView,
                    url,
                    message,
                    result
                ) else true
            }

            override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
                // The fragment hook sees each message first, then the default handling still runs.
                this@GameProcessWebFragment.onConsoleMessage(msg)
                return super.onConsoleMessage(msg)
            }

            override fun onProgressChanged(webView: WebView?, progress: Int) {
                super.onProgressChanged(webView, progress)
            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
            }
        }
    }

    private fun initWebView() {
        // The view needs the context from getContextInstance. If getWebViewContainer returns null,
        // the view is still configured but is never attached.
        mWebView = DWebView(getContextInstance())
        getWebViewContainer()?.addView(
            mWebView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        initWebSetting()
    }

    fun loadUrl(url: String?) {
        // A null or blank URL is ignored and mUrl keeps its previous value.
        if (url.isNullOrBlank()) {
            return
        }
        mUrl = url

        // If the fragment is not yet attached, only the URL is remembered: nothing is loaded and
        // no timing event is sent.
        if (!isAdded) {
            return
        }

        mWebView?.let {
            // The view and URL are handed to the Sensors Analytics JS bridge hook just before the
            // real load.
            JSHookAop.loadUrl(it, mUrl)
            it.loadUrl(mUrl)
        }
        // This timing event is sent even when mWebView is null and nothing was loaded.
        sensorNeedTimeCy(StringPool.decode(""))
    }

    override fun evaluateJavascript(evaluateValue: String) {
        val scriptStr = evaluateValue
        mWebView?.evaluateJavascript(scriptStr)
    }

    override fun initView() {
        initWebView()
    }

    override fun showVideoView() {
    }

    override fun hideVideoView() {

    }

    override fun resumeVideo() {

    }

    override fun pauseVideo() {

    }

    override fun playLastVideo() {

    }

    override fun playNextVideo() {
    }

    override fun handleBackPressed() {
    }

    override fun reload() {

    }

    override fun setVideoQuestionListener(callback: JsCallback) {

    }

    override fun setUserGenderVideoType(userGender: String) {

    }

    override fun setUserAgeVideoType(userAge: String) {

    }

    abstract fun getWebViewContainer(): ViewGroup?

    override fun reportAnswer(answer: Int) {

    }

    override fun getRootView(): View? {
        return null
    }

    override fun showNoNetworkDialog() {

    }

    override fun getFeedAdContainer(): ViewGroup? {
        return null
    }

    // Matching pages are fetched with jsoup, their document is modified and the result is served instead
    open fun shouldInterceptRequest(
        webView: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request != null) {
            // Only requests whose path starts with the configured prefix are rewritten. All others
            // return null and load normally.
            val path = request.url.path
            if (path?.startsWith(StringPool.decode("")) == true) {
                try {
                    val timeS = SystemClock.elapsedRealtime()
                    // The page is downloaded and parsed with jsoup synchronously inside the
                    // interception callback, so the WebView waits for the whole fetch.
                    val con = Jsoup.connect(request.url.toString())
                    val document = con.get()
                    // One extra element with one attribute is added to the head before the
                    // document is turned back into HTML.
                    document.head().appendElement(StringPool.decode(""))
                        .attr(StringPool.decode(""), StringPool.decode(""))
                    val html = document.outerHtml().toByteArray(Charsets.UTF_8)
                    val inputStream = ByteArrayInputStream(html)
                    // The cost covers fetching, parsing and serialising. For example, a start of
                    // 1000 ms and an end of 1350 ms logs 350.
                    val cost = SystemClock.elapsedRealtime() - timeS
                    EventTracker.log(StringPool.decode("") + cost + StringPool.decode("") + request.url)
                    // The rewritten page is served with status 200 and an empty header map,
                    // whatever headers the server sent.
                    return WebResourceResponse(
                        StringPool.decode(""),
                        Charsets.UTF_8.name(),
                        200,
                        StringPool.decode(""),
                        mapOf<String, String>(),
                        inputStream
                    )
                } catch (e: Exception) {
                    // Any failure, including jsoup rejecting a non-success status, is tracked, and
                    // null is returned so the WebView loads the request itself.
                    e.printStackTrace()
                    EventTracker.trackEvent(StringPool.decode("") + (e.message ?: ""))
                    return null
                }
            }
        }
        return null
    }

    open fun shouldMonitorGame(): Boolean {
        return false
    }

    open fun onRenderProcessGone(
        webView: WebView?,
        detail: WebViewClient.RenderProcessGoneDetail?
    ): Boolean {

        return false
    }

    open fun onConsoleMessage(msg: ConsoleMessage?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        mWebView?.let {
            // Loading stops and both clients are detached before destroy, so the fragment's
            // clients get no further callbacks. The view is then removed from its parent and the
            // reference is cleared.
            it.stopLoading()
            it.webViewClient = null
            it.webChromeClient = null
            it.destroy()
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }
        mWebView = null
    }

    fun notifyOnPause() {
        // This only notifies the page through script and does not pause timers, while
        // notifyOnResume calls resumeTimers before its script.
        mWebView?.evaluateJavascript(StringPool.decode(""))
    }

    fun notifyOnResume() {
        mWebView?.resumeTimers()
        mWebView?.evaluateJavascript(StringPool.decode(""))
    }
}
