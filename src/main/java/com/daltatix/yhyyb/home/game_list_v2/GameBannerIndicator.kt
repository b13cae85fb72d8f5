/*
 * Draws the page indicator for a youth Banner: the current page is a rounded bar of selectedWidth,
 * and every other page is a circle whose diameter is the config height. onMeasure sizes the view
 * to the same layout that onDraw walks left to right.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

class GameBannerIndicator @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

	private val rect = RectF()

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		canvas ?: return
		val indicatorSize = config.indicatorSize
		// With zero or one page nothing is drawn, and onMeasure keeps the size from super.
		if (indicatorSize <= 1) {
			return
		}
		// Half the height gives the pill ends and the circle radius, so a height of 10 gives a
		// radius of 5.
		val radius = config.height / 2f
		var left = 0f
		for (i in 0 until indicatorSize) {
			mPaint.color = if (config.currentPosition == i) {
				config.selectedColor
			} else {
				config.normalColor
			}
			val width = if (config.currentPosition == i) {
				config.selectedWidth
			} else {
				config.normalWidth
			}
			rect.set(left, 0f, left + width, config.height.toFloat())
			if (config.currentPosition == i) {
				canvas.drawRoundRect(rect, radius, radius, mPaint)
			} else {
				// The circle is centered at left + radius, so it starts at the same left edge that
				// a bar would.
				canvas.drawCircle(left + radius, radius, radius, mPaint)
			}
			left += width + config.indicatorSpace
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val indicatorSize = config.indicatorSize
		if (indicatorSize <= 1) {
			return
		}
		// For example, 3 pages with selectedWidth 20, normalWidth 8 and space 6 give 20 + 2*8 +
		// 2*6 = 48.
		val measuredWidth = config.selectedWidth + (indicatorSize - 1) * config.normalWidth + (indicatorSize - 1) * config.indicatorSpace
		setMeasuredDimension(measuredWidth, config.height)
	}
}
