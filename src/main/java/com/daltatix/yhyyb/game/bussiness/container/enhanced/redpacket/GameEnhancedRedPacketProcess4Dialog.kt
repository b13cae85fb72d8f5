/*
 * Shows a full-screen reward popup with two ways to claim a red-packet and cash reward. The
 * debounced button loads and plays a rewarded video ad, then requests the reward with that ad's
 * info; the underlined text link requests the reward directly, passing no ad info. In the video
 * path, the reward request's result and the ad's close event can arrive in either order. The flags
 * isRewardRequesting, isRewardRequested and isVideoAdClosed record which has happened, so that
 * whichever event comes second calls dismissFromVideoAd. Every dismissal reaches doAfterDismiss,
 * which forwards to callback.onDismiss.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdError
import com.lanmelor.AdInfo
import com.lanmelor.AdManager
import com.lanmelor.AdObject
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
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketProcess4Binding
import org.json.JSONObject

/**
 * Built only through show11 in the shown code; gameRequest supplies the key and value sent with
 * each request and analytics event, and curGameTaskReward supplies the displayed counts, amounts
 * and the cash reward id.
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketProcess4Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val curGameTaskReward: RedBagTask,
    private val callback: RewardCallback,
) : FullScreenPopupView(context) {

    /**
     * Stays null until onCreate binds the inflated content view.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketProcess4Binding? = null

    // 是否已完成领取视频奖励的请求
    private var isRewardRequested: Boolean = false

    // 是否正在发起领取视频奖励的请求
    private var isRewardRequesting: Boolean = false

    // 是否已关闭视频广告
    private var isVideoAdClosed: Boolean = false

    // 视频奖励请求成功后返回的奖励明细
    private var videoAdRewardDetail: RewardConfig? = null

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_enhanced_redpacket_process_4
    }

    /**
     * Screen height and width are returned as the limits, so the popup is not capped below
     * full-screen size.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /**
     * Runs after the popup becomes visible: it notifies the scope service registered under this
     * context's string key, if one exists, then sends an exposure event. A missing cashReward is
     * reported as count 0 and amount 0.0.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        val sc = ScopeLookup.resolveScopeService(context.toString())
        sc?.notifyShown()
        // 神策相关埋点
        val jsonObject = JSONObject()
        jsonObject.put(StringPool.decode(""), StringPool.decode(""))
        jsonObject.put(StringPool.decode(""), StringPool.decode(""))
        jsonObject.put(StringPool.decode(""), curGameTaskReward.cashReward?.count ?: 0)
        jsonObject.put(StringPool.decode(""), curGameTaskReward.cashReward?.amount ?: 0.0)
        jsonObject.put(StringPool.decode(""), curGameTaskReward.rewardCount)
        jsonObject.put(StringPool.decode(""), gameRequest.key)
        jsonObject.put(StringPool.decode(""), gameRequest.value)
        SensorsTracker2.trackPropertiesEvent(
            StringPool.decode(""),
            jsonObject
        )
    }

    /**
     * Both claim paths end in dismiss(), so onDismiss follows onRewardSuccess or onRedPacketClosed
     * whenever those are called.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binding must happen here, after the popup has inflated getImplLayoutId into contentView.
        val bind = WanGameBusinessDialogEnhancedRedpacketProcess4Binding.bind(contentView)
        binding = bind
        // Elvis binds tighter than ==, so this reads (count ?: 0) == 0: a null cashReward or a
        // count of 0 hides the item, and a count of 3 shows it titled "3".
        if (curGameTaskReward.cashReward?.count ?: 0 == 0) {
            bind.redBagReceiveItem.visibility = View.GONE
        } else {
            // 红包
            bind.redBagReceiveItem.visibility = View.VISIBLE
            bind.redBagReceiveItem.apply {
                setPicture(StringPool.decode(""))
                setTitle("${curGameTaskReward.cashReward?.count ?: 0}")
                setSubTitle(StringPool.decode(""))
                showHighest()
            }
        }
        // The amount is a Double, so 1.5 shows as "1.5" and 2 shows as "2.0"; null or 0.0 hides
        // the cash item.
        if (curGameTaskReward.cashReward?.amount ?: 0.0 == 0.0) {
            // 现金
            bind.cashReceiveItem.visibility = View.GONE
        } else {
            // 现金
            bind.cashReceiveItem.visibility = View.VISIBLE
            bind.cashReceiveItem.apply {
                setPicture(StringPool.decode(""))
                val cashReceived = curGameTaskReward.cashReward?.amount ?: 0.0
                setTitle("$cashReceived")
                setSubTitle(StringPool.decode(""))
            }
        }
        // Debouncing keeps rapid taps from starting several ad loads. The click event is tracked
        // even when loadVideoAd returns early for a non-Activity context.
        ClickUtils.applySingleDebouncing(bind.ivRequestBtn) {
            loadVideoAd()
            // 神策相关埋点
            val jsonObject = JSONObject()
            jsonObject.put(StringPool.decode(""), StringPool.decode(""))
            jsonObject.put(StringPool.decode(""), StringPool.decode(""))
            jsonObject.put(StringPool.decode(""), StringPool.decode(""))
            jsonObject.put(StringPool.decode(""), curGameTaskReward.cashReward?.count ?: 0)
            jsonObject.put(StringPool.decode(""), curGameTaskReward.cashReward?.amount ?: 0.0)
            jsonObject.put(StringPool.decode(""), curGameTaskReward.rewardCount)
            jsonObject.put(StringPool.decode(""), gameRequest.key)
            jsonObject.put(StringPool.decode(""), gameRequest.value)
            SensorsTracker2.trackPropertiesEvent(
                StringPool.decode(""),
                jsonObject
            )
        }
        // Builds underlined link text that ends with the cash reward's status value and "元"; 0 is
        // shown when cashReward is null.
        SpanUtils.with(bind.tvJust)
            .append("${StringPool.decode("")}${curGameTaskReward.cashReward?.status ?: 0}元")
            .setUnderline()
            .create()
        // This is the direct claim, with no video involved; the event records the status value
        // shown in the link.
        ClickUtils.applySingleDebouncing(bind.tvJust) {
            just2Callback()
            // 神策相关埋点
            val jsonObject = JSONObject()
            jsonObject.put(StringPool.decode(""), StringPool.decode(""))
            jsonObject.put(StringPool.decode(""), StringPool.decode(""))
            jsonObject.put(StringPool.decode(""), StringPool.decode(""))
            jsonObject.put(StringPool.decode(""), curGameTaskReward.cashReward?.status ?: 0)
            jsonObject.put(StringPool.decode(""), curGameTaskReward.rewardCount)
            jsonObject.put(StringPool.decode(""), gameRequest.key)
            jsonObject.put(StringPool.decode(""), gameRequest.value)
            SensorsTracker2.trackPropertiesEvent(
                StringPool.decode(""),
                jsonObject
            )
        }
    }

    /**
     * videoAdRewardDetail is set only by a successful video reward request, so after a failed
     * request the callback receives null.
     */
    private fun dismissFromVideoAd() {
        callback.onRedPacketClosed(videoAdRewardDetail?.wallet)
        this.dismiss()
    }

    /**
     * The bridge is looked up by the context's string form; when none is registered, every
     * logSessionEvent call below is skipped.
     */
    private fun getGRController(): GameBridge? {
        return GameBridgeRegistry.resolve(context.toString())
    }

    // 直接领取按钮点击回调，这里调用领取奖励的接口
    private fun just2Callback() {
        /**  请求奖励  */
        GameApi.requestReward(gameRequest.key, null, curGameTaskReward.cashReward?.id ?: -1L, object : GameApi.ResultCallback<RewardConfig> {
            // Called with null ad info and the cash reward id, or -1 when cashReward is null. The
            // dialog is dismissed on both success and failure, so the user gets one claim attempt
            // through this link.
            override fun onResult(
                success: Boolean,
                reward: RewardConfig?,
                errorCode: String?,
                errorMessage: String?
            ) {
                // Success needs both the flag and a non-null reward; a true flag with a null body
                // takes the failure branch.
                if (success && reward != null) {
                    callback.onRewardSuccess(reward.gold, reward.wallet)
                    // Dismissal comes before tracking; the event still uses the captured reward,
                    // so the order does not affect what is sent.
                    this@GameEnhancedRedPacketProcess4Dialog.dismiss()

                    // 神策相关埋点
                    val trackJsonObject = JSONObject().apply {
                        put(StringPool.decode(""), StringPool.decode(""))
                        put(StringPool.decode(""), StringPool.decode(""))
                        put(StringPool.decode(""), reward.gold?.amount ?: 0)
                        put(StringPool.decode(""), gameRequest.key)
                        put(StringPool.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), trackJsonObject)
                } else {
                    getGRController()?.logSessionEvent(StringPool.decode(""))
                    this@GameEnhancedRedPacketProcess4Dialog.dismiss()
                }
            }
        })
    }

    private fun loadVideoAd() {
        // Ads here need an Activity; any other context returns before AdManager.show2, so nothing
        // is loaded and the dialog stays open.
        val contextAct = when (context) {
            is Activity -> context as Activity
            else -> return
        }
        val adPosition = StringPool.decode("")
        val support = object : OnceVideoAdSupport(5000) {
            // Once loading finishes, the ad is shown at the same position it was loaded for.
            override fun onAdLoaded3() {
                getGRController()?.logSessionEvent(StringPool.decode(""))
                showAd(contextAct, adPosition)
            }

            // AdManager.show2 runs before loading, and AdManager.dismiss runs here and in the
            // show-error, load-failure and timeout callbacks, pairing with that call in each of
            // those outcomes.
            override fun onAdInfoReady(adObject: AdInfo) {
                AdManager.dismiss()
            }

            override fun onAdShowError(adObject: AdInfo?, error: AdError?) {
                super.onAdShowError(adObject, error)
                getGRController()?.logSessionEvent("${StringPool.decode("")}${error?.code} ${error?.message}")
                AdManager.dismiss()
                UiUtils.showShortToast(context, StringPool.decode(""))
            }

            // A reward is requested only when the ad info is non-null and playback completed;
            // other outcomes only log.
            override fun onAdPlayed(adInfo: AdInfo?, isCompleted: Boolean) {
                super.onAdPlayed(adInfo, isCompleted)
                if (adInfo != null) {
                    if (isCompleted) {
                        getGRController()?.logSessionEvent("${StringPool.decode("")}${adInfo.sessionId}")
                        // 视频广告播放完毕，发起领取奖励请求
                        isRewardRequesting = true
                        GameApi.requestReward(gameRequest.key, adInfo, curGameTaskReward.cashReward?.id ?: -1L, object : GameApi.ResultCallback<RewardConfig> {
                            override fun onResult(
                                success: Boolean,
                                reward: RewardConfig?,
                                errorCode: String?,
                                errorMessage: String?
                            ) {
                                // Both flags change on failure too, so a later onAdClosed still
                                // dismisses the dialog. Order A: result arrives first with
                                // isVideoAdClosed false, then close sees isRewardRequested and
                                // dismisses. Order B: close arrives first, then the result sees
                                // isVideoAdClosed and dismisses.
                                isRewardRequesting = false
                                isRewardRequested = true
                                if (success && reward != null) {
                                    videoAdRewardDetail = reward
                                    // The host is told about the reward at once, before the ad is
                                    // closed and whether or not the dialog is dismissed now.
                                    callback.onVideoRewardReceived(reward.redBag, reward.balance)
                                    if (isVideoAdClosed) {
                                        getGRController()?.logSessionEvent(StringPool.decode(""))
                                        dismissFromVideoAd()
                                    }

                                    // 神策相关埋点
                                    val trackJsonObject = JSONObject().apply {
                                        put(StringPool.decode(""), StringPool.decode(""))
                                        put(StringPool.decode(""), StringPool.decode(""))
                                        put(StringPool.decode(""), reward.redBag?.amount ?: 0)
                                        put(StringPool.decode(""), reward.balance?.amount ?: 0)
                                        put(StringPool.decode(""), gameRequest.key)
                                        put(StringPool.decode(""), gameRequest.value)
                                    }
                                    SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), trackJsonObject)
                                } else {
                                    getGRController()?.logSessionEvent("${StringPool.decode("")}${adInfo.sessionId}")
                                    // Dismissal on failure follows the same rule, with
                                    // videoAdRewardDetail left null.
                                    if (isVideoAdClosed) {
                                        getGRController()?.logSessionEvent(StringPool.decode(""))
                                        dismissFromVideoAd()
                                    }
                                }
                            }
                        })
                    } else {
                        getGRController()?.logSessionEvent("${StringPool.decode("")}${adInfo.sessionId}")
                    }
                } else {
                    getGRController()?.logSessionEvent(StringPool.decode(""))
                }
            }

            // Load failure and timeout show a toast but leave the dialog open, so the user can tap
            // again or take the direct claim.
            override fun onLoadFailed(error: String?) {
                getGRController()?.logSessionEvent(StringPool.decode("") + error.orEmpty())
                AdManager.dismiss()
                UiUtils.showShortToast(context, StringPool.decode(""))
            }

            override fun onLoadTimeout() {
                super.onLoadTimeout()
                getGRController()?.logSessionEvent(StringPool.decode(""))
                AdManager.dismiss()
                UiUtils.showShortToast(context, StringPool.decode(""))
            }

            // The cover is requested exactly when the host reports that a video ad cannot be
            // shown.
            override fun shouldShowCover(): Boolean {
                return !callback.canShowVideoAd()
            }

            // Only a close after completed playback sets isVideoAdClosed and may dismiss; an early
            // close only shows a toast, with the dialog and flags unchanged.
            override fun onAdClosed(adInfo: AdInfo?, isCompleted: Boolean) {
                if (isCompleted) {
                    isVideoAdClosed = true
                    if (isRewardRequesting) {
                        getGRController()?.logSessionEvent(StringPool.decode(""))
                    } else if (isRewardRequested) {
                        getGRController()?.logSessionEvent(StringPool.decode(""))
                        dismissFromVideoAd()
                    }
                } else {
                    UiUtils.showShortToast(context, StringPool.decode(""))
                }
            }
        }
        // Must precede loadAdView so that the AdManager.dismiss calls in the callbacks have a
        // matching show2.
        AdManager.show2()
        support.loadAdView(contextAct, adPosition, gameRequest.key, gameRequest.value)
    }

    /*  红包奖励回调接口  */
    interface RewardCallback : ConfirmDialogListener {
        /**
         * Returning false makes shouldShowCover return true for the video ad.
         */
        fun canShowVideoAd(): Boolean

        /** 直接领取奖励成功  */
        fun onRewardSuccess(gold: RewardConfig.GoldInfo?, balance: RewardConfig.WalletInfo?)

        /** 视频奖励领取成功  */
        fun onVideoRewardReceived(redBag: RewardConfig.RedBagInfo?, challenge: RewardConfig.ChallengeReward?)

        /** 视频广告关闭且奖励请求完成后关闭弹窗  */
        fun onRedPacketClosed(balance: RewardConfig.WalletInfo?)
    }

    companion object {
        /**
         * Creates the dialog and shows it through XPopup; callers need no reference to the dialog
         * instance.
         */
        fun show11(
            context: Context,
            gameRequest: GameInfo,
            curGameTaskReward: RedBagTask,
            callback: RewardCallback
        ) {
            val dialog =
                GameEnhancedRedPacketProcess4Dialog(
                    context,
                    gameRequest,
                    curGameTaskReward,
                    callback
                )
            // Touching outside and pressing back are both disabled, so the dialog closes through
            // the dismiss calls in its claim flows rather than by user gestures.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .setBackgroundColor(Color.parseColor(StringPool.decode("")))
                .setPopupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(dialog)
                .show()
        }
    }

}
