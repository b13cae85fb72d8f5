/*
 * A full-screen confirmation popup that reports the user's choice to a ConfirmDialogListener and
 * then closes itself. show() builds it with a centred scale-and-fade animation and turns off
 * back-press and outside-touch dismissal. This leaves the cancel and confirm buttons as the only
 * ways out, and each one calls the listener before dismiss().
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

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
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogGameReset3Binding

@SuppressLint("ViewConstructor")
class GameResetTipsDialog(context: Context, private val callback: ConfirmDialogListener) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_game_reset_3
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogGameReset3Binding.bind(contentView)
        binding.tvCancel.setOnClickListener {
            callback.onCancel()
            dismiss()
        }

        // Unlike cancel, confirm goes through single debouncing, so a quick second tap inside the
        // debounce window is ignored and onConfirm fires once per dialog.
        ClickUtils.applySingleDebouncing(binding.tvConfirm) {
            callback.onConfirm()
            dismiss()
        }
    }

    companion object {

        fun show(context: Context, callback: ConfirmDialogListener) {
            val dialog = GameResetTipsDialog(context, callback)
            XPopup.Builder(context)
                .backgroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }

    }
}
