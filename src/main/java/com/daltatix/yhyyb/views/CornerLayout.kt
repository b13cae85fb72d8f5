/*
 * Clips its children to a rounded rectangle and, while the view is selected, strokes that same
 * outline as a border. The radius comes from the first attribute of the CornerLayout styleable or
 * from setRadius. onSizeChanged and setRadius rebuild the shared path from the measured size, and
 * dispatchDraw only reuses it.
 */
package com.daltatix.yhyyb.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.daltatix.yhyyb.R
import kotlin.jvm.JvmOverloads

/**
 * 自定义 RelativeLayout，支持圆角和选中状态高亮显示。
 */
class CornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : RelativeLayout(context, attrs, defStyle) {

    private var radius = 0 // 圆角半径
    private val path = Path() // 用于绘制圆角路径
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 画笔，用于绘制选中状态的边框
        color = Color.BLACK // 默认边框颜色
        style = Paint.Style.STROKE // 边框样式
        // The stroke is centred on the path, and the clip set in dispatchDraw is still active when
        // the border is drawn, so only its inner half shows.
        strokeWidth = context.resources.getDimension(R.dimen.wan_dp_4) // 边框宽度
    }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CornerLayout)
            // 获取圆角半径
            radius = typedArray.getDimensionPixelOffset(0, 0)
            typedArray.recycle()
        }
    }

    // 分发绘制，处理圆角和选中状态
    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.clipPath(path) // 设置圆角裁剪路径
        super.dispatchDraw(canvas) // 调用父类绘制逻辑
        if (isSelected) {
            // 如果选中，绘制边框
            canvas?.drawPath(path, paint)
        }
    }

    // 大小改变时，重新计算圆角路径
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        // Built from measuredWidth and measuredHeight rather than w and h; for example, radius 16
        // on a 200 by 100 view gives a 200x100 rect with 16 px corner arcs.
        path.addRoundRect(
            RectF(
                0f,
                0f,
                measuredWidth * 1.0f,
                measuredHeight * 1.0f
            ), radius.toFloat(), radius.toFloat(), Path.Direction.CW
        )
    }

    // 设置圆角半径
    fun setRadius(radius: Int) {
        // The path uses the new radius before it is stored. No redraw is requested here, so the
        // new corners show at the next draw. Before measurement the rect is empty.
        path.reset()
        path.addRoundRect(
            RectF(
                0f,
                0f,
                measuredWidth * 1.0f,
                measuredHeight * 1.0f
            ), radius.toFloat(), radius.toFloat(), Path.Direction.CW
        )
        this.radius = radius
    }
}
