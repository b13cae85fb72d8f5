/*
 * A home-screen entry button that starts hidden. show() picks one of three looks: a per-second
 * countdown when the remaining time is positive, otherwise either a pulsing style (status ok) or a
 * plain style. During a countdown, remainIntervalMillis holds the time left; each tick lowers it
 * by one period and redraws through intervalStyle, and the finish callback switches to the plain
 * style. Every style method, hide() and detaching from the window cancel status1ScaleAnim, so at
 * most one pulse runs. Calling show() again first cancels any earlier countdown.
 */
package com.daltatix.yhyyb.home

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.biz.base.utils.interval.Interval
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.AnalyticsEvents
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.lanmelor.WelfareStatus
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutWelfareCenterEnterUiBinding
import com.daltatix.yhyyb.utils.WanUtil
import java.util.concurrent.TimeUnit

class WelfareCenterEnterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {

        /**
         * Tick length in milliseconds, and the divisor that turns milliseconds into seconds in
         * formatDuration and show.
         */
        private const val INTERVAL_PERIOD = 1000L
    }

    private val binding = LayoutWelfareCenterEnterUiBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_welfare_center_enter_ui, this, true)
    )

    private var interval: Interval? = null

    /**
     * Milliseconds left in the countdown, 0 when none runs; set by show, lowered each tick,
     * cleared by cancelInterval and the finish callback.
     */
    private var remainIntervalMillis: Long = 0L

    /**
     * Pulse animator started by status1Style, kept so any later style change or hide can stop it.
     */
    private var status1ScaleAnim: ValueAnimator? = null

    init {
        // Stays hidden until show is called.
        visibility = GONE
    }

    /**
     * 取消倒计时
     */
    private fun cancelInterval() {
        remainIntervalMillis = 0
        interval?.cancel()
        interval = null
    }

    /**
     * 格式化展示时长
     */
    private fun formatDuration(): String {
        // Example: 3,725,000 ms gives hour 1, minute 2, second 5 and the hour format; 125,000 ms
        // gives hour 0, so only minute 2 and second 5 are passed to the shorter format.
        var t = remainIntervalMillis
        val second = t / INTERVAL_PERIOD % 60
        val minute = t / (INTERVAL_PERIOD * 60) % 60
        val hour = t / (INTERVAL_PERIOD * 60 * 60)
        return if (hour > 0) {
            String.format(StringPool.decode(""), hour, minute, second)
        } else {
            String.format(StringPool.decode(""), minute, second)
        }
    }

    /**
     * Interval 结束回调
     */
    private fun intervalFinishTime() {
        remainIntervalMillis = 0
        // The countdown has already ended, so the reference is only dropped, not cancelled.
        interval = null
        binding.ivBg.setImageResource(R.mipmap.img_welfare_center_1)
        // A finished countdown always falls back to the plain style, whatever the original status
        // was.
        status0Style()
    }

    private fun intervalStyle() {
        status1ScaleAnim?.cancel()
        status1ScaleAnim = null
        // The label is a prefix plus the formatted time left, rebuilt on every tick.
        binding.tvOpen.text = StringPool.decode("") + formatDuration()
        binding.tvOpen.setTextSize(10f)
        binding.tvOpen.setTextColor(Color.parseColor(StringPool.decode("")))
        val lp = binding.ivOpen.layoutParams
        // A wider button (85dp, against 68dp in the other styles) leaves room for the countdown
        // text.
        lp.width = UiUtils.getPixelSize(context, R.dimen.wan_dp_85)
        binding.ivOpen.layoutParams = lp
        binding.ivOpen.setBackgroundResource(R.mipmap.img_welfare_center_4)
        binding.ivBg.setImageResource(R.mipmap.img_welfare_center_2)
    }

    /**
     * Interval 更新回调
     */
    private fun intervalUpdateTime() {
        val temp = remainIntervalMillis - INTERVAL_PERIOD
        // The value is clamped so it never goes negative; for example, 500 ms left minus 1000
        // becomes 0, not -500.
        remainIntervalMillis = if (temp <= 0) 0 else temp
        // Each tick reapplies the whole countdown style, not just the text.
        intervalStyle()
    }

    private fun status0Style() {
        status1ScaleAnim?.cancel()
        status1ScaleAnim = null
        binding.tvOpen.text = StringPool.decode("")
        binding.tvOpen.setTextSize(12f)
        binding.tvOpen.setTextColor(Color.WHITE)
        val lp = binding.ivOpen.layoutParams
        lp.width = UiUtils.getPixelSize(context, R.dimen.wan_dp_68)
        binding.ivOpen.layoutParams = lp
        binding.ivOpen.setBackgroundResource(R.mipmap.img_welfare_center_3)
        binding.ivBg.setImageResource(R.mipmap.img_welfare_center_1)
    }

    private fun status1Style() {
        status1ScaleAnim?.cancel()
        status1ScaleAnim = null
        binding.tvOpen.text = StringPool.decode("")
        binding.tvOpen.setTextSize(12f)
        binding.tvOpen.setTextColor(Color.parseColor(StringPool.decode("")))
        val lp = binding.ivOpen.layoutParams
        lp.width = UiUtils.getPixelSize(context, R.dimen.wan_dp_68)
        binding.ivOpen.layoutParams = lp
        binding.ivOpen.setBackgroundResource(R.mipmap.img_welfare_center_4)
        binding.ivBg.setImageResource(R.mipmap.img_welfare_center_1)
        // Scales from 1 to 1.08 and back, 500 ms each way, with no end until it is cancelled.
        val animator = ValueAnimator.ofFloat(1f, 1.08f)
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 500
        animator.addUpdateListener {
            // as? gives null for a non-Float value, and the scale then stays at 1.
            val value = it.animatedValue as? Float
            val scale = value ?: 1f
            binding.flOpen.scaleX = scale
            binding.flOpen.scaleY = scale
        }
        // Stored before it starts, so the next style change or hide can cancel it.
        status1ScaleAnim = animator
        animator.start()
    }

    /**
     * 隐藏
     */
    fun hide() {
        // cancelInterval leaves the animator alone, so hide stops it separately.
        cancelInterval()
        status1ScaleAnim?.cancel()
        status1ScaleAnim = null
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only cancels the animator; the reference stays set until the next style call or hide
        // replaces or clears it.
        status1ScaleAnim?.cancel()
    }

    /**
     * 展示
     */
    fun show(status: WelfareStatus) {
        // Stops any countdown from an earlier show, so only one Interval drives
        // remainIntervalMillis.
        cancelInterval()
        visibility = View.VISIBLE
        // The listener is rebound on each show and captures this call's status, so the event
        // reports 1 or 0 from isStatusOk; debouncing ignores rapid repeat taps.
        ClickUtils.applySingleDebouncing(this) {
            WanUtil.openRulePage(context, "")
            AnalyticsEvents.newEvent(StringPool.decode(""))
                    .putString(
                            StringPool.decode(""),
                            StringPool.decode("")
                    )
                    .putInt(StringPool.decode(""), if (status.isStatusOk()) 1 else 0)
                    .send()
        }
        if (status.welfareRemainTime > 0) {
            // The remaining time is used as milliseconds; for example, 90,500 gives 90 one-second
            // ticks. This branch sets no style itself, so the countdown look comes from the tick
            // callback.
            remainIntervalMillis = status.welfareRemainTime
            // 按秒从剩余秒数倒数到 0
            interval = Interval(
                    0,
                    1,
                    TimeUnit.SECONDS,
                    status.welfareRemainTime / INTERVAL_PERIOD
            )
                    .subscribe { _, _ ->
                        intervalUpdateTime()
                    }
                    .apply {
                        (context as? FragmentActivity)
                                ?.let {
                                    // The Interval is passed to life() only when the context is a
                                    // FragmentActivity; for any other context this step is
                                    // skipped.
                                    life(it)
                                }
                    }
                    .finish { _, _ ->
                        intervalFinishTime()
                    }
                    .start()
        } else {
            // With no countdown, an ok status gets the pulsing style and anything else gets the
            // plain style.
            if (status.isStatusOk()) {
                status1Style()
            } else {
                status0Style()
            }
        }
    }
}
