/*
 * Exposes native operations to JavaScript in a web view, mostly taking a JSONObject payload. Each
 * call is either answered here from Android services or handed to bridgeInterfaceProxy, usually
 * after the payload is logged under TAG. Asynchronous calls come in pairs: the JavaScript-facing
 * overload wraps its JsHandler in a per-call JsCallback class and calls the IBridgeInterface
 * override, which forwards to the proxy, so results come back only through that callback.
 * Activity-bound calls look up the activity through iBridgeCallback and do nothing when it is
 * null. try2ScreenCheck runs delayed work on one main-thread scope, and dispose cancels that
 * scope.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NotificationUtils
import com.lanmelor.AdHeader
import com.lanmelor.AppContext
import com.lanmelor.AppInfo
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.JsCallback
import com.lanmelor.JsHandler
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ScreenCapturer
import com.lanmelor.SystemInfo
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 本地js桥实现，兼容旧的桥接方式
 */
class WebBridgeInterfaceImp(val iBridgeCallback: IBridgeCallback, val bridgeInterfaceProxy: IBridgeInterface) : IBridgeInterface, CocosIBridgeInterface {
    /**
     * Log tag used by every GameLogger.infoWithTag call in this class, so all bridge traffic can
     * be filtered under one tag.
     */
    private val TAG = ObfuscatedStrings.decode("")
    /**
     * Bound to Dispatchers.Main, so launched work runs on the UI thread, where the activity window
     * can be read. The delayed capture in try2ScreenCheck is the only user, and the scope lives
     * until dispose cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Master switch for try2ScreenCheck; while it is false that method returns without touching
     * its argument. Nothing in this class writes it, so it has to be set from outside before
     * checks can happen.
     */
    var shouldCheckWebScreen = false
    /**
     * Read only inside the delayed capture, after the two-second wait. The upload flag passed to
     * ScreenCapturer is true only when this is true and the stored counter is below 5.
     */
    var shouldUploadCheckWebScreen = false

    /**
     * Cancels the shared scope. A capture still waiting out its delay is dropped, and coroutines
     * launched afterwards on the cancelled scope are cancelled straight away, so no further
     * captures run.
     */
    fun dispose() {
        coroutineScope.cancel()
    }

