/*
 * Runs a full-screen popup where the user types a redeem code, sends it to the game backend, and
 * on success swaps the input panel for a result panel that lists the granted rewards. onCreate
 * binds the views and wires the close, confirm, keyboard-action and help-link handlers.
 * redeemClick passes the trimmed text to execRedeem, and an accepted code runs execRedeemSuccess.
 * That fills the reward items, sets the main button up either for an optional rewarded video or
 * for plain dismissal, and plays the Lottie animation, after which a feed ad loads into
 * bannerContainer. A fully watched video asks for an extra reward, and afterVideoAdReward redraws
 * the same panel. The binding field is the shared state, set in onCreate; handlers that touch
 * views return early while it is null.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdCallback2
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdHost
import com.lanmelor.AdInfo
import com.lanmelor.AdManager
import com.lanmelor.AdObject
import com.lanmelor.AdRequest
import com.lanmelor.ChallengeState
import com.lanmelor.DeviceIdProvider
import com.lanmelor.GameApi
import com.lanmelor.Logger2
import com.lxj.xpopup.XPopup
import com.lanmelor.RewardConfig
import com.lanmelor.SensorsTracker2
import com.lanmelor.UiUtils
import com.lanmelor.fi2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.ad.OnceVideoAdSupport
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding
import com.daltatix.yhyyb.game.bussiness.utils.EnterpriseWxDialog
import org.json.JSONObject

/**
 * The lint check is suppressed because the constructor takes extra arguments; show13 builds the
 * popup in code rather than inflating it from XML.
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketRedeemCodeDialog(
    context: Context,
    private val redeemQqDeeplink: String,
    private val callback: RedeemCallback,
) : FullScreenPopupView(context) {

    /**
     * Stays null until onCreate binds the content view. Methods copy it to a local and return when
     * it is null, so a network or animation callback that arrives before binding does nothing.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding? = null

    /**
     * FullScreenPopupView inflates this layout itself, and onCreate then binds to the result, so
     * the binding class must match this layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_enhanced_redpacket_redeem_code
    }

    override fun onCreate() {
        super.onCreate()

        // Uses bind rather than inflate because the popup has already inflated the layout into
        // contentView.
        val binding = WanGameBusinessDialogEnhancedRedpacketRedeemCodeBinding.bind(this.contentView)
        this.binding = binding

        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Debounced so that a burst of taps sends one redeem request instead of several.
        ClickUtils.applySingleDebouncing(binding.tvConfirm) {
            redeemClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // GO or DONE on the soft keyboard submits exactly like the confirm button. Returning true
        // consumes the action, and any other action id falls through to the default handling.
        binding.etRedeem.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                redeemClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        SpanUtils.with(binding.go2QQ)
            .append(fi2.a(""))
            .setForegroundColor(Color.parseColor(fi2.a("")))
            .setUnderline()
            .create()

        // Only an ok, non-null, non-empty string from fetchString opens EnterpriseWxDialog and
        // closes this popup; a failure or an empty string leaves it open with no message. The
        // analytics event below is sent on every tap, because it runs right after the asynchronous
        // request starts, not inside its callback.
        ClickUtils.applySingleDebouncing(binding.go2QQ) {
            GameApi.fetchString(object : GameApi.ResultCallback<String> {
                override fun onResult(ok: Boolean, data: String?, message: String?, code: String?) {
                    if (ok && data != null && data.isNotEmpty()) {
                        EnterpriseWxDialog.run { context.show(data) }
                        dismiss()
                    }
                }
            })
            SensorsTracker2.trackPropertiesEvent(
                fi2.a(""),
                JSONObject().apply {
                    put(fi2.a(""), fi2.a(""))
                    put(fi2.a(""), fi2.a(""))
                }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        SpanUtils.with(binding.tvJust).append(fi2.a("")).setUnderline().create()
    }

    /**
     * The exposure event fires after the show animation has finished, not when the view is
     * created.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        SensorsTracker2.trackPropertiesEvent(
            fi2.a(""),
            JSONObject().apply {
                put(fi2.a(""), fi2.a(""))
            }
        )
    }

    /**
     * The keyboard is hidden first so it does not cover the toast or the result panel. Blank input
     * is not checked here; the backend's answer decides what happens.
     */
    private fun redeemClick() {
        val binding = this.binding ?: return

        KeyboardUtils.hideSoftInput(this)

        val text = binding.etRedeem.text.toString().trim()
        execRedeem(text)

        SensorsTracker2.trackPropertiesEvent(fi2.a(""), JSONObject().apply {
            put(fi2.a(""), fi2.a(""))
            put(fi2.a(""), fi2.a(""))
        })
    }

    /**
     * There are three outcomes. A failed call or a null state shows a generic toast. A non-zero
     * rewardCount shows the server's rewardText and keeps the input panel so the user can retry.
     * Zero builds the result panel first and only then notifies callback.onRedeemSuccess.
     */
    private fun execRedeem(code: String) {
        GameApi.fetchChallengeState(code, DeviceIdProvider.id, object : GameApi.ResultCallback<ChallengeState> {
            override fun onResult(ok: Boolean, vn: ChallengeState?, message: String?, code: String?) {
                if (!ok || vn == null) {
                    UiUtils.showShortToast(context, fi2.a(""))
                } else if (vn.rewardCount != 0) {
                    UiUtils.showShortToast(context, vn.rewardText)
                } else {
                    execRedeemSuccess(vn)
                    callback.onRedeemSuccess()
                }
            }
        })
    }

    /**
     * Hides clRedeem and shows flResult. Each reward item is filled only when its reward object
     * exists; a missing reward hides the item. Nothing here sets an item back to visible, so its
     * starting visibility comes from the layout.
     */
    private fun execRedeemSuccess(vn: ChallengeState) {
        val binding = this.binding ?: return

        binding.clRedeem.visibility = View.GONE
        binding.flResult.visibility = View.VISIBLE

        // secondReward fills redBagRequestItem and firstReward fills cashRequestItem. The title is
        // the amount as a string, so an amount of 0.3 shows "0.3".
        vn.secondReward?.let {
            binding.redBagRequestItem.apply {
                setPicture(fi2.a(""))
                setTitle("${it.amount}")
                setSubTitle(fi2.a(""))
            }
        } ?: run { binding.redBagRequestItem.visibility = View.GONE }
        vn.firstReward?.let {
            binding.cashRequestItem.apply {
                setPicture(fi2.a(""))
                setTitle("${it.amount}")
                setSubTitle(fi2.a(""))
            }
        } ?: run { binding.cashRequestItem.visibility = View.GONE }

        // With a video reward, the button grows to 264dp, its label moves 8dp right and drops to
        // 20sp to make room for the ivRequestVideo icon, and tvJust appears as a link that simply
        // dismisses. Tapping the button starts loadVideoAd.
        if (vn.videoReward?.hasVideoReward == true) {
            (binding.ivRequestBtn.layoutParams).apply {
                width = UiUtils.getPixelSize(context, R.dimen.wan_dp_264);
            }.let {
                binding.ivRequestBtn.layoutParams = it
            }
            (binding.tvRequestBtn.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = UiUtils.getPixelSize(context, R.dimen.wan_dp_8)
            }?.let {
                binding.tvRequestBtn.layoutParams = it
            }
            binding.tvRequestBtn.apply {
                textSize = 20.0f
                text = fi2.a("")
            }
            binding.ivRequestVideo.visibility = View.VISIBLE
            binding.tvJust.visibility = View.VISIBLE

            ClickUtils.applySingleDebouncing(binding.tvJust) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            ClickUtils.applySingleDebouncing(binding.ivRequestBtn) {
                loadVideoAd(vn)
                SensorsTracker2.trackPropertiesEvent(
                    fi2.a(""),
                    JSONObject().apply {
                        put(fi2.a(""), fi2.a(""))
                    }
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            SensorsTracker2.trackPropertiesEvent(
                fi2.a(""),
                JSONObject().apply {
                    put(fi2.a(""), fi2.a(""))
                }
            )
        } else {
            (binding.ivRequestBtn.layoutParams).apply {
                // Without a video reward the button width, label margin and text size are all set
                // explicitly to 226dp, 0 and 24sp, the same values afterVideoAdReward uses, so
                // this state does not depend on the XML defaults.
                width = UiUtils.getPixelSize(context, R.dimen.wan_dp_226);
            }.let {
                binding.ivRequestBtn.layoutParams = it
            }
            (binding.tvRequestBtn.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = 0
            }?.let {
                binding.tvRequestBtn.layoutParams = it
            }
            binding.tvRequestBtn.apply {
                textSize = 24.0f
                text = fi2.a("")
            }
            binding.ivRequestVideo.visibility = View.GONE
            binding.tvJust.visibility = View.GONE
            // tvJust is hidden in this branch; its listener only records the click and does not
            // dismiss.
            ClickUtils.applySingleDebouncing(binding.tvJust) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            ClickUtils.applySingleDebouncing(binding.ivRequestBtn) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Progress is reset to 0, then a ValueAnimator with the composition's own duration drives
        // it, so the animated fraction maps one-to-one onto Lottie progress. Halfway through a
        // 1200ms composition, for example, the value is 0.5. Android calls onAnimationEnd after a
        // cancel too, so clResult and the feed ad still appear if the animator is cancelled.
        binding.lottieAnimView.progress = 0.0f
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = binding.lottieAnimView.duration
        }.apply {
            addUpdateListener {
                // Falls back to 0 if the animated value is not a Float.
                val value = it.animatedValue as? Float ?: 0.0f
                binding.lottieAnimView.setProgress(value)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.clResult.visibility = View.VISIBLE
                    loadFeedAd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.let {
            it.start()
        }
    }

    /**
     * Returns without effect when there is no video config, when hasVideoReward is false, or when
     * the context is not an Activity. Load success calls showAd; a load failure, a timeout or a
     * show error dismisses the AdManager and shows a toast. Closing the ad after finishing asks
     * for the reward with taskRewardId; an ok reply redraws the panel, and any other reply closes
     * the popup. Closing it early only shows a toast.
     */
    private fun loadVideoAd(vn: ChallengeState) {
        val vrConfig = vn.videoReward ?: return
        if (!vrConfig.hasVideoReward) {
            return
        }

        val activity = context as? Activity ?: return

        val adToken = fi2.a("")
        object : OnceVideoAdSupport(5000L) {
            override fun onAdInfoReady(ad: AdInfo) {
                // AdManager.dismiss ends what AdManager.show2 started before loading; the failure
                // callbacks below also call it.
                AdManager.dismiss()
            }

            override fun onAdClosed(fm: AdInfo?, finish: Boolean) {
                fm?.let { form ->
                    if (finish) {
                        Logger2.reportEvent(fi2.a("") + form.sessionId)
                        GameApi.requestRewardByForm(
                            adInfo = form,
                            time = vrConfig.taskRewardId,
                            callback = object : GameApi.ResultCallback<RewardConfig> {
                                override fun onResult(
                                    ok: Boolean,
                                    zm: RewardConfig?,
                                    message: String?,
                                    code: String?
                                ) {
                                    if (ok && zm != null) {
                                        afterVideoAdReward(zm)
                                    } else {
                                        Logger2.reportEvent(fi2.a("") + form.sessionId)
                                        dismiss()
                                    }
                                }
                            }
                        )
                    } else {
                        Logger2.reportEvent(fi2.a("") + form.sessionId)
                        UiUtils.showShortToast(context, fi2.a(""))
                    }
                } ?: run {
                    Logger2.reportEvent(fi2.a(""))
                }
            }

            override fun onAdLoaded3() {
                Logger2.reportEvent(fi2.a(""))
                showAd(activity, adToken)
            }

            override fun onLoadFailed(message: String?) {
                Logger2.reportEvent(fi2.a("") + (message ?: ""))
                AdManager.dismiss()
                UiUtils.showShortToast(context, fi2.a(""))
            }

            // Returns false to tell OnceVideoAdSupport not to show its cover.
            override fun shouldShowCover(): Boolean {
                return false
            }

            override fun onLoadTimeout() {
                super.onLoadTimeout()
                Logger2.reportEvent(fi2.a(""))
                AdManager.dismiss()
                UiUtils.showShortToast(context, fi2.a(""))
            }

            override fun onAdShowError(ad: AdInfo?, adError: AdError?) {
                super.onAdShowError(ad, adError)
                Logger2.reportEvent("${fi2.a("")}${adError?.code} ${adError?.message}")
                AdManager.dismiss()
                UiUtils.showShortToast(context, fi2.a(""))
            }
        }.let {
            // show2 runs before loadAdView, so any callback that calls AdManager.dismiss finds it
            // already started.
            AdManager.show2()
            it.loadAdView(activity, adToken, "", "")
        }
    }

    /**
     * Redraws the result panel with the video reward. clResult is hidden until the replayed
     * animation ends, and the button always just dismisses. redBag fills redBagRequestItem and
     * balance fills cashRequestItem. Items are only filled or hidden here, so an item hidden by
     * execRedeemSuccess stays hidden.
     */
    private fun afterVideoAdReward(zm: RewardConfig) {
        val binding = this.binding ?: return

        binding.clRedeem.visibility = View.GONE
        binding.flResult.visibility = View.VISIBLE
        binding.clResult.visibility = View.GONE

        zm.redBag?.let {
            binding.redBagRequestItem.apply {
                setPicture(fi2.a(""))
                setTitle("${it.amount}")
                setSubTitle(fi2.a(""))
            }
        } ?: run { binding.redBagRequestItem.visibility = View.GONE }
        zm.balance?.let {
            binding.cashRequestItem.apply {
                setPicture(fi2.a(""))
                setTitle("${it.amount}")
                setSubTitle(fi2.a(""))
            }
        } ?: run { binding.cashRequestItem.visibility = View.GONE }

        (binding.ivRequestBtn.layoutParams).apply {
            width = UiUtils.getPixelSize(context, R.dimen.wan_dp_226)
        }.let {
            binding.ivRequestBtn.layoutParams = it
        }
        (binding.tvRequestBtn.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            marginStart = 0
        }?.let {
            binding.tvRequestBtn.layoutParams = it
        }
        binding.tvRequestBtn.apply {
            textSize = 24.0f
            text = fi2.a("")
        }
        binding.ivRequestVideo.visibility = View.GONE
        binding.tvJust.visibility = View.GONE
        ClickUtils.applySingleDebouncing(binding.tvJust) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ClickUtils.applySingleDebouncing(binding.ivRequestBtn) {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Replays the animation from 0. loadFeedAd runs again at the end, and it closes the
        // earlier feed ad before loading a new one.
        binding.lottieAnimView.progress = 0.0f
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = binding.lottieAnimView.duration
        }.apply {
            addUpdateListener {
                val value = it.animatedValue as? Float ?: 0.0f
                binding.lottieAnimView.setProgress(value)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.clResult.visibility = View.VISIBLE

                    loadFeedAd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.let {
            it.start()
        }
    }

    /**
     * Holds at most one live feed ad. loadFeedAd replaces it and closeFeedAd destroys and clears
     * it.
     */
    private var currentFeedAdHolder: AdHost? = null
    /**
     * Closes any previous ad first, so the second call after a video reward does not stack two ads
     * in the container. The binding, bannerContainer and an Activity context are each required;
     * any missing one skips loading.
     */
    private fun loadFeedAd() {
        closeFeedAd()
        val binding = this.binding ?: return
        val container = binding.bannerContainer ?: return
        val activity = context as? Activity ?: return
        val repository = AdContainer().apply { view = container }
        val request = AdRequest(fi2.a(""))
        // The holder is stored before load() is called, so a close callback during loading can
        // already find and destroy it through closeFeedAd.
        AdHost(context, request, repository).also {
            it.setListener(object : AdCallback2() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Logger2.info(fi2.a(""))
                    // The container is made visible only when the holder reports isReady after
                    // loading; otherwise it keeps its current visibility.
                    if (it.isReady) {
                        it.show(activity)
                        container.visibility = View.VISIBLE
                    }
                }

                override fun onAdFailed(reason: String?) {
                    super.onAdFailed(reason)
                    Logger2.info(fi2.a("") + (reason ?: ""))
                }

                override fun onAdShown() {
                    super.onAdShown()
                    Logger2.info(fi2.a(""))
                }

                // When the user closes the ad, the container is emptied and hidden and the holder
                // is destroyed.
                override fun onAdClosed() {
                    super.onAdClosed()
                    Logger2.info(fi2.a(""))
                    closeFeedAd()
                }
            })
            currentFeedAdHolder = it
        }.load()
    }

    /**
     * Clears and hides the container view the holder was built with, then destroys the holder.
     * With no holder it only sets the field to null.
     */
    private fun closeFeedAd() {
        currentFeedAdHolder?.let {
            val container = it.container
            container.view?.removeAllViews()
            container.view?.visibility = View.GONE
            it.destroy()
        }
        currentFeedAdHolder = null
    }

    companion object {
        /**
         * Touch-outside and back-press dismissal are both disabled, so the popup closes only
         * through the handlers that call dismiss().
         */
        fun show13(
            context: Context,
            deeplink: String,
            callback: RedeemCallback
        ) {
            XPopup.Builder(context)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setPopupColor(Color.parseColor(fi2.a("")))
                .setPopupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    GameEnhancedRedPacketRedeemCodeDialog(
                        context = context,
                        redeemQqDeeplink = deeplink,
                        callback = callback
                    )
                )
                .show()
        }
    }

    /**
     * Called once for each code the backend accepts, after the result panel is built; the video
     * reward does not call it.
     */
    interface RedeemCallback {
        fun onRedeemSuccess()
    }
}
