/*
 * Shows a game loading screen with a progress bar, animated tips text, a game icon and a game
 * name. showAndLoading starts a text animator that repeats forever. onRunningGame starts a
 * four-stage progress animation, scales its speed by the game's config score, and fills in the
 * icon and name. hide makes the view GONE and cancels both animators. The two animators share the
 * tips string: the text animator reads it on every frame, and the end of the progress animation
 * replaces it.
 */
package com.daltatix.yhyyb.game.bussiness.widget.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.lanmelor.GameInfo
import com.lanmelor.fi2
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutLoadingBinding
import java.util.Collections

class GameBusinessLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : GameContainerLoadingView(context, attrs) {
    /**
     * Inflating with this as the root attaches the layout's children to this view, so bind(this)
     * can find them by id.
     */
    private val binding: WanGameBusinessLayoutLoadingBinding = run {
        LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_loading, this)
        WanGameBusinessLayoutLoadingBinding.bind(this)
    }

    private var loadingAnimatorSet: AnimatorSet? = null

    private var tipsAnimator: ValueAnimator? = null
    private var tips: String = fi2.a("")

    /**
     * Plays four stages one after another on the progress bar: 0 to 50 over 2000 ms with easing,
     * then 50 to 75, 75 to 90 and 90 to 95 linearly over 3000, 1000 and 500 ms, each duration
     * times multiple; at 1.0 the whole run takes 6500 ms and stops at 95.
     */
    private fun loadingAnimatorSet(multiple: Float) {
        val loadingView = binding.progressBar
        val animatorSet = AnimatorSet()
        val mainLoadingAnimator = ObjectAnimator.ofFloat(loadingView, fi2.a(""), 0f, 50f).apply {
            duration = (2000 * multiple).toLong()
            interpolator = AccelerateDecelerateInterpolator()
        }
        val mainLoadingAnimator2 = ObjectAnimator.ofFloat(loadingView, fi2.a(""), 50f, 75f).apply {
            duration = (3000 * multiple).toLong()
            interpolator = LinearInterpolator()
        }
        val mainLoadingAnimator3 = ObjectAnimator.ofFloat(loadingView, fi2.a(""), 75f, 90f).apply {
            duration = (1000 * multiple).toLong()
            interpolator = LinearInterpolator()
        }
        val mainLoadingAnimator4 = ObjectAnimator.ofFloat(loadingView, fi2.a(""), 90f, 95f).apply {
            duration = (500 * multiple).toLong()
            interpolator = LinearInterpolator()
        }
        animatorSet.playSequentially(
            mainLoadingAnimator,
            mainLoadingAnimator2,
            mainLoadingAnimator3,
            mainLoadingAnimator4
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // This also runs after cancel, since a cancelled animator still reports its end; the
            // new tips appear on the text animator's next frame.
            override fun onAnimationEnd(p0: Animator) {
                tips = fi2.a("")
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        animatorSet.start()
        loadingAnimatorSet = animatorSet
    }

    @SuppressLint("")
    private fun tipsAnimatorSet() {
        // Each 1500 ms cycle counts from 0 to 4 and then restarts; every frame rewrites the text
        // as tips plus that many copies of a suffix, so the suffix grows and then resets.
        val tipsAnim = ValueAnimator.ofInt(0, 4).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as? Int ?: 4
                binding.tvLoading.text =
                    tips + Collections.nCopies(value, fi2.a(""))
                        .joinToString(separator = "")
            }
        }
        tipsAnim.start()
        tipsAnimator = tipsAnim

    }


    /**
     * Cancelling stops both animators, but the progress set's end listener still replaces tips.
     */
    override fun hide() {
        visibility = GONE
        loadingAnimatorSet?.cancel()
        tipsAnimator?.cancel()
    }

    override fun onRunningGame(sm: GameInfo) {
        // Higher scores slow the progress animation: a null config or a score up to 20 keeps 1.0,
        // 21..40 gives 1.25, and the factor rises to 1.9 for 81..100 and 2.0 above 100; for
        // example, score 50 gives 1.5 and a 9750 ms run.
        loadingAnimatorSet(
            when (val score = sm.config?.score ?: 0) {
                in 21..40 -> 1.25f
                in 41..60 -> 1.5f
                in 61..80 -> 1.75f
                in 81..100 -> 1.9f
                else -> if (score > 100) 2.0f else 1.0f
            }
        )
        Glide.with(context)
            .load(sm.config?.suffix.orEmpty())
            .into(binding.ivGameIcon)
        binding.tvGameName.text = sm.config?.hint.orEmpty()

    }

    override fun showAndLoading() {
        tipsAnimatorSet()
    }
}
