package com.daltatix.yhyyb.game.bussiness.widget

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdHost
import com.lanmelor.AdListener2
import com.lanmelor.AdRequest
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutLoadingMotionABinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Collections

/**
 * Loading screen view that runs a staged progress bar and an animated tips label while a game
 * starts. It can also load a splash ad into its own container, racing the load against a 3 second
 * timer, and it fires callback.onClosed once the ad holder is torn down.
 */
class GameBusinessSplashAdLoadingAView : ConstraintLayout {
    private val binding: WanGameBusinessLayoutLoadingMotionABinding
    /**
     * Main-dispatcher scope that holds the timeout job. It is cancelled in dispose, and after that
     * any launch on it does nothing.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var loadingAnimatorSet : AnimatorSet ?= null
    private var tipsAnimator : ValueAnimator ?= null
    /**
     * Prefix text that the tips animator redraws on every frame. It is replaced when the progress
     * set ends, so the label switches text on the next tick without restarting the animator.
     */
    private var tips = ObfuscatedStrings.decode("")
    private var splashAdJob : Job?=null
    /**
     * Set to true by the timeout job. The load callbacks check it, so once the timer has fired, a
     * late success or failure neither shows nor closes the ad.
     */
    private var splashHasOverTime = false
    /**
     * Non-null while an ad is pending or showing. closeSplashAd nulls it, so repeated close
     * callbacks fire onClosed only once.
     */
    private var splashAdHolder: AdHost? = null