    // Checks the web page screen two seconds after a matching trigger
    internal fun try2ScreenCheck(jsonObject: JSONObject) {
        if (shouldCheckWebScreen) {
            // Exceptions raised while reading the payload or scheduling the coroutine are caught
            // and dropped, so the caller sees no error. Failures inside the launched coroutine
            // happen later and are outside this try.
            try {
                // Only payloads whose decoded integer field equals 6 trigger a check. A missing
                // field reads as -1, so a payload without that key never matches.
                if (jsonObject.optInt(ObfuscatedStrings.decode(""), -1) == 6) {
                    // Launching on the main scope keeps the two-second wait off the caller's
                    // thread, and the window is read on the UI thread once the wait ends.
                    coroutineScope.launch {
                        delay(2_000)
                        // The activity is fetched after the delay rather than before it. If the
                        // page went away during the wait, this yields a null window and the
                        // capture is skipped.
                        val act = iBridgeCallback.getActivityInstance()
                        val window = act?.window
                        if (window != null) {
                            // Worked example: with shouldUploadCheckWebScreen true and a counter
                            // of 4, the third captureScreen argument is true; at 5 or more it is
                            // false. ScreenCheckCallback receives this bridge and the original
                            // payload, so the capture result can be tied back to the triggering
                            // call.
                            val checkCount = GameStorage.getDefaultCounter()
                            ScreenCapturer.captureScreen(window, 0.9F, shouldUploadCheckWebScreen && checkCount < 5, ScreenCheckCallback(
                                this@WebBridgeInterfaceImp,
                                jsonObject
                            )
                            )
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Callback form kept for old pages. It calls the String-returning getNetworkState below, which
     * logs and asks the proxy. The answer is stored under a single decoded key in a fresh JSON
     * object, and the handler is completed with that object's text before this method returns.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated")
    fun getNetworkState(jsonObject: JSONObject, handler: JsHandler) {
        val rs = JSONObject()
        rs.put(ObfuscatedStrings.decode(""), getNetworkState(jsonObject))
        handler.complete(rs.toString())
    }

    @JavascriptInterface
    fun enableUploadAdSdkStatistic(jsonObject: JSONObject) {
    }

    /**
     * Logs the raw payload and returns the proxy's answer unchanged. Most methods below share this
     * log-then-delegate shape, so only the ones that differ are described.
     */
    @JavascriptInterface
    override fun getHost(jsonObject: JSONObject): String {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getHost(jsonObject)
    }

    /**
     * Without an attached activity the call is dropped. The payload's decoded integer is used as a
     * vibration length in milliseconds, preceded by a zero-length delay, and repeat index -1 plays
     * the pattern once. Example: a value of 300 gives the pattern [0, 300]; a missing key reads as
     * 0 and gives [0, 0].
     */
    @JavascriptInterface
    override fun setVibrator(jsonObject: JSONObject) {
        getActivity()?.run {
            val vb = this.getSystemService(ObfuscatedStrings.decode("")) as Vibrator
            // Above API 26 the pattern is wrapped in a VibrationEffect waveform. Otherwise the
            // older long-array overload is called with the same two-element pattern and repeat
            // index.
            if (Build.VERSION.SDK_INT > 26) {
                val wareformAmplitudes = longArrayOf(0, jsonObject.optInt(ObfuscatedStrings.decode("")).toLong())
                val vibratorEffect = VibrationEffect.createWaveform(wareformAmplitudes, -1)
                vb.vibrate(vibratorEffect)
            } else {
                @Suppress("DEPRECATION") vb.vibrate(longArrayOf(0, jsonObject.optInt(ObfuscatedStrings.decode("")).toLong()), -1)
            }
        }
    }

    @JavascriptInterface
    override fun hideAdView(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.hideAdView(jsonObject)
    }

    @JavascriptInterface
    override fun takeOverBackpressed(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.takeOverBackpressed(jsonObject)
    }

    @JavascriptInterface
    override fun showSharePage(jsonObject: JSONObject) {
    }

    /**
     * Needs no payload and no activity. The header string is built from the application context
     * held by GameBusinessSdk instead of going through the proxy.
     */
    @JavascriptInterface
    override fun createRequestHeaderStr(): String {
        val str = AppContext.createRequestHeader(GameBusinessSdk.app)
        return str
    }

    /**
     * JavaScript-facing form. It wraps the handler in GetHttpCallback and goes through the
     * override below, so both entry points share the same logging and proxy dispatch.
     */
    @JavascriptInterface
    fun getHttp(jsonObject: JSONObject, handler: JsHandler) {
        getHttp(jsonObject, GetHttpCallback(handler))
    }

    /**
     * Also callable from native code with any JsCallback. The proxy decides when and how that
     * callback fires; this method returns as soon as it has forwarded the call.
     */
    override fun getHttp(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.getHttp(jsonObject, callback)
    }

    /**
     * Same two-step route as getHttp: the handler is wrapped in PostHttpCallback, and the override
     * logs and forwards.
     */
    @JavascriptInterface
    fun postHttp(jsonObject: JSONObject, handler: JsHandler) {
        postHttp(jsonObject, PostHttpCallback(handler))
    }


    override fun postHttp(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.postHttp(jsonObject, callback)
    }

    @JavascriptInterface
    override fun getPheadString(jsonObject: JSONObject): String {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getPheadString(jsonObject)
    }

    /**
     * Like createRequestHeaderStr, this is answered locally from GameBusinessSdk.app. The header
     * object is converted to its string form before returning, since a JavascriptInterface method
     * can only hand strings and primitives back to the page.
     */
    @JavascriptInterface
    override fun getAdheadString(): String {
        val str = AdHeader.create(GameBusinessSdk.app).toString()
        return str
    }

    /**
     * The six video calls that follow (show, hide, pause, resume, previous, next) only log and
     * forward. None of them keeps any video state in this class.
     */
    @JavascriptInterface
    override fun showVideoView(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.showVideoView(jsonObject)
    }

    @JavascriptInterface
    override fun hideVideoView(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.hideVideoView(jsonObject)
    }

    @JavascriptInterface
    override fun pauseVideo(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.pauseVideo(jsonObject)
    }

    @JavascriptInterface
    override fun resumeVideo(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.resumeVideo(jsonObject)
    }

    @JavascriptInterface
    override fun playLastVideo(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.playLastVideo(jsonObject)
    }

    @JavascriptInterface
    override fun playNextVideo(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.playNextVideo(jsonObject)
    }

    /**
     * Needs a live activity to start from and drops the call when there is none. The whole payload
     * is passed on as its JSON text rather than as individual fields.
     */
    @JavascriptInterface
    override fun launchSceneSdkPage(jsonObject: JSONObject) {
        getActivity()?.let {
            AppContext.launchSceneSdkPage(it, jsonObject.toString())
        }
    }

    @JavascriptInterface
    override fun launchSdkSettingPage(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.launchSdkSettingPage(jsonObject)
    }

    @JavascriptInterface
    override fun launchH5Page(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.launchH5Page(jsonObject)
    }

    @JavascriptInterface
    override fun launchFeedbackPage(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.launchFeedbackPage(jsonObject)
    }

    /**
     * Answered locally using the application context, so it works with no activity attached. It
     * reports false when ConnectivityManager has no active network, and otherwise reports whether
     * that network is available.
     */
    @JavascriptInterface
    override fun isNetworkConnected(jsonObject: JSONObject): Boolean {
        val cm = GameBusinessSdk.app.getSystemService(ObfuscatedStrings.decode("")) as ConnectivityManager
        return cm.activeNetworkInfo?.isAvailable ?: false
    }

    /**
     * Forwards without logging, unlike most of its neighbours.
     */
    @JavascriptInterface
    override fun getScreenResolution(jsonObject: JSONObject): String {
        return bridgeInterfaceProxy.getScreenResolution(jsonObject)
    }

    @JavascriptInterface
    override fun getStatusBarHeight(jsonObject: JSONObject): Int {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getStatusBarHeight(jsonObject)
    }

    /**
     * Alias that goes through getNotchHeight, so the call is logged once there and answered by the
     * proxy's notch value.
     */
    @JavascriptInterface
    override fun getLiuHaiHeight(jsonObject: JSONObject): Int {
        return getNotchHeight(jsonObject)
    }

    @JavascriptInterface
    override fun getDeviceId(jsonObject: JSONObject): String {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getDeviceId(jsonObject)
    }

    @JavascriptInterface
    override fun exitPage(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.exitPage(jsonObject)
    }

    @JavascriptInterface
    override fun hideBannerAdView(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun setUserAgeVideoType(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.setUserAgeVideoType(jsonObject)
    }

    @JavascriptInterface
    override fun setUserGenderVideoType(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.setUserGenderVideoType(jsonObject)
    }

    @JavascriptInterface
    override fun reload(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.reload(jsonObject)
    }

    @JavascriptInterface
    override fun toast(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.toast(jsonObject)
    }

    @JavascriptInterface
    override fun onGameBegin(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.onGameBegin(jsonObject)
    }

    /**
     * Old JavaScript name kept for pages that still call it; it reaches onGameBegin and so gets
     * that method's logging and proxy call.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("onGameBegin(jsonObject)"))
    fun gameBegin(jsonObject: JSONObject) {
        onGameBegin(jsonObject)
    }

    @JavascriptInterface
    override fun finishGameLaunch(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.finishGameLaunch(jsonObject)
    }

    /**
     * Old name routed to finishGameLaunch, which logs and forwards.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("finishGameLaunch(jsonObject)"))
    fun finishCocosLaunch(jsonObject: JSONObject) {
        finishGameLaunch(jsonObject)
    }

    @JavascriptInterface
    override fun gameDetailInfo(jsonObject: JSONObject): String {
        return bridgeInterfaceProxy.gameDetailInfo(jsonObject)
    }

    /**
     * The payload is ignored; the answer comes from AppContext, not the proxy.
     */
    @JavascriptInterface
    override fun isTestServer(jsonObject: JSONObject): Boolean {
        return AppContext.isTestServer()
    }

    /**
     * Only one decoded string field of the payload is signed, not the whole object. When that
     * field is missing, optString supplies its default instead of throwing, and that default is
     * still handed to AppContext.signRequestBody.
     */
    @JavascriptInterface
    override fun signRequestBody(jsonObject: JSONObject): String {
        val str = AppContext.signRequestBody(jsonObject.optString(ObfuscatedStrings.decode("")))
        return str
    }

    /**
     * Uses the callback's context when there is one and falls back to the application context when
     * it is null, so a value is still returned with no page attached.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated")
    fun getEightUserType(jsonObject: JSONObject): Int {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return SystemInfo.getLastDigit(iBridgeCallback.getContextInstance() ?: GameBusinessSdk.app)
    }

    /**
     * String form used directly by JavaScript and also by the handler overload near the top, which
     * wraps this result in JSON.
     */
    @JavascriptInterface
    override fun getNetworkState(jsonObject: JSONObject): String {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getNetworkState(jsonObject)
    }

    /**
     * Uses the application context, unlike setVibrator, so it needs no activity. It also checks
     * hasVibrator and does nothing on devices without one.
     */
    @JavascriptInterface
    override fun vibrate(jsonObject: JSONObject) {
        // Defaults are 500 ms when the duration is absent and -1 for the amplitude, which
        // createOneShot treats as VibrationEffect.DEFAULT_AMPLITUDE. Example: an empty payload
        // vibrates for 500 ms at default strength. An amplitude other than -1 that falls outside
        // 1..255 makes createOneShot throw.
        val duration: Long = jsonObject.optLong(ObfuscatedStrings.decode(""), 500)
        val amplitude = jsonObject.optInt(ObfuscatedStrings.decode(""), -1)
        val vb = GameBusinessSdk.app.getSystemService(ObfuscatedStrings.decode("")) as Vibrator
        if (vb.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                vb.vibrate(VibrationEffect.createOneShot(duration, amplitude))
            } else {
                // Below API 26 the amplitude is not used; only the duration reaches the vibrator.
                @Suppress("DEPRECATION") vb.vibrate(duration)
            }
        }
    }

    /**
     * One of three names for the ad-shield query (with isCloseAd and isAdShield); all of them end
     * in the same logged proxy call.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("isAdShield(jsonObject)"))
    fun advertShield(jsonObject: JSONObject): Boolean {
        return isAdShield(jsonObject)
    }

    @JavascriptInterface
    override fun isAliPayInstall(jsonObject: JSONObject): Boolean {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.isAliPayInstall(jsonObject)
    }

    @JavascriptInterface
    override fun isDebug(jsonObject: JSONObject): Boolean {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.isDebug(jsonObject)
    }

    /**
     * Shared target for getLiuHaiHeight and notchHeight, so all three names return the same proxy
     * value.
     */
    @JavascriptInterface
    override fun getNotchHeight(jsonObject: JSONObject): Int {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getNotchHeight(jsonObject)
    }

    /**
     * Same value as getNotchHeight widened to Double for callers that expect a floating-point
     * number; for example, 88 becomes 88.0.
     */
    @JavascriptInterface
    fun notchHeight(jsonObject: JSONObject): Double = getNotchHeight(jsonObject).toDouble()

    @JavascriptInterface
    override fun clearSpData(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("")+jsonObject)
        bridgeInterfaceProxy.clearSpData(jsonObject)
    }

    @JavascriptInterface
    override fun removeSpData(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.removeSpData(jsonObject)
    }

    @JavascriptInterface
    override fun backupUserData(jsonObject: JSONObject) {
        bridgeInterfaceProxy.backupUserData(jsonObject)
    }

    @JavascriptInterface
    override fun getClipboardText(jsonObject: JSONObject): String {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getClipboardText(jsonObject)
    }

    /**
     * Fixed 45 dp converted to pixels for the current screen density, and the payload is ignored.
     * Example: at density 3.0 this is 135 px.
     */
    @JavascriptInterface
    override fun getBottomBannerHeight(jsonObject: JSONObject): Int {
        return ConvertUtils.dp2px(45F)
    }

    @JavascriptInterface
    override fun launchPrivacyPolicy(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.launchPrivacyPolicy(jsonObject)
    }

    @JavascriptInterface
    override fun copyToClipboard(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.copyToClipboard(jsonObject)
    }

    /**
     * Old name for getDeviceId, so the call is logged and answered by the proxy there.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("getDeviceId(jsonObject)"))
    fun getPhoneId(jsonObject: JSONObject): String {
        return getDeviceId(jsonObject)
    }

    @JavascriptInterface
    override fun isAppDownloading(jsonObject: JSONObject?): Boolean {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return false
    }

    @JavascriptInterface
    override fun isWechatInstall(jsonObject: JSONObject): Boolean {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.isWechatInstall(jsonObject)
    }

    @JavascriptInterface
    override fun isTest(jsonObject: JSONObject): Boolean {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.isTest(jsonObject)
    }

    @JavascriptInterface
    override fun registerPublicProperties(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.registerPublicProperties(jsonObject)
    }

    @JavascriptInterface
    override fun saveSpData(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("")+jsonObject)
        bridgeInterfaceProxy.saveSpData(jsonObject)
    }

    @JavascriptInterface
    override fun setH5Version(jsonObject: JSONObject) {
        bridgeInterfaceProxy.setH5Version(jsonObject)
    }

    @JavascriptInterface
    override fun getAppName(): String {
        return GameBusinessSdk.getChannelId()
    }

    @JavascriptInterface
    override fun showDaoliangPage(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.showDaoliangPage(jsonObject)
    }

    @JavascriptInterface
    override fun getSpData(jsonObject: JSONObject): String {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.getSpData(jsonObject)
    }

    @JavascriptInterface
    override fun logout(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.logout(jsonObject)
    }

    @JavascriptInterface
    override fun showNoNetworkDialog(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.showNoNetworkDialog(jsonObject)
    }

    @JavascriptInterface
    override fun track(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.track(jsonObject)
    }

    @JavascriptInterface
    override fun recordLog(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun reportAnswer(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.reportAnswer(jsonObject)
    }

    @JavascriptInterface
    override fun configPush(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.configPush(jsonObject)
    }

    /**
     * Three preloadAd overloads exist. This one logs and forwards with no callback. The handler
     * form below wraps its handler in PreloadAdCallback and reaches the JsCallback override, which
     * forwards without logging.
     */
    @JavascriptInterface
    override fun preloadAd(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.preloadAd(jsonObject)
    }

    @JavascriptInterface
    fun preloadAd(jsonObject: JSONObject, handler: JsHandler) {
        preloadAd(jsonObject, PreloadAdCallback(handler))
    }


    override fun preloadAd(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.preloadAd(jsonObject, callback)
    }

    /**
     * From getAchievementTask through getCommonFilter, every pair has the same shape: the handler
     * overload builds its own callback class and the JsCallback override forwards to the proxy. In
     * this run, only the four sync overrides and the getSystemConfig and getCommonFilter overrides
     * log.
     */
    @JavascriptInterface
    fun getAchievementTask(jsonObject: JSONObject, handler: JsHandler) {
        getAchievementTask(jsonObject, GetAchievementTaskCallback(handler))
    }


    override fun getAchievementTask(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getAchievementTask(jsonObject, callback)
    }

    @JavascriptInterface
    fun getProductConfig(jsonObject: JSONObject, handler: JsHandler) {
        getProductConfig(jsonObject, GetProductConfigCallback(handler))
    }


    override fun getProductConfig(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getProductConfig(jsonObject, callback)
    }

    @JavascriptInterface
    fun getDailyTask(jsonObject: JSONObject, handler: JsHandler) {
        getDailyTask(jsonObject, GetDailyTaskCallback(handler))
    }


    override fun getDailyTask(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getDailyTask(jsonObject, callback)
    }

    @JavascriptInterface
    fun getGameHomeInfo(jsonObject: JSONObject, handler: JsHandler) {
        getGameHomeInfo(jsonObject, GetGameHomeInfoCallback(handler))
    }


    override fun getGameHomeInfo(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getGameHomeInfo(jsonObject, callback)
    }

    @JavascriptInterface
    fun getUserInfo(jsonObject: JSONObject, handler: JsHandler) {
        getUserInfo(jsonObject, GetUserInfoCallback(handler))
    }


    override fun getUserInfo(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getUserInfo(jsonObject, callback)
    }

    @JavascriptInterface
    fun queryBackupData(jsonObject: JSONObject, handler: JsHandler) {
        queryBackupData(jsonObject, QueryBackupDataCallback(handler))
    }


    override fun queryBackupData(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.queryBackupData(jsonObject, callback)
    }

    /**
     * The sync overrides log before forwarding, so stage and task progress sent from the page
     * shows up under TAG.
     */
    @JavascriptInterface
    fun syncStageEnter(jsonObject: JSONObject, handler: JsHandler) {
        syncStageEnter(jsonObject, SyncStageEnterCallback(handler))
    }


    override fun syncStageEnter(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.syncStageEnter(jsonObject, callback)
    }

    @JavascriptInterface
    fun syncStageLeave(jsonObject: JSONObject, handler: JsHandler) {
        syncStageLeave(jsonObject, SyncStageLeaveCallback(handler))
    }


    override fun syncStageLeave(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.syncStageLeave(jsonObject, callback)
    }

    @JavascriptInterface
    fun syncTaskBegin(jsonObject: JSONObject, handler: JsHandler) {
        syncTaskBegin(jsonObject, SyncTaskBeginCallback(handler))
    }


    override fun syncTaskBegin(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.syncTaskBegin(jsonObject, callback)
    }

    @JavascriptInterface
    fun syncTask(jsonObject: JSONObject, handler: JsHandler) {
        syncTask(jsonObject, SyncTaskCallback(handler))
    }


    override fun syncTask(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.syncTask(jsonObject, callback)
    }

    /**
     * The coin, reward and withdraw overrides that follow forward without logging, so their
     * payloads never appear under TAG from this class.
     */
    @JavascriptInterface
    fun modifyUserCoin(jsonObject: JSONObject, handler: JsHandler) {
        modifyUserCoin(jsonObject, ModifyUserCoinCallback(handler))
    }


    override fun modifyUserCoin(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.modifyUserCoin(jsonObject, callback)
    }

    @JavascriptInterface
    fun getReward(jsonObject: JSONObject, handler: JsHandler) {
        getReward(jsonObject, GetRewardCallback(handler))
    }


    override fun getReward(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getReward(jsonObject, callback)
    }

    @JavascriptInterface
    fun getWithdrawHomeInfo(jsonObject: JSONObject, handler: JsHandler) {
        getWithdrawHomeInfo(jsonObject, GetWithdrawHomeInfoCallback(handler))
    }


    override fun getWithdrawHomeInfo(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getWithdrawHomeInfo(jsonObject, callback)
    }

    @JavascriptInterface
    fun getWithdrawRecord(jsonObject: JSONObject, handler: JsHandler) {
        getWithdrawRecord(jsonObject, GetWithdrawRecordCallback(handler))
    }


    override fun getWithdrawRecord(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getWithdrawRecord(jsonObject, callback)
    }

    @JavascriptInterface
    fun getIngotWithdrawHomeInfo(jsonObject: JSONObject, handler: JsHandler) {
        getIngotWithdrawHomeInfo(jsonObject, GetIngotWithdrawHomeInfoCallback(handler))
    }


    override fun getIngotWithdrawHomeInfo(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getIngotWithdrawHomeInfo(jsonObject, callback)
    }

    @JavascriptInterface
    fun getLotteryWithdrawInfo(jsonObject: JSONObject, handler: JsHandler) {
        getLotteryWithdrawInfo(jsonObject, GetLotteryWithdrawInfoCallback(handler))
    }


    override fun getLotteryWithdrawInfo(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getLotteryWithdrawInfo(jsonObject, callback)
    }

    @JavascriptInterface
    fun ingotWithdraw(jsonObject: JSONObject, handler: JsHandler) {
        ingotWithdraw(jsonObject, IngotWithdrawCallback(handler))
    }


    override fun ingotWithdraw(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.ingotWithdraw(jsonObject, callback)
    }

    @JavascriptInterface
    fun withdraw(jsonObject: JSONObject, handler: JsHandler) {
        withdraw(jsonObject, WithdrawCallback(handler))
    }


    override fun withdraw(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.withdraw(jsonObject, callback)
    }

    @JavascriptInterface
    fun withdrawAll(jsonObject: JSONObject, handler: JsHandler) {
        withdrawAll(jsonObject, WithdrawAllCallback(handler))
    }


    override fun withdrawAll(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.withdrawAll(jsonObject, callback)
    }

    /**
     * Logs before forwarding, like getCommonFilter just below.
     */
    @JavascriptInterface
    fun getSystemConfig(jsonObject: JSONObject, handler: JsHandler) {
        getSystemConfig(jsonObject, GetSystemConfigCallback(handler))
    }


    override fun getSystemConfig(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.getSystemConfig(jsonObject, callback)
    }

    @JavascriptInterface
    fun getCommonFilter(jsonObject: JSONObject, handler: JsHandler) {
        getCommonFilter(jsonObject, GetCommonFilterCallback(handler))
    }


    override fun getCommonFilter(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.getCommonFilter(jsonObject, callback)
    }

    /**
     * The page passes no handler here, so HandleEventCallback is built with no arguments before
     * the call is forwarded to the proxy through the JsCallback override.
     */
    @JavascriptInterface
    fun handleEvent(jsonObject: JSONObject) {
        handleEvent(jsonObject, HandleEventCallback())
    }


    override fun handleEvent(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.handleEvent(jsonObject, callback)
    }

    @JavascriptInterface
    fun downloadApp(jsonObject: JSONObject, handler: JsHandler) {
        downloadApp(jsonObject, DownloadAppCallback())
    }


    override fun downloadApp(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.downloadApp(jsonObject, callback)
    }

    @JavascriptInterface
    override fun executeDownloadTask(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
    }

    /**
     * Accepts a null payload. The package name read from the payload falls back to empty when the
     * payload or field is absent, and the answer comes from AppInfo rather than the proxy.
     */
    @JavascriptInterface
    override fun isAppInstall(jsonObject: JSONObject?): Boolean {
        return AppInfo.isAppInstalled(GameBusinessSdk.app, jsonObject?.optString(ObfuscatedStrings.decode("")) ?: "")
    }

    @JavascriptInterface
    fun downloadFile(jsonObject: JSONObject, handler: JsHandler) {
        downloadFile(jsonObject, DownloadFileCallback(handler))
    }


    override fun downloadFile(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.downloadFile(jsonObject, callback)
    }

    @JavascriptInterface
    override fun showPrivacyPolicy(jsonObject: JSONObject) {
    }


    /**
     * In the bind and can-free groups below, the override comes before its JavaScript overload,
     * but the pairing is the same and every override logs.
     */
    override fun bindAliPay(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.bindAliPay(jsonObject, callback)
    }

    @JavascriptInterface
    fun bindAliPay(jsonObject: JSONObject, handler: JsHandler) {
        bindAliPay(jsonObject, BindAliPayCallback(handler))
    }


    override fun isAliPayBind(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.isAliPayBind(jsonObject, callback)
    }

    @JavascriptInterface
    fun isAliPayBind(jsonObject: JSONObject, handler: JsHandler) {
        isAliPayBind(jsonObject, IsAliPayBindCallback(handler))
    }


    override fun isWechatBind(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.isWechatBind(jsonObject, callback)
    }

    @JavascriptInterface
    fun isWechatBind(jsonObject: JSONObject, handler: JsHandler) {
        isWechatBind(jsonObject, IsWechatBindCallback(handler))
    }


    override fun canFreeBannerAd(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.canFreeBannerAd(jsonObject, callback)
    }

    @JavascriptInterface
    fun canFreeBannerAd(jsonObject: JSONObject, handler: JsHandler) {
        canFreeBannerAd(jsonObject, CanFreeBannerAdCallback(handler))
    }


    override fun canFreeInsertAd(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.canFreeInsertAd(jsonObject, callback)
    }

    @JavascriptInterface
    fun canFreeInsertAd(jsonObject: JSONObject, handler: JsHandler) {
        canFreeInsertAd(jsonObject, CanFreeInsertAdCallback(handler))
    }


    override fun canFreeVideoAd(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.canFreeVideoAd(jsonObject, callback)
    }

    @JavascriptInterface
    fun canFreeVideoAd(jsonObject: JSONObject, handler: JsHandler) {
        canFreeVideoAd(jsonObject, CanFreeVideoAdCallback(handler))
    }


    override fun checkAntiAddictionPage(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.checkAntiAddictionPage(jsonObject, callback)
    }

    @JavascriptInterface
    fun checkAntiAddictionPage(jsonObject: JSONObject, handler: JsHandler) {
        checkAntiAddictionPage(jsonObject, CheckAntiAddictionPageCallback(handler))
    }


    override fun displayVideoAd(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.displayVideoAd(jsonObject, callback)
    }

    /**
     * Unlike most wrappers, DisplayVideoAdCallback is given this bridge instance alongside the
     * handler.
     */
    @JavascriptInterface
    fun displayVideoAd(jsonObject: JSONObject, handler: JsHandler) {
        displayVideoAd(jsonObject, DisplayVideoAdCallback(handler, this))
    }

    /**
     * The three game-info pairs here (ball action, ball index, courtyard build) forward without
     * logging.
     */
    @JavascriptInterface
    fun getCpBallAction(jsonObject: JSONObject, handler: JsHandler) {
        getCpBallAction(jsonObject, GetCpBallActionCallback(handler))
    }


    override fun getCpBallAction(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getCpBallAction(jsonObject, callback)
    }

    @JavascriptInterface
    fun getCpBallIndex(jsonObject: JSONObject, handler: JsHandler) {
        getCpBallIndex(jsonObject, GetCpBallIndexCallback(handler))
    }


    override fun getCpBallIndex(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getCpBallIndex(jsonObject, callback)
    }

    @JavascriptInterface
    fun getCourtyardBuildInfo(jsonObject: JSONObject, handler: JsHandler) {
        getCourtyardBuildInfo(jsonObject, GetCourtyardBuildInfoCallback(handler))
    }


    override fun getCourtyardBuildInfo(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getCourtyardBuildInfo(jsonObject, callback)
    }

    @JavascriptInterface
    fun setVideoQuestionListener(jsonObject: JSONObject, handler: JsHandler) {
        setVideoQuestionListener(jsonObject, SetVideoQuestionListenerCallback(handler))
    }


    override fun setVideoQuestionListener(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.setVideoQuestionListener(jsonObject, callback)
    }

    @JavascriptInterface
    override fun triggerBehavior(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.triggerBehavior(jsonObject)
    }

    /**
     * Both exit calls just finish the hosting activity and ignore the payload. With no activity
     * attached, nothing happens.
     */
    @JavascriptInterface
    override fun exitGameForOnlineOverHour(jsonObject: JSONObject) {
        getActivity()?.finish()
    }

    @JavascriptInterface
    override fun exitGame(jsonObject: JSONObject) {
        getActivity()?.finish()
    }

    @JavascriptInterface
    override fun isPrivacyAgree(jsonObject: JSONObject): Boolean {
        return bridgeInterfaceProxy.isPrivacyAgree(jsonObject)
    }

    @JavascriptInterface
    override fun launchUserProtocol(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.launchUserProtocol(jsonObject)
    }

    @JavascriptInterface
    override fun showUserProtocol(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun setKeyIsEnergyFull(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun showAdView(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.showAdView(jsonObject)
    }

    @JavascriptInterface
    override fun showWithdrawRule(jsonObject: JSONObject) {

    }

    @JavascriptInterface
    override fun vibrator(jsonObject: JSONObject) {
        bridgeInterfaceProxy.vibrator(jsonObject)
    }

    @JavascriptInterface
    override fun speedPassRecordFinish(jsonObject: JSONObject) {
        bridgeInterfaceProxy.speedPassRecordFinish(jsonObject)
    }

    @JavascriptInterface
    override fun startNotificationSetting(jsonObject: JSONObject) {
    }

    /**
     * The activity is only used as a presence check; NotificationUtils reads the application's own
     * notification setting. The result is therefore false whenever no activity is attached, even
     * if notifications are turned on.
     */
    @JavascriptInterface
    override fun isNotificationEnabled(jsonObject: JSONObject): Boolean {
        return getActivity()?.let {
            return@let NotificationUtils.areNotificationsEnabled()
        } ?: return false
    }

    @JavascriptInterface
    override fun logcat(jsonObject: JSONObject) {
        bridgeInterfaceProxy.logcat(jsonObject)
    }

    /**
     * As with displayVideoAd, LoadAdCallback is given this bridge as well as the handler. The
     * override logs and forwards.
     */
    @JavascriptInterface
    fun loadAd(jsonObject: JSONObject, handler: JsHandler) {
        loadAd(jsonObject, LoadAdCallback(handler, this))
    }


    override fun loadAd(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.loadAd(jsonObject, callback)
    }

    @JavascriptInterface
    override fun uploadGameAction(jsonObject: JSONObject) {
        bridgeInterfaceProxy.uploadGameAction(jsonObject)
    }

    /**
     * Unit conversions are delegated to the proxy, unlike getBottomBannerHeight, which converts
     * locally.
     */
    @JavascriptInterface
    override fun dpToPx(jsonObject: JSONObject): Int {
        return bridgeInterfaceProxy.dpToPx(jsonObject)
    }

    @JavascriptInterface
    override fun spToPx(jsonObject: JSONObject): Int {
        return bridgeInterfaceProxy.spToPx(jsonObject)
    }

    /**
     * Old entry name that reaches the same loadAd override. It uses LoadAdSdkCallback, which is
     * built from the handler alone and does not get the bridge reference that LoadAdCallback
     * receives.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("loadAd(jsonObject,handler)"))
    fun loadAdSdk(jsonObject: JSONObject, handler: JsHandler) {
        loadAd(jsonObject, LoadAdSdkCallback(handler))
    }

    /**
     * Standard pair: LoadAdViewCallback wraps the handler, and the override logs and forwards.
     */
    @JavascriptInterface
    fun loadAdView(jsonObject: JSONObject, handler: JsHandler) {
        loadAdView(jsonObject, LoadAdViewCallback(handler))
    }


    override fun loadAdView(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.loadAdView(jsonObject, callback)
    }

    @JavascriptInterface
    fun loadAdView(jsonObject: JSONObject) {
    }

    /**
     * Old name that still builds its own BindCallback, so old pages get their reply through that
     * class rather than BindWechatCallback. Both end in the same bindWechat override.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("bindWechat(jsonObject,handler)"))
    fun bind(jsonObject: JSONObject, handler: JsHandler) {
        val bindWechatCallback = BindCallback(handler)
        bindWechat(jsonObject, bindWechatCallback)
    }

    /**
     * Current name for the bind call; it wraps the handler in BindWechatCallback before the logged
     * proxy call.
     */
    @JavascriptInterface
    fun bindWechat(jsonObject: JSONObject, handler: JsHandler) {
        val bindWechatCallback = BindWechatCallback(handler)
        bindWechat(jsonObject, bindWechatCallback)
    }


    override fun bindWechat(jsonObject: JSONObject, callback: JsCallback) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.bindWechat(jsonObject, callback)
    }

    @JavascriptInterface
    override fun toNewIdiomAnswer(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    fun showCoverPageLoading(jsonObject: JSONObject) {

    }

    @JavascriptInterface
    fun hideLoadingPage(jsonObject: JSONObject) {

    }

    @JavascriptInterface
    override fun notifyConfig(jsonObject: JSONObject) {


    }

    @JavascriptInterface
    fun updateUserProperties(jsonObject: JSONObject) {

    }

    @JavascriptInterface
    fun hideCoverPageLoading(jsonObject: JSONObject) {

    }

    @JavascriptInterface
    override fun modifyDataFile(jsonObject: JSONObject) {

    }

    @JavascriptInterface
    override fun updateSignInStatus(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    fun setItem(jsonObject: JSONObject): Boolean {
        return false
    }

    @JavascriptInterface
    fun getItem(jsonObject: JSONObject): String {
        return ""
    }

    @JavascriptInterface
    fun getLaunchStatus(jsonObject: JSONObject, handler: JsHandler) {
    }

    @JavascriptInterface
    override fun preloadBidAd(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    fun loadBidAd(jsonObject: JSONObject,handler: JsHandler) {
    }


    override fun loadBidAd(jsonObject: JSONObject,callback: JsCallback) {
    }


    /**
     * Runs the body defined in CocosIBridgeInterface; the qualified super form names which
     * supertype's implementation is used.
     */
    override fun updateHealthValue(jsonObject: JSONObject?) {
        super<CocosIBridgeInterface>.updateHealthValue(jsonObject)
    }

    override fun webScreenCheckUpload(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun ReqUserInfo(
        jsonObject: JSONObject?,
        cocosCompletionHandler: CocosCompletionHandler
    ) {

    }

    @JavascriptInterface
    override fun loadBannerAd(params: JSONObject) {
    }

    @JavascriptInterface
    override fun showAd(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        bridgeInterfaceProxy.showAd(jsonObject)
    }

    @JavascriptInterface
    override fun justActivityType(jsonObject: JSONObject?): Int {
        return -1
    }

    @JavascriptInterface
    override fun showCustomerService(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun isStartClosed(jsonObject: JSONObject): Boolean {
        return false
    }

    @JavascriptInterface
    override fun loadBannerAdView(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun showBannerAdView(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun retryToken(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun isCalendarPermissionGranted(jsonObject: JSONObject): Boolean {
        return false
    }

    @JavascriptInterface
    override fun addCalendarRemind(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun deleteCalendarRemind(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun downloadNewVersionApk(jsonObject: JSONObject) {
    }

    @JavascriptInterface
    override fun requestCalendarPermission(
        jsonObject: JSONObject,
        cocosCompletionHandler: CocosCompletionHandler
    ) {
    }

    /**
     * Maps to the single-argument preloadAd, so it logs and forwards with no callback.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("preloadAd(jsonObject)"))
    fun cacheAd(jsonObject: JSONObject) {
        preloadAd(jsonObject)
    }

    /**
     * Override-first pair: the handler overload below wraps its handler in GetUserCoinCallback,
     * and this override forwards without logging.
     */
    override fun getUserCoin(jsonObject: JSONObject, callback: JsCallback) {
        bridgeInterfaceProxy.getUserCoin(jsonObject, callback)
    }

    @JavascriptInterface
    fun getUserCoin(jsonObject: JSONObject, handler: JsHandler) {
        getUserCoin(jsonObject, GetUserCoinCallback(handler))
    }

    /**
     * Old name for showDaoliangPage, which logs and forwards.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated", ReplaceWith("showDaoliangPage(jsonObject)"))
    fun showAppDownloadTask(jsonObject: JSONObject) {
        showDaoliangPage(jsonObject)
    }

    /**
     * The single implementation behind advertShield and isCloseAd. It logs the payload and returns
     * the proxy's answer.
     */
    @JavascriptInterface
    override fun isAdShield(jsonObject: JSONObject): Boolean {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("") + jsonObject)
        return bridgeInterfaceProxy.isAdShield(jsonObject)
    }

    /**
     * Alias of isAdShield, so this call is logged once there.
     */
    @JavascriptInterface
    fun isCloseAd(jsonObject: JSONObject): Boolean {
        return isAdShield(jsonObject)
    }

    /**
     * Needs an attached activity; the account work is done by AppContext, not the proxy.
     */
    @JavascriptInterface
    override fun cancelAccount(jsonObject: JSONObject) {
        getActivity()?.let {
            AppContext.cancelAccount(it)
        }
    }

    /**
     * Unlike the other logging calls, this log line carries only the decoded text and not the
     * payload.
     */
    @JavascriptInterface
    override fun openWanzhuanWithdraw(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode(""))
        bridgeInterfaceProxy.openWanzhuanWithdraw(jsonObject)
    }

    /**
     * The single activity lookup behind setVibrator, launchSceneSdkPage, the exit calls,
     * isNotificationEnabled and cancelAccount. A null result is what makes those methods skip
     * their work.
     */
    @JavascriptInterface
    fun getActivity(): Activity? = iBridgeCallback.getActivityInstance()

    @Deprecated("this method is deprecated")
    @JavascriptInterface
    fun enableOnResumeOnPause(jsonObject: JSONObject) {
        GameLogger.infoWithTag(TAG, ObfuscatedStrings.decode("")+jsonObject)
    }

    /**
     * Old name forwarding to takeOverBackpressed, which does the logging and the proxy call.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated",ReplaceWith("takeOverBackpressed(jsonObject)"))
    override fun enableOnBackpressed(jsonObject: JSONObject) {
        takeOverBackpressed(jsonObject)
    }

    /**
     * Old name routed to exitPage, so the payload is logged and the proxy handles leaving the
     * page.
     */
    @JavascriptInterface
    @Deprecated("this method is deprecated",ReplaceWith("exitPage(jsonObject)"))
    fun close(jsonObject: JSONObject) {
        exitPage(jsonObject)
    }

}
