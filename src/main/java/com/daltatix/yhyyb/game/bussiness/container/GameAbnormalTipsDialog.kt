/*
 * Shows a full-screen tip that the user can close only through its confirm button. The companion's
 * showAbnormalTips builds the view from a message and a listener, and XPopup displays it with
 * outside taps and the back key turned off. When the popup is created, onCreate binds the layout,
 * puts the message into the second title view and wires the confirm button to call the listener
 * and then dismiss.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogGameAbnormalBinding

@SuppressLint("ViewConstructor")
class GameAbnormalTipsDialog(
    context: Context,
    private val tips: String,
    private val callback: ConfirmDialogListener, // 确认点击时回调
) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_game_abnormal
    }

    override fun onCreate() {
        super.onCreate()

        val binding = WanGameBusinessDialogGameAbnormalBinding.bind(contentView)
        binding.tvTitle2.text = tips

        // Single debouncing drops quick repeat taps, so a burst of taps calls onConfirm only once
        // before the dismiss completes.
        ClickUtils.applySingleDebouncing(binding.tvConfirm) {
            callback.onConfirm()
            dismiss()
        }
    }

    companion object {

        fun showAbnormalTips(
            context: Context,
            tips: String,
            callback: ConfirmDialogListener
        ) {
            val dialog = GameAbnormalTipsDialog(
                context = context,
                tips = tips,
                callback = callback
            )

            XPopup.Builder(context)
                .bgColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .animation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog)
                .show()
        }
    }
}