    /**
     * Notified only from closeSplashAd, which runs after an ad error, a failure before the
     * timeout, a close or a dismissal.
     */
    var callback : GameBusinessSplashAdLoadingView.SplashCallback ?= null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.wan_game_business_layout_loading_motion_a, this)
        // bind can find the child views because inflate has just attached the layout to this view
        // as its parent.
        binding = WanGameBusinessLayoutLoadingMotionABinding.bind(this)
    }

    /**
     * Plays four segments back to back, moving the progress bar property 0→50→75→90→95, so the bar
     * stops at 95 and never reaches 100 on its own. The base durations of 2000, 3000, 1000 and 500
     * ms (6.5 s in all) are scaled by multiple; with 1.5 they become 3000, 4500, 1500 and 750 ms,
     * or 9.75 s.
     */
    private fun loadingAnimatorSet(multiple: Float) {
        val progressBar = binding.progressBar
        val animatorSet = AnimatorSet()
        val limit1 = 50f
        val anim1 = ObjectAnimator.ofFloat(progressBar, ObfuscatedStrings.decode(""), 0f, limit1).apply {
            duration = (2000 * multiple).toLong()
            interpolator = AccelerateDecelerateInterpolator()
        }
        val limit2 = 75f
        val anim2 = ObjectAnimator.ofFloat(progressBar, ObfuscatedStrings.decode(""), limit1, limit2).apply {
            duration = (3000 * multiple).toLong()
            interpolator = LinearInterpolator()
        }
        val limit3 = 90f
        val anim3 = ObjectAnimator.ofFloat(progressBar, ObfuscatedStrings.decode(""), limit2, limit3).apply {
            duration = (1000 * multiple).toLong()
            interpolator = LinearInterpolator()
        }
        val limit4 = 95f
        val anim4 = ObjectAnimator.ofFloat(progressBar, ObfuscatedStrings.decode(""), limit3, limit4).apply {
            duration = (500 * multiple).toLong()
            interpolator = LinearInterpolator()
        }
        animatorSet.playSequentially(anim1, anim2, anim3, anim4)
        animatorSet.addListener(object :AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            // An AnimatorSet also calls onAnimationEnd after it is cancelled, for example by
            // dispose, so tips changes in that case too.
            override fun onAnimationEnd(animation: Animator) {
                tips = "${ObfuscatedStrings.decode("")}"
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet.start()
        // Kept so that dispose can cancel it.
        this.loadingAnimatorSet = animatorSet
    }

    @SuppressLint("")
    private fun tipsAnimatorSet() {
        val showTotalDuration = 1500L
        val animator = ValueAnimator.ofInt(0,4).apply {
            duration = showTotalDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {animator ->
                val count = animator.animatedValue as? Int?:4
                binding.tvLoading.text = "$tips${Collections.nCopies(count, ObfuscatedStrings.decode(""))
                    .joinToString("")}"
            }
        }
        animator.start()
        this.tipsAnimator = animator


    }

    /**
     * Starts only the tips label. The progress bar starts in onRunningGame, so both calls are
     * needed for the full screen.
     */
    fun showAndLoading() {
        tipsAnimatorSet()
    }
    /**
     * Picks a duration multiple from the config score. For example, 50 falls in 41..60 and gives
     * 1.5, 95 gives 1.9 and 150 gives 2. A missing config, a score of 0..20 or a negative score
     * gives 1.
     */
    fun onRunningGame(sm: GameInfo, showSplash: Boolean) {
        val baseline = 100
        val runtime = sm.config?.score?:0
        val multiple = when(runtime) {
            in 21..40 -> {
                1.25f
            }
            in 41..60-> {
                1.5f
            }
            in 61..80 -> {
                1.75f
            }
            in 81 ..baseline -> {
                1.9f
            }
            else -> { if (runtime > baseline) 2f else  1f}
        }
        loadingAnimatorSet(multiple)

        // When suffix is missing, an empty string is passed to Glide.
        Glide.with(context).load(sm.config?.suffix?:"").into(binding.ivGameIcon)
        binding.tvGameName.text = sm.config?.hint?:""
        if (showSplash) {
            showSplashAd(sm)
        }


    }
    /**
     * Builds the ad holder with its listener, fills in the splash logo and name, and arms the 3 s
     * timeout. load is called last, so the timeout job and flag are in place before any callback
     * can arrive.
     */
    private fun showSplashAd(sm: GameInfo) {
        val container = AdContainer()
        container.setContainer(binding.flSplash4Ad)
        splashAdHolder = AdHost(context, AdRequest(ObfuscatedStrings.decode("")), container,object : AdListener2 {
            override fun onAdShow() {
                super.onAdShow()
                GameLogger.info(ObfuscatedStrings.decode(""))
            }
            // An error closes the ad whether or not the timeout has already fired.
            override fun onAdError(error: AdError?) {
                super.onAdError(error)
                GameLogger.reportEvent(ObfuscatedStrings.decode("")+error?.message)
                closeSplashAd()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                GameLogger.reportEvent("${ObfuscatedStrings.decode("")}$msg${ObfuscatedStrings.decode("")}$splashHasOverTime")
                if (!splashHasOverTime) {
                    GameLogger.info(ObfuscatedStrings.decode(""))
                    splashAdJob?.cancel()
                    closeSplashAd()
                }
            }

            // Before the timeout, this cancels the timer, reveals the ad area and shows the ad.
            // The ad is shown only if the view's context is an Activity; otherwise nothing is
            // shown and the holder stays set.
            override fun onAdLoaded() {
                super.onAdLoaded()
                GameLogger.reportEvent(ObfuscatedStrings.decode("")+splashHasOverTime)
                if (!splashHasOverTime) {
                    GameLogger.info(ObfuscatedStrings.decode(""))
                    splashAdJob?.cancel()
                    val holder = splashAdHolder
                    if (holder != null) {
                        updateShow()
                        val context = (this@GameBusinessSplashAdLoadingAView.context as? Activity)
                        if (context != null) {
                            holder.show(context)
                        }

                    }
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                GameLogger.info(ObfuscatedStrings.decode(""))
                closeSplashAd()
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                GameLogger.info(ObfuscatedStrings.decode(""))
                closeSplashAd()
            }

        })
        val glideRequest = Glide.with(context).load(sm.config?.suffix?:"")
        glideRequest.into(binding.ivSplashAdLogo)
        binding.tvSplashAdName.text = sm.config?.hint?:""

        // Reset on each call so that a timeout from an earlier run does not block this load.
        splashHasOverTime = false
        val timeOutLong = 3000L
        // Cancels any earlier timer so that only one timeout job is pending.
        splashAdJob?.cancel()
        // Once the timeout has passed, the load callbacks no longer show or close the ad
        splashAdJob = scope.launch {
            delay(timeOutLong)
            GameLogger.reportEvent(ObfuscatedStrings.decode(""))
            splashHasOverTime = true
            val holder = splashAdHolder
            if (holder != null) {
                // If the context is not an Activity, the job ends without showing anything.
                val context = (context as? Activity) ?: return@launch
                updateShow()
                if (GameBusinessSdk.isDebugMode()) {
                    ToastUtils.showShort(ObfuscatedStrings.decode(""))
                }
                val delayTime = -1
                holder.showWithTimeout(context, delayTime.toLong())
            }
        }
        splashAdHolder?.load()
    }

    /**
     * Clears the container and nulls the holder before calling back. The null check makes a second
     * call do nothing.
     */
    private fun closeSplashAd() {
        if (splashAdHolder != null) {
            binding.flSplash4Ad.removeAllViews()
            splashAdHolder = null
            callback?.onClosed()
        }
    }

    private fun updateShow() {
        binding.clSplash4Ad.visibility = View.VISIBLE
    }

    /**
     * Stops the timeout job and both animators. The scope cannot launch again afterwards, so a
     * later showSplashAd never starts its timeout.
     */
    fun dispose() {
        scope.cancel()
        loadingAnimatorSet?.cancel()
        tipsAnimator?.cancel()
    }

    /**
     * Hiding the view also disposes it.
     */
    fun hide() {
        this.visibility = View.GONE
        dispose()
    }
}
