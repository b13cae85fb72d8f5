/*
 * Loads and shows one ad through an AdHost and turns its listener callbacks into main-thread hooks
 * for subclasses: onAdLoaded2 or onAdFailed2 after loading, onAdInfoReady and onAdClicked2 while
 * showing, and onAdClosed2 at the end. loadAd must run before showAd. When loadOverTime is
 * positive, a coroutine on the main dispatcher races the load, and whichever finishes first wins.
 * A timeout sets timedOut so that later load results are ignored, and a load result cancels the
 * timer. In debug mode the ad's ecpm also appears in an overlay, and closing a reward video shows
 * a toast.
 */
package com.daltatix.yhyyb.web

import android.app.Activity
import androidx.annotation.MainThread
import com.lanmelor.AdCallback2
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdEvent
import com.lanmelor.AdEventArg
import com.lanmelor.AdHost
import com.lanmelor.AdInfo
import com.lanmelor.AdRequest
import com.lanmelor.AdTipsManager
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.widget.EcpmTipsView
import com.yao.guang.adcore.global.AdSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 一次性激励视频广告支持类
 */
abstract class OnceVideoAdSupport(
    /**
     * 单位为毫秒， 广告加载的超时时间， 超过时间认为广告加载失败
     */
    private val loadOverTime: Long = 0
) {
    /**
     * Holds the most recent controller; each loadAd call replaces it, so showAd shows the last ad
     * requested.
     */
    private var adController: AdHost? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    private var loadJob: Job? = null
    /**
     * Set once the timeout fires, and checked by the load callbacks to drop late results; it is
     * reset only when a new timed load starts.
     */
    private var timedOut = false

    @MainThread
    abstract fun onAdFailed2(msg: String?)

    @MainThread
    abstract fun onAdClosed2(adInfo: AdEvent?, isReward: Boolean)

    private var ecpmTipsView: EcpmTipsView? = null

    @MainThread
    open fun onAdClicked2(adInfo: AdEvent?) = Unit

    @MainThread
    open fun onLoadTimeout() = Unit

    @MainThread
    open fun onAdError(adInfo: AdInfo?, adEventArg: AdError?) = Unit

    @MainThread
    open fun onAdInfoReady(adInfo: AdEvent) = Unit

    @MainThread
    open fun onAdLoaded2(source: String, sourceType: Int, ecpm: Double) = Unit

    fun loadAd(activity: Activity, adUnitId: String) {
        val adContainer = AdContainer()
        val adController = AdHost(activity, AdRequest(adUnitId), adContainer)
        adController.setAdListener(object : AdCallback2() {
            // Captured when the ad is shown and passed to the click and close hooks; it stays null
            // if those fire before onAdShowed found ad data.
            var adInfo: AdEvent? = null
            override fun onAdShowed() {
                if (adController.currentAdInfo()?.adSourceType() == AdSourceType.REWARD_VIDEO) {
                    AdTipsManager.showWithSource(adController.currentAdInfo()?.sourceId() ?: "")
                }
                adController.currentAdInfo()?.let {
                    adInfo = AdEvent.fromAdData(
                        it,
                        adUnitId,
                        adUnitId,
                        adController.adSource()?.sourceType ?: ""
                    )
                    adInfo?.let { event -> onAdInfoReady(event) }
                }

                if (GameBusinessSdk.isDebugMode()) {
                    val d = adController.currentAdInfo() ?: return
                    // The overlay view is created once per instance and reused on later shows.
                    if (ecpmTipsView == null) {
                        ecpmTipsView = EcpmTipsView(activity)
                    }
                    val raceInfo = ObfuscatedStrings.decode("") + d.ecpm()
                    ecpmTipsView?.show(raceInfo, d.adSourceType())
                }
            }

            override fun onAdShowFailed(error: AdError?) {
                super.onAdShowFailed(error)
                onAdError(adController.adInfo, error)
            }

            override fun onVideoError(error: AdError?) = Unit

            override fun onRewardFinish() = Unit

            override fun onAdFailed(msg: String?) {
                // After a timeout, onLoadTimeout has already reported the outcome, so a late
                // failure is swallowed here.
                if (timedOut) {
                    return
                }
                // Stops the pending timer so onLoadTimeout cannot fire after the failure has been
                // reported.
                loadJob?.cancel()
                onAdFailed2(msg)
            }

            override fun onVideoFinish() {}

            override fun onAdLoaded() {
                if (timedOut) {
                    return
                }
                loadJob?.cancel()

                // Missing ad data still produces a call with fallbacks, for example
                // onAdLoaded2(source, -1, 0.0).
                val ecpm = adController.currentAdInfo()?.ecpm() ?: 0.0
                val realSourceType = adController.adSource()?.realSourceType ?: ObfuscatedStrings.decode("")
                val type = adController.currentAdInfo()?.adSourceType()?.type ?: -1
                onAdLoaded2(realSourceType, type, ecpm)
            }

            override fun onAdClosed() {
                // A close without ad data counts as not rewarded.
                val isReward = adController.currentAdInfo()?.isRewarded() ?: false
                onAdClosed2(adInfo, isReward)
                // Clears the source that onAdShowed set for reward videos.
                AdTipsManager.clearSource()

                if (GameBusinessSdk.isDebugMode()) {
                    ecpmTipsView?.dismiss()
                    val adData = adController.currentAdInfo()
                    if (adData?.adSourceType() == AdSourceType.REWARD_VIDEO) {
                        val rewardState = ObfuscatedStrings.decode(if (isReward) "" else "")
                        UiUtils.showShortToast(activity, ObfuscatedStrings.decode("") + rewardState)
                    }
                }
            }

            override fun onAdClicked() {
                onAdClicked2(adInfo)
            }

            override fun onSkippedVideo() {
            }

            override fun onStimulateSuccess() {
            }

            override fun onAdEvent(arg: AdEventArg?) = Unit

        })
        this.adController = adController

        // With the default of 0, no timer runs and timedOut stays false, so every load result is
        // delivered.
        if (loadOverTime > 0) {
            timedOut = false
            // Cancels a timer left over from an earlier loadAd so it cannot mark this new load as
            // timed out.
            loadJob?.cancel()
            GameLogger.info(ObfuscatedStrings.decode("") + adUnitId + " " + loadOverTime)
            loadJob = scope.launch {
                delay(loadOverTime)
                // Set before the hook runs so that any load callback arriving from now on is
                // ignored.
                timedOut = true
                onLoadTimeout()
            }
        }

        // The listener and timer are already in place before loading starts, so callbacks that
        // arrive right away are handled and timed.
        adController.prepare()
        adController.load()
    }

    /**
     * 显示广告 使用之前需要保证广告加载成功了
     */
    fun showAd(activity: Activity, tag: String) {
        // Does nothing if loadAd has not been called yet.
        adController?.show(activity)
    }
}
