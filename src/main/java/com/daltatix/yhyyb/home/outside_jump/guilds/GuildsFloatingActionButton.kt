/*
 * A floating button that fans three sub-buttons out along a quarter arc above and to the left of
 * its main button, and that can slide the main button partly aside and dim it. Clicks on the main
 * button, the menu overlay or a sub-button go through toggle, which first brings a hidden button
 * back and then plays the expand or collapse animation. Callers drive hiding through setState:
 * states 1 and 2 run autoPutAway, which closes an open menu and then hides the button, while state
 * 0 runs delayToNormal, which restores it after two seconds. The flags expanded and idle record
 * the menu and hide state, and toggleJob makes toggle and autoPutAway return early while either
 * one's coroutine is running. That coroutine ends once its last animator is started, not when the
 * animation finishes.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutGuildsFloatingActionButtonBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

class GuildsFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Each sub-button's click listener calls its matching method first and then toggles the menu.
     */
    interface Callback2 {
        fun onSubItem1Selected()
        fun onSubItem2Selected()
        fun onSubItem3Selected()
    }

    /**
     * offsetX and offsetY hold the top-left corner, in this layout's pixels, of the sub-item's
     * place on the arc, as written by layoutSubItems.
     */
    data class SubItem(var offsetX: Int = 0, var offsetY: Int = 0, val view: View)

    /**
     * Angles are in degrees as Path.addArc reads them: 0 points right and angles grow clockwise,
     * so 180 to 270 runs from left of the centre up to straight above it.
     */
    private val startAngle = 180
    private val endAngle = 270
    /**
     * Distance from the main button's centre to each sub-item's centre.
     */
    private val radius = UiUtils.getPixelSize(context, R.dimen.wan_dp_96)
    private val subItemSize by lazy { UiUtils.getPixelSize(context, R.dimen.wan_dp_47) }
    /**
     * expanded is true while the sub-items are out, idle is true while the main button sits in its
     * normal place, and state keeps the last value accepted by setState, -1 before any call.
     */
    private var expanded = false
    private var idle = true
    private var state = -1

    var callback: Callback2? = null

    private val subItems: List<SubItem>
    /**
     * MainScope runs on the main dispatcher, so every animator here is built and started on the UI
     * thread.
     */
    private val scope = MainScope()
    private var delayJob: Job? = null
    private var toggleJob: Job? = null

    private val binding: LayoutGuildsFloatingActionButtonBinding

    init {
        // attachToRoot is true, so the children become children of this FrameLayout, and
        // bind(this) then finds them by id.
        LayoutInflater.from(context).inflate(R.layout.layout_guilds_floating_action_button, this, true)
        binding = LayoutGuildsFloatingActionButtonBinding.bind(this)

        subItems = listOf(
            SubItem(0, 0, binding.subActionButton1),
            SubItem(0, 0, binding.subActionButton2),
            SubItem(0, 0, binding.subActionButton3)
        )

        // Repeat clicks on the main button within 800 ms are dropped, so a double tap cannot queue
        // a second toggle.
        ClickUtils.applySingleDebouncing(binding.actionButton, 800L) {
            toggle()
        }

        // actionMenu is shown when an expand starts and hidden after a collapse ends, so tapping
        // it while the menu is open closes the menu.
        binding.actionMenu.setOnClickListener {
            toggle()
        }

        binding.subActionButton1.setOnClickListener {
            callback?.onSubItem1Selected()
            toggle()
        }

        binding.subActionButton2.setOnClickListener {
            callback?.onSubItem2Selected()
            toggle()
        }

        binding.subActionButton3.setOnClickListener {
            callback?.onSubItem3Selected()
            toggle()
        }
    }

    /**
     * Places every sub-item so that its centre sits on the main button's centre, using its
     * top-left margins. buildExpandAnimator then moves each one out to its arc point by
     * translation alone.
     */
    private fun prepareExpand(): AnimatorSet {
        val point = layoutSubItems()
        subItems.forEach {
            (it.view.layoutParams as? FrameLayout.LayoutParams)?.setMargins(
                point.x - subItemSize / 2,
                point.y - subItemSize / 2, 0, 0
            )
        }
        return buildExpandAnimator(point)
    }

    /**
     * Moves the main button from its current translation to 88/3 + 9 ≈ 38.3 dp, about a third of
     * its size plus its right gap. It also fades the button to half alpha over 500 ms.
     */
    private fun createHideAnimator(): AnimatorSet {
        val startX = binding.actionButton.translationX
        val targetX = UiUtils.getPixelSize(context, R.dimen.wan_dp_88) / 3.0f +
                UiUtils.getPixelSize(context, R.dimen.wan_dp_9)

        val animatorTranslationX = ValueAnimator.ofFloat(
            startX, targetX.toFloat()
        ).apply {
            addUpdateListener {
                val x = it.animatedValue as? Float ?: startX
                binding.actionButton.translationX = x
            }
        }

        val startAlpha = binding.actionButton.alpha
        val animatorAlpha = ValueAnimator.ofFloat(startAlpha, 0.5f).apply {
            addUpdateListener {
                val alpha = it.animatedValue as? Float ?: startAlpha
                binding.actionButton.alpha = alpha
            }
        }

        return AnimatorSet().apply {
            duration = 500L
            playTogether(animatorTranslationX, animatorAlpha)
        }
    }

    /**
     * Sets expanded to its new value before the animation starts, so the flag always names the
     * target state. Because the job finishes right after start(), a new toggle can begin while the
     * last animation is still running.
     */
    private fun toggle() {
        if (toggleJob != null) {
            return
        }
        val job = scope.launch {
            // When the button is hidden, the coroutine waits for the restore animation, so the
            // menu opens from the button's normal place.
            if (!idle) {
                val restoreAnimator = buildRestoreAnimator()
                // The coroutine resumes only from onAnimationEnd. Android also calls
                // onAnimationEnd after a cancel, so a cancelled restore does not leave it
                // suspended.
                suspendCoroutine<Boolean> {
                    restoreAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            it.resume(true)
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    restoreAnimator.start()
                }
                idle = true
            }

            val animatorSet = if (expanded) collapseAnimator() else prepareExpand()
            expanded = !expanded
            animatorSet.start()
        }
        toggleJob = job
        job.invokeOnCompletion {
            toggleJob = null
        }
    }

    /**
     * Assumes the main button is 88 dp wide, 9 dp from the right edge and 11 dp from the bottom.
     * At 3x density and a width of 1080 px: x = 1080 - 27 - 132 = 921. The result depends on width
     * and height, so it is only valid after layout.
     */
    private fun getActionViewCenter(): Point {
        val mainSize = UiUtils.getPixelSize(context, R.dimen.wan_dp_88)
        val dr = UiUtils.getPixelSize(context, R.dimen.wan_dp_9)
        val db = UiUtils.getPixelSize(context, R.dimen.wan_dp_11)
        return Point(width - dr - mainSize / 2, height - db - mainSize / 2)
    }

    /**
     * Builds the circle of the given radius around the main centre and takes the 180° to 270° arc
     * from it. It stores points spread evenly by length along that arc and returns the centre.
     */
    private fun layoutSubItems(): Point {
        val center = getActionViewCenter()
        val rectF = RectF(
            (center.x - radius).toFloat(), (center.y - radius).toFloat(),
            (center.x + radius).toFloat(), (center.y + radius).toFloat()
        )
        val path = Path().apply {
            addArc(rectF, startAngle.toFloat(), (endAngle - startAngle).toFloat())
        }

        val pathMeasure = PathMeasure(path, false)
        // An open arc places the first and last item on its ends; a full circle spaces all items evenly
        val nub =
            if (abs((endAngle - startAngle).toDouble()) < 360 && subItems.size > 1) subItems.size - 1 else subItems.size
        for (i in subItems.indices) {
            val position = FloatArray(2)
            // With three items, nub is 2, so the samples fall at 0, L/2 and L: straight left of
            // the centre, on the 225° diagonal, and straight above.
            pathMeasure.getPosTan(pathMeasure.length * i / nub, position, null)
            // Subtracting half the size turns the arc point, which is a centre, into a top-left
            // corner.
            subItems[i].offsetX = position[0].toInt() - subItemSize / 2
            subItems[i].offsetY = position[1].toInt() - subItemSize / 2
        }

        return center
    }

    /**
     * Each view starts at scale 0 and alpha 0. Its translation target works out to the arc point
     * minus the main centre. For the first item that point is (cx - r, cy), so it moves by (-r,
     * 0).
     */
    private fun buildExpandAnimator(center: Point): AnimatorSet {
        val animatorSet = AnimatorSet()
        val objectAnimators = mutableListOf<Animator>()
        subItems.forEachIndexed { index, subItem ->
            subItem.view.apply {
                scaleX = 0.0f
                scaleY = 0.0f
                alpha = 0f
            }
            // Rotation is animated to an absolute 720°, so each expand spins from wherever the
            // last collapse left it (-720° after a collapse).
            val animatorX = ObjectAnimator.ofPropertyValuesHolder(
                subItem.view,
                PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_X,
                    subItem.offsetX.toFloat() - center.x + subItemSize / 2.0f
                ),
                PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_Y,
                    subItem.offsetY.toFloat() - center.y + subItemSize / 2.0f
                ),
                PropertyValuesHolder.ofFloat(
                    View.ROTATION,
                    720f
                ),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f)
            ).apply {
                duration = 500L
                interpolator = OvershootInterpolator(0.9f)
                // Start delays are 60, 40 and 20 ms for indexes 0, 1 and 2, so the item directly
                // above leaves first.
                startDelay = 20L * (subItems.size - index)
            }
            objectAnimators.add(animatorX)
        }

        animatorSet.playTogether(objectAnimators)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.actionMenu.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        return animatorSet
    }

    /**
     * Animates translation back to 0 and alpha back to 1, starting from whatever values a hide
     * animation left behind.
     */
    private fun buildRestoreAnimator(): AnimatorSet {
        val startX = binding.actionButton.translationX
        val animatorX = ValueAnimator.ofFloat(
            startX, 0.0f
        ).apply {
            addUpdateListener {
                val x = it.animatedValue as? Float ?: 0.0f
                binding.actionButton.translationX = x
            }
        }

        val startAlpha = binding.actionButton.alpha
        val animatorAlpha = ValueAnimator.ofFloat(startAlpha, 1.0f).apply {
            addUpdateListener {
                val alpha = it.animatedValue as? Float ?: startAlpha
                binding.actionButton.alpha = alpha
            }
        }

        return AnimatorSet().apply {
            duration = 500L
            playTogether(animatorX, animatorAlpha)
        }
    }

    /**
     * Closes the menu first, waiting for the collapse to end, then hides the button only if it is
     * not hidden yet. idle is cleared before the hide starts, so a toggle during that animation
     * plays a restore.
     */
    private fun autoPutAway() {
        if (toggleJob != null) {
            return
        }

        val job = scope.launch {
            if (expanded) {
                val collapseAnimator = collapseAnimator()
                suspendCoroutine<Boolean> {
                    collapseAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            it.resume(true)
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    collapseAnimator.start()
                }
                expanded = false
            }

            if (idle) {
                val animatorSet = createHideAnimator()
                idle = false
                animatorSet.start()
            }
        }
        toggleJob = job
        job.invokeOnCompletion {
            toggleJob = null
        }
    }

    /**
     * Translation 0 returns each sub-item to the main centre, where prepareExpand's margins put
     * it. Alpha and scale go to 0, with the same staggered start delays as the expand.
     */
    private fun buildCollapseAnimator(center: Point): AnimatorSet {
        val animatorSet = AnimatorSet()
        val objectAnimators = mutableListOf<Animator>()

        subItems.forEachIndexed { index, subItem ->
            val animatorX = ObjectAnimator.ofPropertyValuesHolder(
                subItem.view,
                PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_X,
                    0f // back to the center, where the expand starts
                ),
                PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_Y,
                    0f
                ),
                PropertyValuesHolder.ofFloat(
                    View.ROTATION,
                    -720f
                ),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f)
            ).apply {
                duration = 500L
                interpolator = AccelerateDecelerateInterpolator()
                startDelay = 20L * (subItems.size - index)
            }

            objectAnimators.add(animatorX)
        }

        animatorSet.playTogether(objectAnimators)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The overlay is hidden only once the sub-items have finished shrinking.
                binding.actionMenu.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        return animatorSet
    }

    private fun collapseAnimator(): AnimatorSet =
        buildCollapseAnimator(getActionViewCenter())

    /**
     * After two seconds it does nothing if a toggle or put-away is running or the button is
     * already in place. Otherwise it marks the button idle and restores it. A cancel during the
     * wait, as setState does for states 1 and 2, skips the body.
     */
    private fun delayToNormal() {
        val job = scope.launch {
            delay(2000L)
            if (toggleJob != null) {
                return@launch
            }
            if (idle) {
                return@launch
            }
            val set = buildRestoreAnimator()
            idle = true
            set.start()
        }
        delayJob = job
        job.invokeOnCompletion {
            delayJob = null
        }
    }

    // States 1 and 2 put the button away; state 0 brings it back after a delay
    fun setState(newState: Int) {
        // States 1 and 2 behave the same: each cancels any pending restore and hides the button,
        // unless the current state is already 1 or 2.
        when (newState) {
            1 -> {
                delayJob?.cancel()
                delayJob = null
                // The early return also skips the assignment at the end, so after setState(1) a
                // setState(2) leaves state at 1.
                if (state == 1 || state == 2) {
                    return
                } else {
                    autoPutAway()
                }
            }
            2 -> {
                delayJob?.cancel()
                delayJob = null
                if (state == 1 || state == 2) {
                    return
                } else {
                    autoPutAway()
                }
            }
            0 -> {
                if (state == 0) {
                    return
                }
                // If the button was never hidden, for example on a first call from -1, idle is
                // still true and the delayed restore does nothing.
                delayToNormal()
            }
        }
        // Values other than 0, 1 and 2 are stored without any animation.
        state = newState
    }
}
