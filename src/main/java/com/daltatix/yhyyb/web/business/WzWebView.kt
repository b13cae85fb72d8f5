/*
 * Hosts a web page inside a FrameLayout that switches among a loading view, the page container and
 * an empty view with a retry button, and answers calls the page makes through the registered
 * JavaScript bridges. loadUrl shows the loading view and starts a 30-second timeout coroutine. At
 * 100% progress, the chrome client reads the error flag set by the web client and shows either the
 * page or the empty view. Bridge callbacks for auth, payment, ads and image saving run native work
 * and reply by formatting a script template and loading it into the web view. The host must call
 * addLifecycleObserver so that resume can apply a deferred web-core reset and destroy can tear
 * down the web view, the SDK listener and the coroutine scope.
 */
package com.daltatix.yhyyb.web.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lanmelor.AdLauncher
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppContext
import com.lanmelor.AppLaunchHelper
import com.lanmelor.BannerAdManager
import com.lanmelor.ConfigKeys
import com.lanmelor.EmbedGameJsBridge
import com.lanmelor.GameEventListener
import com.lanmelor.GameSdkFacade
import com.lanmelor.ItemEventListener
import com.lanmelor.JsBridge
import com.lanmelor.JsBridge2
import com.lanmelor.JsBridgeHandler
import com.lanmelor.JsPromptCallback
import com.lanmelor.JsPromptResult
import com.lanmelor.ListItemView
import com.lanmelor.Logger
import com.lanmelor.LoginCacheStore
import com.lanmelor.MediaCacheSaver
import com.lanmelor.PayBridge
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.lanmelor.VideoAdHelper
import com.lanmelor.WebEventListener
import com.lanmelor.WebViewWrapper2
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutWzWebviewBinding
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketRedeemCodeDialog
import com.daltatix.yhyyb.utils.WanUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * Implements both bridge listener interfaces, so each injected bridge calls back into this view,
 * and observes a host lifecycle.
 */
class WzWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle), JsBridge2.Listener, JsBridge.Listener,
    LifecycleEventObserver {

    companion object {
        /**
         * Milliseconds that loadUrl waits for completion before treating the page as failed and
         * showing the empty view.
         */
        private const val LOAD_TIME_OUT = 30 * 1000L

        /**
         * Script templates filled with String.format under Locale.getDefault(). Each caller's
         * arguments must match the template's placeholders in order; for example
         * JS_ALIPAY_AUTH_RESULT receives a Boolean and then a string.
         */
        @JvmField
        val JS_SAVE_IMG_2_ALBUM = StringPool.decode("")
        @JvmField
        val JS_WX_AUTH_RESULT = StringPool.decode("")
        @JvmField
        val JS_ALIPAY_AUTH_RESULT = StringPool.decode("")
        @JvmField
        val JS_PAY_ORDER_WITH_COMMODITY_CALLBACK = StringPool.decode("")
        @JvmField
        val JS_REFRESH_VIP_INFO_CALLBACK = StringPool.decode("")
        @JvmField
        val JS_USE_AD_CARD_CALLBACK = StringPool.decode("")
        @JvmField
        val JS_REDEEM_CODE_SUCCESS_CALLBACK = StringPool.decode("")
    }

    /**
     * Receives the bridge events this view forwards rather than handles: download requests, back
     * interception, back-press takeover, red-packet amounts and the extra payload for video ads.
     */
    var businessDelegate: JsBridgeHandler? = null

    internal val binding: LayoutWzWebviewBinding

    /**
     * Last non-empty URL passed to loadUrl, reused by the retry button and by a web-view reset.
     */
    private var url = ""
    /**
     * Set by a resource result flagged as a request, by lost connectivity during progress, or by
     * the timeout. It is read at 100% progress to choose the empty view, and by onBackPress.
     */
    private var hasError = false
    /**
     * Becomes true only after a completed load with no error; onBackPress navigates back inside
     * the page only while it holds.
     */
    private var loadSuccess = false
    private var feedAdDisplayProvider: BannerAdManager? = null
    /**
     * Registered with the game SDK only when the constructor wants the SDK core but the SDK is not
     * yet active; removed on ON_DESTROY.
     */
    private var x5InitialCallback: GameEventListener? = null

    /**
     * Created on the first insert or new-style video ad request; both paths share this one
     * instance.
     */
    private val onceVideoAdProvider: VideoAdHelper by lazy {
        VideoAdHelper()
    }

    /**
     * Main-dispatcher scope that owns the timeout job. It is cancelled on ON_DESTROY, after which
     * launches in it no longer run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        // Inflating attaches the layout to this view before bind looks up its children. The
        // binding must exist before refreshWebView and initFeedAdDisplayProvider run below.
        LayoutInflater.from(context).inflate(R.layout.layout_wz_webview, this)
        binding = LayoutWzWebviewBinding.bind(this)

        // Retry reloads the stored URL; before any load the URL is empty, so loadUrl returns
        // without changing anything.
        binding.emptyView.statusEmptyRetry.setOnClickListener {
            loadUrl(url)
        }

        refreshWebView()
        initFeedAdDisplayProvider()

        // With the web-core switch on, a stored type of 1 never waits for the SDK, 2 always does,
        // and any other value falls back to a config match. With the switch off, the config match
        // alone decides.
        val shouldInit = if (AppContext.isWebCoreSwitchEnabled()) {
            when (LoginCacheStore.getInstance().getWebCoreType()) {
                1 -> {
                    false
                }

                2 -> {
                    true
                }

                else -> ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode(""))
            }
        } else {
            ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode(""))
        }
        // Only when the SDK is not active yet is a listener added, so the web view can be rebuilt
        // with the SDK core once initialisation finishes.
        if (shouldInit) {
            if (!GameSdkFacade.getInstance().isSdkActive()) {
                Logger.log(StringPool.decode(""), StringPool.decode(""))
                addX5InitialCallback()
            }
        }
    }

    private fun initFeedAdDisplayProvider() {
        // Without an Activity behind the context no banner manager is created, and both feed-ad
        // callbacks then do nothing.
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        feedAdDisplayProvider = BannerAdManager(activity)
        feedAdDisplayProvider?.attachTo(binding.webContainer)
    }

    private fun addX5InitialCallback() {
        x5InitialCallback = object : GameEventListener {
            // Both flags are ignored. Any finish report triggers the reset attempt, which decides
            // for itself whether to rebuild now or on the next resume.
            override fun onX5InitFinished(isX5CoreInitFinished: Boolean, isSuccess: Boolean) {
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + context.javaClass.canonicalName + StringPool.decode("")
                )
                try2ResetWebView()
            }
        }.also {
            GameSdkFacade.getInstance().registerListener(it)
        }
    }

    private fun initWebViewInterface() {
        // Registers three bridge objects under decoded names; JsBridge2 and JsBridge call back
        // into this view through their Listener interfaces.
        binding.unifiedWebView.addJavascriptInterface(EmbedGameJsBridge(), StringPool.decode(""))
        binding.unifiedWebView.addJavascriptInterface(JsBridge2(this), StringPool.decode(""))
        binding.unifiedWebView.addJavascriptInterface(JsBridge(this), StringPool.decode(""))
    }

    /**
     * Builds the underlying web view, applies settings, installs both clients and registers the
     * bridges. It is called from init and from try2ResetWebView, and on reset loadUrl follows
     * because the new web view has no page. Example: with the switch on, type 2 and the SDK
     * inactive, the argument is false and the default core is used, which is why init then waits
     * for the SDK.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun refreshWebView() {
        val configEnabled = ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode(""))
        binding.unifiedWebView.createWebView(if (AppContext.isWebCoreSwitchEnabled()) {
            when (LoginCacheStore.getInstance().getWebCoreType()) {
                1 -> false
                2 -> GameSdkFacade.getInstance().isSdkActive()
                else -> configEnabled && GameSdkFacade.getInstance().isSdkActive()
            }
        } else  {
            configEnabled && GameSdkFacade.getInstance().isSdkActive()
        })

        // Remote content debugging follows the app's debug flag.
        binding.unifiedWebView.setWebContentsDebuggingEnabled(AppContext.isDebugMode())

        val settings = binding.unifiedWebView.getSettings()
        // If getSettings returns null, none of these settings are applied.
        settings?.let { webSettings ->
            webSettings.setJavaScriptEnabled(true)
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            webSettings.setAppCacheEnabled(true)
            webSettings.setDomStorageEnabled(true)
            webSettings.setUseWideViewPort(true)
            webSettings.setLoadWithOverviewMode(true)
            webSettings.setSupportZoom(true)
            webSettings.setBuiltInZoomControls(true)
            webSettings.setDisplayZoomControls(false)
            webSettings.setAllowFileAccess(true)
            webSettings.setLoadsImagesAutomatically(true)
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
            webSettings.setSupportMultipleWindows(false)
            webSettings.setDatabaseEnabled(true)
            webSettings.setDatabasePath(context.getDir(StringPool.decode(""), Context.MODE_PRIVATE).path)
            webSettings.setGeolocationEnabled(true)
            webSettings.setTextZoom(100)
            webSettings.setAllowUniversalAccessFromFileURLs(false)
            webSettings.setMediaPlaybackRequiresUserGesture(false)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }

        binding.unifiedWebView.setWebViewClient(object : WebEventListener() {

            override fun onPageStarted(
                webView: ListItemView, url: String?, facIcon: Bitmap?
            ) {
                // Every new page clears all three flags, so the next 100% progress report is
                // judged afresh.
                hasError = false
                loadSuccess = false
                mHadHandleFinishRender = false
                Logger.log(StringPool.decode(""), StringPool.decode("") + url)
            }

            override fun onPageFinished(webView: ListItemView, url: String?) {
                super.onPageFinished(webView, url)
                Logger.log(StringPool.decode(""), StringPool.decode("") + url)
            }

            override fun onResourceResult(
                webView: ListItemView,
                isRequest: Boolean,
                statusCode: Int,
                url: String?,
                description: String?
            ) {
                super.onResourceResult(webView, isRequest, statusCode, url, description)
                Logger.log(StringPool.decode(""), StringPool.decode("") + statusCode + StringPool.decode("") + url)
                // Any result reported with isRequest true marks the current load as failed. The
                // flag stays set until the next page start, a handled navigation, or the failure
                // being shown.
                if (isRequest) hasError = true
            }

            override fun onJsPrompt(
                webView: ListItemView,
                jsPromptResult: JsPromptResult,
                page: JsPromptCallback
            ) {
                super.onJsPrompt(webView, jsPromptResult, page)
                // Every prompt is cancelled after the base class has handled it.
                jsPromptResult.cancel()
            }

            override fun shouldOverrideUrl(webView: ListItemView, url: String): Boolean {
                // Keep loading inside the page unless the URL was handed off elsewhere
                if (!AppLaunchHelper.openExternalUrl(
                        context,
                        url
                    )
                ) {
                    // Navigation stays in this web view, so the flags are reset as in
                    // onPageStarted and the next completion is judged again.
                    loadSuccess = false
                    hasError = false
                    mHadHandleFinishRender = false
                    return false
                }

                // Returning true stops the web view from loading a URL that openExternalUrl has
                // already taken.
                return true
            }
        })
        binding.unifiedWebView.setWebChromeClient(object : ItemEventListener() {
            override fun onItemAction(webView: ListItemView, newProgress: Int) {
                Logger.log(StringPool.decode(""), StringPool.decode("") + newProgress)
                // Completion is handled once per load, guarded by mHadHandleFinishRender. Example:
                // the timeout fires at 30 s and shows the empty view, then progress reaches 100.
                // The timeout flag is cleared and the method returns, the empty view stays, and a
                // later 100% report is processed normally.
                if (!mHadHandleFinishRender && newProgress >= 100) {
                    if (timeout) {
                        timeout = false
                        return
                    }
                    mHadHandleFinishRender = true
                    if (!hasError) {
                        loadSuccess = true
                        switch2Normal()
                    } else {
                        switch2Empty()
                        hasError = false
                    }
                    // Cancels the pending timeout so that it cannot switch to the empty view after
                    // a completed load.
                    timeoutJob?.cancel()
                    timeoutJob = null
                } else if (!NetworkUtils.isConnected()) {
                    hasError = true
                }
            }

            override fun onItemValue(view: ListItemView, title: String) {
            }
        })

        initWebViewInterface()
    }

    private fun removeX5InitialCallback() {
        x5InitialCallback?.let { GameSdkFacade.getInstance().unregisterListener(it) }
        x5InitialCallback = null
    }

    private fun switch2Loading() {
        // INVISIBLE keeps the web container laid out while hidden, unlike the GONE used for the
        // other views.
        binding.webContainer.visibility = INVISIBLE
        binding.loadingView.getRoot().visibility = VISIBLE
        binding.emptyView.getRoot().visibility = GONE
    }

    private fun switch2Normal() {
        binding.webContainer.visibility = VISIBLE
        binding.loadingView.getRoot().visibility = GONE
        binding.emptyView.getRoot().visibility = GONE
    }

    private fun switch2Empty() {
        binding.webContainer.visibility = INVISIBLE
        binding.loadingView.getRoot().visibility = GONE
        binding.emptyView.getRoot().visibility = VISIBLE
    }

    private var owner: LifecycleOwner? = null
    /**
     * Required for resume and destroy handling. try2ResetWebView also checks the stored owner's
     * state to choose between rebuilding now and deferring.
     */
    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        this.owner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun downloadAndInstall(downloadArg: String) {
        businessDelegate?.onMessage(downloadArg)
    }

    /**
     * 加载 JS 代码.
     */
    fun evaluateJavascript(js: String) {
        // Passes the script through loadUrl, so no evaluation result comes back to the caller.
        binding.unifiedWebView.loadUrl(js)
    }

    private var mHadHandleFinishRender = false
    private var timeoutJob: Job? = null
    private var timeout = false

    fun loadUrl(url: String) {
        // An empty URL is ignored entirely: no view switch, no timeout and no stored URL change.
        if (url.isEmpty()) return
        this.url = url
        switch2Loading()
        timeout = false
        // Cancelling the previous job first means only the latest load can time out.
        timeoutJob?.cancel()
        timeoutJob = null
        // If no completion cancels it, this job marks an error and shows the empty view. The
        // timeout flag tells the progress callback to ignore the next 100% report.
        timeoutJob = coroutineScope.launch {
            delay(LOAD_TIME_OUT)
            Logger.log(StringPool.decode(""), StringPool.decode(""))
            timeout = true
            hasError = true
            switch2Empty()
        }
        binding.unifiedWebView.loadUrl(url)
    }

    override fun onAlipayAuth() {
        val activity = ActivityUtils.getTopActivity()
        // With no top activity, the page gets an immediate failure reply with a formatted error
        // message, and no login is attempted.
        if (activity == null) {
            val error = String.format(StringPool.decode(""),
                StringPool.decode(""),
                StringPool.decode(""))
            val resultJs =
                String.format(Locale.getDefault(), JS_ALIPAY_AUTH_RESULT, false, error)
            binding.unifiedWebView.loadUrl(resultJs)
            return
        }
        WanUtil.loginWithAlipay(activity) { code, authObj, errorCode, errorMsg ->
            try {
                val isSuccess: Boolean
                // Success requires both a true code and a non-null auth object, which is then sent
                // as JSON. Otherwise the reply carries a string built from errorCode and errorMsg.
                val authObjJson = if (code && authObj != null) {
                    isSuccess = true
                    GsonUtils.toJson(authObj)
                } else {
                    isSuccess = false
                    String.format(StringPool.decode(""), errorCode, errorMsg)
                }
                AnalyticsEvents.newEvent(StringPool.decode(""))
                    .putString(
                        StringPool.decode(""),
                        StringPool.decode(if (isSuccess) "" else "")
                    )
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .apply {
                        // The error message is attached to the event only on failure, with null
                        // sent as a zero-length string.
                        if (!isSuccess) {
                            putString(StringPool.decode(""),
                                StringUtils.null2Length0(errorMsg))
                        }
                    }.send()
                AnalyticsEvents.trackEvent(StringPool.decode("") + isSuccess + "" + authObjJson)

                // The reply is loaded on the UI thread. An exception anywhere in this callback is
                // printed and swallowed, and the page then gets no reply.
                ThreadUtils.runOnUiThread {
                    val js = String.format(Locale.getDefault(),
                        JS_ALIPAY_AUTH_RESULT,
                        isSuccess,
                        authObjJson)
                    Logger.log(StringPool.decode(""), StringPool.decode("") + js)
                    binding.unifiedWebView.loadUrl(js)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onBackPress(): Boolean {
        // Back is handled inside the page only when the last load succeeded, no error has occurred
        // since, and history exists. Otherwise false leaves back handling to the caller.
        if (loadSuccess && !hasError && binding.unifiedWebView.canGoBack()) {
            binding.unifiedWebView.goBack()
            return true
        }
        return false
    }

    override fun onCloseFeedAd(viewId: String) {
        feedAdDisplayProvider?.closeAd(context, viewId)
    }

    override fun onDisplayFeedAd(
        position: String,
        viewId: String
    ) {
        // Without an Activity the request is dropped and the page gets no reply.
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        feedAdDisplayProvider?.loadAd(activity, position, viewId,
            object : BannerAdManager.MessageCallback {
                override fun onMessage(message: String) {
                    evaluateJavascript(message)
                }
            })
    }

    override fun onDisplayInsertAd(
        position: String,
        showTag: String
    ) {
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        // Insert ads use loadAd on the shared helper, while onNewDisplayVideoAd uses showAd on the
        // same instance.
        onceVideoAdProvider.loadAd(activity, showTag, position,
            object : VideoAdHelper.ResultCallback {
                override fun onResult(message: String) {
                    evaluateJavascript(message)
                }
            })
    }

    override fun onDisplayVideoAd(
        position: String,
        showTag: String
    ) {
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        AdLauncher.show(activity, position, showTag,
            object : AdLauncher.AdCallback {
                // Read from the delegate whenever AdLauncher asks for it; null when no delegate is
                // set.
                override val extraJson: JSONObject?
                    get() = businessDelegate?.provideExtraPayload()

                override fun onResult(message: String) {
                    evaluateJavascript(message)
                }
            })
    }

    override fun onGoBack(isBackLastActivity: Boolean) {
        // The delegate can consume the back request entirely.
        if (businessDelegate?.shouldIntercept(isBackLastActivity) == true) return

        val webView = binding.unifiedWebView.getWebView()
        if (webView != null) {
            // The two checks are independent. With isBackLastActivity false and history present,
            // only goBack runs. With it true and history present, both the activity back press and
            // goBack run.
            if (isBackLastActivity || !webView.canGoBack()) {
                (context as? Activity)?.onBackPressed()
            }
            if (webView.canGoBack()) webView.goBack()
        }
    }

    override fun onNewDisplayVideoAd(position: String, showTag: String) {
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        onceVideoAdProvider.showAd(activity, showTag, position,
            object : VideoAdHelper.ResultCallback {
                override fun onResult(message: String) {
                    evaluateJavascript(message)
                }
            })
    }

    override fun onSaveImg2Album(imgUrl: String) {
        val application = AppContext.getApplication()
        // The application context is used for the save, and the result reaches the page through
        // SaveImageCallback via this view's binding.
        MediaCacheSaver.saveImage(application, imgUrl, SaveImageCallback(imgUrl, this))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Applies a reset that try2ResetWebView deferred while the owner was not resumed,
                // then clears the request.
                if (shouldForceRefresh) {
                    Logger.log(StringPool.decode(""), StringPool.decode("") + owner + StringPool.decode(""))
                    try2ResetWebView()
                    shouldForceRefresh = false
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Tears down the web view, the SDK listener and the timeout scope; later timeout
                // launches in this scope do not run.
                binding.unifiedWebView.destroy()
                removeX5InitialCallback()
                coroutineScope.cancel()
            }

            else -> {}
        }
    }

    /**
     * Set when a reset was requested while the owner was not resumed; consumed on the next
     * ON_RESUME.
     */
    private var shouldForceRefresh = false
    /**
     * Skips the rebuild when the current web view is already a WebViewWrapper2. While the owner is
     * resumed it rebuilds and reloads the stored URL at once; otherwise it defers to ON_RESUME.
     * With no owner registered, the state check fails and the reset is deferred.
     */
    private fun try2ResetWebView() {
        if (binding.unifiedWebView.getWebView() is WebViewWrapper2) {
            Logger.log(
                StringPool.decode(""),
                StringPool.decode("") + context.javaClass.canonicalName + StringPool.decode("")
            )
            return
        }

        if (owner?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            AnalyticsEvents.trackEvent(
                StringPool.decode("") + context.javaClass.canonicalName + StringPool.decode("")
            )
            refreshWebView()
            loadUrl(url)
            UiUtils.showShortToast(context, StringPool.decode(""))
        } else {
            AnalyticsEvents.trackEvent(
                StringPool.decode("") + context.javaClass.canonicalName + StringPool.decode("")
            )
            shouldForceRefresh = true
        }
    }

    override fun onWxAuth() {
        val application = AppContext.getApplication()
        // Uses the application context and has no activity check, unlike onAlipayAuth; the success
        // rule, event reporting and UI-thread reply match that method.
        WanUtil.loginWithWeChat(application) { code, authObj, errorCode, errorMsg ->
            try {
                val isSuccess: Boolean
                val authObjJson = if (code && authObj != null) {
                    isSuccess = true
                    GsonUtils.toJson(authObj)
                } else {
                    isSuccess = false
                    String.format(StringPool.decode(""), errorCode, errorMsg)
                }

                AnalyticsEvents.newEvent(StringPool.decode(""))
                    .putString(StringPool.decode(""),
                        StringPool.decode(if (isSuccess) "" else ""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .apply {
                        if (!isSuccess) {
                            putString(StringPool.decode(""),
                                StringUtils.null2Length0(errorMsg))
                        }
                    }.send()
                AnalyticsEvents.trackEvent(StringPool.decode("") + isSuccess + "" + authObjJson)

                ThreadUtils.runOnUiThread {
                    val js = String.format(Locale.getDefault(),
                        JS_WX_AUTH_RESULT,
                        isSuccess,
                        authObjJson)
                    Logger.log(StringPool.decode(""), StringPool.decode("") + js)
                    binding.unifiedWebView.loadUrl(js)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun payOrderWithCommodity(payArg: String) {
        // Only the message from the payment result reaches the page; the other three callback
        // values are ignored.
        PayBridge.payFromJson(payArg) { _, msg, _, _ ->
            val js =
                String.format(Locale.getDefault(), JS_PAY_ORDER_WITH_COMMODITY_CALLBACK, msg)
            evaluateJavascript(js)
        }
    }

    override fun redeemCodeDialog(qqDeeplink: String) {
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        // On redeem success, a decoded script formatted with no arguments is run in the page.
        GameEnhancedRedPacketRedeemCodeDialog.show13(activity,
            qqDeeplink,
            object : GameEnhancedRedPacketRedeemCodeDialog.RedeemCallback {
                override fun onRedeemSuccess() {
                    val js = String.format(Locale.getDefault(), StringPool.decode(""))
                    evaluateJavascript(js)
                }
            })
    }

    override fun setTakeOverBackPressed(enable: Boolean) {
        // Back-press takeover is not handled here; it is forwarded to the delegate.
        businessDelegate?.onVisibilityChanged(enable)
    }

    override fun showWelfareCenterRewardDialog(coin: String) {
        UiUtils.showShortToast(context, StringPool.decode("") + coin + StringPool.decode(""))
    }

    override fun updateRedPacketAmount(amount: Double) {
        // The amount goes to the delegate unchanged, and nothing happens when no delegate is set.
        businessDelegate?.onProgress(amount)
    }

    override fun useAdCard4Vip(id: Long) {
        PayBridge.claimReward(id) { _, msg, _, _ ->
            val js =
                String.format(Locale.getDefault(), JS_USE_AD_CARD_CALLBACK, msg)
            evaluateJavascript(js)
        }
    }

    override fun vipInfo() {
        PayBridge.queryUserInfo { _, msg, _, _ ->
            val js =
                String.format(Locale.getDefault(), JS_REFRESH_VIP_INFO_CALLBACK, msg)
            evaluateJavascript(js)
        }
    }

    /**
     * Colour 0 is fully transparent, so content behind this view shows through the loading view,
     * the empty view and the web view.
     */
    fun transparentMode() {
        binding.loadingView.getRoot().setBackgroundColor(0)
        binding.emptyView.getRoot().setBackgroundColor(0)
        binding.unifiedWebView.setTransparentBackground()
    }
}
