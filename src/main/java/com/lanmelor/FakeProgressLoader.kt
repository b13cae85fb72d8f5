/*
 * Drives a simulated loading bar. Binding a GameInfo starts four chained animations that report
 * values from 0 to 95 through onProgressUpdate, stretched by a factor taken from the config score.
 * onLoadingEnd fires only when that chain finishes without being cancelled by onStart. Real
 * progress reports are ignored.
 */
package com.lanmelor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

// 假进度条加载（动画效果）
class FakeProgressLoader(
    onProgressUpdate: (Float) -> Unit,
    onLoadingEnd: () -> Unit
) : LoadingListener(onProgressUpdate, onLoadingEnd) {

    /**
     * Holds the running set. onAnimationCancel sets it to null, which tells the end listener that
     * the run was cancelled rather than finished.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onStart() {
        super.onStart()
        // Cancelling makes Android call onAnimationCancel, which nulls the field, and then
        // onAnimationEnd, which then returns without reporting the end.
        animatorSet?.cancel()
    }

    override fun onBind(sm: GameInfo) {
        // A missing config or score counts as 0, which falls to the else branch and the factor 1.
        val score = sm.config?.score ?: 0
        // 分数越高，动画时长倍数越大
        val delay = when (score) {
            in 21..40 -> 1.25f
            in 41..60 -> 1.5f
            in 61..80 -> 1.75f
            in 81..100 -> 1.9f
            in 101..Int.MAX_VALUE -> 2f
            else -> 1f
        }
        startAnimation(delay)
    }

    override fun onUnbind(sm: GameInfo) {
        // do nothing
    }

    override fun onProgress(progress: Float) {
        // 不使用真实进度
    }

    /**
     * Builds the four stages and chains them so that each starts when the previous one ends; the
     * reported value stops at 95, and this class never reports 100.
     */
    private fun startAnimation(delayFactor: Float) {
        val animatorSet = AnimatorSet()
        
        // 第一阶段：0-50%
        val animator1 = ValueAnimator.ofFloat(0f, 50f).apply {
            duration = (2000 * delayFactor).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { updateFirstStage(it) }
        }

        // 第二阶段：50-75%
        val animator2 = ValueAnimator.ofFloat(50f, 75f).apply {
            duration = (3000 * delayFactor).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { updateSecondStage(it) }
        }

        // 第三阶段：75-90%
        val animator3 = ValueAnimator.ofFloat(75f, 90f).apply {
            duration = (1000 * delayFactor).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { updateThirdStage(it) }
        }

        // 第四阶段：90-95%
        val animator4 = ValueAnimator.ofFloat(90f, 95f).apply {
            duration = (500 * delayFactor).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { updateFourthStage(it) }
        }

        // Because the stages run back to back, the set's end listener fires once, after the fourth
        // stage.
        animatorSet.playSequentially(animator1, animator2, animator3, animator4)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // cancelled (onStart): onAnimationCancel has cleared it, and loading has not ended
                if (this@FakeProgressLoader.animatorSet == null) return
                // Reached only after a full run, because the field still holds this set.
                onLoadingEnd.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {
                this@FakeProgressLoader.animatorSet = null
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
        // Stored so that a later onStart can cancel this run.
        this.animatorSet = animatorSet
    }

    private fun updateFirstStage(animation: ValueAnimator) {
        // If the animated value is not a Float, the cast falls back to the stage's start value;
        // the other three stage updaters do the same with 50, 75 and 90.
        val progress = animation.animatedValue as? Float ?: 0f
        onProgressUpdate.invoke(progress)
    }

    private fun updateSecondStage(animation: ValueAnimator) {
        val progress = animation.animatedValue as? Float ?: 50f
        onProgressUpdate.invoke(progress)
    }

    private fun updateThirdStage(animation: ValueAnimator) {
        val progress = animation.animatedValue as? Float ?: 75f
        onProgressUpdate.invoke(progress)
    }

    private fun updateFourthStage(animation: ValueAnimator) {
        val progress = animation.animatedValue as? Float ?: 90f
        onProgressUpdate.invoke(progress)
    }
}
