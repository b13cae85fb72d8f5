/*
 * Runs one load-then-show cycle for a video ad. loadAdView builds an AdContainer and an
 * AdInstance, attaches a listener and starts loading, and showAd later shows whichever instance
 * was stored last. Listener callbacks are routed into the abstract and open hooks that subclasses
 * implement. Tip views, the cover and the debug price view are created lazily and reused across
 * cycles. An optional main-thread coroutine timeout sets a shared flag that makes later load
 * results be ignored, so showAd only works after loadAdView has stored an instance.
 */
package com.daltatix.yhyyb.game.bussiness.ad

import android.app.Activity
import androidx.annotation.MainThread
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdEvent
import com.lanmelor.AdEventArg
import com.lanmelor.AdInfo
import com.lanmelor.AdInstance
import com.lanmelor.AdListener2
import com.lanmelor.AdRequest
import com.lanmelor.AdTipsManager
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.StatisticianLocator
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.widget.AdBigTipsView
import com.daltatix.yhyyb.game.bussiness.widget.AdTipsView
import com.daltatix.yhyyb.game.bussiness.widget.AdVipCover
import com.daltatix.yhyyb.game.bussiness.widget.EcpmTipsView
import com.yao.guang.adcore.global.AdSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 视频类一次性加载广告的公共支持基类。
 *
 * 抽取 loadAdView/showAd 流程里的公共部分：
 * - EcpmTipsView / AdTipsView / AdBigTipsView / 会员遮罩的 holder
 * - AdContainer 构造
 * - AdInstance 实例化 + 广告监听（含首次回调标记）
 * - 超时模板（协程延时）
 * - showAd 里记录会话事件 + adLoader.show(activity)
 *
 * 子类 hook：
 * - [onLoadFailed]：加载失败
 * - [onAdLoaded3]：加载成功
 * - [onAdShown]：广告展示事件创建后回调
 * - [onAdClosed]：关闭
 * - [onAdPlayed]：关闭或获得奖励时只回调一次
 * - [onAdClicked3]：点击
 */
