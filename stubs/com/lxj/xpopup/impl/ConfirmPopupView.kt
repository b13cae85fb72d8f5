// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

/** A title, a message and cancel / confirm buttons; confirm calls the listener, both dismiss. */
class ConfirmPopupView(
    context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val confirmListener: OnConfirmListener?
) : CenterPopupView(context) {

    /**
     * Builds the dialog in code, while the library's popup inflates its own layout; the cancel
     * button here only dismisses, with no cancel listener to call.
     */
    override fun onCreate() {
        super.onCreate()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        box.addView(TextView(context).apply { text = title; textSize = 18f })
        box.addView(TextView(context).apply { text = content; setPadding(0, pad, 0, pad) })
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(TextView(context).apply {
            text = "取消"
            setPadding(pad, 0, pad, 0)
            setOnClickListener { dismiss() }
        })
        buttons.addView(TextView(context).apply {
            text = "确定"
            setOnClickListener {
                confirmListener?.onConfirm()
                dismiss()
            }
        })
        box.addView(buttons)
        (contentView as ViewGroup).addView(box)
    }
}
