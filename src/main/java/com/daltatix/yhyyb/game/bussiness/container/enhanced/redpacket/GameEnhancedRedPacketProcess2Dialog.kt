/*
 * Shows a full-screen reward popup for a red-packet task, with one row for the current task's
 * cash-reward count and one for its amount, each hidden when its value is zero. show builds the
 * view and hands it to XPopup, which then calls onCreate, doAfterShow and doAfterDismiss. onCreate
 * binds the layout and wires the debounced confirm button. An ad-handler flag decides whether the
 * button starts hidden behind an animation or shows at once. The binding and the pulse animator
 * are kept as fields so the scale animation can reach the button and be stopped on dismiss.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameInfo
import com.lanmelor.GameScopeRegister
import com.lxj.xpopup.XPopup
import com.lanmelor.RedBagTask
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketProcess2Binding
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem
import org.json.JSONObject

/**
 * The view is only built in code by show, never inflated from XML, so the standard view
 * constructors are not needed.
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketProcess2Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val curGameTaskReward: RedBagTask,
    private val preGameTaskReward: RedBagTask,
    private val curTaskValue: String,
    private val callback: ConfirmDialogListener,
) : FullScreenPopupView(context) {

    companion object {
        /**
         * Neither outside touches nor the back key close this popup; the confirm button's dismiss
         * call closes it.
         */
        fun show(
            context: Context,
            gameRequest: GameInfo,
            curGameTaskReward: RedBagTask,
            preGameTaskReward: RedBagTask,
            curTaskValue: String,
            callback: ConfirmDialogListener,
        ) {
            val dlg = GameEnhancedRedPacketProcess2Dialog(
                context, gameRequest, curGameTaskReward, preGameTaskReward, curTaskValue, callback,
            )

            XPopup.Builder(context)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setHasStatusBarShadow(true)
                .setShadowBgColor(Color.parseColor(StringPool.decode("")))
                .setPopupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(dlg)
                .show()
        }
    }

    /**
     * Stays null until onCreate runs, which is why the pulse animator reads it with safe calls.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketProcess2Binding? = null

    override fun getImplLayoutId(): Int = R.layout.wan_game_business_dialog_enhanced_redpacket_process_2

    /**
     * Full screen size is returned as the limit, so XPopup does not clamp the popup's width or
     * height.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        // super.onCreate has already inflated the layout from getImplLayoutId, so contentView can
        // be bound here; the binding is also kept in the field for showRequestBtnBreathe.
        val binding =
            WanGameBusinessDialogEnhancedRedpacketProcess2Binding.bind(contentView).also { this.binding = it }

        // A null cashReward and a count of 0 both hide the row; a count of 5 shows the title "+5".
        val gold = curGameTaskReward.cashReward?.count ?: 0
        if (gold == 0) {
            binding.redBagReceiveItem.visibility = View.GONE
        } else {
            binding.redBagReceiveItem.visibility = View.VISIBLE
            binding.redBagReceiveItem.apply {

                setPicture(StringPool.decode(""))
                setTitle("+${gold}")
                setSubTitle(StringPool.decode(""))
            }
        }


        // The amount is a Double compared exactly to 0.0; 2.0 is shown as "+2.0" because it goes
        // through a string template.
        val cashPool = curGameTaskReward.cashReward?.amount ?: 0.0
        if (cashPool == 0.0) {
            binding.cashReceiveItem.visibility = View.GONE
        } else {
            binding.cashReceiveItem.visibility = View.VISIBLE
            binding.cashReceiveItem.apply {
                setPicture(StringPool.decode(""))
                setTitle("+${cashPool}")
                setSubTitle(StringPool.decode(""))
            }
        }

        // Debouncing drops repeated quick taps. onConfirm runs before dismiss, and the callback's
        // onDismiss follows later from doAfterDismiss.
        ClickUtils.applySingleDebouncing(binding.flRequestBtn) {
            callback.onConfirm()
            dismiss()
            val sj = JSONObject()
            sj.put(StringPool.decode(""), StringPool.decode(""))
            sj.put(
                StringPool.decode(""),
                StringPool.decode("")
            )
            sj.put(StringPool.decode(""), StringPool.decode(""))
            sj.put(StringPool.decode(""), curGameTaskReward.cashReward?.count ?: 0)
            sj.put(StringPool.decode(""), curGameTaskReward.cashReward?.amount ?: 0.0)
            sj.put(StringPool.decode(""), curGameTaskReward.rewardCount)
            sj.put(StringPool.decode(""), gameRequest.key)
            sj.put(StringPool.decode(""), gameRequest.value)
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), sj)
        }
        // The comparison with true is needed because getAdHandler may return null; a null handler
        // takes the else branch.
        if (GameBusinessSdk.getAdHandler()?.isEnabled(
                StringPool.decode(""),
                StringPool.decode("")
            ) == true
        ) {
            // INVISIBLE keeps the button's space in the layout, so nothing shifts when it is
            // revealed later.
            binding.flRequestBtn.visibility = View.INVISIBLE
            binding.ivRequestTips.visibility = View.INVISIBLE
            binding.laAnimationView.addAnimatorListener(RequestBtnAnimationListener(binding, this))
            binding.laAnimationView.playAnimation()
        } else {
            // Here the button keeps its layout visibility and only the animation and tips are
            // removed.
            binding.laAnimationView.visibility = View.GONE
            binding.ivRequestTips.visibility = View.GONE
        }
    }

    internal fun showRequestBtnBreathe() {
        // Scales from 1 to 1.08 and back, 500 ms each way, so one full pulse takes 1 s and repeats
        // forever.
        val ex = ValueAnimator.ofFloat(1f, 1.08f)
        ex.repeatMode = ValueAnimator.REVERSE
        ex.repeatCount = ValueAnimator.INFINITE
        ex.duration = 500
        ex.addUpdateListener { animation ->
            val sc = animation.animatedValue as? Float ?: 1.0f
            binding?.flRequestBtn?.scaleX = sc
            binding?.flRequestBtn?.scaleY = sc
        }
        ex.start()
        // Stored so doAfterDismiss can cancel it; an infinite animator keeps running until it is
        // cancelled.
        breatheAnimator = ex
    }

    private var breatheAnimator: ValueAnimator? = null

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The pulse is stopped before the listener hears of the dismissal.
        breatheAnimator?.cancel()
        callback.onDismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The service is looked up by the context's string form; if nothing is found, nothing is
        // started.
        GameScopeRegister.resolveScopeService("${context}")?.start()
        // The properties match the confirm event's reward and game fields, so display and confirm
        // events can be paired.
        val sj = JSONObject()
        sj.put(StringPool.decode(""), StringPool.decode(""))
        sj.put(StringPool.decode(""), StringPool.decode(""))
        sj.put(StringPool.decode(""), StringPool.decode(""))
        sj.put(StringPool.decode(""), curGameTaskReward.cashReward?.count ?: 0)
        sj.put(StringPool.decode(""), curGameTaskReward.cashReward?.amount ?: 0.0)
        sj.put(StringPool.decode(""), curGameTaskReward.rewardCount)
        sj.put(StringPool.decode(""), gameRequest.key)
        sj.put(StringPool.decode(""), gameRequest.value)
        SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), sj)
    }
}
