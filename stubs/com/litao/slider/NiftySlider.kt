// Stand-in for the NiftySlider library (com.litao.slider), which is not served here: only the members this app calls.
package com.litao.slider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.litao.slider.effect.SliderEffect

/**
 * A horizontal slider from 0 to 100 with a secondary (buffered) value. Dragging it tells the
 * start-tracking, value-change and stop-tracking listeners; [setValue] sets the value from code.
 */
open class NiftySlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var value = 0f
        private set
    private var secondaryValue = 0f
    /**
     * The range is fixed at 0 to 100 in this stub, while the NiftySlider library lets a layout or
     * code set the ends of its range.
     */
    private val valueTo = 100f

    var effect: SliderEffect? = null
    var thumbRadius = (6 * resources.displayMetrics.density).toInt()
    var thumbShadowColor = Color.TRANSPARENT
    var trackTintList: ColorStateList? = null
    var trackInactiveTintList: ColorStateList? = null
    var thumbTintList: ColorStateList? = null

    private var onStartTracking: ((NiftySlider) -> Unit)? = null
    private var onStopTracking: ((NiftySlider) -> Unit)? = null
    private var onValueChange: ((NiftySlider, Float, Boolean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Sets the start-tracking listener. */
    fun setOnSliderTouchStartListener(listener: (NiftySlider) -> Unit) {
        onStartTracking = listener
    }

    /** Sets the stop-tracking listener. */
    fun setOnSliderTouchStopListener(listener: (NiftySlider) -> Unit) {
        onStopTracking = listener
    }

    /** Sets the value-change listener: slider, value, from user. */
    fun setOnValueChangeListener(listener: (NiftySlider, Float, Boolean) -> Unit) {
        onValueChange = listener
    }

    /** Sets the value from code. */
    fun setValue(value: Float) {
        update(value, false)
    }

    fun setSecondaryValue(value: Float) {
        secondaryValue = value.coerceIn(0f, valueTo)
        invalidate()
    }

    private fun update(newValue: Float, fromUser: Boolean) {
        val v = newValue.coerceIn(0f, valueTo)
        if (v == value) return
        value = v
        invalidate()
        onValueChange?.invoke(this, v, fromUser)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        val v = (event.x - paddingLeft) / (width - paddingLeft - paddingRight).coerceAtLeast(1) * valueTo
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onStartTracking?.invoke(this)
                update(v, true)
            }
            MotionEvent.ACTION_MOVE -> update(v, true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                update(v, true)
                onStopTracking?.invoke(this)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val y = height / 2f
        paint.strokeWidth = thumbRadius / 2f
        paint.color = trackInactiveTintList?.defaultColor ?: Color.GRAY
        canvas.drawLine(left, y, right, y, paint)
        paint.color = effect?.secondaryColor ?: Color.LTGRAY
        canvas.drawLine(left, y, left + (right - left) * secondaryValue / valueTo, y, paint)
        val x = left + (right - left) * value / valueTo
        paint.color = trackTintList?.defaultColor ?: Color.WHITE
        canvas.drawLine(left, y, x, y, paint)
        paint.color = thumbTintList?.defaultColor ?: Color.WHITE
        paint.setShadowLayer(thumbRadius / 2f, 0f, 0f, thumbShadowColor)
        canvas.drawCircle(x, y, thumbRadius.toFloat(), paint)
        paint.clearShadowLayer()
    }
}
