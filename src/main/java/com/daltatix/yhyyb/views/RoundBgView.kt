/*
 * Draws the view as one rounded rectangle in a single color, white until setColor changes it and
 * triggers a redraw.
 */
package com.daltatix.yhyyb.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads

/**
 * 圆角纯色背景（搜索框底色），颜色可随时修改。
 */
class RoundBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Half the height makes the ends fully round; for example, radius 20 for a view 40 px
        // high.
        val radius = height / 2f
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
