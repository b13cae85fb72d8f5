/*
 * Drives a displayed loading percentage from the LoadingListener callbacks. onUnbind resets it to
 * 0 and plays a 500 ms intro to 15. onProgress then creeps the value toward a cap of 60 once no
 * intro is running, and onBind animates from wherever the value is to 95 before firing
 * onLoadingEnd. onStart cancels both animators. The progress field is shared by all paths, so each
 * animation starts where the previous one left off, and every change is reported through
 * onProgressUpdate.
 */
package com.lanmelor

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * 进度动画管理器
 */
class ProgressAnimator : LoadingListener {

    // 动画状态
    private var progressAnimator: ValueAnimator? = null
    /**
     * Non-null only while the intro runs; onProgress uses it to choose between waiting for real
     * progress and creeping forward.
     */
    private var introAnimator: ValueAnimator? = null
    /**
     * Last reported value; onBind reads it as the start point of its animation to 95.
     */
    private var progress = 0f;

    constructor(onProgressUpdate: (Float) -> Unit, onLoadingEnd: () -> Unit) :
            super(onProgressUpdate, onLoadingEnd)

    private fun updateProgress(animation: ValueAnimator) {
        // A non-Float animated value falls back to 0, which would snap the bar back to empty.
        val progress = animation.animatedValue as? Float ?: 0f
        this.progress = progress
        onProgressUpdate(this.progress)
    }
    private fun updateIntro(animation: ValueAnimator) {
        val progress = animation.animatedValue as? Float ?: 0f
        this.progress = progress
        onProgressUpdate(this.progress)
    }


    /**
     * 取消所有动画
     */
    override fun onStart() {
        super.onStart()
        // 确保所有动画都被取消
        introAnimator?.cancel()
        // Cancelling fires onAnimationCancel before onAnimationEnd, so the field is cleared first
        // and the end listener skips onLoadingEnd.
        progressAnimator?.cancel()
    }

    /**
     * 从当前进度推进到 95，结束后回调 onLoadingEnd
     */
    override fun onBind(sm: com.lanmelor.GameInfo) {
        // 取消入场动画
        introAnimator?.cancel()

        // 根据不同进度区间使用不同的时长和倍数
        // 当前进度
        val currentProgress = this.progress
        // A missing config or score counts as 0, which selects the 1.0 multiplier.
        val scoreConfig = sm.config?.score ?: 0

        // 根据当前进度区间确定基础时长
        val baseDuration = when {
            // The ranges share endpoints and the first match wins, so exactly 20 gets 6500 ms and
            // exactly 60 gets 5000 ms; likewise a score of exactly 100 matches 81..100 and gets
            // 1.9.
            currentProgress in 0f..20f -> 6500L
            currentProgress in 20f..60f -> 5000L
            currentProgress in 60f..80f -> 3000L
            else -> 1000L
        }

        // 根据 scoreConfig 计算时长倍数（1.0 表示基础时长）
        // scoreConfig 越大，时长越长（最大 2.0 倍）
        val speedMultiplier = when (scoreConfig) {
            in 21..40 -> 1.25f
            in 41..60 -> 1.5f
            in 61..80 -> 1.75f
            in 81..100 -> 1.9f
            in 100..Int.MAX_VALUE -> 2f
            else -> 1.0f
        }

        // 应用倍数到时长
        val duration = (baseDuration * speedMultiplier).toLong()

        // For example, from progress 15 with score 50 the run takes 6500 × 1.5 = 9750 ms to reach
        // 95, while from 85 with score 0 it takes 1000 ms.
        val animator = ValueAnimator.ofFloat(currentProgress, 95f).apply {
            addUpdateListener(::updateProgress)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // cancelled (onStart): onAnimationCancel has cleared it, and loading has not ended
                if (progressAnimator == null) return
                // The field is cleared before the callback, so a second end event cannot call
                // onLoadingEnd again.
                progressAnimator = null
                onLoadingEnd()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        // This listener marks a cancel by nulling the field, which lets the end listener above
        // tell a cancel from a natural finish.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {
                progressAnimator = null
            }
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator.duration = duration
        animator.start()
        progressAnimator = animator
    }

    /**
     * 进度清零，并在 500ms 内播放 0 到 15 的入场动画
     */
    override fun onUnbind(sm: com.lanmelor.GameInfo) {
        // Reset so the intro and any later creeping start from zero.
        this.progress = 0f
        val animator = ValueAnimator.ofFloat(0f, 15f).apply {
            addUpdateListener(::updateIntro)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Clearing the field on a natural finish hands control to the creeping branch in
                // onProgress.
                introAnimator = null
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {
                introAnimator = null
            }
            override fun onAnimationRepeat(p0: Animator) {}
        })

        animator.duration = 500
        animator.start()
        introAnimator = animator
    }
    
    /**
     * 在接收进度时调用
     * @param p 进度值
     */
    override fun onProgress(p: Float) {
        // 入场动画进行中时，进度达到 15 才接管
        if (introAnimator != null) {
            // Values below 15 are ignored so the intro plays out; at 15 or above the intro stops
            // and the bar jumps straight to p.
            if (p >= 15f) {
                introAnimator?.cancel()
                this.progress = p
                onProgressUpdate(this.progress)
            }
        } else {
            // 每次刷新增加 1，达到 45 后只增加 0.05，最多到 60
            var next = this.progress
            // This branch ignores p and just advances one step per call: starting from 0, 45 calls
            // reach 45, then about 300 more calls at 0.05 reach the clamp at 60.
            if (next < 60f) {
                next += if (next >= 45f) 0.05f else 1f
            }
            this.progress = if (next > 60f) 60f else next
            onProgressUpdate(this.progress)
        }
    }
}
