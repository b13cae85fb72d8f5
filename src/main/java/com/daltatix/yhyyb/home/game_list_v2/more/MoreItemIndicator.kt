/*
 * Custom View that draws one round-capped stroked arc across the bottom of a square area fitted to
 * the view's width. The paint is set up once, and each draw recomputes the inset from the current
 * width.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.R

/**
 * 绘制底部一段圆弧的小指示器
 */
class MoreItemIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.wan_dp_3)
        color = Color.parseColor(ObfuscatedStrings.decode(""))
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The oval uses width for both dimensions and ignores height; width 100 gives an oval from
        // 9 to 91, and the 45 to 135 degree sweep runs clockwise through the bottom.
        val inset = width * 0.09f
        canvas?.drawArc(
            inset, inset, width * 1f - inset, width * 1f - inset, 45f, 90f, false, paint
        )
    }
}
