/*
 * Routes calls from a hosted game's JavaScript to native ad loading, login and event tracking, and
 * answers each call through a JsCallback. The companion's create picks a concrete bridge from the
 * ad handler's mode and the game's config flags, and subclasses supply canShowFreeAd and may
 * override the open hooks. Rewarded video flows through showVideoAd, and further ads flow through
 * lazily built VideoAdSupport and BannerAdDisplaySupport objects that share adLoader. Every ad
 * that becomes ready or is shown adds its ecpm / 1000 to a float kept in MMKV under the session
 * key. The four gated handlers check canShowFreeAd inside the Main-dispatcher scope, and
 * onForeground releases the ad objects and cancels that scope.
 */
package com.daltatix.yhyyb.game.bussiness.container.bridge

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.MainThread
import com.lanmelor.AdCacheManager
import com.lanmelor.AdCallback
import com.lanmelor.AdError
import com.lanmelor.AdEvent
import com.lanmelor.AdInfo
import com.lanmelor.AdObject
import com.lanmelor.BridgeHandler
import com.lanmelor.ClientIdentity
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.JsCallback
import com.lanmelor.LoadingDialogHelper
import com.lanmelor.LoginCallback
import com.lanmelor.MmkvFactory
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.OutsideGameStubBridge
import com.lanmelor.ParamsDecorator
import com.lanmelor.RequestParams
import com.lanmelor.SensorsTracker
import com.lanmelor.SensorsTracker2
import com.lanmelor.SessionLogger
import com.yao.guang.adsource.mediatomsource.AdSwitchSettings
import com.yao.guang.adsource.mediatomsource.SyncStageEvent as SyncTaskBeginInfo
import com.lanmelor.SyncTaskBridge
import com.lanmelor.TaskValue as SyncTaskEndInfo
import com.lanmelor.AdConfig as SyncTaskSuccessInfo
import com.lanmelor.UiUtils
import com.yao.guang.adsource.mediatomsource.VideoRewardEvent as VideoAdRewardInfo
import com.lanmelor.WxUserInfo
import com.lanmelor.findSessionLogger
import com.lanmelor.StatisticianLocator.findStatistician
import com.daltatix.yhyyb.game.bussiness.ad.OnceVideoAdSupport
import com.daltatix.yhyyb.game.bussiness.ad.feed.BannerAdDisplaySupport
import com.daltatix.yhyyb.game.bussiness.ad.video.VideoAdSupport
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.yao.guang.adcore.global.AdSourceType
import com.yao.guang.convert.Convert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.abs

/**
 * Shared base for the bridge variants built by create. Everything here is keyed by session.key and
 * session.value, so one instance serves a single game session.
 */
