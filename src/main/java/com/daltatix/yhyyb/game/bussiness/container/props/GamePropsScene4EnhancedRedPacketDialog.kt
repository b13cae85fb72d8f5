/*
 * A full-screen reward popup that first shows a request panel and lets the player either watch a
 * rewarded video or tap a text link for a smaller direct payout. onCreate binds the layout, shows
 * the request panel and fills it; its buttons stay invisible until a Lottie intro animation ends.
 * On the video path, a completed playback triggers a server reward request, after which the
 * receive panel is filled and shown. The receive button then closes the dialog or shows a
 * highlight-tips panel for three seconds, depending on a counter stored per gameRequest.key.
 * Subclasses supply hide() and the UI hooks, and RewardCallback is told about gold, props and
 * dismissal.
 */
package com.daltatix.yhyyb.game.bussiness.container.props

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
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
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.LoadingDialogHelper
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.PopupItem
import com.lanmelor.RedPacketTipsController
import com.lanmelor.ScopeLookup
import com.lanmelor.ServiceLocator
import com.lanmelor.SensorsTracker2
import com.lanmelor.StatisticianLocator
import com.lanmelor.TaskRecord
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.ad.OnceVideoAdSupport
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding
import org.json.JSONObject

/**
 * Abstract popup whose subclasses decide how it closes (hide) and react to panel switches, the
 * request-button tap and props receipt. gameRequest.key and gameRequest.value are passed to the ad
 * load, the reward requests and every tracking event. The key also names the GameStorage counter
 * that controls the tips panel.
 */
