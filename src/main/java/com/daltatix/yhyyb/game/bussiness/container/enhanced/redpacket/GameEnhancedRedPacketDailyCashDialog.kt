/*
 * Shows a centered reward popup for one of three reward kinds: daily cash, sign-in, or the newer
 * daily cash response. Which kind it shows depends on which nullable constructor argument is set,
 * and each show function sets at most one. The companion keeps a weak reference to the last popup
 * shown, so each new show closes the previous one first. After the popup appears it records that
 * its kind was shown in AdSwitchSettings and tracks an exposure event. onCreate fills in the cash
 * text, picks the images, starts a pulsing animation on the claim button and wires the close and
 * claim buttons. After dismissal the animator is cancelled and callback.onDismiss runs.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketDailyCashBinding
import com.yao.guang.adsource.mediatomsource.AdSwitchSettings
import com.yao.guang.adsource.mediatomsource.DialogCallback
import com.yao.guang.adsource.mediatomsource.EventTracker
import com.yao.guang.adsource.mediatomsource.GameConfig
import com.lxj.xpopup.XPopup
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.yao.guang.adsource.mediatomsource.SyncTaskResult
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 天天领现金弹窗
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketDailyCashDialog(
    context: Context,
    private val gameRequest: GameConfig,
    private val dailyCashReward: SyncTaskResult.DailyCashReward? = null,
    private val signInReward: SyncTaskResult.SignInReward? = null,
    private val dailyCashRespNew: SyncTaskResult.DailyCashRespNew? = null,
    private val callback: DialogCallback
) : CenterPopupView(context) {

    companion object {

        /**
         * Weak, so the stored popup and its context can still be garbage collected; it is set
         * again on each show and cleared by dismissCurrent.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        /**
         * If the popup was already collected, get returns null and nothing is dismissed, but the
         * reference is still cleared.
         */
        fun dismissCurrent() {
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        /**
         * 展示天天领现金弹窗
         */
        fun showDailyCashReward(
            context: Context,
            gameRequest: GameConfig,
            dailyCashReward: SyncTaskResult.DailyCashReward,
            callback: DialogCallback
        ) {
            // Closes any earlier popup so only the newest one is tracked; the earlier popup's own
            // dismiss handling still runs for its callback.
            if (weakDialog != null) {
                dismissCurrent()
            }
            val dialog = GameEnhancedRedPacketDailyCashDialog(
                context = context,
                gameRequest = gameRequest,
                dailyCashReward = dailyCashReward,
                callback = callback
            )
            XPopup
                .Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(StringDecoder.decode("")))
                .asCustom(dialog).show()

            // Stored only after show is called, so dismissCurrent can reach this popup from then
            // on.
            weakDialog = WeakReference(dialog)
        }

        /**
         * 展示新版天天领现金弹窗
         */
        fun showDailyCashRespNew(
            context: Context,
            gameRequest: GameConfig,
            dailyCashRespNew: SyncTaskResult.DailyCashRespNew,
            callback: DialogCallback
        ) {
            if (weakDialog != null) {
                dismissCurrent()
            }
            val dialog = GameEnhancedRedPacketDailyCashDialog(
                context = context,
                gameRequest = gameRequest,
                dailyCashRespNew = dailyCashRespNew,
                callback = callback
            )
            XPopup
                .Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(StringDecoder.decode("")))
                .asCustom(dialog).show()

            weakDialog = WeakReference(dialog)
        }

        /**
         * 展示签到奖励弹窗
         */
        fun showSignInReward(
            context: Context,
            gameRequest: GameConfig,
            signInReward: SyncTaskResult.SignInReward?,
            callback: DialogCallback
        ) {
            if (weakDialog != null) {
                dismissCurrent()
            }
            val dialog = GameEnhancedRedPacketDailyCashDialog(
                context = context,
                gameRequest = gameRequest,
                signInReward = signInReward,
                callback = callback
            )
            XPopup
                .Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(StringDecoder.decode("")))
                .asCustom(dialog).show()

            weakDialog = WeakReference(dialog)
        }

    }

    /**
     * Kept in a field so doAfterDismiss can stop the endlessly repeating animation.
     */
    private var goAnimator: ValueAnimator? = null

    /**
     * Runs after every dismissal, whether from close, claim or dismissCurrent, so the callback
     * gets onDismiss after any onCancel or onConfirm.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        goAnimator?.cancel()

        // 通知回调弹窗已关闭
        callback.onDismiss()
    }

    /**
     * The checks run in a fixed order: daily cash first, then sign-in, then the new response. With
     * more than one reward set, only the first match is marked as shown.
     */
    override fun doAfterShow() {
        super.doAfterShow()

        if (dailyCashReward != null) {
            AdSwitchSettings.markDailyCashRewardShown()
        } else if (signInReward != null) {
            AdSwitchSettings.markSignInRewardShown()
        } else if (dailyCashRespNew != null) {
            AdSwitchSettings.markDailyCashRespNewShown()
        }

        // Uses the same order as above; when no reward is set, it falls back to a separate decoded
        // scene name.
        val sceneName =
            if (dailyCashReward != null) StringDecoder.decode("") else if (signInReward != null) StringDecoder.decode("") else if (dailyCashRespNew != null) StringDecoder.decode("") else StringDecoder.decode("")

        // The exposure event carries the scene name together with the game's id and name.
        JSONObject().apply {
            put(StringDecoder.decode(""), sceneName)
            put(StringDecoder.decode(""), gameRequest.getGameId())
            put(StringDecoder.decode(""), gameRequest.getGameName())
        }.run {
            EventTracker.track(StringDecoder.decode(""), this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_enhanced_redpacket_daily_cash
    }

    /**
     * Returning the full screen size lets the layout fill the screen instead of being limited by
     * CenterPopupView's default maximum.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun onCreate() {
        super.onCreate()

        val dialogBinding = WanGameBusinessDialogEnhancedRedpacketDailyCashBinding.bind(contentView)

        // Uses the same order as in doAfterShow, so the text always matches the kind that was
        // marked.
        dialogBinding.tvCash.text = when {
            dailyCashReward != null -> dailyCashReward.getCashText()
            signInReward != null -> signInReward.getCashText()
            dailyCashRespNew != null -> dailyCashRespNew.getCashText()
            else -> ""
        }

        // Only the new daily cash response gets its own artwork; the other two kinds share the
        // default images.
        if (dailyCashRespNew != null) {
            dialogBinding.iv.setImageResource(R.mipmap.wan_game_business_img_daily_cash_resp_new_6)
            dialogBinding.ivGo.setImageResource(R.mipmap.wan_game_business_img_daily_cash_resp_new_7)
        } else {
            dialogBinding.iv.setImageResource(R.mipmap.wan_game_business_daliy_cash_1)
            dialogBinding.ivGo.setImageResource(R.mipmap.wan_game_business_daliy_cash_2)
        }

        // 立即领取按钮动画
        goAnimator = ValueAnimator.ofFloat(1F, 1.05F).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500L

            addUpdateListener {
                // Falls back to scale 1 if the animated value is not a Float.
                val value = it.animatedValue as? Float ?: 1F
                dialogBinding.ivGo.scaleX = value
                dialogBinding.ivGo.scaleY = value
            }
            start()
        }

        // Close reports onCancel first and then dismisses, and the dismissal then also triggers
        // onDismiss.
        dialogBinding.ivClose.setOnClickListener {
            callback.onCancel()
            dismiss()
        }

        // Debouncing ignores quick repeat taps, so onConfirm fires once per press. The click event
        // is tracked after dismiss, and here the scene name falls back to an empty string instead
        // of the decoded fallback used in doAfterShow.
        ClickUtils.applySingleDebouncing(dialogBinding.ivGo) {
            callback.onConfirm()
            dismiss()

            val sceneName =
                if (dailyCashReward != null) StringDecoder.decode("") else if (signInReward != null) StringDecoder.decode("") else if (dailyCashRespNew != null) StringDecoder.decode("") else ""

            JSONObject().apply {
                put(StringDecoder.decode(""), sceneName)
                put(StringDecoder.decode(""), gameRequest.getGameId())
                put(StringDecoder.decode(""), gameRequest.getGameName())
            }.run {
                EventTracker.track(StringDecoder.decode(""), this)
            }
        }
    }
}
