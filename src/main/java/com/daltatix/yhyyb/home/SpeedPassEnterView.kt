/*
 * Entry view that starts hidden and, once shown, pulses its ivOpen image between normal size and
 * 8% larger. show() returns early when a config check matches or when the view is already visible,
 * so repeated calls never start a second animator. hide() cancels and drops the animator and then
 * hides the view.
 */
package com.daltatix.yhyyb.home

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanmelor.ConfigKeys
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutSpeedPassEnterUiBinding
import kotlin.jvm.JvmOverloads

class SpeedPassEnterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Non-null only between show() and hide().
     */
    private var scaleAnim: ValueAnimator? = null
    private val binding: LayoutSpeedPassEnterUiBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_speed_pass_enter_ui, this, true)
        binding = LayoutSpeedPassEnterUiBinding.bind(this)
        isVisible = false
    }

    fun show() {
        if (ConfigKeys.matchesConfigValue(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))) {
            return
        }
        if (isVisible) return
        isVisible = true
        // Each direction takes 500 ms, and with REVERSE and INFINITE one grow-and-shrink cycle
        // lasts 1 s and repeats until hide().
        scaleAnim = ValueAnimator.ofFloat(1f, 1.08f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            addUpdateListener {
                // Falls back to 1f, the normal size, if the animated value is not a Float.
                val value = it.animatedValue as? Float ?: 1f
                binding.ivOpen.scaleX = value
                binding.ivOpen.scaleY = value
            }
        }
        scaleAnim?.start()
    }

    fun hide() {
        scaleAnim?.cancel()
        scaleAnim = null
        isVisible = false
    }
}
