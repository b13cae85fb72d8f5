/*
 * Draws a horizontal bar with rounded ends: a background rounded rectangle over the whole view,
 * then a progress part from the left edge whose width is progress/progressMax of the view width.
 * That part is filled by progressBarDrawable when one is set and by a solid paint otherwise.
 * onSizeChanged fills the bounds and the rounded clip path that onDraw relies on. Style attributes
 * are read once in init, and each public setter calls invalidate so a change is redrawn.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R

class SimpleHorizontalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {


    companion object {
        private const val DEFAULT_PROGRESS_MAX = 100F
    }


    private var cornerRadius: Float = 0F


    // 进度条图像
    var progressBarDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    var progress: Float = 0F
        set(value) {
            // Only an upper cap applies, against progressMax at the time of setting: with max 100,
            // 150 is stored as 100 while -5 is kept, and lowering progressMax later does not
            // re-cap a stored value.
            field = if (value <= progressMax) value else progressMax
            invalidate()
        }

    var progressMax: Float = DEFAULT_PROGRESS_MAX
        set(value) {
            // Negative values fall back to 100; zero is accepted.
            field = if (value >= 0) {
                value
            } else {
                DEFAULT_PROGRESS_MAX
            }
            invalidate()
        }

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.dist_3).toFloat()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.FILL
    }


    private val progressPaint: Paint = Paint().apply {
        isAntiAlias = true
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.dist_3).toFloat()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.FILL
    }

    /**
     * 圆角进度条的宽高
     */
    private val bounds = RectF()

    /**
     * 圆角进度条的裁剪范围
     */
    private val clipPath = Path()

    init {
        cornerRadius = context.resources.getDimensionPixelSize(
            R.dimen.dist_3
        ).toFloat()
        // Without attributes both paints keep Paint's default color and no drawable is set.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleProgressBar)
            val colorForProgress =
                a.getColor(R.styleable.SimpleProgressBar_progressBarColor, Color.WHITE)
            progressBarDrawable = a.getDrawable(R.styleable.SimpleProgressBar_progressBarDrawable)
            cornerRadius = a.getDimensionPixelSize(
                R.styleable.SimpleProgressBar_progressBarRadius, context.resources.getDimensionPixelSize(
                    R.dimen.dist_3
                )
            ).toFloat()
            progressPaint.color = colorForProgress
            backgroundPaint.color = a.getColor(
                R.styleable.SimpleProgressBar_backgroundProgressBarColor,
                Color.parseColor(ObfuscatedStrings.decode(""))
            )
            // progressMax is never read from attributes, so this value is capped against the
            // default 100.
            progress = a.getFloat(R.styleable.SimpleProgressBar_progress, 0F)
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // Clipping first trims the drawable's square corners and the progress end to the
            // rounded outline; until onSizeChanged has run, the path and bounds are empty and
            // nothing shows.
            it.clipPath(clipPath)
            it.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)
            // bounds.left is 0, so bounds.right equals the view width: a 300 px bar at progress 40
            // of 100 gets a 120 px progress part.
            val progressBarWidth = (bounds.right * progress) / progressMax
            progressBarDrawable?.let { d ->
                d.setBounds(
                    bounds.left.toInt(),
                    bounds.top.toInt(),
                    progressBarWidth.toInt(),
                    bounds.bottom.toInt()
                )
                d.draw(canvas)
            } ?: run {
                it.drawRoundRect(
                    bounds.left,
                    bounds.top,
                    progressBarWidth,
                    bounds.bottom,
                    cornerRadius,
                    cornerRadius,
                    progressPaint
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0F, 0F, width * 1F, height * 1F)
        // Reset first, since addRoundRect appends to the path and outlines from earlier sizes
        // would otherwise stay in the clip.
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
