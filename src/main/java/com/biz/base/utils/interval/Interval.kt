/*
 * A Handler on the main looper runs a counter: start posts a tick that hands the count to
 * subscribers, then either stops at end and calls finishers or steps the count by one and reposts
 * itself one period later. pause saves the time left before the next tick, and resume waits
 * exactly that long. cancel only removes the pending tick, so finishers are not called.
 */
package com.biz.base.utils.interval

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * 主线程计时器：从 start 开始每个 period 计数一次，计到 end 结束。
 * start 大于 end 时倒数，否则正数；end 为 -1 时一直计数直到 cancel。
 * 回调都在主线程，参数为 (计时器, 当前计数)。
 */
class Interval @JvmOverloads constructor(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0L,
    private val initialDelay: Long = 0L
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = ArrayList<(Interval, Long) -> Unit>()
    private val finishers = ArrayList<(Interval, Long) -> Unit>()
    /**
     * Clamped to at least 1 ms, so a zero period, or 500 microseconds, still reposts after 1 ms.
     */
    private val periodMillis = unit.toMillis(period).coerceAtLeast(1L)
    /**
     * Example: with start 5 and end 0, subscribers get 5, 4, 3, 2, 1, 0 and finishers get 0. With
     * end -1 the count always rises.
     */
    private val countDown = end != -1L && start > end

    var count: Long = start
        private set

    var state: IntervalStatus = IntervalStatus.STATE_IDLE
        private set

    /** 暂停时距下一次计数还剩的毫秒 */
    private var remainDelay = 0L
    private var nextTickAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (state != IntervalStatus.STATE_ACTIVE) return
            // Iterating a copy lets a callback add subscribers mid-loop. The state is checked
            // again because a callback may pause or cancel.
            subscribers.toList().forEach { it(this@Interval, count) }
            if (state != IntervalStatus.STATE_ACTIVE) return
            if (end != -1L && count == end) {
                // The state goes idle before finishers run, so a finisher can call start() to run
                // the count again.
                state = IntervalStatus.STATE_IDLE
                finishers.toList().forEach { it(this@Interval, count) }
                return
            }
            count += if (countDown) -1 else 1
            schedule(periodMillis)
        }
    }

    fun subscribe(block: (Interval, Long) -> Unit): Interval = apply { subscribers.add(block) }

    fun finish(block: (Interval, Long) -> Unit): Interval = apply { finishers.add(block) }

    /** 页面销毁时自动取消 */
    fun life(owner: LifecycleOwner): Interval = apply {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }

    fun start(): Interval = apply {
        // Removing any pending tick first stops a repeated start() from running two tick chains.
        handler.removeCallbacks(tick)
        count = start
        state = IntervalStatus.STATE_ACTIVE
        schedule(unit.toMillis(initialDelay))
    }

    fun pause() {
        if (state != IntervalStatus.STATE_ACTIVE) return
        handler.removeCallbacks(tick)
        // Example: with a 1000 ms period, pausing 300 ms after scheduling leaves 700 ms for resume
        // to wait.
        remainDelay = (nextTickAt - SystemClock.uptimeMillis()).coerceAtLeast(0L)
        state = IntervalStatus.STATE_PAUSE
    }

    fun resume() {
        if (state != IntervalStatus.STATE_PAUSE) return
        state = IntervalStatus.STATE_ACTIVE
        schedule(remainDelay)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        state = IntervalStatus.STATE_IDLE
    }

    private fun schedule(delay: Long) {
        nextTickAt = SystemClock.uptimeMillis() + delay
        handler.postDelayed(tick, delay)
    }
}
