/*
 * Draws a pill-shaped progress bar: a white base, a colored fill whose width is proportional to
 * progress (0 to 100), and centered text made by formatting the progress number into
 * progressTemplate. Setting progress re-measures the text and invalidates the view. onSizeChanged
 * rebuilds the rounded path with a radius of half the height. onDraw clips to that path before
 * painting, so the fill and the text both stay inside the pill.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.lanmelor.fi2
import com.daltatix.yhyyb.R
import java.math.BigDecimal
import java.math.RoundingMode

class OutsideJumpDownloadProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Passed to String.format with the progress string as its only argument; changing it does not
     * re-measure textBounds until the next valid progress set or size change.
     */
    var progressTemplate: String = fi2.a("")

    var progress: Float = 0F
        set(value) {
            // Out-of-range values are ignored and the old value is kept, so 120F or -1F leaves the
            // bar unchanged.
            if (value in 0.0F..100.0F) {
                field = value
                updateTextBounds()
                invalidate()
            }
        }

    private val roundRectPath = Path()

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor(fi2.a(""))
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(fi2.a(""))
        textSize = context.resources.getDimension(R.dimen.font_size_16sp)
    }

    private val textBounds = Rect()

    private fun updateTextBounds() {
        val text = getProgressText()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
    }

    private fun getProgressText(): String {
        val value = progress
        // Goes through the float's string form, then truncates to two decimals: 42.678 gives
        // 42.67, and 99.999 gives 99.99, never rounding up.
        val bigValue = BigDecimal(value.toString()).setScale(2, RoundingMode.DOWN)
        // Whole values drop their decimals (50.00 strips to scale 0 and prints "50"), while 12.50
        // strips to 12.5 and still prints the unstripped "12.50".
        val str = if (bigValue.stripTrailingZeros().scale() <= 0) {
            bigValue.toBigInteger().toString()
        } else {
            bigValue.toString()
        }
        return progressTemplate.format(str)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas == null) {
            return
        }

        canvas.clipPath(roundRectPath)

        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), backgroundPaint)
        canvas.drawRect(
            0F,
            0F,
            width.toFloat() * (progress / 100F),
            height.toFloat(),
            progressPaint
        )
        canvas.drawText(
            getProgressText(),
            (width - textBounds.width()) / 2F,
            height / 2.0F + textBounds.height() / 2.0F,
            textPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTextBounds()
        roundRectPath.reset()
        // A corner radius of h/2 gives fully semicircular ends at any height.
        roundRectPath.addRoundRect(0F, 0F, w.toFloat(), h.toFloat(), h.toFloat() / 2F, h.toFloat() / 2F, Path.Direction.CW)
    }
}