@SuppressLint("ViewConstructor")
abstract class GamePropsScene4EnhancedRedPacketDialog(
    context: Context,
    val sceneType: Int,
    val gameRequest: TaskRecord,
    val currentGameStartLevel: Int,
    val propsSceneParams: PopupItem,
    val sceneParamsRewardResult: Assets,
    val callback: RewardCallback
) :
    FullScreenPopupView(context) {

    /**
     * Stays null until onCreate binds the content view. Every layout and switch method returns
     * early or does nothing while it is null.
     */
    private var binding: WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding? =
        null

    /**
     * Host-side listener. onRewardReceived is only called on the direct-reward path and
     * onPropsReceived only on the video path. isSceneLocked decides whether the video ad shows its
     * cover. onDismiss, inherited from ConfirmDialogListener, fires from doAfterDismiss.
     */
    interface RewardCallback : ConfirmDialogListener {

        fun onRewardReceived(gold: AssetInfo.GoldInfo?)

        fun onPropsReceived(props: AssetInfo.PropsInfo?)

        fun isSceneLocked(): Boolean

    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_props_scene_4_enhanced_redpacket
    }

    /**
     * Order matters here: the binding must exist before switchRequest, layoutRequest and
     * layoutPropsHighlightTips run, because each of them reads it.
     */
    override fun onCreate() {
        super.onCreate()
        // When there is no host window, bar styling is skipped and the dialog still builds.
        getHostWindow()?.let {
            BarUtils.setStatusBarColor(it, Color.TRANSPARENT)
            BarUtils.setStatusBarLightMode(it, true)
            BarUtils.setNavBarVisibility(it, false)
        }
        binding =
            WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding.bind(
                contentView
            )
        switchRequest()
        layoutRequest()
        layoutPropsHighlightTips()
    }

    private fun layoutRequest() {
        val binding = this.binding ?: return
        binding.tvTitle.text = sceneParamsRewardResult.label
        // apply returns its non-null receiver, so the elvis branch runs only when coins is null,
        // and then the red-bag request item is hidden. When props is null below, the props item is
        // left as the layout defines it.
        sceneParamsRewardResult.coins?.apply {
            binding.redBagRequestItem.apply {
                setPicture(ObfuscatedStrings.decode(""))
                setTitle("" + amount + "")
                setSubTitle(ObfuscatedStrings.decode(""))
                showHighest()
            }
        } ?: binding.redBagRequestItem.setVisibility(View.GONE)
        sceneParamsRewardResult.props?.apply {
            binding.propsRequestItem.run {
                setPicture(ObfuscatedStrings.decode(""))
                setTitle("${this@apply.propsName}" + "" + this@apply.propsNum)
            }
        }
        // The debounced tap starts the video ad load first, then runs the subclass hook, then
        // tracks an event whose coin amount defaults to 0 when coins is null.
        ClickUtils.applySingleDebouncing(binding.ivRequestBtn) {
            loadVideoAd4ReceiveProps()
            onRequestBtnClick()
            JSONObject().apply {
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + sceneType)
                put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.coins?.amount ?: 0)
                put(ObfuscatedStrings.decode(""), currentGameStartLevel)
                put(ObfuscatedStrings.decode(""), gameRequest.key)
                put(ObfuscatedStrings.decode(""), gameRequest.value)
            }.let {
                SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), it)
            }
        }
        // Threshold of 3. At 3 or more, the text link only closes the dialog and a banner ad is
        // queued for after the intro animation. Below 3, the link shows the gems amount and claims
        // the direct reward. For example, at 2 with gems 0.3, it reads with "0.3元" and pays out;
        // at 3, it just closes.
        if (GameStorage.getDefaultIntH() >= 3) {
            SpanUtils.with(binding.tvJust).append(ObfuscatedStrings.decode(""))
                .setUnderline()
                .create()
            ClickUtils.applySingleDebouncing(binding.tvJust) {
                hide()
            }
            // Read in onAnimationEnd, so the banner loads only after the intro finishes.
            shouldLoadFeed = true
        } else {
            SpanUtils.with(binding.tvJust)
                .append("${ObfuscatedStrings.decode("")}${sceneParamsRewardResult.gems?.amount ?: 0}元")
                .setUnderline()
                .create()
            ClickUtils.applySingleDebouncing(binding.tvJust) {
                justReceiveReward()
                JSONObject().apply {
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + sceneType)
                    put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.gems?.amount ?: 0)
                    put(ObfuscatedStrings.decode(""), currentGameStartLevel)
                    put(ObfuscatedStrings.decode(""), gameRequest.key)
                    put(ObfuscatedStrings.decode(""), gameRequest.value)
                }.let {
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), it)
                }
            }
        }
        // The four action views are hidden until the Lottie intro ends, so nothing can be tapped
        // mid-animation.
        binding.ivRequestBtn.visibility = View.INVISIBLE
        binding.ivRequestAd.visibility = View.INVISIBLE
        binding.tvRequestBtn.visibility = View.INVISIBLE
        binding.tvJust.visibility = View.INVISIBLE

        val lottieAnimView = binding.lottieAnimView
        lottieAnimView.setAnimation(ObfuscatedStrings.decode(""))
        // Both fetchFont overloads return the same bundled font. They fall back to SANS_SERIF when
        // the resource lookup returns null or throws.
        lottieAnimView.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?, fontStyle: String?, fontName: String?): Typeface {
                return try {
                    ResourcesCompat.getFont(
                        context,
                        R.font.mini_jiancu_yuanti
                    ) ?: Typeface.SANS_SERIF
                } catch (e: Exception) {
                    Typeface.SANS_SERIF
                }
            }

            override fun fetchFont(fontFamily: String?): Typeface {
                return try {
                    ResourcesCompat.getFont(
                        context,
                        R.font.mini_jiancu_yuanti
                    ) ?: Typeface.SANS_SERIF
                } catch (e: Exception) {
                    Typeface.SANS_SERIF
                }
            }
        })
        // The label is split on newlines. The first line fills the first two text layers and the
        // second line fills the other two; a missing line yields "". For example, "A\nB" gives A,
        // A, B, B, while "A" gives A, A, "", "".
        val splitStrings = propsSceneParams.label.split("\n")
        arrayOf(
            KeyPath(ObfuscatedStrings.decode("")) to splitStrings.getOrElse(0) { "" },
            KeyPath(ObfuscatedStrings.decode("")) to splitStrings.getOrElse(0) { "" },
            KeyPath(ObfuscatedStrings.decode("")) to splitStrings.getOrElse(1) { "" },
            KeyPath(ObfuscatedStrings.decode("")) to splitStrings.getOrElse(1) { "" },
        ).forEach { arr ->
            lottieAnimView.addValueCallback(arr.first, LottieProperty.TEXT) {
                arr.second
            }
        }
        lottieAnimView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            // The banner load is started before the action views are revealed. Both happen once
            // per completed play.
            override fun onAnimationEnd(p0: Animator) {
                if (shouldLoadFeed) {
                    loadFeedAdOnJustClickCountOver3()
                }
                binding.ivRequestBtn.visibility = View.VISIBLE
                binding.ivRequestAd.visibility = View.VISIBLE
                binding.tvRequestBtn.visibility = View.VISIBLE
                binding.tvJust.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        lottieAnimView.playAnimation()
    }

    /**
     * Fills the receive panel from the server result of the video path. It is called before
     * switchReceive, so the panel is populated when it becomes visible.
     */
    private fun layoutReceive(result: AssetInfo) {
        val binding = this.binding ?: return
        binding.tvReceiveBtn.text = result.props?.userPropsContent.orEmpty()
        // When redBag is null, the elvis branch hides the red-bag item. The trailing let runs on
        // setVisibility's Unit result, so the tips text is hidden as well.
        result.redBag?.let { rb ->
            binding.tvReceiveTips.text = ObfuscatedStrings.decode("")
            binding.redBagReceiveItem.apply {
                setPicture(ObfuscatedStrings.decode(""))
                setTitle(ObfuscatedStrings.decode("") + rb.amount)
                setSubTitle(ObfuscatedStrings.decode(""))
            }
        } ?: binding.redBagReceiveItem.setVisibility(View.GONE).let {
            binding.tvReceiveTips.setVisibility(View.GONE)
        }
        result.props?.apply {
            binding.propsReceiveItem.run {
                setPicture(ObfuscatedStrings.decode(""))
                setTitle("${this@apply.propsName}" + "" + this@apply.propsNum)
            }
        }
        // The counter is kept per gameRequest.key. Below 3, a tap increments it and shows the tips
        // panel, which closes itself after 3 s. At 3 or more, the tap closes immediately. Counting
        // from 0, the first three taps across dialogs with the same key show tips (the counter
        // goes 1, 2, 3), and the fourth closes directly.
        ClickUtils.applySingleDebouncing(binding.ivReceiveBtn) {
            if (GameStorage.getNamespacedIntC(gameRequest.key) >= 3) {
                hide()
            } else {
                GameStorage.incrementNamespacedCounterB(gameRequest.key)
                showPropsTips()
            }
        }
    }

    /**
     * Set only by layoutRequest in the threshold branch. It is never reset, because each dialog
     * lays out its request panel only once.
     */
    private var shouldLoadFeed = false

    /**
     * Needs an Activity context and the bound banner container; if either is missing, the method
     * returns without loading.
     */
    private fun loadFeedAdOnJustClickCountOver3() {
        val container = binding?.bannerContainer ?: return
        val activity = context as? Activity ?: return
        // 封装的广告信息
        val adRequest = AdRequest(ObfuscatedStrings.decode(""))

        // 广告容器，用于承载广告视图
        val adContainer = AdContainer()
        adContainer.setView(container)

        // 广告宿主，用于管理广告的加载和事件回调
        val adHost = AdHost(context, adRequest, adContainer)
        // The listener receives the host, activity and container, so it can show the ad and clear
        // the container later without touching the dialog.
        adHost.setAdListener(BannerAdListener(adHost, activity, container))
        adHost.load()
    }


    /**
     * A nested class rather than an inner one, so it holds only the references passed to it and
     * not the dialog. Failures and exposures are only logged.
     */
    private class BannerAdListener(
        private val adHost: AdHost,
        private val activity: Activity,
        private val bannerContainer: FrameLayout,
    ) :
        AdCallback2() {

        override fun onAdExposed() {
            super.onAdExposed()
            GameLogger.info(ObfuscatedStrings.decode(""))
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            GameLogger.info(ObfuscatedStrings.decode(""))
            // The ad is shown and the container made visible only when the host reports ready.
            // Otherwise the container keeps its current visibility.
            if (adHost.isReady) {
                adHost.show(activity)
                bannerContainer.visibility = View.VISIBLE
            }
        }

        override fun onAdClosed() {
            super.onAdClosed()
            GameLogger.info(ObfuscatedStrings.decode(""))
            // Removing the views and hiding the container collapses the banner space after it
            // closes.
            bannerContainer.removeAllViews()
            bannerContainer.visibility = View.GONE
        }

        override fun onAdFailed(message: String?) {
            super.onAdFailed(message)
            GameLogger.info(ObfuscatedStrings.decode("") + message.orEmpty())
        }
    }


    /**
     * Loads a rewarded video with a 5 s timeout (5 * 1000L ms). A loading dialog is shown before
     * loadAdView and dismissed on ad info ready, load failure, timeout or show error. Returns
     * without loading if the context is not an Activity.
     */
    private fun loadVideoAd4ReceiveProps() {
        val activity = context as? Activity ?: return
        val adTag = ObfuscatedStrings.decode("")
        val sceneActivity = activity
        object : OnceVideoAdSupport(5 * 1000L) {
            override fun onAdInfoReady(adInfo: AdInfo) {
                LoadingDialogHelper.dismiss()
            }

            override fun onLoadFailed(s: String?) {
                // grController may be null; in that case the session log is skipped but the
                // dismiss and toast still happen.
                grController?.logSessionEvent(
                    ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("") + s.orEmpty()
                )
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
            }

            override fun onLoadTimeout() {
                super.onLoadTimeout()
                grController?.logSessionEvent(
                    ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("")
                )
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
            }

            override fun onAdShowError(t: AdInfo?, e: AdError?) {
                super.onAdShowError(t, e)
                grController?.logSessionEvent(
                    ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("") + e?.code + ' ' + e?.message
                )
                LoadingDialogHelper.dismiss()
                UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
            }

            override fun onAdPlayed(
                successfullyPlayed: AdEvent?,
                isCompleted: Boolean
            ) {
                super.onAdPlayed(successfullyPlayed, isCompleted)
                // Three cases. A null event only logs. A completed play logs and claims the
                // reward. An incomplete play logs the session id without any reward.
                successfullyPlayed?.let {
                    if (isCompleted) {
                        grController?.logSessionEvent(
                            ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("") + it.sessionId
                        )
                        videoAdReceiveReward(it)
                    } else {
                        grController?.logSessionEvent(
                            ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("") + it.sessionId
                        )
                    }
                } ?: grController?.logSessionEvent(
                    ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("")
                )
            }

            /**
             * The cover is shown only when the host reports the scene as unlocked.
             */
            override fun shouldShowCover(): Boolean {
                return !callback.isSceneLocked()
            }

            override fun onAdLoaded3() {
                grController?.logSessionEvent(
                    ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("")
                )
                // The ad is shown from the same activity and tag it was loaded with.
                showAd(sceneActivity, adTag)
            }

            override fun onAdClosed(
                event: AdEvent?,
                isCompleted: Boolean
            ) {
                // Closing before completion only shows a toast; no reward request is made.
                if (!isCompleted) {
                    UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
                }
            }
        }.apply {
            LoadingDialogHelper.show()
            loadAdView(sceneActivity, adTag, gameRequest.key, gameRequest.value)
        }
    }


    /**
     * Sends the played ad event and the scene time to the server. On success, it resets the
     * default counter, forwards props, fills and shows the receive panel, and tracks red-bag and
     * balance amounts (0 when absent). On failure, it logs the session id and shows a toast, and
     * the request panel stays up.
     */
    private fun videoAdReceiveReward(
        successfullyPlayed: AdEvent
    ) {
        GameApi.requestRewardByTime(
            loginCode = gameRequest.key,
            adInfo = successfullyPlayed,
            time = sceneParamsRewardResult.time,
            callback = object :
                GameApi.ResultCallback<AssetInfo> {
                override fun onResult(
                    ok: Boolean,
                    result: AssetInfo?,
                    errorTip: String?,
                    errorMsg: String?
                ) {
                    if (ok && result != null) {
                        GameStorage.resetDefaultCounter()
                        // receiveProps is called even when props is null, so the host may receive
                        // null.
                        result.props.also { receiveProps(it) }
                        layoutReceive(result)
                        switchReceive()
                        JSONObject().apply {
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + sceneType)
                            put(ObfuscatedStrings.decode(""), result.redBag?.amount ?: 0)
                            put(ObfuscatedStrings.decode(""), result.balance?.amount ?: 0)
                            put(ObfuscatedStrings.decode(""), gameRequest.key)
                            put(ObfuscatedStrings.decode(""), gameRequest.value)
                        }.let {
                            SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), it)
                        }
                        return
                    }
                    grController?.logSessionEvent(
                        ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("") + successfullyPlayed.sessionId
                    )
                    UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
                }
            }
        )
    }

    /**
     * Claims the reward with no ad info. Both success and failure close the dialog. Only success
     * increments the default counter and passes gold to the host.
     */
    private fun justReceiveReward() {
        GameApi.requestRewardByTime(
            loginCode = gameRequest.key,
            adInfo = null,
            time = sceneParamsRewardResult.time,
            callback = object :
                GameApi.ResultCallback<AssetInfo> {
                override fun onResult(
                    ok: Boolean,
                    result: AssetInfo?,
                    errorTip: String?,
                    errorMsg: String?
                ) {
                    if (ok && result != null) {
                        GameStorage.incrementDefaultCounterD()
                        callback.onRewardReceived(result.gold)
                        hide()
                        JSONObject().apply {
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + sceneType)
                            put(ObfuscatedStrings.decode(""), result.gold?.amount ?: 0)
                            put(ObfuscatedStrings.decode(""), gameRequest.key)
                            put(ObfuscatedStrings.decode(""), gameRequest.value)
                        }.let {
                            SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), it)
                        }
                        return
                    }
                    grController?.logSessionEvent(
                        ObfuscatedStrings.decode("") + sceneType + ObfuscatedStrings.decode("")
                    )
                    hide()
                }
            }
        )
    }

    /**
     * Resolved again on every access using the context's string form. When nothing is registered,
     * the null-safe calls simply skip the session logging.
     */
    private val grController: RedPacketTipsController?
        get() = ServiceLocator.resolve(context.toString())

    /**
     * The host callback runs before the subclass hook.
     */
    private fun receiveProps(props: AssetInfo.PropsInfo?) {
        callback.onPropsReceived(props)
        onReceiveProps()
    }

    abstract fun onReceiveProps()

    /**
     * Shares the counter and threshold used by the receive button. At 3 or more, the tips view
     * keeps its default rate array, because that panel will no longer be shown.
     */
    private fun layoutPropsHighlightTips() {
        val binding = this.binding ?: return
        if (GameStorage.getNamespacedIntC(gameRequest.key) >= 3) {
            return
        }
        binding.gamePropsHighlightTips.tipsRateArray = propsSceneParams.grid
    }


    private fun showPropsTips() {
        switchPropsHighlightTips()
        // The delayed hide is posted on the tips view, 3000 ms after the panel switch.
        binding?.gamePropsHighlightTips?.postDelayed({
            hide()
        }, 3000L)
    }

    /**
     * The three panels are mutually exclusive. Each switch shows exactly one of request, receive
     * or tips.
     */
    private fun switchPropsHighlightTips() {
        binding?.also {
            it.clRequest.visibility = View.GONE
            it.clReceive.visibility = View.GONE
            it.gamePropsHighlightTips.visibility = View.VISIBLE
        }
    }

    private fun switchReceive() {

        binding?.also {
            it.clRequest.visibility = View.GONE
            it.clReceive.visibility = View.VISIBLE
            it.gamePropsHighlightTips.visibility = View.GONE
        }
        // The subclass hook runs even when binding is null and no visibility changed.
        onReceiveUIShow()
    }

    private fun switchRequest() {
        binding?.also {
            it.clRequest.visibility = View.VISIBLE
            it.clReceive.visibility = View.GONE
            it.gamePropsHighlightTips.visibility = View.GONE
        }
        // Called from onCreate after binding, so the hook sees the request panel already visible.
        onRequestUIShow()
    }

    abstract fun onRequestUIShow()

    abstract fun onReceiveUIShow()

    abstract fun startLottieAnimName(): String

    abstract fun onRequestBtnClick()

    /**
     * Enters the scene with the statistician and notifies the scope service, both looked up by the
     * context's string form. It then tracks a show event with coins and gems amounts, each
     * defaulting to 0.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        val statistician = StatisticianLocator.findStatistician(context.toString())
        statistician?.enterScene(ObfuscatedStrings.decode(""))
        ScopeLookup.resolveScopeService(context.toString())?.notifyShown()
        JSONObject().apply {
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + sceneType)
            put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.coins?.amount ?: 0)
            put(ObfuscatedStrings.decode(""), sceneParamsRewardResult.gems?.amount ?: 0)
            put(ObfuscatedStrings.decode(""), currentGameStartLevel)
            put(ObfuscatedStrings.decode(""), gameRequest.key)
            put(ObfuscatedStrings.decode(""), gameRequest.value)
        }.let {
            SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), it)
        }
    }

    /**
     * Notifies the host first, then exits the scene entered in doAfterShow.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
        StatisticianLocator.findStatistician(context.toString())
            ?.exitScene(ObfuscatedStrings.decode(""))
    }

    /**
     * Every close path goes through this: the text link, the receive button, the tips timeout and
     * the direct-reward result.
     */
    abstract fun hide()

}
