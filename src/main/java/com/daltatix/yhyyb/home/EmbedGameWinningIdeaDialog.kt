package com.daltatix.yhyyb.home

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference

/**
 * 游戏中插弹窗：标题与内容的确认弹窗，确认即关闭
 */
object EmbedGameWinningIdeaDialog {
    private var weakDialog: WeakReference<BasePopupView>? = null

    fun show(context: Context, title: String, content: String) {
        if (weakDialog != null) {
            dismiss()
        }
        val dialog = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(title, content) { dismiss() }
            .show()
        weakDialog = WeakReference(dialog)
    }

    fun dismiss() {
        if (weakDialog == null) return
        weakDialog?.get()?.dismiss()
        weakDialog = null
    }
}
