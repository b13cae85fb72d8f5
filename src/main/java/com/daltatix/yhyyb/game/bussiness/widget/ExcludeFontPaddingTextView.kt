/*
 * A TextView that tightens each line's height toward the actual glyph ink bounds. Font padding is
 * turned off, and every setText wraps the text in a LineHeightSpan that rewrites the line's ascent
 * and descent.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

class ExcludeFontPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
    }

    /**
     * Null passes through unchanged; any other text becomes a new builder with one span over its
     * whole length.
     */
    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        text ?: return null
        val spanText = SpannableStringBuilder(text)
        spanText.setSpan(object : LineHeightSpan {
            override fun chooseHeight(
                text: CharSequence, start: Int, end: Int,
                spanstartv: Int, lineHeight: Int,
                fm: Paint.FontMetricsInt
            ) {
                val textBoundsRect = Rect()
                // Bounds are measured over the whole text with the view's paint, not over the
                // start..end range, so every line uses the same box.
                paint.getTextBounds(text.toString(), 0, text.length, textBoundsRect)

                val originHeight = fm.descent - fm.ascent

                // The target height is never below textSize, even when the ink is shorter.
                val newHeight = Math.max(textSize.toInt(), textBoundsRect.bottom - textBoundsRect.top)

                // topOffset is the slack above the ink and bottomOffset the slack below it.
                val topOffset = Math.abs((fm.ascent - textBoundsRect.top))
                val bottomOffset = fm.descent - textBoundsRect.bottom

                val offsetHeight = originHeight - newHeight
                val offset = Math.min(topOffset, bottomOffset)
                // When half the excess fits inside both slacks, it is trimmed evenly. Example:
                // ascent -40, descent 10, ink -30..5, textSize 30 give newHeight 35, offsets 10
                // and 5, and a half-excess of 7. Since 7 is not below 5, the else branch anchors
                // descent at 5 and sets ascent to -30.
                if (offsetHeight / 2 < offset) {
                    fm.ascent += offsetHeight / 2
                    fm.descent -= offsetHeight / 2
                } else {
                    // The box is anchored to the side with less slack, and the other side is
                    // extended to newHeight.
                    if (topOffset < bottomOffset) {
                        fm.ascent = textBoundsRect.top
                        fm.descent = textBoundsRect.top + newHeight
                    } else {
                        fm.descent = textBoundsRect.bottom
                        fm.ascent = textBoundsRect.bottom - newHeight
                    }
                }
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanText
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(getCustomText(text), type)
    }
}
