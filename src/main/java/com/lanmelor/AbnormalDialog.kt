/*
 * Dialog that shows an info string in its inflated layout and cannot be closed by the back key or
 * a touch outside. The companion's show first dismisses any dialog still held through its weak
 * reference, then shows the content as a short toast. dismiss closes that held dialog, if it is
 * still alive, and clears the reference.
 */
package com.lanmelor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogContainerAbnormalBinding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class AbnormalDialog(context: Context, private val info: String) : BaseDialog(context) {
    private var binding: WanGameBusinessDialogContainerAbnormalBinding? = null
    /**
     * Returning without calling super keeps the back key from closing the dialog.
     */
    override fun onBackPressed() {
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window type is set before super.onCreate, so it is already in place when the window
        // is set up.
        window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        super.onCreate(savedInstanceState)
        val inflate = WanGameBusinessDialogContainerAbnormalBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(inflate.root)
        setCanceledOnTouchOutside(false)
        inflate.tvInfo.text = info
    }
    companion object {
        /**
         * A weak reference, so holding it does not keep a dialog or its context alive.
         */
        private var instance: WeakReference<AbnormalDialog>? = null
        fun show(context: Context, content: String) {
            if (instance != null) {
                dismiss()
            }
            UiUtils.showShortToast(context, content)
        }

         fun dismiss() {
            if (instance == null) {
                return
            }
            instance?.get()?.dismiss()
            // Cleared even when the dialog was already collected, so later calls return early.
            instance = null
        }
    }
}
