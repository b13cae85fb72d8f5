/*
 * Loads and shows video or interstitial ads for a game, keyed by a position string. loadAd reads
 * the position and extra data from JSON. On a main-thread coroutine, requestAd then reports an ad
 * that is already ready, skips a load in progress, or takes a ready ad from the AdCacheManager or
 * builds a new AdInstance. One listener turns each ad callback into a numeric status in a shared
 * payload, sent through the JsCallback. showAd later looks the position up again and shows it,
 * routing interstitial-type ads through a GameEventQueue when one is given. The ads, readyMap and
 * loadingMap maps are state shared by all these paths, and isReady prunes them as a side effect.
 */
package com.daltatix.yhyyb.game.bussiness.ad.video

import android.app.Activity
import androidx.annotation.MainThread
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.AdCacheManager
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdEvent
import com.lanmelor.AdEventArg
import com.lanmelor.AdInfo
import com.lanmelor.AdInstance
import com.lanmelor.AdListener2
import com.lanmelor.AdRequest
import com.lanmelor.GameLogger
import com.lanmelor.JsCallback
import com.lanmelor.LogUtil
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ServiceLocator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.event.GameEventQueue
import com.daltatix.yhyyb.game.bussiness.container.event.ShowInteractionAdEvent
import com.daltatix.yhyyb.game.bussiness.container.event.getGameEventQueue
import com.daltatix.yhyyb.game.bussiness.widget.AdBigTipsView
import com.daltatix.yhyyb.game.bussiness.widget.AdTipsView
import com.daltatix.yhyyb.game.bussiness.widget.AdVipCover
import com.daltatix.yhyyb.game.bussiness.widget.EcpmTipsView
import com.yao.guang.adcore.global.AdSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must implement onAdShown, formatEcpm and onAdCloseReport. The other open hooks do
 * nothing by default, and shouldShowVipCover returns false.
 */
