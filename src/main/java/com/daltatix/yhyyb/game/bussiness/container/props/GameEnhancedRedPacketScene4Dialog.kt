/*
 * Shows a full-screen reward popup listing a coin and a cash reward, and lets the player claim it
 * by watching a rewarded video or through a text link. show18 builds the popup with XPopup and
 * keeps a weak reference in the companion, so that dismissCurrent can close it later. onCreate
 * binds the views, and layoutRequest fills them and wires the clicks. A completed video leads to
 * videoAdReceiveReward, and the text link leads to justReceiveReward, unless a stored count has
 * reached 3, in which case the link only closes the popup and a feed ad loads into the banner
 * container. Both reward paths report to RewardCallback and close through the companion.
 */
package com.daltatix.yhyyb.game.bussiness.container.props

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdCallback2
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdEvent
import com.lanmelor.AdHost
import com.lanmelor.AdInfo
import com.lanmelor.AdRequest
import com.lanmelor.RewardConfig as AssetInfo
import com.lanmelor.Assets
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameApi
import com.lanmelor.GameBridge
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.LoadingDialogHelper
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.PopupItem
import com.lanmelor.ScopeLookup
import com.lanmelor.SensorsTracker2
import com.lanmelor.StatisticianLocator
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.ad.OnceVideoAdSupport
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketScene4Binding
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The view is built in code by show18 rather than inflated from XML, so the lint check for missing
 * view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketScene4Dialog(
    context: Context,
    val gameRequest: GameInfo,
    val currentGameStartLevel: Int,
    val propsSceneParams: PopupItem,
    val sceneParamsRewardResult: Assets,
    val callback: RewardCallback,
) : FullScreenPopupView(context) {

    /**
     * The host learns the outcome through this interface: one method for each reward path, a
     * blocking check for the video cover, and onDismiss, which doAfterDismiss calls.
     */
    interface RewardCallback : ConfirmDialogListener {
        /**
         * 看完视频广告并领取成功后获得奖励的回调
         */
        fun onRewardReceived(redBag: AssetInfo.RedBagInfo?, balance: AssetInfo.ChallengeReward?)
        /**
         * Called only from the no-video path, with the gold part of the server result.
         */
        fun onCashRewardReceived(gold: AssetInfo.GoldInfo?)

        /**
         * show relies on the inverted value: when this returns true, the video support is told not
         * to show its cover.
         */
        fun isVideoAdBlocked(): Boolean
    }

    /**
     * Stays null until onCreate binds the content view, so layoutRequest and
     * loadFeedAdOnJustClickCountOver3 return early if they run before then.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketScene4Binding? = null

    /**
     * Looked up again on every access, keyed by the context's string form, and may be null, so
     * every session log below uses a safe call.
     */
    private val gRController: GameBridge? get() = GameBridgeRegistry.resolve(context.toString())

    override fun getImplLayoutId(): Int = R.layout.wan_game_business_dialog_enhanced_redpacket_scene_4

    /**
     * Marks the scene as entered and notifies the scope service, then tracks an exposure event
     * with the coin, cash and gem amounts, where a missing part is sent as 0.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        StatisticianLocator.findStatistician(context.toString())?.enterScene(ObfuscatedStrings.decode(""))
        ScopeLookup.resolveScopeService(context.toString())?.onPopupShow()
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), JSONObject().apply{
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.coins?.amount?:0)
            put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.cash?.amount?:0.0)
            put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.gems?.amount?:0)
            put(ObfuscatedStrings.decode(""), currentGameStartLevel)
            put(ObfuscatedStrings.decode(""), gameRequest.key)
            put(ObfuscatedStrings.decode(""), gameRequest.value)
        })
    }

    /**
     * Runs on every dismissal, whichever path caused it, so the host always hears onDismiss after
     * the popup closes and the scene is exited.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
        StatisticianLocator.findStatistician(context.toString())?.exitScene(ObfuscatedStrings.decode(""))
    }

    /**
     * The host window, when present, gets a transparent, light status bar and a hidden navigation
     * bar; binding must be set before layoutRequest reads it.
     */
    override fun onCreate() {
        super.onCreate()
        getHostWindow()?.let {
            BarUtils.setStatusBarColor(it, Color.TRANSPARENT)
            BarUtils.setStatusBarLightMode(it, true)
            BarUtils.setNavBarVisibility(it, false)
        }
        binding = WanGameBusinessDialogEnhancedRedpacketScene4Binding.bind(contentView)
        layoutRequest()
    }

    /**
     * Each reward item is hidden when its part of the result is null; because also returns the
     * non-null view, the elvis branch fires only for a null part.
     */
    private fun layoutRequest() {
        val binding = this.binding ?: return
        binding.tvTitle.text = sceneParamsRewardResult.label
        sceneParamsRewardResult.coins?.let { coins ->
            binding.redBagReceiveItem.also {
                it.setPicture(ObfuscatedStrings.decode(""))
                it.setTitle("${coins.amount}")
                it.setSubTitle(ObfuscatedStrings.decode(""))
                // Only the coin item gets the highest marker; the cash item never calls it.
                it.showHighest()
            }
        }?:run { binding.redBagReceiveItem.visibility = View.GONE }
        sceneParamsRewardResult.cash?.let { cash ->
            binding.cashReceiveItem.also {
                it.setPicture(ObfuscatedStrings.decode(""))
                it.setTitle("${cash.amount}")
                it.setSubTitle(ObfuscatedStrings.decode(""))
            }
        }?:run { binding.cashReceiveItem.visibility = View.GONE }
        // Debouncing keeps a quick double tap from starting two video loads at once, and the click
        // is tracked right after the load starts.
        ClickUtils.applySingleDebouncing(binding.ivRequestBtn) {
            loadVideoAd4ReceiveProps()
            SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), JSONObject().apply{
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.coins?.amount?:0)
                put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.cash?.amount?:0.0)
                put(ObfuscatedStrings.decode(""), currentGameStartLevel)
                put(ObfuscatedStrings.decode(""), gameRequest.key)
                put(ObfuscatedStrings.decode(""), gameRequest.value)
            })
        }
        // The branch depends only on the stored count: a value of 3 or more turns the link into a
        // plain close action, while 2 or less makes it a no-video claim showing the gem amount,
        // which defaults to 0.
        if (GameStorage.getDefaultIntH() >= 3) {
            SpanUtils.with(binding.tvJust).append(ObfuscatedStrings.decode("")).setUnderline().create()
            ClickUtils.applySingleDebouncing(binding.tvJust) {
                dismissCurrent()
            }
            // Posted, so the feed ad starts after the current layout pass rather than during
            // onCreate.
            binding.tvJust.post {
                loadFeedAdOnJustClickCountOver3()
            }
        } else {
            binding.tvJust.visibility = View.VISIBLE
            SpanUtils.with(binding.tvJust).append("${ObfuscatedStrings.decode("")}${sceneParamsRewardResult.gems?.amount ?: 0}\u5143")
                .setUnderline().create()
            ClickUtils.applySingleDebouncing(binding.tvJust) {
                // Claims without a video; the event tracked next reports the gem amount.
                justReceiveReward()
                SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), JSONObject().apply{
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.gems?.amount?:0)
                    put(ObfuscatedStrings.decode(""), currentGameStartLevel)
                    put(ObfuscatedStrings.decode(""), gameRequest.key)
                    put(ObfuscatedStrings.decode(""), gameRequest.value)
                })
            }
        }
    }

    /**
     * Returns without doing anything when the binding or the banner container is missing, or when
     * the context is not an Activity. Otherwise it wraps the banner container for the ad host, and
     * RewardAdListener shows the ad once it is ready.
     */
    private fun loadFeedAdOnJustClickCountOver3() {
        val binding = binding ?: return
        val container = binding.bannerContainer ?: return
        val activity = context as? Activity ?: run {
            return
        }
        val adContainer = AdContainer().apply { setContainer(container)}
        val request = AdRequest(ObfuscatedStrings.decode(""))
        val adHost = AdHost(context, request, adContainer)
        adHost.setAdListener(RewardAdListener(adHost, activity, container))
        adHost.load()
    }

    /**
     *  加载激励视频，加载成功之后展示
     */
    private fun loadVideoAd4ReceiveProps() {
        // A non-Activity context returns here, before the loading dialog is shown, so no spinner
        // is left open.
        val activity = context as? Activity ?: return
        val adPosition = ObfuscatedStrings.decode("")
        val videoAdSupport = object : OnceVideoAdSupport(5_000) {
            // The cover is shown unless the host reports that video ads are blocked.
            override fun shouldShowCover(): Boolean = !callback.isVideoAdBlocked()
            // The loading dialog closes as soon as ad info arrives, before the ad itself is shown.
            override fun onAdInfoReady(adObject: AdInfo) {
                LoadingDialogHelper.dismiss()
            }

            // Shows the ad at the same position that was used for loading.
            override fun onAdLoaded3() {
                gRController?.logSessionEvent(ObfuscatedStrings.decode(""))
                showAd(activity, adPosition)
            }

            // A failed load, a timeout and a show error each log the event, close the loading
            // dialog and show a toast, while the popup stays open so the player can tap again.
            override fun onLoadFailed(errMsg: String?) {
                gRController?.logSessionEvent(
                    ObfuscatedStrings.decode("") +
                            "${errMsg.orEmpty()}")
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
            }

            override fun onLoadTimeout() {
                super.onLoadTimeout()
                gRController?.logSessionEvent(ObfuscatedStrings.decode(""))
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
            }

            override fun onAdShowError(
                adInfo: AdInfo?,
                error: AdError?
            ) {
                super.onAdShowError(adInfo, error)
                gRController?.logSessionEvent(
                    ObfuscatedStrings.decode("") +
                            "${error?.code} ${error?.message}"
                )
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
            }

            // Only a completed play with a non-null event requests the reward. When adObject is
            // null, the let yields null and the check below logs a separate session event.
            override fun onAdPlayed(adObject: AdEvent?, isCompleted: Boolean) {
                super.onAdPlayed(adObject, isCompleted)
                val hasUploadPlayedSensors = adObject?.let {
                    if (isCompleted) {
                        // 上报广告完整播放结束事件
                        gRController?.logSessionEvent(
                            ObfuscatedStrings.decode("") + adObject.sessionId
                        )
                        videoAdReceiveReward(it)
                    } else
                        gRController?.logSessionEvent(
                            ObfuscatedStrings.decode("") + adObject.sessionId
                        )
                }
                if (hasUploadPlayedSensors == null) {
                    gRController?.logSessionEvent(ObfuscatedStrings.decode(""))
                }
            }

            // Closing early only shows a toast; no reward is requested and the popup stays open.
            override fun onAdClosed(adObject: AdEvent?, isCompleted: Boolean) {
                if (!isCompleted) {
                    UiUtils.showShortToast(context,ObfuscatedStrings.decode(""))
                }
            }

        }
        // Shown before loading; each callback above that ends the attempt closes it again.
        LoadingDialogHelper.show2()
        videoAdSupport.loadAdView(activity, adPosition, gameRequest.key, gameRequest.value)
    }

    /**
     * Requests the reward with no ad event and the scene's time. On success it increments a stored
     * counter, reports the gold, closes the popup and tracks the claim. On failure it logs and
     * still closes the popup, without any reward callback.
     */
    private fun justReceiveReward() {
        GameApi.requestRewardByTime(gameRequest.key, null, sceneParamsRewardResult.time, object :
            GameApi.ResultCallback<AssetInfo> {
            override fun onResult(
                success: Boolean,
                data: AssetInfo?,
                failCode: String?,
                failMsg: String?
            ) {
                if (success && data != null) {
                    GameStorage.incrementDefaultCounterD()
                    callback.onCashRewardReceived(data.gold)
                    dismissCurrent()
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), JSONObject().apply{
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), data.gold?.amount?:0)
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    })
                    return
                }
                gRController?.logSessionEvent(ObfuscatedStrings.decode(""))
                dismissCurrent()
            }
        })
    }

    /**
     * Sends the completed ad event with the request. On success it resets the stored counter,
     * reports the red bag and the balance, and closes the popup. On failure it logs the event's
     * session id and shows a toast, but leaves the popup open.
     */
    private fun videoAdReceiveReward(adEvent: AdEvent) {
        GameApi.requestRewardByTime(
            gameRequest.key,
            adEvent,
            sceneParamsRewardResult.time,
            object : GameApi.ResultCallback<AssetInfo> {
                override fun onResult(
                    success: Boolean,
                    data: AssetInfo?,
                    failCode: String?,
                    failMsg: String?
                ) {
                    if (success && data != null) {
                        GameStorage.resetDefaultCounter()
                        callback.onRewardReceived(data.redBag, data.balance)
                        dismissCurrent()
                        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), JSONObject().apply{
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), data.redBag?.amount?:0)
                            put(ObfuscatedStrings.decode(""), data.balance?.amount?:0)
                            put(ObfuscatedStrings.decode(""), gameRequest.key)
                            put(ObfuscatedStrings.decode(""), gameRequest.value)
                        })
                        return
                    }
                    gRController?.logSessionEvent(
                        ObfuscatedStrings.decode("") + adEvent.sessionId
                    )
                    UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
                }
            })
    }

    /**
     * Tracks at most one popup at a time, and the instance methods close whichever popup show18
     * last opened.
     */
    companion object {
        /**
         * A weak reference keeps the companion from holding the view alive; isShowing checks only
         * that a reference is stored, not that its popup still exists.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun isShowing() = weakDialog != null

        /**
         * 关闭当前已打开的弹窗
         */
        fun dismissCurrent() {
            // Dismisses the popup if it is still reachable, then always clears the reference, so a
            // second call returns at once.
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        /**
         * 展示弹窗，已有弹窗时先关闭
         */
        fun show18(
            context: Context,
            gameRequest: GameInfo,
            currentGameStartLevel: Int,
            propsSceneParams: PopupItem,
            sceneParamsRewardResult: Assets,
            callback: RewardCallback
        ) {
            // Any popup already tracked is closed first. The builder also disables closing by an
            // outside tap or the back key.
            if (weakDialog != null) dismissCurrent()
            weakDialog = WeakReference(
                XPopup.Builder(context)
                    .setDismissOnTouchOutside(false)
                    .setDismissOnBackPressed(false)
                    .setPopupColor(Color.parseColor(ObfuscatedStrings.decode("")))
                    .setPopupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(
                        GameEnhancedRedPacketScene4Dialog(
                            context,
                            gameRequest,
                            currentGameStartLevel,
                            propsSceneParams,
                            sceneParamsRewardResult,
                            callback
                        )
                    ).show()
            )
        }
    }
    /**
     * Drives the feed ad that goes into the banner container: it makes the container visible only
     * when the loaded ad can be shown, and clears and hides the container when the ad closes.
     */
    class RewardAdListener(
        private val adHost: AdHost,
        private val activity: Activity,
        private val container: FrameLayout
    ) : AdCallback2() {

        override fun onAdLoaded() {
            super.onAdLoaded()
            GameLogger.info(ObfuscatedStrings.decode(""))
            // If the host is not ready after loading, nothing is shown and the container keeps its
            // current visibility.
            if (adHost.isReady()) {
                adHost.show(activity)
                container.visibility = View.VISIBLE
            }
        }

        /**
         * A failure is only logged, and the container is left unchanged.
         */
        override fun onAdFailed(errMsg: String?) {
            super.onAdFailed(errMsg)
            GameLogger.info(ObfuscatedStrings.decode("") + errMsg.orEmpty())
        }

        override fun onAdClosed() {
            super.onAdClosed()
            GameLogger.info(ObfuscatedStrings.decode(""))
            // The ad views are removed before hiding, so a later load starts with an empty
            // container.
            container.removeAllViews()
            container.visibility = View.GONE
        }

        override fun onAdShown() {
            super.onAdShown()
            GameLogger.info(ObfuscatedStrings.decode(""))
        }
    }
}
