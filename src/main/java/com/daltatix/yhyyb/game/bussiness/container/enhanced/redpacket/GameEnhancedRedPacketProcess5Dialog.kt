/*
 * Shows a centred popup that cannot be cancelled and lists up to two reward amounts. About 1.5
 * seconds after it is created, it closes itself and shrinks toward a given on-screen rectangle.
 * show12 builds the dialog and hands it to XPopup with a transparent backdrop. onCreate fills the
 * two slots from itemTypes and starts the close timer. The dismissal uses ScaleAlphaAnimator,
 * which scales, fades and moves the content toward the centre of dialogTranslateData. The caller's
 * onDismissWindow runs from doAfterDismiss, after the popup has closed.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.XPopup
import com.lanmelor.ViewRect
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketProcess5Binding
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem2

@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketProcess5Dialog(
    context: Context,
    private val itemTypes: List<ItemType>,
    private val dialogTranslateData: ViewRect,
    private val onDismissWindow: () -> Unit,
) : CenterPopupView(context) {

    companion object {

        /**
         * 显示 12
         */
        fun show12(
            context: Context,
            itemTypes: List<ItemType>,
            dialogTranslateData: ViewRect,
            onDismissWindow: () -> Unit
        ) {
            val dialog = GameEnhancedRedPacketProcess5Dialog(
                context = context,
                itemTypes = itemTypes,
                dialogTranslateData = dialogTranslateData,
                onDismissWindow = onDismissWindow
            )

            // Back press and outside touch cannot close the popup, so only the timer in onCreate
            // closes a dialog shown here; isDestroyOnDismiss(true) tears the popup down once it
            // has closed.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .shadowBgColor(0)
                .asCustom(dialog)
                .show()
        }
    }

    sealed class ItemType {
        /**
         * @param amount 具体数字
         */
        data class IntReward(val amount: Int) : ItemType()

        /**
         * @param amount 具体数字
         */
        data class DoubleReward(val amount: Double) : ItemType()
    }

    /**
     * Null until onCreate binds contentView; nothing reads it before then.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketProcess5Binding? = null

    override fun getImplLayoutId() = R.layout.wan_game_business_dialog_enhanced_redpacket_process_5

    private fun setItem(
        item: EnhancedRedPacketRewardItem2,
        itemType: ItemType
    ) {
        when (itemType) {
            is ItemType.IntReward -> {
                item.setPicture(ObfuscatedStrings.decode(""))
                item.setSubTitle(ObfuscatedStrings.decode(""))
                item.setTitle(itemType.amount.toString())
            }

            is ItemType.DoubleReward -> {
                item.setPicture(ObfuscatedStrings.decode(""))
                item.setSubTitle(ObfuscatedStrings.decode(""))
                item.setTitle(itemType.amount.toString())
            }

            else -> item.visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()

        val binding = WanGameBusinessDialogEnhancedRedpacketProcess5Binding.bind(contentView)
        this.binding = binding

        // Slot i shows itemTypes[i], and a missing entry hides its slot. For example, a
        // one-element list fills receiveItem1 and hides receiveItem2, and entries past the second
        // are never shown.
        repeat(2) { i ->
            when (i) {
                0 -> itemTypes.getOrNull(i)?.let { setItem(binding.receiveItem1, it) }
                    ?: run { binding.receiveItem1.visibility = View.GONE }

                else -> itemTypes.getOrNull(i)?.let { setItem(binding.receiveItem2, it) }
                    ?: run { binding.receiveItem2.visibility = View.GONE }
            }
        }

        // The popup closes itself 1500 ms after creation, and that dismissal starts the animator
        // from getPopupAnimator.
        ThreadUtils.runOnUiThreadDelayed({
            dismiss()
        }, 1500)
    }

    /**
     * Passes dialogTranslateData so the dismiss animation ends at that rectangle instead of a
     * plain centred fade.
     */
    override fun getPopupAnimator(): ScaleAlphaAnimator {
        return ScaleAlphaAnimator(
            popupContentView, animationDuration,
            PopupAnimation.ScaleAlphaFromCenter,
            dialogTranslateData
        )
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()

        // Runs after the dismiss animation and teardown, so the caller can start its next step
        // only once the popup is gone.
        onDismissWindow.invoke()
    }

    /**
     * 弹窗的  scale-alpha 动画
     */
    class ScaleAlphaAnimator(
        v: View,
        duration: Int,
        animation: PopupAnimation,
        /**
         * 缩放后位置
         */
        private val translateData: ViewRect
    ) : PopupAnimator(
        v,
        duration,
        animation
    ) {

        override fun animateDismiss() {
            // Once dismissed, a second call does not restart the animation.
            if (isDismissed) {
                return
            }
            // 把父布局当做灰色背景，自身做一个缩小的动画
            // 隐藏时，从布局中心缩放到 item 位置
            val endCenterX = translateData.targetViewX + translateData.targetViewW / 2
            val endCenterY = translateData.targetViewY + translateData.targetViewH / 2

            //当前中心点坐标
            val centerX = target.x + target.width / 2
            val centerY = target.y + target.height / 2

            //移动
            setupAnimator(
                target.animate()
                    .scaleX(0f)//缩放为 0
                    .scaleY(0f)//缩放为 0
                    .translationX(endCenterX - centerX)//横向平移一定距离
                    .translationY(endCenterY - centerY)//纵向平移一定距离
                    .alpha(0f)//淡出
                    .setDuration(1000)
            ).start()
        }
    }
}
