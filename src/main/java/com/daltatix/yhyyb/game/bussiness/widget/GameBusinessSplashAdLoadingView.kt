/*
 * Shows a game-loading screen with the game's icon and name, a progress bar driven by a swappable
 * loading strategy, animated tip text and, optionally, a splash ad that fades in through a
 * MotionLayout transition. For the ad, onRunningGame calls showSplashAd, which builds an AdHost
 * and starts a 3-second timer on a main-thread scope. Whichever comes first, the load callback or
 * the timer, shows the ad, and splashHasOverTime records which one it was. loadingBegin must run
 * before loadGame and updateDownloadProgress, because both act on the strategy it creates. dispose
 * cancels the scope, which stops any pending timer or delayed close.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdHost
import com.lanmelor.AdListener2
import com.lanmelor.AdRequest
import com.lanmelor.FakeProgressLoader
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.LoadingListener
import com.lanmelor.ObfuscatedStrings.decode
import com.lanmelor.ProgressAnimator
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutLoadingMotionBinding
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameBusinessSplashAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Notified only from closeSplashAd, and only while an ad holder exists, so it never fires when
     * onRunningGame ran with showAd false.
     */
    var callback: SplashCallback? = null

    private lateinit var binding: WanGameBusinessLayoutLoadingMotionBinding
    private var loadingAnimatorSet: AnimatorSet? = null

    interface SplashCallback {
        fun onClosed()
    }

    /**
     * Looked up again on every access from the context's string form and may be null; every use
     * goes through a safe call, so events are dropped silently when it is null.
     */
    private val gRController get() = GameBridgeRegistry.resolve(context.toString())

    /**
     * Runs the ad timeout and the delayed close on the main thread; once dispose cancels it, later
     * launches do nothing.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var tips: String = decode("")

    private var tipsAnimator: ValueAnimator? = null

    private var splashAdHolder: AdHost? = null
    private var splashAdJob: Job? = null
    /**
     * Becomes true when the 3-second timer fires; after that, onAdLoaded and onAdFailed ignore
     * late results because the timer path has already shown the ad.
     */
    private var splashHasOverTime: Boolean = false

    private var loadingProgressStrategy: LoadingListener? = null
    private var downloadOfflineMode = false

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.wan_game_business_layout_loading_motion, this)
        binding = WanGameBusinessLayoutLoadingMotionBinding.bind(this)

        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
            ) {

            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float,
            ) {
                // Ties the ad frame's opacity to the transition progress, so it fades in while
                // moving toward R.id.end and fades out on the way back to R.id.start.
                binding.flSplash4Ad.alpha = progress
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float,
            ) {

            }
        })
        // Keeps the frame invisible until the first transition; otherwise it would appear at full
        // opacity before any progress callback arrives.
        binding.flSplash4Ad.alpha = 0f
        binding.appropriateAgeTips.visibility = View.GONE
    }

    /**
     * Acts only while a holder exists and then clears it, so skip, close, failure and error paths
     * together notify the callback at most once per ad.
     */
    private fun closeSplashAd() {
        GameLogger.info(decode("") + splashAdHolder)
        splashAdHolder?.let {
            binding.flSplash4Ad.removeAllViews()
            binding.motionLayout.transitionToState(R.id.start)
            splashAdHolder = null
            callback?.onClosed()
        }
    }

    private fun onLoadingEnd() {
        tips = decode("")
    }

    private fun onProgressUpdate(value: Float) {
        binding.progressBar.progress = value
    }

    private fun showSplashAd(sm: GameInfo) {
        // Container bound to the ad frame, which AdHost is given to render into.
        val e = AdContainer().apply {
            bindView(binding.flSplash4Ad)
        }

        val listener = object : AdListener2 {
            override fun onAdSkipped() {
                super.onAdSkipped()
                gRController?.logSessionEvent(decode(""))
                closeSplashAd()
            }

            override fun onAdShown() {
                super.onAdShown()
                gRController?.logSessionEvent(decode(""))
            }

            override fun onAdError(error: AdError?) {
                super.onAdError(error)
                gRController?.logSessionEvent(decode("") + error?.message)
                updateShowFailed()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                gRController?.logSessionEvent(decode(""))
                closeSplashAd()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                gRController?.logSessionEvent(decode("") + msg + decode("") + splashHasOverTime)
                // Before the timeout, a failure cancels the timer and closes without showing
                // anything; after it, the failure is left to the show already in progress.
                if (!splashHasOverTime) {
                    GameLogger.info(decode(""))
                    splashAdJob?.cancel()
                    closeSplashAd()
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                gRController?.logSessionEvent(decode("") + splashHasOverTime)
                if (!splashHasOverTime) {
                    GameLogger.info(decode(""))
                    splashAdJob?.cancel()
                    // The holder may already be null if the ad was closed, and then nothing is
                    // shown.
                    splashAdHolder?.let {
                        updateShow()
                        (context as? Activity)?.let { activity ->
                            it.show(activity)
                        }
                    }
                }
            }
        }
        splashAdHolder = AdHost(
            context,
            AdRequest(decode("")),
            e,
            listener,
        )

        // Reset before the new timer starts, so a timeout left over from an earlier ad cannot make
        // this load's callbacks be ignored.
        splashHasOverTime = false

        // Cancels an earlier timer so that two timeouts cannot race on the new holder.
        splashAdJob?.cancel()
        // After the timeout the ad is shown directly instead of waiting for the load callback.
        splashAdJob = scope.launch {
            // Example: if the load finishes at 2 s, onAdLoaded cancels this job; if it would
            // finish at 4 s, this fires at 3 s and shows the ad, and onAdLoaded then skips.
            delay(3000L)
            gRController?.logSessionEvent(decode(""))
            splashHasOverTime = true
            splashAdHolder?.let {
                (context as? Activity)?.let { activity ->
                    updateShow()
                    if (GameBusinessSdk.isDebugMode()) {
                        ToastUtils.showShort(decode(""))
                    }
                    it.showWithTimeout(activity, -1)
                }
            }
        }

        // Loading starts only after the timer exists, so a callback delivered during load() can
        // still cancel it.
        splashAdHolder?.load()
    }

    @android.annotation.SuppressLint("")
    private fun tipsAnimatorSet() {
        // Cycles through the values 0 to 4 every 1.5 s, endlessly. Each frame appends that many
        // copies of a fixed suffix to tips, so the text grows and then restarts; the count falls
        // back to 4 if the value is not an Int.
        ValueAnimator.ofInt(0, 4).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                val count = (it?.animatedValue as? Int) ?: 4
                binding.tvLoading.text = tips + Collections.nCopies(count, decode("")).joinToString("")
            }
        }.also {
            // Kept so that dispose can stop this infinite animation.
            tipsAnimator = it
        }.start()
    }

    /**
     * Showing the frame and running the transition to end makes the listener fade its opacity from
     * 0 to 1.
     */
    private fun updateShow() {
        binding.flSplash4Ad.visibility = View.VISIBLE
        binding.motionLayout.transitionToState(R.id.end)
    }

    /**
     * Shows a placeholder image for 800 ms before closing; if dispose has already cancelled the
     * scope, the close never happens.
     */
    private fun updateShowFailed() {
        scope.launch {
            binding.flSplash4Ad.setBackgroundResource(R.mipmap.wan_game_business_splash_ad_placeholder)
            delay(800L)
            closeSplashAd()
        }
    }

    /**
     * Cancelling the scope also drops a pending timeout or placeholder close, so in that case the
     * callback may never fire.
     */
    fun dispose() {
        scope.cancel()
        loadingProgressStrategy?.onStart()
        tipsAnimator?.cancel()
    }

    fun hide() {
        visibility = View.GONE
        dispose()
    }

    fun loadGame(sm: GameInfo) {
        loadingProgressStrategy?.onBind(sm)
    }

    /**
     * Offline download mode gets ProgressAnimator and other modes get FakeProgressLoader; both
     * feed the progress bar and reset tips when loading ends.
     */
    fun loadingBegin(sm: GameInfo, downloadOfflineMode: Boolean) {
        loadingProgressStrategy = if (downloadOfflineMode) {
            ProgressAnimator(::onProgressUpdate, ::onLoadingEnd)
        } else {
            FakeProgressLoader(::onProgressUpdate, ::onLoadingEnd)
        }
        loadingProgressStrategy?.onUnbind(sm)

        this.downloadOfflineMode = downloadOfflineMode
    }

    /**
     * The icon and name come from sm.config and fall back to an empty string when config is null.
     */
    fun onRunningGame(sm: GameInfo, showAd: Boolean) {
        Glide.with(context)
            .load(sm.config?.suffix ?: "")
            .into(binding.ivGameIcon)
        binding.tvGameName.text = sm.config?.hint ?: ""
        if (showAd) {
            showSplashAd(sm)
        }
    }

    fun showAndLoading() {
        tipsAnimatorSet()
    }

    /**
     * Passed to the current strategy, which decides how the value maps onto the bar; the call does
     * nothing before loadingBegin.
     */
    fun updateDownloadProgress(progress: Float) {
        loadingProgressStrategy?.onProgress(progress)
    }

}
