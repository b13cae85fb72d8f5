/*
 * Draws outlined text by running the parent's onDraw twice: first with the paint set to STROKE in
 * strokeColor at strokeWidth, then back to FILL in the saved text color. The fill covers the inner
 * half of the stroke, so only the outer half shows as the outline.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltatix.yhyyb.game.bussiness.R

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Stays white only when no attributes are given; with attributes but no strokeColor it becomes
     * black.
     */
    var strokeColor: Int = Color.WHITE

    var strokeWidth: Int = context.resources.getDimensionPixelSize(R.dimen.wan_dp_2)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
            strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, Color.BLACK)
            strokeWidth = a.getDimensionPixelOffset(
                R.styleable.StrokeTextView_strokeWidth,
                context.resources.getDimensionPixelSize(R.dimen.wan_dp_2)
            )
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val paint = paint
        val textColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        setTextColor(strokeColor)
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
    }
}
