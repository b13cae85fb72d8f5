/*
 * Shows a full-screen red-packet popup that offers a cash reward in exchange for watching a
 * rewarded video ad. The companion launcher builds the dialog and shows it through XPopup.
 * onCreate then hides the action buttons until the Lottie animation ends. Tapping the request
 * button loads the ad, and a rewarded play asks GameApi for the reward and passes the returned
 * balance to the callback. Showing, clicking and rewarding each send a tracking event carrying the
 * game key and value.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdInfo
import com.lanmelor.AdManager
import com.lanmelor.AdObject
import com.lanmelor.AdError
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameApi
import com.lanmelor.GameBridge
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameInfo
import com.lxj.xpopup.XPopup
import com.lanmelor.RedBagTask
import com.lanmelor.RewardConfig
import com.lanmelor.ScopeLookup
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.ad.OnceVideoAdSupport
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketProcess3Binding
import org.json.JSONObject

/**
 * The game info, task and callback are kept for the dialog's whole lifetime and are read again in
 * onCreate, doAfterShow and every ad callback.
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketProcess3Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val curGameTaskReward: RedBagTask,
    private val callback: RedPacketCallback
) :
    FullScreenPopupView(context) {

    /**
     * The bridge is looked up by the context's string form and may be null, so each logging call
     * uses a safe call and is skipped when nothing is registered.
     */
    private fun getGRController(): GameBridge? {
        return GameBridgeRegistry.resolve(context.toString())
    }

    /**
     * onReward receives the balance from the reward response. isActive decides whether the ad
     * cover is shown. onCancel and onDismiss come from ConfirmDialogListener and are called by the
     * give-up button and by doAfterDismiss.
     */
    interface RedPacketCallback : ConfirmDialogListener {
        fun onReward(reward: RewardConfig.ChallengeReward?)
        fun isActive(): Boolean
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_enhanced_redpacket_process_3
    }

    /**
     * This and getMaxHeight both return the screen size, so the popup can fill the whole screen.
     */
    public override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    public override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    /**
     * Returns without doing anything when the context is not an Activity, because the ad needs an
     * Activity to load and show.
     */
    private fun loadVideoAd4LuckyReward() {
        val activity = context as? Activity ?: return
        val adScene: String = StringPool.decode("")

        val adSupport: OnceVideoAdSupport = object : OnceVideoAdSupport(5000L) {

            // An unrewarded close only shows a toast and leaves the dialog open for another try. A
            // rewarded close dismisses it, which reaches callback.onDismiss through
            // doAfterDismiss.
            override fun onAdClosed(adInfo: AdInfo?, rewarded: Boolean) {
                if (!rewarded) {
                    UiUtils.showShortToast(context, StringPool.decode(""))
                } else {
                    this@GameEnhancedRedPacketProcess3Dialog.dismiss()
                }
            }

            // A null reason is logged as an empty suffix.
            override fun onLoadFailed(reason: String?) {
                getGRController()?.logSessionEvent(StringPool.decode("") + (reason ?: ""))

                // Every load outcome calls AdManager.dismiss, matching the AdManager.show2 call
                // made just before loadAdView.
                AdManager.dismiss()
                UiUtils.showShortToast(context, StringPool.decode(""))
            }

            // Calls super first, then handles the timeout the same way as a load failure.
            override fun onLoadTimeout() {
                super.onLoadTimeout()
                getGRController()?.logSessionEvent(StringPool.decode(""))

                AdManager.dismiss()
                UiUtils.showShortToast(context, StringPool.decode(""))
            }

            override fun onAdInfoReady(adObject: AdInfo) {
                AdManager.dismiss()
            }

            // The cover is shown only while the callback reports that it is not active.
            override fun shouldShowCover(): Boolean {
                return !callback.isActive()
            }

            // The ad is shown as soon as it loads, in the same activity and under the same scene
            // as the load.
            override fun onAdLoaded3() {
                getGRController()?.logSessionEvent(StringPool.decode(""))
                showAd(activity, adScene)
            }

            // String concatenation turns a null error, code or message into the text "null", so
            // this log line is always written.
            override fun onAdShowError(adObject: AdInfo?, error: AdError?) {
                super.onAdShowError(adObject, error)


                getGRController()?.logSessionEvent(StringPool.decode("") + error?.code + " " + error?.message)

                AdManager.dismiss()
                UiUtils.showShortToast(context, StringPool.decode(""))

            }

            // Three outcomes are possible. A missing adInfo and an unrewarded play are only
            // logged. A rewarded play requests the reward, using -1 as the red bag id when the
            // task has none.
            override fun onAdPlayed(adInfo: AdInfo?, rewarded: Boolean) {
                super.onAdPlayed(adInfo, rewarded)


                if (adInfo != null) {
                    if (rewarded) {
                        getGRController()?.logSessionEvent(StringPool.decode("") + adInfo.sessionId)

                        GameApi.requestReward(
                            gameRequest.key,
                            adInfo,
                            curGameTaskReward.cashReward?.redBag?.id ?: -1,
                            object : GameApi.ResultCallback<RewardConfig> {
                                override fun onResult(success: Boolean,
                                    result: RewardConfig?, code: String?, msg: String?) {

                                    // The reward is delivered only when the request succeeds with
                                    // a body. A null balance is still passed to onReward, and its
                                    // amount is tracked as 0.
                                    if (success && result != null) {

                                        callback.onReward(result.balance)

                                        val jo = JSONObject()
                                        jo.put(StringPool.decode(""), StringPool.decode(""))
                                        jo.put(StringPool.decode(""), StringPool.decode(""))
                                        jo.put(StringPool.decode(""), result.balance?.amount ?: 0)
                                        jo.put(StringPool.decode(""), gameRequest.key)
                                        jo.put(StringPool.decode(""), gameRequest.value)
                                        SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), jo)
                                    } else {
                                        getGRController()?.logSessionEvent(
                                            StringPool.decode("") + adInfo.sessionId
                                        )
                                    }
                                }
                            }
                        )

                    } else {
                        getGRController()?.logSessionEvent(StringPool.decode("") + adInfo.sessionId)
                    }
                } else {
                    getGRController()?.logSessionEvent(StringPool.decode(""))
                }
            }
        }

        // show2 is called before loading so that each callback above has something to undo with
        // AdManager.dismiss.
        AdManager.show2()
        adSupport.loadAdView(
            activity,
            adScene,
            gameRequest.key,
            gameRequest.value
        )
    }


    /**
     * Null until onCreate binds the content view.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketProcess3Binding? = null

    /**
     * Tells the scope service found for this context that a popup is showing, then sends an
     * exposure event. The cash amount falls back to 0.0 when the task has no cash reward.
     */
    public override fun doAfterShow() {
        super.doAfterShow()
        ScopeLookup.resolveScopeService(context.toString())?.onPopupShown()

        val jo = JSONObject()
        jo.put(StringPool.decode(""), StringPool.decode(""))
        jo.put(StringPool.decode(""), StringPool.decode(""))
        jo.put(
            StringPool.decode(""),
            curGameTaskReward.cashReward?.amount ?: 0.0
        )
        jo.put(StringPool.decode(""), curGameTaskReward.rewardCount)
        jo.put(StringPool.decode(""), gameRequest.key)
        jo.put(StringPool.decode(""), gameRequest.value)
        SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), jo)
    }

    /**
     * Reveals the four controls that onCreate hides, once the animation ends. The other three
     * callbacks do nothing.
     */
    class LottieAnimatorListener constructor(private val viewBinding: WanGameBusinessDialogEnhancedRedpacketProcess3Binding) :
        AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {

            viewBinding.ivRequestBtn.visibility = View.VISIBLE
            viewBinding.ivRequestAd.visibility = View.VISIBLE
            viewBinding.tvRequestBtn.visibility = View.VISIBLE
            viewBinding.tvGiveUp.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every dismissal path, so giving up calls onCancel and then onDismiss, while a
     * rewarded ad close calls onDismiss alone.
     */
    public override fun doAfterDismiss() {
        super.doAfterDismiss()

        callback.onDismiss()
    }

    public override fun onCreate() {
        super.onCreate()
        binding = WanGameBusinessDialogEnhancedRedpacketProcess3Binding.bind(contentView)
        binding?.apply {

            cashReceiveItem.apply {

                setPicture(StringPool.decode(""))
                // The title shows the red bag cash amount after a plus sign, for example "+0元"
                // when the task has no red bag.
                setTitle("+${curGameTaskReward.cashReward?.redBag?.cashAmount ?: 0}元")
                setSubTitle(StringPool.decode(""))
                showHighest()
            }

            // Single-debounce keeps rapid taps from starting several ad loads at once. The click
            // event is tracked after the load has started.
            ClickUtils.applySingleDebouncing(ivRequestBtn) {

                loadVideoAd4LuckyReward()

                val jo = JSONObject()
                jo.put(StringPool.decode(""), StringPool.decode(""))
                jo.put(StringPool.decode(""), StringPool.decode(""))
                jo.put(StringPool.decode(""), StringPool.decode(""))
                jo.put(StringPool.decode(""), curGameTaskReward.cashReward?.amount ?: 0.0)
                jo.put(StringPool.decode(""), curGameTaskReward.rewardCount)
                jo.put(StringPool.decode(""), gameRequest.key)
                jo.put(StringPool.decode(""), gameRequest.value)
                SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), jo)
            }

            // Makes the give-up label underlined text.
            SpanUtils.with(tvGiveUp).append(StringPool.decode(""))
                .setUnderline()
                .create()

            // The give-up path reports onCancel before dismissing.
            ClickUtils.applySingleDebouncing(tvGiveUp) {
                callback.onCancel()
                dismiss()
            }

            // Both callbacks replace the text of the named animation layers with fixed strings
            // while the animation renders.
            lottieAnimView.addValueCallback(
                KeyPath(StringPool.decode("")),
                LottieProperty.TEXT
            ) {
                StringPool.decode("")
            }
            lottieAnimView.addValueCallback(
                KeyPath(StringPool.decode("")),
                LottieProperty.TEXT
            ) {
                StringPool.decode("")
            }
            // The listener holds this binding, so it can show the buttons when playback finishes.
            lottieAnimView.addAnimatorListener(LottieAnimatorListener(this))
            // These four views stay invisible until onAnimationEnd, so nothing can be tapped while
            // the animation plays.
            ivRequestBtn.visibility = View.INVISIBLE

            ivRequestAd.visibility = View.INVISIBLE

            tvRequestBtn.visibility = View.INVISIBLE

            tvGiveUp.visibility = View.INVISIBLE

            lottieAnimView.playAnimation()
        }
    }


    /**
     * Back presses and outside touches are disabled, so the dialog closes only through the give-up
     * button or a rewarded ad close. It is destroyed on dismiss, so each call to show10 builds a
     * new dialog.
     */
    companion object DialogLauncher {
        fun show10(
            context: Context,
            gameRequest: GameInfo,
            data: RedBagTask,
            callback: RedPacketCallback
        ) {
            GameEnhancedRedPacketProcess3Dialog(
                context, gameRequest, data, callback
            ).apply {
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .shadowBgColor(Color.parseColor(StringPool.decode("")))
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(this)
                    .show()
            }
        }
    }
}
