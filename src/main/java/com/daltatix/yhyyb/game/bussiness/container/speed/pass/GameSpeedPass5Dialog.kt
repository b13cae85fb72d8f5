/*
 * Shows a centered choice popup whose title image and two button labels are picked by a numeric
 * type, 1, 2 or 3. As in the other speed-pass dialogs, show() first closes the dialog held in the
 * companion's weak reference, builds the new one with back press and outside touch disabled, and
 * then stores it. The left button reports onCancel and the right one onConfirm, and each then
 * closes the dialog through dismissWeakDialog().
 */
package com.daltatix.yhyyb.game.bussiness.container.speed.pass

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameInfo
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogSpeedPass5Binding
import java.lang.ref.WeakReference

/**
 * The type decides only the title image and texts; both buttons keep the same listener actions for
 * every type.
 */
@SuppressLint("ViewConstructor")
class GameSpeedPass5Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val type: Int,
    private val callback: ConfirmDialogListener
) : CenterPopupView(context) {

    companion object {
        // The dialog currently shown, so a new one replaces it
        private var weakDialog: WeakReference<BasePopupView>? = null

        /**
         * If the referenced popup has been collected, only the reference is cleared.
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
            type: Int,
            callback: ConfirmDialogListener
        ) {
            if (weakDialog != null) {
                dismissWeakDialog()
            }
            val dialog = GameSpeedPass5Dialog(
                context = context,
                gameRequest = gameRequest,
                type = type,
                callback = callback
            )
            // Because back press and outside touch are off, the user must pick one of the two
            // buttons to leave.
            XPopup.Builder(context)
                .shadowBgColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
            // Stored only after show(), so a later show() or button press can close this instance.
            weakDialog = WeakReference(dialog)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_speed_pass_5
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogSpeedPass5Binding.bind(contentView)
        // Any type other than 1, 2 or 3 matches no branch and leaves the layout's own image and
        // texts in place.
        when (type) {
            1 -> {
                binding.ivTitle.setImageResource(R.mipmap.wan_game_business_img_speed_pass_11)
                binding.tv1.setText(ObfuscatedStrings.decode(""))
                binding.tv2.setText(ObfuscatedStrings.decode(""))
            }

            2 -> {
                binding.ivTitle.setImageResource(R.mipmap.wan_game_business_img_speed_pass_15)
                binding.tv1.setText(ObfuscatedStrings.decode(""))
                binding.tv2.setText(ObfuscatedStrings.decode(""))
            }

            3 -> {
                binding.ivTitle.setImageResource(R.mipmap.wan_game_business_img_speed_pass_16)
                binding.tv1.setText(ObfuscatedStrings.decode(""))
                binding.tv2.setText(ObfuscatedStrings.decode(""))
            }
        }
        // Both handlers are debounced against repeat taps and notify the listener before closing,
        // so it still runs while the popup is visible.
        ClickUtils.applySingleDebouncing(binding.tv1) {
            this.callback.onCancel()
            dismissWeakDialog()
        }
        ClickUtils.applySingleDebouncing(binding.tv2) {
            this.callback.onConfirm()
            dismissWeakDialog()
        }
    }
}
