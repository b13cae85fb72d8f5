/*
 * A single-line text view that scrolls its text as a marquee with no repeat limit and keeps
 * scrolling even when it does not hold real focus.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSelected = true
        // A limit of -1 makes the marquee repeat forever.
        marqueeRepeatLimit = -1
    }

    /**
     * Always reporting focus keeps the marquee scrolling while another view holds focus.
     */
    override fun isFocused() = true
}
