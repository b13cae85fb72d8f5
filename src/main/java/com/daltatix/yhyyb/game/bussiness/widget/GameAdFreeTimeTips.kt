/*
 * A text view that counts down the remaining ad-free time once per second and hides itself when
 * the count ends. show cancels any running count, renders the starting value and starts an
 * Interval; each tick subtracts one period and re-renders, and finish hides the view. The display
 * strings come from fi2.a.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.biz.base.utils.interval.Interval
import com.lanmelor.fi2
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

class GameAdFreeTimeTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    companion object {
        private const val INTERVAL_PERIOD = 1000L
    }

    private var interval: Interval? = null

    /**
     * Remaining time in milliseconds; it only changes by one period per tick and is never reread
     * from a clock.
     */
    private var remainSkipAdMillis: Long = 0L

    init {
        visibility = View.GONE
    }

    /**
     * 3,725,000 ms gives 1 h 2 min 5 s and uses the hour format; 125,000 ms gives 2 min 5 s and
     * uses the shorter format.
     */
    private fun formatDuration(): String {
        val retSecond = remainSkipAdMillis / 1000
        val retSec = retSecond % 60
        val retMinute = remainSkipAdMillis / (1000 * 60) % 60
        // Hours are not wrapped, unlike minutes and seconds.
        val retHour = remainSkipAdMillis / (1000 * 60 * 60)
        return if (retHour > 0) {
            String.format(fi2.a(""), retHour, retMinute, retSec)
        } else {
            String.format(fi2.a(""), retMinute, retSec)
        }
    }

    private fun intervalFinishTime() {
        remainSkipAdMillis = 0L
        interval = null
        visibility = View.GONE
    }

    private fun intervalUpdateTime() {
        remainSkipAdMillis -= INTERVAL_PERIOD
        // Clamped so the text never shows a negative time.
        if (remainSkipAdMillis <= 0L) {
            remainSkipAdMillis = 0L
        }
        setText(fi2.a("") + formatDuration())
    }

    private fun cancelInterval() {
        remainSkipAdMillis = 0L
        interval?.cancel()
        interval = null
        visibility = View.GONE
    }

    fun show(adFreeInterval: Long) {
        // Any running count is stopped before a new one starts, so only one Interval is live.
        cancelInterval()
        // Zero or negative input leaves the view hidden.
        if (adFreeInterval <= 0L) {
            return
        }
        visibility = View.VISIBLE
        remainSkipAdMillis = adFreeInterval
        setText(fi2.a("") + formatDuration())

        interval = Interval(
            0, 1,
            TimeUnit.SECONDS,
            adFreeInterval / 1000
        )
            .subscribe { _, _ ->
                intervalUpdateTime()
            }.apply {
                (context as? FragmentActivity)?.run {
                    // life is called only when the context is a FragmentActivity.
                    life(this)
                }
            }.finish { _, _ ->
                intervalFinishTime()
            }.start()
    }
}
