/*
 * Draws a circular progress indicator as two stroked arcs on the same square bounds. First comes a
 * background arc over the full progressBarMaxSweepAngle, then a progress arc whose sweep is that
 * angle scaled by progress/progressMax, both starting at progressBarStartAngle. onMeasure forces a
 * square size and derives the arc bounds from it, so drawing depends on measurement having run.
 * Widths and colors are mirrored into the two paints by their setters, and every setter calls
 * invalidate.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.daltatix.yhyyb.game.bussiness.R
import kotlin.math.min

/**
 * 360度以内环形进度条
 */
@SuppressLint("CustomViewStyleable")
class SimpleSectorProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    companion object {
        private const val DEFAULT_PROGRESS_MAX = 100F
        private const val DEFAULT_START_ANGLE = -90F
        private const val DEFAULT_SWEEP_ANGLE = 360F
    }

    /**
     * The initializer stores 0 without running the setter, so progressPaint keeps its own width
     * until init assigns through the setter.
     */
    var progressBarWidth: Float = 0F
        set(value) {
            field = value
            progressPaint.strokeWidth = value
            invalidate()
        }

    var backgroundProgressBarWidth: Float = 0F
        set(value) {
            field = value
            backgroundPaint.strokeWidth = value
            invalidate()
        }

    var progressMax: Float = DEFAULT_PROGRESS_MAX
        set(value) {
            field = if (value >= 0) {
                value
            } else {
                DEFAULT_PROGRESS_MAX
            }
            invalidate()
        }

    var progress: Float = 0F
        set(value) {
            // Capped only from above, using progressMax as it is when set; negative values are
            // kept.
            field = if (value <= progressMax) value else progressMax
            invalidate()
        }

    var progressBarColor: Int = Color.WHITE
        set(value) {
            field = value
            progressPaint.color = value
            invalidate()
        }

    var backgroundProgressBarColor: Int = Color.WHITE
        set(value) {
            field = value
            backgroundPaint.color = value
            invalidate()
        }

    /**
     * 进度条起始角度
     */
    var progressBarStartAngle: Float = DEFAULT_START_ANGLE
        set(value) {
            // Degrees as drawArc takes them: 0 is three o'clock and angles grow clockwise, so the
            // default -90 starts at twelve o'clock.
            field = value
            invalidate()
        }

    /**
     * 进度条最大角度
     */
    var progressBarMaxSweepAngle: Float = DEFAULT_SWEEP_ANGLE
        set(value) {
            field = value
            invalidate()
        }

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.wan_dp_3).toFloat()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    private val progressPaint: Paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.wan_dp_3).toFloat()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    /**
     * 进度条宽高
     */
    private val arcBounds = RectF()

    /**
     * Must stay below the paint properties: the setters called here write into backgroundPaint and
     * progressPaint, which would not yet be initialised if this block came first.
     */
    init {
        progressBarWidth = context.resources.getDimensionPixelSize(R.dimen.wan_dp_3).toFloat()
        backgroundProgressBarWidth =
            context.resources.getDimensionPixelSize(R.dimen.wan_dp_3).toFloat()
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleProgressBar)
            val defaultProgressBarWidth =
                context.resources.getDimensionPixelSize(R.dimen.wan_dp_3)
            progressBarWidth = a.getDimensionPixelOffset(
                R.styleable.SimpleProgressBar_progressBarWidth, defaultProgressBarWidth
            ).toFloat()
            backgroundProgressBarWidth = a.getDimensionPixelOffset(
                R.styleable.SimpleProgressBar_backgroundProgressBarWidth, defaultProgressBarWidth
            ).toFloat()
            progressBarColor = a.getColor(R.styleable.SimpleProgressBar_progressBarColor, Color.WHITE)
            backgroundProgressBarColor = a.getColor(R.styleable.SimpleProgressBar_backgroundProgressBarColor, Color.WHITE)
            // Read before any max is configured, so the cap uses the default 100.
            progress = a.getFloat(R.styleable.SimpleProgressBar_progress, 0F)
            progressBarStartAngle =
                a.getFloat(R.styleable.SimpleProgressBar_progressBarStartAngle, DEFAULT_START_ANGLE)
            progressBarMaxSweepAngle =
                a.getFloat(R.styleable.SimpleProgressBar_progressBarMaxSweepAngle, DEFAULT_SWEEP_ANGLE)
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // useCenter false draws an open stroked arc rather than a wedge to the centre.
            it.drawArc(
                arcBounds,
                progressBarStartAngle,
                progressBarMaxSweepAngle,
                false,
                backgroundPaint
            )
            it.drawArc(
                arcBounds,
                progressBarStartAngle,
                progressBarMaxSweepAngle * progress / progressMax,
                false,
                progressPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST and the suggested minimum for
        // UNSPECIFIED.
        val defaultHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val defaultWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The smaller side is used for both dimensions, so the view is always square.
        val minSize = min(defaultWidth, defaultHeight)
        setMeasuredDimension(minSize, minSize)

        val diameter = minSize.toFloat()
        // Insets the arc by 3% of the diameter on each side so the stroke is not cut at the view
        // edge; at 200 px the bounds run from 6 to 194, which holds strokes up to 12 px wide.
        val offset = 0.03f * diameter
        val start = 0 + offset
        val end = diameter - offset
        arcBounds.set(start, start, end, end)
    }
}