abstract class OutsideGameBridge(
    sm: GameInfo,
    s: String,
    val listener: GameBridgeListener
) : BridgeHandler(sm, s) {

    companion object {
        private val accumulatedTimeKeyPrefix = ObfuscatedStrings.decode("")

        /**
         * The checks run in a fixed order. Oasas mode wins over the audit switch, and the audit
         * switch wins over the config flags, which are tried as interactive, then expired, then
         * silent. If getAdHandler() is null, both handler checks fail and the config decides. A
         * null config, or one with none of the three flags set, yields SyncTaskBridge.
         */
        fun create(sm: GameInfo, s: String, listener: GameBridgeListener) : OutsideGameBridge {
            val isStubMode = GameBusinessSdk.getAdHandler()?.userInfo?.auditSwitch == true
            return if (GameBusinessSdk.getAdHandler()?.isOasasMode() == true) {
                OasasOutsideBridge(sm, s, listener)
            } else if (isStubMode) {
                OutsideGameStubBridge(sm, s, listener)
            } else {
                when {
                    sm.config?.interactive == true -> {
                        SpeedPassOutsideBridge(sm, s, listener)
                    }
                    sm.config?.expired == true -> {
                        EnhancedRedPacketOutsideBridge(sm, s, listener)
                    }
                    sm.config?.silent == true -> {
                        RedPacketOutsideBridge(sm, s, listener)
                    }
                    else -> {
                        SyncTaskBridge(sm, s, listener)
                    }
                }
            }
        }
    }

    /**
     * Sends one tracking event whose status attribute holds one of two decoded values picked by
     * isSuccess. The message attribute is added only on failure, so successful results never carry
     * it.
     */
    private fun sendResult(isSuccess: Boolean, message: String = "") {
        val attrs = JSONObject()
        attrs.put(ObfuscatedStrings.decode(""), if (isSuccess) ObfuscatedStrings.decode("")  else ObfuscatedStrings.decode(""))
        if (!isSuccess) {
            attrs.put(ObfuscatedStrings.decode(""), message)
        }
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), attrs)
    }

    /**
     * Owns the cache that openPage, openPageForResult and the lazily built VideoAdSupport load
     * through. onForeground destroys everything in it.
     */
    val adLoader = AdCacheManager()

    /**
     * Looked up again on every access from the current scene and may be null, so every logging
     * call goes through ?. and is skipped when no session logger exists.
     */
    val logger: SessionLogger?
        get() = findSessionLogger(scene)

    @MainThread
    private fun showVideoAd(activity: Activity, json: JSONObject, jsCallback: JsCallback) {
        val rawPageName = json.optString(ObfuscatedStrings.decode(""), "")
        val pageName = mapPageName(rawPageName)
        logger?.logSessionEvent(ObfuscatedStrings.decode("")  + rawPageName)
        val callbackObject = JSONObject()
        callbackObject.put(ObfuscatedStrings.decode(""), rawPageName)
        val supporter = object : OnceVideoAdSupport(
            10000,
            showVideoTips = isAutoCloseEnabled()
        ) {
            // Replies with status 1 before calling showAd, so the JS side learns of the load
            // before playback starts.
            override fun reportLoadedAd(sdkName: String, infoId: Int, ecpm: Double) {
                super.reportLoadedAd(sdkName, infoId, ecpm)
                logger?.logSessionEvent(ObfuscatedStrings.decode("") + rawPageName + ObfuscatedStrings.decode(""))
                callbackObject.put(ObfuscatedStrings.decode(""), sdkName)
                callbackObject.put(ObfuscatedStrings.decode(""), infoId)
                callbackObject.put(ObfuscatedStrings.decode(""), ecpm)
                callbackObject.put(ObfuscatedStrings.decode(""), 1)
                jsCallback.callback(callbackObject)
                LoadingDialogHelper.dismiss()
                showAd(activity, rawPageName)
            }

            override fun onLoadFailed(message: String?) {
                logger?.logSessionEvent(ObfuscatedStrings.decode("")  + rawPageName + ObfuscatedStrings.decode("") + (message ?: ""))
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                callbackObject.put(ObfuscatedStrings.decode(""), message ?: "")
                callbackObject.put(ObfuscatedStrings.decode(""), 2)
                jsCallback.callback(callbackObject)
            }

            override fun onLoadTimeout() {
                super.onLoadTimeout()
                logger?.logSessionEvent(ObfuscatedStrings.decode("") + rawPageName + ObfuscatedStrings.decode(""))
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                callbackObject.put(ObfuscatedStrings.decode(""), 101)
                jsCallback.callback(callbackObject)
            }

            // A null adInfo is only logged. Otherwise the result is reported through trackAdResult
            // with the completion flag, which lets a subclass override extend that reporting.
            override fun onAdPlayed(adInfo: AdEvent?, complete: Boolean) {
                super.onAdPlayed(adInfo, complete)
                if (adInfo == null) {
                    logger?.logSessionEvent(ObfuscatedStrings.decode("") + rawPageName + ObfuscatedStrings.decode(""))
                } else {
                    trackAdResult(complete, adInfo)
                }
                logger?.logSessionEvent(ObfuscatedStrings.decode("") + (adInfo?.positionId ?: "")
                        + ObfuscatedStrings.decode("") + adInfo)
            }

            override fun onAdShowError(adInfo: AdInfo?, error: AdError?) {
                super.onAdShowError(adInfo, error)
                logger?.logSessionEvent(
                    ObfuscatedStrings.decode("") + rawPageName + ObfuscatedStrings.decode("")
                            + error?.code + ' ' + error?.message
                )
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                callbackObject.put(ObfuscatedStrings.decode(""), error?.message ?: "")
                callbackObject.put(ObfuscatedStrings.decode(""), 5)
                jsCallback.callback(callbackObject)
            }

            override fun onAdLoaded3() = Unit

            // The round-end notice and the toast need a non-null adInfo, and the toast also needs
            // a play that was not skipped. Status 6 is sent in every case.
            override fun onAdClosed(adInfo: AdEvent?, isSkippedAd: Boolean) {
                if (adInfo != null) {
                    getPropsSceneManager(scene)?.notifyRoundEnd()
                    if (!isSkippedAd) {
                        UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                    }
                }
                callbackObject.put(ObfuscatedStrings.decode(""), isSkippedAd)
                callbackObject.put(ObfuscatedStrings.decode(""), 6)
                jsCallback.callback(callbackObject)
            }

            // Besides the status 4 reply, adds this ad's ecpm to the accumulated total and bumps
            // storage counter B for the session key, the same counter onAdShown bumps for reward
            // videos.
            override fun onAdInfoReady(adInfo: AdInfo) {
                logger?.logSessionEvent(ObfuscatedStrings.decode("") + rawPageName + ObfuscatedStrings.decode(""))
                adInfo.isSameResource.let {
                    callbackObject.put(ObfuscatedStrings.decode(""), it)
                }
                callbackObject.put(ObfuscatedStrings.decode(""), 4)
                jsCallback.callback(callbackObject)
                accumulateAdTime(adInfo.ecpm)

                GameStorage.incrementCounterByKeyB(session.key)
            }

            // Delegates to isAdPlayingBlocked, so a subclass override controls both this cover and
            // the VIP cover in showActivityDialog.
            override fun shouldShowCover() = isAdPlayingBlocked()
        }
        LoadingDialogHelper.show()
        supporter.loadAdView(activity, pageName, session.key, session.value)
    }

    /**
     * videoAd exists only after showActivityDialog has run once, so before that this does nothing.
     * When an event queue is also present, the queue-aware showAd overload is used.
     */
    override fun reportData(json: JSONObject) {
        val pageName = resolvePageName(json)
        val localEventQueue = getEventQueue()
        val data = videoAd
        if (localEventQueue != null && data != null) {
            data.showAd(pageName, localEventQueue)
        } else {
            videoAd?.showAd(pageName)
        }
    }

    /**
     * bannerAd is created only in showAdInContainer, so this and onGameEnded do nothing until a
     * banner has been requested.
     */
    override fun onGameStarted(json: JSONObject) {
        val pageName = resolvePageName(json)
        bannerAd?.showAd(pageName)
    }

    /**
     * Builds the reply from the app's basic request info. The client identity is added before
     * Convert.e runs, so the converted value is computed over a map that already holds the
     * identity. Its result goes in under a second key, and ParamsDecorator adds its fields last.
     * The reply is the JSON text.
     */
    override fun handleAction(method: String, json: JSONObject): String {
        val data = RequestParams.getBasicInfo(GameBusinessSdk.app)
        data.put(ObfuscatedStrings.decode(""), ClientIdentity.get())
        val appOaid = Convert.e(data)
        data.put(ObfuscatedStrings.decode(""), appOaid)
        ParamsDecorator.decorate(data)

        return data.toString()
    }

    /**
     * The event is tracked only when the page name is non-blank and the params field is a JSON
     * object. Any other input is dropped without a reply.
     */
    override fun reportEvent(json: JSONObject) {
        val pageName = json.optString(ObfuscatedStrings.decode(""))
        val eventParams = json.optJSONObject(ObfuscatedStrings.decode(""))
        if (!pageName.isNullOrBlank() && eventParams != null) {
            SensorsTracker.trackEventWithProps(pageName, eventParams, session.key, session.value)
        }
    }

    override fun onGameEnded(json: JSONObject) {
        val pageName = resolvePageName(json)
        bannerAd?.hideAd(pageName)
    }

    /**
     * Reports the ad to GameApi twice: the raw ad info, then an event tied to the session key.
     * Open so that subclasses can add reporting.
     */
    open fun trackAdResult(isSkippedAd: Boolean, adInfo: AdEvent) {
        GameApi.reportAdInfo(adInfo)
        GameApi.reportAdEvent(session.key, adInfo)
    }

    /**
     * A start event is always tracked first. Without permission, the code replies with status 0,
     * tracks a failure event, records a failed result and returns from the whole method, so login
     * is never attempted.
     */
    override fun requestLogin(json: JSONObject, jsCallback: JsCallback) {
        SensorsTracker2.trackEventWithoutCode(ObfuscatedStrings.decode(""), session.key, session.value)
        val handler =
            if (!isPermissionGranted()) {
                jsCallback.callback(JSONObject().apply {
                    put(ObfuscatedStrings.decode(""), 0)
                })
                SensorsTracker2.trackEventWithoutCode(ObfuscatedStrings.decode(""), session.key, session.value)
                sendResult(false, ObfuscatedStrings.decode(""))
                return
            } else {
                GameBusinessSdk.getAdHandler()
            }
        handler?.login(object : LoginCallback {
            // Success replies with the user's JSON plus status 1. Failure replies with status 0
            // only and puts the failure message into the tracked event's name.
            override fun onLogin(nm: WxUserInfo) {
                jsCallback.callback(nm.toJson().apply {
                    put(ObfuscatedStrings.decode(""), 1)
                })
                SensorsTracker2.trackEventWithoutCode(ObfuscatedStrings.decode(""), session.key, session.value)
                sendResult(true)
            }

            override fun onFailed(message: String) {
                jsCallback.callback(JSONObject().apply {
                    put(ObfuscatedStrings.decode(""), 0)
                })
                SensorsTracker2.trackEventWithoutCode(ObfuscatedStrings.decode("") + message + "", session.key, session.value)
                sendResult(false, message)
            }
        })
    }

    override fun queryState(json: JSONObject): String {
        return ""
    }

    /**
     * These request and lifecycle hooks default to doing nothing. Override members stay open in
     * Kotlin, so concrete bridges can replace them.
     */
    override fun reportLevel(json: JSONObject) = Unit

    override fun requestSign(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestAd(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestSplash(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestReward(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestUserInfo(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestDownload(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun onGameLoaded(json: JSONObject) = Unit

    override fun requestVideo(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestInterstitial(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestBanner(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestNative(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestGift(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestTask(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestRank(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestFeed(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun onGameEvent(json: JSONObject) = Unit

    override fun requestRecord(param: JSONObject, jsCallback: JsCallback) = Unit

    /**
     * Reached only from the gated handlers below, on the Main dispatcher, and only when
     * canShowFreeAd() returned true.
     */
    @MainThread
    open fun onCanFreeBannerAd(json: JSONObject, jsCallback: JsCallback) = Unit

    @MainThread
    open fun onCanFreeInsertAd(json: JSONObject, jsCallback: JsCallback) = Unit

    @MainThread
    open fun onCanFreeVideoAd(json: JSONObject, jsCallback: JsCallback) = Unit

    /**
     * Decides, for each of handleEvent, handleRequest, handleResult and handleActivity, whether
     * the free-ad hook runs or the fallback does.
     */
    abstract fun canShowFreeAd(): Boolean

    /**
     * Passed to OnceVideoAdSupport as showVideoTips for every rewarded video that showVideoAd
     * loads.
     */
    open fun isAutoCloseEnabled(): Boolean = true

    open fun isAdPlayingBlocked(): Boolean = false

    override fun requestConfig(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestProgress(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestInvite(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun onDestroy() = Unit

    override fun requestData(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestBalance(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestWithdraw(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun onPause() = Unit

    override fun requestProfile(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestExit(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun reportState(json: JSONObject) = Unit

    override fun requestAdStatus(json: JSONObject, jsCallback: JsCallback) : Unit = Unit

    override fun requestPay(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestShare(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestCheckIn(json: JSONObject, jsCallback: JsCallback) = Unit

    override fun requestLottery(json: JSONObject, jsCallback: JsCallback) = Unit

    open fun requestLocation(json: JSONObject, jsCallback: JsCallback) = Unit

    open fun syncStageEnter(json: JSONObject, jsCallback: JsCallback) = Unit

    open fun syncStageLeave(json: JSONObject, jsCallback: JsCallback) = Unit

    /**
     * Defaults to requestShare, which is itself a no-op unless a subclass overrides it.
     */
    open fun syncTask(json: JSONObject, jsCallback: JsCallback) = requestShare(json, jsCallback)

    open fun openWanzhuanWithdraw() = Unit

    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Reset to the wall-clock time on every onStart.
     */
    var startTime = 0L

    var videoAd: VideoAdSupport? = null

    var bannerAd: BannerAdDisplaySupport? = null

    /**
     * Updated whenever an interstitial (INTERACTION source) ad is shown. It starts at 0, so the
     * gap to the current time is huge and the first interstitial request is never throttled.
     */
    private var lastInteractionTime = 0L

    override fun onStart() {
        startTime = System.currentTimeMillis()
    }

    /**
     * The base handler runs synchronously. The gate check is dispatched onto Main and runs
     * afterwards. When free ads are not allowed, the reply is a false status.
     */
    override fun handleEvent(json: JSONObject, jsCallback: JsCallback) {
        super.handleEvent(json, jsCallback)
        scope.launch {
            if (canShowFreeAd()) {
                onCanFreeBannerAd(json, jsCallback)
            } else {
                callbackWithStatus(false, jsCallback)
            }
        }
    }

    /**
     * Same gate as handleEvent, but the allowed path goes to the interstitial hook.
     */
    override fun handleRequest(json: JSONObject, jsCallback: JsCallback) {
        super.handleRequest(json, jsCallback)
        scope.launch {
            if (canShowFreeAd()) {
                onCanFreeInsertAd(json, jsCallback)
            } else {
                callbackWithStatus(false, jsCallback)
            }
        }
    }

    /**
     * Same gate, but the allowed path goes to the video hook.
     */
    override fun handleResult(json: JSONObject, jsCallback: JsCallback) {
        super.handleResult(json, jsCallback)
        scope.launch {
            if (canShowFreeAd()) {
                onCanFreeVideoAd(json, jsCallback)
            } else {
                callbackWithStatus(false, jsCallback)
            }
        }
    }

    /**
     * Replies with a single boolean field. Within this class it is only called with false.
     */
    fun callbackWithStatus(isCanShowFreeAd: Boolean, jsCallback: JsCallback) {
        jsCallback.callback(
            JSONObject().apply {
                put(ObfuscatedStrings.decode(""), isCanShowFreeAd)
            }
        )
    }

    /**
     * When free ads are allowed, onCanFreeVideoAd decides through a wrapper callback. A true flag
     * in its reply short-circuits with status 100 and no video, and anything else falls back to
     * showVideoAd. A subclass that enables free ads must answer the wrapper, because with the
     * default no-op hook neither branch runs.
     */
    override fun handleActivity(activity: Activity, json: JSONObject, jsCallback: JsCallback) {
        super.handleActivity(activity, json, jsCallback)
        scope.launch {
            if (canShowFreeAd()) {
                onCanFreeVideoAd(json, object : JsCallback {
                    override fun callback(jsonObject: JSONObject) {
                        if (jsonObject.optBoolean(ObfuscatedStrings.decode(""), false)) {
                            jsCallback.callback(JSONObject().apply {
                                put(ObfuscatedStrings.decode(""), 100)
                            })
                        } else {
                            showVideoAd(activity, json, jsCallback)
                        }
                    }
                })
            } else {
                showVideoAd(activity, json, jsCallback)
            }
        }
    }

    /**
     * The VideoAdSupport is built once, on the first call, and bound to that call's activity.
     * Later calls reuse it.
     */
    override fun showActivityDialog(activity: Activity, json: JSONObject, jsCallback: JsCallback) {
        if (videoAd == null) {
            videoAd = object : VideoAdSupport(activity, adLoader) {
                // The returned string embeds this ad's ecpm and the current accumulated total.
                // Reading the total through getAccumulatedTime also logs it.
                override fun formatEcpm(adInfo: AdInfo): String {
                    val accumulatedTime = getAccumulatedTime()
                    return ObfuscatedStrings.decode("") + adInfo.ecpm + ObfuscatedStrings.decode("") + accumulatedTime
                }

                override fun onAdClickRecord(adInfo: AdEvent?) {
                    super.onAdClickRecord(adInfo)
                }

                // Logs the close and pauses the scene's ad manager. onAdShown resumes it on the
                // next shown ad.
                override fun onAdCloseReport(
                    adInfo: AdEvent?, selectPosition: Int, selectReason: String, ruleId: Int,
                    isCustomScene: Boolean?
                ) {
                    val logger = logger
                    if (logger != null) {
                        logger.logSessionEvent(ObfuscatedStrings.decode("") + (adInfo?.positionId ?: "") + ObfuscatedStrings.decode("") + adInfo)
                    }
                    findStatistician(scene)?.pauseAdManager()
                }

                // After the base handling, a null adInfo stops here. An interstitial marks the
                // event queue's interaction ad done, and a reward video ends the props round. Both
                // kinds, and any other source type, are then passed to trackAdResult with the
                // by-user flag.
                override fun onCloseResult(adInfo: AdEvent?, isByUser: Boolean, adType: Int,
                                           adName: String, ecpm: Int, isCustomScene: Boolean?) {
                    super.onCloseResult(adInfo, isByUser, adType, adName, ecpm, isCustomScene)
                    adInfo ?: return
                    if (adInfo.adSourceType == AdSourceType.INTERACTION.type) {
                        getEventQueue()?.interactionAdCompleted()
                    } else if (adInfo.adSourceType == AdSourceType.REWARD_VIDEO.type) {
                        getPropsSceneManager(scene)?.notifyRoundEnd()
                    }
                    trackAdResult(isByUser, adInfo)
                }

                // Only interstitial dismissals notify the event queue. Other source types stop
                // after the base call.
                override fun onAdDismissed(adInfo: AdInfo?) {
                    super.onAdDismissed(adInfo)
                    adInfo ?: return
                    if (adInfo.adSourceType == AdSourceType.INTERACTION.type) {
                        getEventQueue()?.interactionAdCompleted()
                    }
                }

                // Every shown ad adds to the accumulated total. Reward videos bump counter B, and
                // interstitials bump counter C and stamp lastInteractionTime, which drives the
                // throttle below.
                override fun onAdShown(adInfo: AdInfo) {
                    findStatistician(scene)?.resumeAdManager()
                    accumulateAdTime(adInfo.ecpm)

                    if (adInfo.adSourceType == AdSourceType.REWARD_VIDEO.type) {
                        GameStorage.incrementCounterByKeyB(session.key)
                    } else if (adInfo.adSourceType == AdSourceType.INTERACTION.type) {
                        GameStorage.incrementCounterByKeyC(session.key)
                        lastInteractionTime = System.currentTimeMillis()
                    }
                }

                override fun shouldShowVipCover(): Boolean = isAdPlayingBlocked()
            }
        }
        val pageName = resolvePageName(json)
        // Throttle interval in seconds, taken from the session config's version. A null config or
        // a value of 0 or less turns throttling off.
        val loadTime = session.config?.version ?: 0
        val channelId = pageName.optString(ObfuscatedStrings.decode(""), "")
        // Throttle interstitial requests made within the configured interval (seconds) of the last one shown
        if (loadTime > 0 && channelId == ObfuscatedStrings.decode("")
            && abs(lastInteractionTime - System.currentTimeMillis()) < loadTime * 1000
        ) {
            // Example: with an interval of 30 and the last interstitial shown 10 s ago, 10000 <
            // 30000, so no load runs and the reply carries the requested position plus status 2.
            // At 31 s the request loads normally.
            logger?.logSessionEvent(ObfuscatedStrings.decode("") + loadTime + "" )
            val positionValue = pageName.optString(ObfuscatedStrings.decode(""), "")
            jsCallback.callback(JSONObject().apply {
                put(ObfuscatedStrings.decode(""), positionValue)
                put(ObfuscatedStrings.decode(""), 2)
            })
        } else {
            videoAd?.loadAd(pageName, session.key, session.value, jsCallback)
        }
    }

    /**
     * The banner helper is built once, with the activity and ViewGroup of the first call. Later
     * calls reuse it even if they pass a different container.
     */
    override fun showAdInContainer(activity: Activity, viewGroup: ViewGroup, json: JSONObject, callback: JsCallback) {
        if (bannerAd == null) {
            bannerAd = object : BannerAdDisplaySupport(activity, viewGroup) {
                // The key embeds the banner's ecpm and the current accumulated total.
                override fun getAdKey(adInfo: AdObject): String {
                    return ObfuscatedStrings.decode("") + adInfo.ecpm + ObfuscatedStrings.decode("") + getAccumulatedTime()
                }

                override fun onAdSourceReady(adInfo: AdObject) {
                    accumulateAdTime(adInfo.ecpm)
                }

                override fun onAdClosed3() {
                }
            }
        }
        val pageName = resolvePageName(json)
        bannerAd?.loadAd(pageName, session.key, session.value, callback)
    }

    /**
     * Releases the banner, the video helper and every cached ad, then cancels the scope. The gated
     * handlers launched afterwards no longer run.
     */
    override fun onForeground() {
        bannerAd?.destroy()
        videoAd?.release()
        adLoader.destroyAll()
        scope.cancel()
    }

    val bridgeListener: GameBridgeListener
        get() = listener

    /**
     * The total lives in an MMKV store opened with the session key as prefix, under a key made
     * from a fixed prefix plus the same session key. Example: a stored 2.0 and an ecpm of 1500
     * gives 1500 / 1000 + 2.0 = 3.5. An empty session key skips the update entirely.
     */
    fun accumulateAdTime(ecpm: Double) {
        val channelId = session.key
        if (channelId.isEmpty()) {
            return
        }
        val key = accumulatedTimeKeyPrefix + channelId
        val accumulatedTime = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, session.key).getFloat(key, 0f)
        val value = ecpm.toFloat() / 1000f + accumulatedTime
        GameLogger.info(ObfuscatedStrings.decode("") + channelId + ObfuscatedStrings.decode("") + accumulatedTime + ObfuscatedStrings.decode("") + value)
        MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, session.key).putFloat(key, value)
    }

    // 自上次同步以来新增的互动、激励广告次数（0 表示还没有计数），并把当前次数记为下次的起点
    protected fun takeAdCountDeltas(): Pair<Int, Int> {
        val currentIc = AdSwitchSettings.interactionCount(session.key)
        val interactionDelta = if (currentIc == 0) 0 else currentIc - AdSwitchSettings.interactionBase(session.key)
        AdSwitchSettings.setInteractionCount(currentIc, session.key)
        val currentRc = AdSwitchSettings.rewardCount(session.key)
        // Same rule for rewarded ads: a current count of 5 against a base of 5 gives 0.
        val rewardDelta = if (currentRc == 0) 0 else currentRc - AdSwitchSettings.rewardBase(session.key)
        AdSwitchSettings.setRewardCount(currentRc, session.key)
        return interactionDelta to rewardDelta
    }

    /**
     * Reads the same store and key that accumulateAdTime writes, logging the value. Returns 0 for
     * an empty session key or a key never written.
     */
    fun getAccumulatedTime(): Float {
        val channelId = session.key
        if (channelId.isEmpty()) {
            return 0f
        }
        val key = accumulatedTimeKeyPrefix + channelId
        val accumulatedTime = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, session.key).getFloat(key, 0f)
        GameLogger.info(ObfuscatedStrings.decode("") + channelId + ObfuscatedStrings.decode("") + accumulatedTime)
        return accumulatedTime
    }

    /**
     * The raw page name is mapped first. An empty mapped name loads nothing.
     */
    override fun openPage(activity: Activity, json: JSONObject) {
        val rawPageName = json.optString(ObfuscatedStrings.decode(""))
        val pageName = mapPageName(rawPageName)
        if (pageName.isEmpty()) {
            return
        }
        adLoader.loadAd(pageName, activity, session.key, session.value)
    }

    /**
     * Like openPage, but the ad loader's integer result is forwarded to JS. An empty mapped name
     * returns before loading, so jsCallback is not invoked.
     */
    override fun openPageForResult(activity: Activity, json: JSONObject, jsCallback: JsCallback) {
        val rawPageName = json.optString(ObfuscatedStrings.decode(""))
        val pageName = mapPageName(rawPageName)
        if (pageName.isEmpty()) {
            return
        }
        adLoader.loadAd(pageName, activity, session.key, session.value, ResultCodeCallback(jsCallback))
    }

    private class ResultCodeCallback(
        private val callback: JsCallback
    ) : AdCallback {

        /**
         * A null result is sent as -1.
         */
        override fun onResult(i: Int?) {
            callback.callback(JSONObject().apply {
                put(ObfuscatedStrings.decode(""), i ?: -1)
            })
        }
    }

    /**
     * Implemented by the host and handed to every bridge that create builds. Its four calls report
     * a sync task's begin, end and success, and a video ad's reward.
     */
    interface GameBridgeListener {
        fun onSyncTaskBegin(info: SyncTaskBeginInfo)

        fun onSyncTaskEnd(info: SyncTaskEndInfo)

        fun onSyncTaskSuccess(info: SyncTaskSuccessInfo)

        fun onVideoAdGetReward(info: VideoAdRewardInfo)
    }
}
