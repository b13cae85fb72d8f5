/*
 * Keeps at most one tracked loading popup. show2 dismisses any earlier one and opens a new one on
 * the given activity, or on the top activity if none is given. dismiss closes it and clears the
 * weak reference.
 */
package com.lanmelor

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.biz.base.LoadingDialog
import com.blankj.utilcode.util.ActivityUtils
import java.lang.ref.WeakReference

object AdManager {

    private var dialogRef: WeakReference<LoadingDialog?>? = null

    fun dismiss() {
        dialogRef?.get()?.dismiss()
        dialogRef = null
    }

    fun show2(message: String = "", activity: Activity? = null) {
        dialogRef?.get()?.dismiss()
        (activity ?: ActivityUtils.getTopActivity())?.let { host ->
            dialogRef = WeakReference(LoadingDialog(host, message))
            val dialog = dialogRef?.get()
            // The popup ignores back presses and outside taps, so the user cannot close it that
            // way.
            XPopup.Builder(host).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(dialog).show()
        }
    }
}
