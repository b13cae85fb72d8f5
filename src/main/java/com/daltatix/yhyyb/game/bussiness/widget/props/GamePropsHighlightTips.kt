/*
 * Full-screen overlay that cuts rounded transparent holes at given screen regions and places a
 * looping highlight item in each one. Each entry of tipsRateArray holds left, top, right and
 * bottom as fractions of the screen's width and height. Setting the array rebuilds the child items
 * and redraws, and onDraw clears the same rectangles, so the items and the holes line up.
 */
package com.daltatix.yhyyb.game.bussiness.widget.props

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.daltatix.yhyyb.game.bussiness.R

class GamePropsHighlightTips @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR makes each drawn shape erase pixels instead of painting them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }


    /**
     * Each inner array needs at least four values, or the destructuring throws; an empty outer
     * array removes every item and hole.
     */
    var tipsRateArray: Array<Array<Double>> = emptyArray()
        set(value) {
            field = value
            rebuildTips()
        }


    private fun rebuildTips() {
        removeAllViews()
        val widthPixels = ScreenUtils.getScreenWidth()
        val heightPixels = ScreenUtils.getScreenHeight()
        for (rate in tipsRateArray) {
            val (left, top, right, bottom) = rate
            val itemView = GamePropsHighlightTipsItem(context).apply {
                layoutParams =
                    LayoutParams((right * widthPixels - left * widthPixels).toInt(), (bottom * heightPixels - top * heightPixels).toInt())
                    .apply {
                        leftMargin = (left * widthPixels).toInt()
                        topMargin = (top * heightPixels).toInt()
                    }
            }
            addView(itemView)
        }
        invalidate()
    }

    init {
        // FrameLayout skips onDraw by default; without this call the holes would never be cleared.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val widthPixels = ScreenUtils.getScreenWidth()
        val heightPixels = ScreenUtils.getScreenHeight()
        for (rate in tipsRateArray) {
            val (left, top, right, bottom) = rate
            val dimension = context.resources.getDimension(R.dimen.wan_dp_7)
            canvas?.drawRoundRect(
                (left * widthPixels).toFloat(),
                (top * heightPixels).toFloat(),
                (right * widthPixels).toFloat(),
                (bottom * heightPixels).toFloat(),
                dimension,
                dimension,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs so the view is exactly screen-sized, which keeps the
        // fractions aligned with the values that onDraw and rebuildTips compute.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), MeasureSpec.EXACTLY)
        )
    }
}
