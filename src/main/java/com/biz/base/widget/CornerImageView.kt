/*
 * Clips an image view's drawing to a rounded rectangle whose corner radius comes from the radius
 * XML attribute, defaulting to 0. The path is built in onSizeChanged and reused by every onDraw,
 * so the outline follows the view's current size.
 */
package com.biz.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.biz.base.R

class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : AppCompatImageView(context, attrs, defStyle) {

    private val roundPath = Path()
    private var radius = 0

    init {

        attrs?.let {

            val attributes: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.CornerImageView)
            radius = attributes.getDimensionPixelOffset(R.styleable.CornerImageView_radius, 0)
            // 使用完之后，回收
            attributes.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Clipping before super.onDraw keeps the image inside the rounded outline.
        canvas?.clipPath(roundPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Without reset, the outline for the old size would stay in the path alongside the new
        // one.
        roundPath.reset()
        roundPath.addRoundRect(
            RectF(0f, 0f, measuredWidth * 1f, measuredHeight * 1f),
            radius.toFloat(),
            radius.toFloat(),
            Path.Direction.CW
        )
    }


}
