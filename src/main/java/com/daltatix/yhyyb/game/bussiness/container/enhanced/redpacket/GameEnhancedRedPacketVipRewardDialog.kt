/*
 * Shows a full-screen VIP reward popup and plays a fixed sequence of animations in it. onCreate
 * binds the layout, starts an endless background animation, pops in the receive button and fills
 * the two reward rows from vipReward. Tapping the receive button starts a chain in which
 * playReceiveHide shrinks the button, playResultShow pops in the result panel, and delayHide
 * dismisses the popup 1500 ms later. Dismissal runs onDismissWindow, and an analytics event with
 * the reward amounts is sent once the popup is shown.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.GameInfo
import com.lxj.xpopup.XPopup
import com.lanmelor.RedBagTask
import com.lanmelor.RewardConfig
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.lanmelor.resolveScopeService
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketVipRewardBinding
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketVipRewardDialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val curGameTaskReward: RedBagTask,
    private val vipReward: RewardConfig.WalletInfo,
    private val onDismissWindow: () -> Unit
) : FullScreenPopupView(context) {

    /**
     * Stays null until onCreate runs, so the animation methods return early if they are somehow
     * reached before the layout is bound.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketVipRewardBinding? = null 

    /**
     * The caller's callback runs only after dismissal has finished, and this includes the
     * automatic dismissal triggered by delayHide.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        onDismissWindow.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_enhanced_redpacket_vip_reward
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogEnhancedRedpacketVipRewardBinding.bind(contentView)
        this.binding = binding
        // Drives a property of ivBg from 0 to 360 over 3000 ms with constant speed, restarting
        // forever for as long as the popup exists.
        ObjectAnimator.ofFloat(binding.ivBg, StringPool.decode(""), 0f, 360f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }.start()

        // Each animator goes 0 → 1.2 → 1 within 500 ms, so clReceive overshoots slightly before it
        // settles at full size.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.clReceive, StringPool.decode(""), 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(binding.clReceive, StringPool.decode(""), 0f, 1.2f, 1f)
            )
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The service is looked up from the context's string form, and play() is
                    // skipped when the lookup returns null.
                    context.toString().resolveScopeService()?.play()
                    // The view is made visible only once the animation starts, so it never shows
                    // at full size before the pop-in.
                    binding.clReceive.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }.start()

        // The anonymous function always returns Unit, so the elvis branch runs only when redBag is
        // null. For an amount of 5, the label reads "+5" followed by the decoded suffix.
        vipReward.redBag?.let(fun(redBagReward): Unit? {
            binding.resultItem1.isVisible = true
            binding.tvResult1.text = "+${redBagReward.amount}${StringPool.decode("")}"
            return Unit
        })?: kotlin.run {
            binding.resultItem1.isGone = true
        }

        // Works the same way as the red-bag row: the balance row is hidden only when balance is
        // null.
        vipReward.balance?.let(fun(balanceReward): Unit? {
            binding.resultItem2.isVisible = true
            binding.tvResult2.text = "+${balanceReward.amount}${StringPool.decode("")}"
            return Unit
        })?: kotlin.run {
            binding.resultItem2.isGone = true
        }

        // Debouncing stops repeated taps from starting the hide-and-show chain more than once.
        ClickUtils.applySingleDebouncing(binding.clReceive) {
            playReceiveHide()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The balance and red-bag amounts are added only when they are present, so the event's
        // keys depend on the reward.
        JSONObject().apply {
            put(StringPool.decode(""), StringPool.decode(""))
            vipReward.balance?.let { put(StringPool.decode(""), it.amount) }
            vipReward.redBag?.let { put(StringPool.decode(""), it.amount) }
            put(StringPool.decode(""), gameRequest.key)
            put(StringPool.decode(""), gameRequest.value)
        }.let {
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), it)
        }
    }

    /**
     * This is the first step of the post-tap chain, which runs hide (500 ms), result pop-in (500
     * ms) and then a 1500 ms delay before dismissal.
     */
    private fun playReceiveHide() {
        val binding = this.binding ?: return

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.clReceive, StringPool.decode(""), 1f, 0f),
                ObjectAnimator.ofFloat(binding.clReceive, StringPool.decode(""), 1f, 0f)
            )
            duration = 500
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // clReceive is hidden for good only after its shrink animation ends, and the
                    // result animation begins only after that.
                    binding.clReceive.isGone = true
                    playResultShow()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    private fun playResultShow() {
        val binding = this.binding ?: return

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.clResult, StringPool.decode(""), 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(binding.clResult, StringPool.decode(""), 0f, 1.2f, 1f)
            )
            duration = 500

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    context.toString().resolveScopeService()?.play()
                    binding.clResult.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })

            // This second listener ends the chain: once the result pop-in finishes, the delayed
            // dismissal is scheduled.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    delayHide()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.start()
    }

    private fun delayHide() {
        // dismiss runs on the UI thread 1500 ms later, which gives the user time to read the
        // result panel.
        ThreadUtils.runOnUiThreadDelayed({
            dismiss()
        }, 1500)
    }

    companion object {
        fun show(
            context: Context,
            gameRequest: GameInfo,
            curGameTaskReward: RedBagTask,
            vipReward: RewardConfig.WalletInfo,
            onDismissWindow: () -> Unit
        ) {
            GameEnhancedRedPacketVipRewardDialog(
                context,
                gameRequest,
                curGameTaskReward,
                vipReward,
                onDismissWindow
            ).let {
                // With back press and outside touch both disabled, the only dismissal path in this
                // code is the tap-driven chain that ends in delayHide. The popup is also destroyed
                // once dismissed.
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .shadowBgColor(Color.parseColor(StringPool.decode("")))
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(it)
                    .show()
            }
        }
    }

}
