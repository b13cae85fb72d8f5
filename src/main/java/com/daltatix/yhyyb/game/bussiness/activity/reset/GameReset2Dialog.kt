/*
 * Shows a centered popup from the reset-result layout and closes it on its own one second after it
 * appears. show3 builds the dialog and shows it through XPopup with a scale-and-fade animation.
 * Touching outside does not close it, so it normally stays until the delayed dismiss scheduled in
 * doAfterShow runs.
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import com.daltatix.yhyyb.game.bussiness.R

@SuppressLint("ViewConstructor")
class GameReset2Dialog(context: Context) : CenterPopupView(context) {

    companion object {
        /**
         * The activity calls this once a reset has been confirmed, after it has cleared the games'
         * stores and lowered the remaining count.
         */
        fun show3(context: Context){
            val sucDialog = GameReset2Dialog(context)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(sucDialog)
                .show()
        }
    }

    private val adapter by lazy {
        GameResetDialogListAdapter()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Close automatically one second after showing
        ThreadUtils.runOnUiThreadDelayed({
            this@GameReset2Dialog.dismiss()
        }, 1000)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_game_reset_2
    }

}
