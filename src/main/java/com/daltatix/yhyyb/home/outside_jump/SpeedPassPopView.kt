/*
 * Shows a one-time speed pass prompt as an overlay inside a given FrameLayout, with a Lottie
 * animation as its main tap target and a close button. show() wires the clicks, attaches the view,
 * records the banner's activityId as launched, and sends an exposure event. Tapping the animation
 * opens a page, removes the overlay and sends a click event, and dismiss() detaches the view from
 * whatever parent holds it.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.ActivityBanner
import com.lanmelor.AnalyticsEvents
import com.lanmelor.LoginCacheStore
import com.lanmelor.StringPool
import com.daltatix.yhyyb.databinding.DialogOutsideJumpSpeedPassBinding
import com.daltatix.yhyyb.utils.WanUtil

// 主页加速通行证提示弹窗
class SpeedPassPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = DialogOutsideJumpSpeedPassBinding.inflate(
        LayoutInflater.from(context), this, true
    )


    /**
     * Call once per instance, because addView throws if this view already has a parent; the launch
     * record is saved as soon as the prompt is attached, not when it is tapped.
     */
    fun show(layout: FrameLayout, banner: ActivityBanner) {
        binding.lottieAnimView.setAnimationFromUrl(StringPool.decode(""))
        // A repeat count of zero makes the animation play a single pass.
        binding.lottieAnimView.repeatCount = 0
        binding.lottieAnimView.playAnimation()
        // Debouncing drops rapid repeat taps, so the page is opened and the event is sent once per
        // tap burst.
        ClickUtils.applySingleDebouncing(binding.lottieAnimView) {
            WanUtil.openMinePage(context, StringPool.decode(""))
            dismiss()
            AnalyticsEvents.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .send()
        }
        ClickUtils.applySingleDebouncing(binding.ivClose) {
            dismiss()
        }
        // The empty listener makes the root consume taps, so touches on the overlay do not fall
        // through to views beneath it.
        binding.root.setOnClickListener {
            //隐藏点击
        }
        layout.addView(this)
        binding.lottieAnimView.playAnimation()

        LoginCacheStore.getInstance().saveLaunchRecord(banner.activityId)

        AnalyticsEvents.newEvent(StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .send()
    }

    fun dismiss() {
        // The view is hidden first, so it disappears even when it has no ViewGroup parent to
        // remove it from.
        this.visibility = View.GONE
        val parent = parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(this)
        }
    }
}
