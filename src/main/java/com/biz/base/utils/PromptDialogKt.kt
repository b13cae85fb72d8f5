/*
 * Builds and shows a PromptDialog through XPopup with a mask colour and a scale-and-fade
 * animation. Tapping outside or pressing back does not close it. The subtitle and the cancel
 * callback have defaults, so callers can omit them.
 */
package com.biz.base.utils

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool

/**
 * 弹窗确认
 */
fun showPrompt(
    context: Context,
    title: String,
    subTitle: String = "",
    confirmText: String,
    cancelText: String,
    confirmCallback: () -> Unit,
    cancelCallback: () -> Unit = {}
) {
    XPopup.Builder(context)
        .maskColor(Color.parseColor(StringPool.decode("")))
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
        .asCustom(PromptDialog(context, title, subTitle, confirmText, cancelText, confirmCallback, cancelCallback))
        .show()
}