abstract class OnceVideoAdSupport(
    private val loadOverTime: Long = 0L,
    /**
     * AdBigTipsView 提示文案。
     */
    private val adBigTipsText: String = "",
    /**
     * 是否在激励视频/全屏视频展示时显示 AdBigTipsView 提示和会员遮罩。
     */
    private val showVideoTips: Boolean = true
) {

    /**
     * Overlay views are created lazily in onAdShow and kept for later cycles; onAdClose hides or
     * dismisses them rather than dropping them.
     */
    private var ecpmTips: EcpmTipsView? = null
    private var adTips: AdTipsView? = null
    private var adBigTips: AdBigTipsView? = null
    private var vipCover: AdVipCover? = null
    /**
     * Holds the instance from the most recent loadAdView call, so showAd always targets the latest
     * load.
     */
    private var adLoader: AdInstance? = null
    /**
     * Pending timeout coroutine; it is cancelled when a load result arrives or when a new timed
     * load starts.
     */
    private var timeoutJob: Job? = null

    /**
     * Set by the timeout coroutine; once true, onAdLoaded and onAdFailed return early so no load
     * hook follows onLoadTimeout. It is reset only when a load starts with a positive
     * loadOverTime.
     */
    private var loadTimedOut = false

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * hook：加载失败。
     */
    @MainThread
    abstract fun onLoadFailed(msg: String?)

    /**
     * hook：加载超时。
     */
    @MainThread
    open fun onLoadTimeout() {}

    /**
     * hook：广告加载成功。
     */
    @MainThread
    abstract fun onAdLoaded3()

    /**
     * hook：上报加载成功的广告信息。
     */
    @MainThread
    open fun reportLoadedAd(realSourceType: String, sourceType: Int, ecpm: Double) {}

    /**
     * 是否展示会员遮罩（VipCover）。
     */
    @MainThread
    open fun shouldShowCover(): Boolean = false

    /**
     * hook：广告展示时的广告信息（AdInfo）。
     */
    @MainThread
    abstract fun onAdInfoReady(info: AdInfo)

    /**
     * hook：广告展示事件创建后回调。
     */
    @MainThread
    open fun onAdShown(adEvent: AdEvent) {}

    /**
     * hook：关闭或获得奖励时只回调一次。
     */
    @MainThread
    open fun onAdPlayed(adEvent: AdEvent?, rewarded: Boolean) {}

    /**
     * hook：关闭。
     */
    @MainThread
    abstract fun onAdClosed(adEvent: AdEvent?, rewarded: Boolean)

    /**
     * hook：点击。
     */
    @MainThread
    open fun onAdClicked3(adEvent: AdEvent?) {}

    /**
     * hook：展示出错。
     */
    @MainThread
    open fun onAdShowError(info: AdInfo?, error: AdError?) {}

    /**
     * 公共 show 逻辑：记录会话事件，adLoader.show(activity)。
     */
    fun showAd(activity: Activity, action: String) {
        // The session event goes to the bridge resolved from the activity's string form, with a
        // decoded suffix appended to action; it is skipped when no bridge resolves.
        GameBridgeRegistry.resolve(activity.toString())
            ?.logSessionEvent(action + ObfuscatedStrings.decode(""))
        // Before any loadAdView call adLoader is null and nothing is shown.
        adLoader?.show(activity)
    }

    /**
     * 公共 load 逻辑：构造 AdContainer、构造 AdInstance、设置监听、开始加载、超时处理。
     */
    fun loadAdView(activity: Activity, fromPlace: String, title: String, content: String) {
        // Title and content travel to the ad as extra data under decoded keys.
        val container = AdContainer().apply {
            setExtraData(JSONObject().apply {
                put(ObfuscatedStrings.decode(""), title)
                put(ObfuscatedStrings.decode(""), content)
            })
            setEnabled(true)
        }
        val adLoaderNew = AdInstance(activity, AdRequest(fromPlace), container).apply {
            setAdListener(object : AdListener2 {
                // Built in onAdShow, so it stays null until a show with non-null AdInfo; close,
                // played and click hooks may therefore receive null.
                private var adEvent: AdEvent? = null
                // 首次回调标记，在 onAdClose/onRewardFinish 间共享
                private var reported = false

                // Fires onAdPlayed at most once per listener, whichever of onRewardFinish or
                // onAdClose comes first. For example, a reward followed by a close gives one call
                // with true, while a close alone passes the instance's isRewarded value.
                private fun markFirstCallback(activity: Activity, rewarded: Boolean) {
                    if (!reported) {
                        reported = true
                        onAdPlayed(adEvent, rewarded)
                        if (GameBusinessSdk.isDebugMode()) {
                            val adInfo = this@apply.adObject
                            if (adInfo?.adSourceType == AdSourceType.REWARD_VIDEO) {
                                val state = if (rewarded) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode("")
                                UiUtils.showShortToast(activity, ObfuscatedStrings.decode("") + state)
                            }
                        }
                    }
                }

                // onAdClosed runs before the views are hidden, and rewarded falls back to false
                // when the instance has no ad object.
                override fun onAdClose(adInfo: AdInfo?) {
                    // adInfo 可能为 null
                    val rewarded = this@apply.adObject?.isRewarded ?: false
                    markFirstCallback(activity, rewarded)
                    onAdClosed(adEvent, rewarded)

                    // Pauses the statistician's ad manager that onAdShow resumed.
                    StatisticianLocator.findStatistician(activity.toString())?.pauseAdManager()

                    AdTipsManager.clearSource()
                    adBigTips?.hide()
                    vipCover?.hide()

                    if (GameBusinessSdk.isDebugMode()) {
                        ecpmTips?.dismiss()
                    }
                }

                override fun onVideoFinish() {}

                override fun onAdEvent(k: AdEventArg?) {}

                // Tips and the optional cover appear only when showVideoTips is true and the
                // source type is reward or full video; each view is created once and reused.
                override fun onAdShow(adInfo: AdInfo?) {
                    if (showVideoTips && adInfo != null &&
                        (adInfo.adSourceType == AdSourceType.REWARD_VIDEO.type || adInfo.adSourceType == AdSourceType.FULL_VIDEO.type)) {
                        val sourceData = adInfo.sourceId
                        AdTipsManager.showWithSource(sourceData)
                        if (adBigTips == null) {
                            adBigTips = AdBigTipsView(activity)
                        }
                        adBigTips?.show(adBigTipsText)
                        if (shouldShowCover()) {
                            if (vipCover == null) {
                                vipCover = AdVipCover(activity)
                            }
                            vipCover?.show {
                                GameBusinessSdk.getAdHandler()?.openPage(activity, ObfuscatedStrings.decode(""))
                            }
                        }
                    }

                    if (adInfo != null) {
                        // fromPlace fills both place arguments of the event.
                        adEvent = AdEvent.fromAdData(
                            this@apply.adObject,
                            fromPlace,
                            fromPlace,
                            adInfo.sourceId
                        )
                        // Resumes the statistician's ad manager that onAdClose pauses.
                        StatisticianLocator.findStatistician(activity.toString())?.resumeAdManager()

                        // onAdInfoReady always runs before onAdShown for the same show.
                        onAdInfoReady(adInfo)
                        adEvent?.let { onAdShown(it) }
                    }

                    // In debug mode, a price view shows the decoded prefix plus this show's ecpm.
                    if (GameBusinessSdk.isDebugMode() && adInfo != null) {
                        if (ecpmTips == null) {
                            ecpmTips = EcpmTipsView(activity)
                        }
                        val adPrice = ObfuscatedStrings.decode("") + adInfo.ecpm
                        ecpmTips?.show(adPrice, this@apply.adObject?.adSourceType)
                    }
                }

                override fun onRewardFinish(k: AdEventArg?) {
                    // A finished reward always counts as rewarded, so a later close cannot turn it
                    // into false.
                    markFirstCallback(activity, true)
                }

                override fun onAdExposed() {}

                override fun onAdShowFailed(o: AdError?) {
                    super.onAdShowFailed(o)
                    // The error hook receives the instance's adInfo, not data from the callback.
                    onAdShowError(this@apply.adInfo, o)
                }

                override fun onAdRenderFailed(o: AdError?) {}

                override fun onAdClicked() {
                    onAdClicked3(adEvent)
                }

                override fun onAdFailed(msg: String?) {
                    // After a timeout the failure is dropped; otherwise, cancelling the timer
                    // keeps onLoadTimeout from firing after onLoadFailed.
                    if (loadTimedOut) return
                    timeoutJob?.cancel()
                    onLoadFailed(msg)
                }

                override fun onAdLoaded() {
                    if (loadTimedOut) return
                    timeoutJob?.cancel()

                    onAdLoaded3()

                    // Missing data falls back to an ecpm of 0.0, a decoded default for the real
                    // source type and -1 for the source type.
                    val ecpm = this@apply.adInfo?.ecpm ?: 0.0
                    val realSourceType = this@apply.sourceInfo?.getRealSourceType() ?: ObfuscatedStrings.decode("")
                    val sourceType = this@apply.adObject?.adSourceType?.type ?: -1
                    reportLoadedAd(realSourceType, sourceType, ecpm)
                }

                override fun onSkippedVideo() {}
            })
        }
        this.adLoader = adLoaderNew

        // A timer runs only when loadOverTime is positive. For example, 5000 calls onLoadTimeout
        // after 5 s unless a load result cancels the job first. Any earlier job is cancelled so an
        // old timer cannot mark this load as timed out.
        if (loadOverTime > 0L) {
            loadTimedOut = false
            timeoutJob?.cancel()
            GameLogger.info("${ObfuscatedStrings.decode("")}$fromPlace ${loadOverTime}")

            timeoutJob = scope.launch {
                delay(loadOverTime)
                loadTimedOut = true
                onLoadTimeout()
            }
        }

        // Loading starts only after the listener is attached and the timer is scheduled, so a
        // quick result can still cancel the timer.
        adLoaderNew.prepare()
        adLoaderNew.load()
    }
}
