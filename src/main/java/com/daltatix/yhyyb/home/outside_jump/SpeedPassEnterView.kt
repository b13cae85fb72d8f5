/*
 * Entry view that inflates its own layout and starts hidden. show makes it visible and starts an
 * endlessly pulsing scale animation on its icon, and hide cancels that animation and hides the
 * view again.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutSpeedPassEnterUiBinding

/**
 * 极速通关入口View
 */
class SpeedPassEnterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: LayoutSpeedPassEnterUiBinding

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_outside_game_speed_pass_enter_ui, this, true)

        binding = LayoutSpeedPassEnterUiBinding.bind(this)

        visibility = View.GONE

    }

    private var scaleAnim: ValueAnimator? = null
    fun hide() {
        scaleAnim?.cancel()
        scaleAnim = null
        visibility = View.GONE
    }

    fun show() {
        // Returning early while visible stops a second animator from starting on top of the one
        // already running.
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE

        //入口按钮：icon缩放动画
        scaleAnim = ValueAnimator.ofFloat(1.0f, 1.08f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            addUpdateListener {
                val value = (it.getAnimatedValue() as? Float) ?: 1f
                binding.ivOpen.scaleX = value
                binding.ivOpen.scaleY = value
            }
            start()
        }
    }


}