abstract class VideoAdSupport(
    private val activity: Activity,
    private val adManager: AdCacheManager
) {

    private val tag = VideoAdSupport::class.java.simpleName
    private var released = false

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the live ad per position. requestAd adds entries; removeAd, release, and isReady (for
     * an invalid ad) remove them.
     */
    private val ads: MutableMap<String, AdInstance> = mutableMapOf()
    /**
     * Only onAdLoaded sets this true. It is set false when a request starts and on close, destroy
     * or failure, and isReady also requires the ad to be valid.
     */
    private val readyMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * True from the start of a request until the ad is loaded, started, closed, destroyed or
     * failed. While it is true, requestAd returns without doing anything.
     */
    private val loadingMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * The overlay views are created on the first rewarded-video start and reused afterwards.
     * onAdClosed hides them but never recreates them.
     */
    private var tipsView: AdTipsView? = null
    private var bigTipsView: AdBigTipsView? = null
    private var ecpmTipsView: EcpmTipsView? = null
    private var vipCover: AdVipCover? = null

    /**
     * 播放视频
     * @param obj JSONObject
     */
    fun showAd(obj: JSONObject, gameEventQueue: GameEventQueue? = null) {
        // optString returns an empty string for a missing key, so no ad is found and the show path
        // only logs.
        val position = obj.optString(ObfuscatedStrings.decode(""))

        scope.launch {
            if (gameEventQueue != null) {
                showAdViewWithQueue(activity, position, gameEventQueue)
            } else {
                showAdView(activity, position)
            }
        }
    }

    /**
     * Shows the ad for position s only if it is held and ready. The optional function is invoked
     * only on the two failure paths, never after a successful show.
     */
    private fun showAdView(mContext: Activity, s: String, function: (() -> Unit)? = null) {
        // Resolves a controller registered under the activity's toString and logs a session event
        // for this position. If no controller is found, the logging is skipped.
        val controller =
            ServiceLocator.resolve(
                mContext.toString()
            )
        controller?.logSessionEvent("$s${ObfuscatedStrings.decode("")}")
        if (ads.isEmpty()) {
            LogUtil.logError(ObfuscatedStrings.decode(""))
            function?.invoke()
            return
        }

        val ad = ads[s]
        // isReady drops a stale or invalid ad from the maps, so such an ad falls into the failure
        // branch instead of being shown.
        if (ad != null && isReady(s)) {

            // 开启插屏强制队列时，开始倒计时
            if (isInsertShowForceQueueB) {
                // Fires 10 000 ms after show is called, and checks the timeout on the event queue
                // registered for this activity, if there is one.
                scope.launch {
                    // 10秒后检查队列中的插屏广告是否超时
                    delay(10 * 1000)
                    val eventQueue =
                        getGameEventQueue(mContext.toString())
                    eventQueue?.checkShowInteractionTimeout()
                }
            }
            ad.show(mContext)
        } else {
            LogUtil.logError(ObfuscatedStrings.decode(""))
            function?.invoke()
        }

    }

    /**
     * Interstitial-type ads are wrapped in a ShowInteractionAdEvent and queued, and that event
     * later calls back into showAdView. Other ad types are shown at once. Unlike showAdView, every
     * failure path here only logs.
     */
    private fun showAdViewWithQueue(activity: Activity, s: String, queue: GameEventQueue) {
        if (ads.isEmpty()) {
            LogUtil.logError(ObfuscatedStrings.decode(""))
            return
        }

        val ad = ads[s]
        if (ad != null && isReady(s)) {
            val adInfo = ad.currentAdInfo()
            if (adInfo?.getAdSourceType() == AdSourceType.INTERACTION) {
                val event =
                    ShowInteractionAdEvent(activity, s) { activity, sp, action ->
                        showAdView(activity, sp, action)
                    }
                GameLogger.info(ObfuscatedStrings.decode(""))
                queue.addEvent(event)
            } else {
                showAdView(activity, s)
            }
        } else {
            LogUtil.logError(ObfuscatedStrings.decode(""))
        }

    }

    /**
     * 是否开启插屏强制队列
     */
    private val isInsertShowForceQueueB: Boolean by lazy {
        // Evaluated once, on first use. A missing ad handler yields false, and the value never
        // changes afterwards.
        GameBusinessSdk.getAdHandler()
            ?.isEnabled(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            ?: false
    }


    /**
     * 请求视频广告
     * @param position String
     * @param extraData String
     * @param appId String
     * @param appName String
     * @param callback JsCallback
     */
    private fun requestAd(
        activity: Activity,
        position: String,
        extraData: String,
        appId: String,
        appName: String,
        callback: JsCallback
    ) {

        // The listener closes over this var, so its reads of ad see the instance assigned further
        // down, not only this first lookup.
        var ad = ads[position]

        // All callbacks of one request share this payload. Each callback adds its numeric code and
        // re-sends the same object, so fields set by earlier callbacks remain present in later
        // ones.
        val payload = JSONObject()
        payload.put(ObfuscatedStrings.decode(""), extraData)

        // A second request while loading is dropped silently, and the callback is not invoked for
        // it.
        if (isLoading(position)) {
            // do nothing
            return
        } else if (isReady(position)) {
            // The ad is already ready, so this reports status 1 with its ecpm (0 when there is no
            // info), plays it, and registers no new listener.
            try {
                val ecpm = ad?.currentAdInfo()?.getEcpm()?.toInt() ?: 0
                payload.put(ObfuscatedStrings.decode(""), 1)
                payload.put(ObfuscatedStrings.decode(""), ecpm)
                LogUtil.logError("${ObfuscatedStrings.decode("")}$ecpm")
                callback.callback(payload)
                ad?.play()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return
        }

        LogUtil.logError("${ObfuscatedStrings.decode("")}$position")
        // Marks the position as loading and not ready before any listener can fire, so overlapping
        // requests stop at the isLoading guard.
        loadingMap[position] = true
        readyMap[position] = false

        val listener: AdListener2 = object : AdListener2 {
            private var adEvent: AdEvent? = null

            // Sends status 1 even when no ad info is available. With info, the ad type falls back
            // to -1 when the source type is null.
            override fun onAdLoaded() {
                readyMap[position] = true
                loadingMap[position] = false
                var ecpm = 0
                val adInstance = ads.get(position)
                val adData = adInstance?.currentAdInfo()
                if (adInstance != null && adData != null) {
                    ecpm = adData.getEcpm().toInt()
                    val sourceInfo = adInstance.getSourceInfo()
                    val sourceType = sourceInfo?.getRealSourceType() ?: ObfuscatedStrings.decode("")
                    val adType = adData.getAdSourceType()?.type ?: -1
                    payload.put(ObfuscatedStrings.decode(""), sourceType)
                    payload.put(ObfuscatedStrings.decode(""), adType)
                    payload.put(ObfuscatedStrings.decode(""), ecpm)
                    LogUtil.logError("${ObfuscatedStrings.decode("")}$ecpm")
                }

                payload.put(ObfuscatedStrings.decode(""), 1)
                callback.callback(payload)
                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            // Clears loading but leaves ready as onAdLoaded set it. The same-resource flag is
            // added only when the ad reports one, then status 4 is sent.
            override fun onAdStarted() {
                loadingMap[position] = false

                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
                ads[position]?.currentAdInfo()?.let { adData ->
                    val flagTemp = adData.isSameResource()
                    if (flagTemp != null) {
                        payload.put(ObfuscatedStrings.decode(""), flagTemp)
                    }
                }

                payload.put(ObfuscatedStrings.decode(""), 4)
                callback.callback(payload)

                // show tips view
                if (ad?.currentAdInfo()?.getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                    if (tipsView == null) {
                        tipsView = AdTipsView(activity)
                    }
                    tipsView?.show()
                    if (bigTipsView == null) {
                        bigTipsView = AdBigTipsView(activity)
                    }
                    bigTipsView?.show()
                    if (shouldShowVipCover()) {
                        if (vipCover == null) {
                            vipCover = AdVipCover(activity)
                        }
                        vipCover?.show {
                            val handler = GameBusinessSdk.getAdHandler()
                            handler?.openPage(activity,ObfuscatedStrings.decode(""))
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }

                // The event built here goes to both onAdShown and onAdPlayed and is kept for the
                // click and close hooks. Without ad info, adEvent stays null for those hooks.
                val ad2 = ad?.currentAdInfo()
                if (ad2 != null) {
                    val sourceType = ad?.getSourceInfo()?.getSourceType() ?: ""
                    adEvent = AdEvent.fromAdData(ad2, position, extraData, sourceType)

                    adEvent?.let { onAdShown(it) }

                    adEvent?.let { onAdPlayed(it) }
                }

                // Only in debug mode does the subclass-formatted ecpm appear in an overlay.
                if (GameBusinessSdk.isDebugMode()) {
                    ad?.getAdInfo()?.let {
                        if (ecpmTipsView == null) {
                            ecpmTipsView = EcpmTipsView(activity)
                        }
                        val ecpmTemp = formatEcpm(it)
                        ecpmTipsView?.show("$ecpmTemp", ad?.currentAdInfo()?.getAdSourceType())
                    }
                }
            }

            // Sends status 3. onAdClickRecord may receive null if the ad started without info.
            override fun onAdClicked() {
                payload.put(ObfuscatedStrings.decode(""), 3)
                callback.callback(payload)

                onAdClickRecord(adEvent)
                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            override fun onAdImpression() {
                payload.put(ObfuscatedStrings.decode(""), 9)
                callback.callback(payload)

                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            override fun onSkippedVideo() {
                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            override fun onAdRewarded() {
                payload.put(ObfuscatedStrings.decode(""), 8)
                callback.callback(payload)

                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            // Reward figures are read back from the payload, defaulting to 0, an empty string and
            // 0. The validity flag is null when absent, and rewarded defaults to true when there
            // is no entry or info. onCloseResult runs before the callback and onAdCloseReport
            // after it. The ad is then destroyed, and the listener is unregistered from the cache
            // manager last.
            override fun onAdClosed() {
                readyMap[position] = false
                loadingMap[position] = false
                payload.put(ObfuscatedStrings.decode(""), 6)
                var rewardTimes = payload.optInt(ObfuscatedStrings.decode(""), 0)
                val rewardAmount = payload.optString(ObfuscatedStrings.decode(""))
                var adWatchTimeMills = payload.optInt(ObfuscatedStrings.decode(""))
                val adWatchTimeValid: Boolean? = if (payload.has(ObfuscatedStrings.decode(""))) {
                    payload.optBoolean(ObfuscatedStrings.decode(""))
                } else {
                    null
                }
                var rewarded = true
                ads[position]?.currentAdInfo()?.let {
                    rewarded = it.isRewarded()
                }
                payload.put(ObfuscatedStrings.decode(""), rewarded)

                onCloseResult(adEvent, rewarded, rewardTimes, rewardAmount, adWatchTimeMills, adWatchTimeValid)
                callback.callback(payload)

                onAdCloseReport(adEvent, rewardTimes, rewardAmount, adWatchTimeMills, adWatchTimeValid)

                removeAd(position)
                tipsView?.hide()
                bigTipsView?.hide()
                vipCover?.hide()

                if (GameBusinessSdk.isDebugMode()) {
                    ecpmTipsView?.dismiss()
                    if (ad?.currentAdInfo()?.getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                        val str = ObfuscatedStrings.decode(if (rewarded) "" else "")
                        ToastUtils.showLong("${ObfuscatedStrings.decode("")}$str")
                    }
                }

                adManager.removeListener(position)

                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            override fun onAdVideoEnd() {
                payload.put(ObfuscatedStrings.decode(""), 7)
                callback.callback(payload)
            }

            // Passes the ad's info to onAdDismissed first, because removeAd below drops the map
            // entry. Then it clears both flags and sends status 5.
            override fun onAdDestroyed() {
                val ad = ads[position]
                onAdDismissed(ad?.getAdInfo())

                readyMap[position] = false
                loadingMap[position] = false

                removeAd(position)

                payload.put(ObfuscatedStrings.decode(""), 5)
                callback.callback(payload)

                adManager.removeListener(position)

                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            // Sends status 2 and ignores msg. removeAd destroys the instance, so the next request
            // starts a fresh load.
            override fun onAdFailed(msg: String?) {
                readyMap.put(position, false)
                loadingMap.put(position, false)

                removeAd(position)

                payload.put(ObfuscatedStrings.decode(""), 2)
                callback.callback(payload)

                LogUtil.logError("$position${ObfuscatedStrings.decode("")}")
            }

            override fun onAdEventArg(arg: AdEventArg?) {

            }

            override fun onAdErrorReceived(error: AdError?) {

            }
        }

        // A ready ad from the cache manager is adopted, and the listener is attached through the
        // manager. If getAd returns null, no map entry is added and the later play call does
        // nothing.
        if (adManager.isAdReady(position)) {
            ad = adManager.getAd(position)
            ad?.let { ads.put(position, it) }
            adManager.addListener(position, listener)
            adManager.loadAd(position, activity, appId, appName)
        } else {
            // Otherwise a new AdInstance is built with appId and appName as extra params, stored,
            // and loaded directly with the listener.
            val adConfig = AdContainer()
            val params = JSONObject()
            params.put(ObfuscatedStrings.decode(""), appId)
            params.put(ObfuscatedStrings.decode(""), appName)
            adConfig.setExtraParams(params)
            adConfig.setEnabled(true)

            ad = AdInstance(
                activity, AdRequest(position),
                adConfig, listener
            )
            ads.put(position, ad)
            ad.load()
        }

        // play is called on whichever instance ended up in ad, right after its load was started.
        ad?.play()
    }

    /**
     * The hooks below are called from listener callbacks. The open ones do nothing by default.
     */
    @MainThread
    open fun onAdDismissed(adInfo: AdInfo?) {

    }

    @MainThread
    open fun onAdPlayed(adEvent: AdEvent) {

    }

    @MainThread
    abstract fun onAdShown(adInfo: AdInfo)

    /**
     * Returning false keeps the VIP cover hidden. Override this to show it during rewarded videos.
     */
    @MainThread
    open fun shouldShowVipCover(): Boolean {
        return false
    }

    /**
     * Supplies the text for the debug ecpm overlay, and is called only in debug mode.
     */
    @MainThread
    abstract fun formatEcpm(adInfo: AdInfo): String

    @MainThread
    open fun onAdClickRecord(adEvent: AdEvent?) {

    }

    @MainThread
    open fun onCloseResult(
        adEvent: AdEvent?,
        rewarded: Boolean,
        rewardTimes: Int,
        rewardAmount: String,
        adWatchTimeMills: Int,
        adWatchTimeValid: Boolean?
    ) {

    }

    /**
     * Called after the JsCallback on close, with the same reward values as onCloseResult but
     * without the rewarded flag.
     */
    @MainThread
    abstract fun onAdCloseReport(
        adEvent: AdEvent?,
        rewardTimes: Int,
        rewardAmount: String,
        adWatchTimeMills: Int,
        adWatchTimeValid: Boolean?
    )

    /**
     * 移除广告
     * @param key String
     */
    fun removeAd(key: String) {
        // Destroys the ad before removing it, and an absent key does nothing. readyMap is left as
        // it is, but isReady returns false once the entry is gone.
        val ad = ads[key]
        ad?.destroy()
        ads.remove(key)
    }

    /**
     * 释放广告
     */
    fun release() {
        // Destroys every held ad and empties all three maps. Cancelling the scope means later
        // showAd or loadAd launches will not run.
        released = true
        ads.keys.forEach { pos ->
            val ad = ads[pos]
            ad?.destroy()
        }
        ads.clear()
        loadingMap.clear()
        readyMap.clear()

        scope.cancel()
    }

    /**
     * 判断广告是否预加载完成
     * @param position String
     * @return Boolean
     */
    fun isReady(position: String): Boolean {
        // Readiness needs both a valid ad and a true readyMap entry. A missing or invalid ad has
        // both map entries removed here, without destroy being called.
        val ad = ads[position]
        return if (ad?.isValid() == true) {
            readyMap[position] == true
        } else {
            readyMap.remove(position)
            ads.remove(position)
            false
        }
    }

    /**
     * 判断广告是否正在加载中
     * @param position String
     * @return Boolean
     */
    fun isLoading(position: String): Boolean {
        // A missing key counts as not loading.
        return loadingMap.containsKey(position) && loadingMap[position] == true
    }

    /**
     * 加载广告
     * @param jsonObject JSONObject
     */
    fun loadAd(jsonObject: JSONObject, gameAppId: String, gameAppName: String, handler: JsCallback) {
        // The JSON is parsed inside the coroutine. A missing extra-data key yields an empty
        // string, and a missing position key yields an empty position.
        scope.launch {
            val position = jsonObject.optString(ObfuscatedStrings.decode(""))
            val extraData = jsonObject.optString(ObfuscatedStrings.decode(""), "")

            requestAd(activity, position, extraData, gameAppId, gameAppName, handler)
        }
    }
}
