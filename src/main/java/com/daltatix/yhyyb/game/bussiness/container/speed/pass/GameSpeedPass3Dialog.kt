/*
 * Shows a centered result popup for a speed run, with a title image chosen by a status code and
 * one exit button. A tap on the button notifies the callback and then closes the popup. The
 * companion's show closes any popup it already tracks, opens a new one through XPopup and keeps
 * only a weak reference to it. dismissExisting closes that tracked popup and clears the reference.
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
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogSpeedPass3Binding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class GameSpeedPass3Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val speedPastStatus: Int,
    private val callback: ConfirmDialogListener
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_speed_pass_3
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun onCreate() {
        super.onCreate()
        val itemBinding = WanGameBusinessDialogSpeedPass3Binding.bind(contentView)
        // Statuses 2 and 3 each set a different title image. Any other value keeps the image the
        // layout already declares.
        if (speedPastStatus == 2) {
            itemBinding.ivTitle.setImageResource(R.mipmap.wan_game_business_img_speed_pass_8)
        } else if (speedPastStatus == 3) {
            itemBinding.ivTitle.setImageResource(R.mipmap.wan_game_business_img_speed_pass_5)
        }

        // The debounced tap runs onConfirm first, then closes the popup the companion tracks.
        ClickUtils.applySingleDebouncing(itemBinding.tvExit) {
            callback.onConfirm()
            dismissExisting()
        }
    }

    companion object {

        /**
         * This reference is separate from GameSpeedPass2Dialog's, so showing this popup does not
         * close a GameSpeedPass2Dialog.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(
            context: Context,
            gameRequest: GameInfo,
            speedPastStatus: Int,
            callback: ConfirmDialogListener
        ) {
            // Closes the previously tracked popup before building a new one, so only one popup
            // opened through show is open at a time.
            weakDialog?.let {
                dismissExisting()
            }
            val dialog = GameSpeedPass3Dialog(
                context,
                gameRequest,
                speedPastStatus,
                callback
            )
            XPopup.Builder(context)
                .maskColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
            weakDialog = WeakReference(dialog)
        }

        /**
         * 消失弹窗
         */
        fun dismissExisting() {
            // Clears the reference even when the popup has already been collected, so repeated
            // calls are harmless.
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }
}
