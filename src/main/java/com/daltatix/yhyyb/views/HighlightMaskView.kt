/*
 * Covers the view with a translucent black mask and erases a rounded rectangle given in screen
 * coordinates, converting it to view coordinates at each draw. An empty rect leaves the whole view
 * masked.
 */
package com.daltatix.yhyyb.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads

/**
 * 半透明遮罩，挖出一块高亮区域（屏幕坐标）。
 */
class HighlightMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    val rect = RectF()

    init {
        // An offscreen software layer lets the CLEAR paint erase the mask just drawn, so the
        // content below shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setHighlightRect(x: Int, y: Int, w: Int, h: Int) {
        rect.set(x.toFloat(), y.toFloat(), (x + w).toFloat(), (y + h).toFloat())
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        if (!rect.isEmpty) {
            val location = IntArray(2)
            // For a highlight at screen (100, 300) and this view at screen (0, 200), the hole is
            // drawn at (100, 100).
            getLocationOnScreen(location)
            // The corner radius is an eighth of the highlight's height; for example, 10 for a
            // height of 80.
            val radius = rect.height() / 8
            canvas.drawRoundRect(
                rect.left - location[0], rect.top - location[1],
                rect.right - location[0], rect.bottom - location[1], radius, radius, clearPaint
            )
        }
    }
}
