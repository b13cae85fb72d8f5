/*
 * Shows a draggable countdown badge for the time left without ads. show() first cancels any
 * running countdown, stores the total and remaining milliseconds, then starts an Interval that
 * ticks once a second. Each tick takes one second off, redraws the text through formatDuration and
 * sets the progress bar to the remaining share of the total. The finish callback or cancelInterval
 * hides the view again. Touches go to an EdgeDragHelper that moves the badge by rewriting
 * FrameLayout.LayoutParams, so the badge expects a FrameLayout parent.
 */
package com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.biz.base.utils.interval.Interval
import com.lanmelor.EdgeDragHelper
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutEnhancedRedpacketFreeAdTipsBinding
import java.util.concurrent.TimeUnit

class EnhancedRedPacketAdFreeTimeTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Splits the remaining whole seconds into hours, minutes and seconds. For example, 3725000 ms
     * is 3725 s, so hour 1, minute 2, second 5, shown with the three-field pattern at 10sp. 125000
     * ms gives minute 2, second 5 with the two-field pattern at 12sp.
     */
    private fun formatDuration() {
        val remainSec = remainSkipAdMillis / 1000
        val second = remainSec % 60
        val minute = remainSec / 60 % 60
        val hour = remainSec / 3600
        if (hour > 0) {
            binding.tvTips.text =
                String.Companion.format(ObfuscatedStrings.decode(""), hour, minute, second)
            binding.tvTips.setTextSize(10f)
        } else {
            binding.tvTips.text =
                String.Companion.format(ObfuscatedStrings.decode(""), minute, second)
            binding.tvTips.setTextSize(12f)
        }
    }

    companion object {
        /**
         * Milliseconds taken off per tick, matching the one-second period given to Interval.
         */
        private const val INTERVAL_PERIOD: Long = 1000L
    }

    /**
     * The badge stays hidden until show() gets a positive duration.
     */
    init {
        visibility = GONE
        setBackgroundResource(R.drawable.wan_game_business_bg_66000000_c39)
        LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_enhanced_redpacket_free_ad_tips, this)
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs after the init block has
     * inflated the children it binds.
     */
    private val binding = WanGameBusinessLayoutEnhancedRedpacketFreeAdTipsBinding.bind(this)

    /**
     * With canClick false and an empty onClick, the helper is used only for dragging; drag updates
     * are applied as new layout params.
     */
    private val dragViewHelper = object : EdgeDragHelper(context, canClick = false) {
        override fun onClick() {
        }

        override fun onDragEnd() {
            snapToEdge(width, layoutParams)
        }

        override fun onDragMove() {
            applyDragMargins(width, height, layoutParams)?.let(::setLayoutParams)
        }

        override fun onPositionChanged(params: FrameLayout.LayoutParams) {
            setLayoutParams(params)
        }
    }

    /**
     * Every non-null event is handled by the drag helper and its result is returned, so super only
     * receives a null event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let(dragViewHelper::onTouchEvent) ?: super.dispatchTouchEvent(ev)
    }

    private var interval: Interval? = null
    private var remainSkipAdMillis = 0L
    private var totalRemainSkipAdMillis = 0L

    /**
     * Resets both counters and hides the badge, so every show() starts from a blank state.
     */
    private fun cancelInterval() {
        remainSkipAdMillis = 0L
        totalRemainSkipAdMillis = 0L

        interval?.cancel()
        interval = null
        visibility = GONE
    }

    /**
     * post defers the work until the view has been attached and given layout params; with a
     * non-FrameLayout parent it does nothing.
     */
    fun locate() {
        post {
            // Dock near the right edge, about a third down the screen
            val lp = layoutParams as? FrameLayout.LayoutParams ?: return@post
            lp.leftMargin = dragViewHelper.screenWidth - context.resources.getDimensionPixelSize(R.dimen.wan_dp_52)
            lp.topMargin = (dragViewHelper.screenHeight * 0.36923078f).toInt()
            layoutParams = lp
        }
    }

    fun show(remainSkipAdMillis: Long) {
        cancelInterval()

        // A zero or negative duration leaves the badge hidden after the reset.
        if (remainSkipAdMillis <= 0L) return

        visibility = VISIBLE

        totalRemainSkipAdMillis = remainSkipAdMillis
        this.remainSkipAdMillis = remainSkipAdMillis
        formatDuration()
        binding.pbTimes.progress = 100f
        // The tick count is whole seconds, so any sub-second rest is dropped: 5500 ms gives 5
        // ticks.
        val interval = Interval(0L, 1L, TimeUnit.SECONDS, remainSkipAdMillis / 1000L)
            .subscribe { _, _ ->
                intervalUpdateTime()
            }
        (context as? FragmentActivity)?.let { interval.life(it) }
        // Kept so a later show() or cancelInterval() can cancel it; the finish callback clears it
        // instead.
        this.interval = interval
            .finish { _, _ ->
                intervalFinishTime()
            }
            .start()
    }

    private fun intervalFinishTime() {
        remainSkipAdMillis = 0L
        interval = null
        visibility = GONE
    }

    private fun intervalUpdateTime() {
        // Clamps at zero so the text and progress never go negative.
        val temp = remainSkipAdMillis - INTERVAL_PERIOD
        remainSkipAdMillis = if (temp <= 0L) 0L else temp
        formatDuration()

        // Remaining share as a percent: a total of 10000 ms with 7000 ms left gives 70.0. The
        // guard avoids dividing by a zero total.
        binding.pbTimes.progress =
            if (totalRemainSkipAdMillis > 0L) remainSkipAdMillis * 100.0f / totalRemainSkipAdMillis  else 0.0f
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the helper's bounds rect in step with the view's current size.
        dragViewHelper.bounds.set(0, 0, w, h)
    }
}
