/*
 * Asks the player to confirm leaving the game, using the same companion pattern as the other
 * speed-pass dialogs: show() closes any dialog it still references, shows a new one that back
 * press and outside touch cannot close, and keeps a weak reference to it. The cancel button only
 * closes the popup, while the confirm button calls onConfirm and then closes it. This dialog does
 * not override the maximum sizes, so the popup library's own size limits apply.
 */
package com.daltatix.yhyyb.game.bussiness.container.speed.pass

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameInfo
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogSpeedPassExitGameBinding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class GameSpeedPassExitMoreDialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val callback: ConfirmDialogListener
) : CenterPopupView(context) {

    companion object {
        // The dialog currently shown, so a new one replaces it
        private var weakDialog: WeakReference<BasePopupView>? = null

        /**
         * Clears the reference even when the popup has already been collected and get() returns
         * null.
         */
        fun dismissWeakDialog() {
            if (weakDialog != null) {
                weakDialog?.get()?.dismiss()
                weakDialog = null
            }
        }

        fun show(
            context: Context,
            gameRequest: GameInfo,
            callback: ConfirmDialogListener
        ) {
            if (weakDialog != null) {
                dismissWeakDialog()
            }
            val dialog = GameSpeedPassExitMoreDialog(
                context = context,
                gameRequest = gameRequest,
                callback = callback
            )
            XPopup.Builder(context)
                .shadowBgColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
            // This weak reference is what dismissWeakDialog() later closes from the button
            // handlers.
            weakDialog = WeakReference(dialog)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_speed_pass_exit_game
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogSpeedPassExitGameBinding.bind(contentView)
        // Cancel closes the dialog without calling the listener at all, so neither onCancel nor
        // onConfirm is reported.
        binding.tvCancel.setOnClickListener {
            dismissWeakDialog()
        }
        // Confirm is debounced, so quick repeat taps give one onConfirm before the dialog closes.
        ClickUtils.applySingleDebouncing(binding.tvConfirm) {
            this.callback.onConfirm()
            dismissWeakDialog()
        }
    }
}
