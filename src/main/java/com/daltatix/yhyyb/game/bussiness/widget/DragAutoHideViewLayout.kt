/*
 * A floating layout that follows the finger by rewriting its FrameLayout margins, snaps to the
 * nearer left or right screen edge on release, and two seconds later tucks half of itself past
 * that edge. dispatchTouchEvent drives everything. DOWN records the anchor and cancels a pending
 * hide, MOVE moves the view, and UP snaps after a drag or, on a quick tap, either pulls a tucked
 * view back out or calls onClick. Every positioning method does nothing unless the layout params
 * are FrameLayout.LayoutParams. The private visibility flag records the tucked state for the
 * handlers.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ThreadUtils
import kotlin.jvm.JvmOverloads

class DragAutoHideViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Raw screen position of the previous touch event in whole pixels; each MOVE measures its
     * delta from here.
     */
    var mLastX = 0
    var mLastY = 0

    /**
     * View size, taken from the first layout that reports a nonzero width and not refreshed after
     * that; all edge arithmetic uses it.
     */
    var mWidth = 0
    var mHeight = 0

    /**
     * Latches true once a single MOVE exceeds the touch slop, and is cleared on UP after snapping.
     */
    private var drag = false

    var mTouchSlop = 0

    var yInView = 0f          // 手指在当前宽高的Y
    /**
     * Despite the name, MOVE overwrites this with the current raw position, which is what
     * isOnRightHalf reads.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Finger X inside the view at DOWN; together with yInView it keeps the same point of the view
     * under the finger while dragging.
     */
    private var downX = 0f

    var mScreenWidth = 0
    var mScreenHeight = 0

    private var downTime = 0L

    var onClick: View.OnClickListener? = null

    // GONE while the view is half hidden at the screen edge
    private var visibility = VISIBLE

    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly what postDelayed queued.
     */
    private val hideRunnable = Runnable { hideToEdge() }

    init {
        mScreenWidth = context.resources.displayMetrics.widthPixels
        mScreenHeight = context.resources.displayMetrics.heightPixels
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (mWidth == 0) {
            mWidth = width
            mHeight = height
        }
    }

    /**
     * super is never called and true is always returned, so children get no touch events and the
     * whole layout acts as one handle.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = ev.rawX.toInt()
                mLastY = ev.rawY.toInt()

                yInView = ev.y
                downX = ev.x

                downRawX = ev.rawX
                downRawY = ev.rawY

                downTime = System.currentTimeMillis()

                cancelAutoHide()
            }

            MotionEvent.ACTION_MOVE -> {
                // While tucked, moves are ignored; a tucked view can only be tapped back out.
                if (visibility == GONE) {
                    return true
                }
                val dx = ev.rawX.toInt() - mLastX
                val dy = ev.rawY.toInt() - mLastY

                // The delta is measured from the previous MOVE, not from DOWN, so a slow drag can
                // stay below the slop: with a slop of 8, steps of 5 px never set drag, yet the
                // view still follows the finger.
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    drag = true
                }

                downRawX = ev.rawX
                downRawY = ev.rawY

                mLastX = ev.rawX.toInt()
                mLastY = ev.rawY.toInt()

                updatePosition(false)
            }

            MotionEvent.ACTION_UP -> {
                val easyClick = System.currentTimeMillis() - downTime <= ViewConfiguration.getTapTimeout()
                // Drag wins over tap; a long press without movement neither snaps nor clicks.
                if (drag) {
                    animateToEdge()
                    drag = false
                } else if (easyClick) {
                    if (visibility == GONE) {
                        showFromEdge()
                        postAutoHide()
                    } else {
                        onClick?.onClick(this)
                    }
                }
            }
        }

        return true
    }

    private fun cancelAutoHide() {
        ThreadUtils.getMainHandler().removeCallbacks(hideRunnable)
    }

    private fun postAutoHide() {
        ThreadUtils.getMainHandler().postDelayed(hideRunnable, 2000L)
    }

    private fun hideToEdge() {
        val layoutParams = layoutParams
        if (layoutParams !is FrameLayout.LayoutParams) {
            return
        }
        val halfWidth = mWidth / 2
        // A margin of 0 means docked left; anything else is treated as docked right. With a screen
        // width of 1080 and a view width of 200, left gives -100 and right gives 980, so half the
        // view stays on screen.
        if (layoutParams.leftMargin == 0) {
            layoutParams.leftMargin = -halfWidth
        } else {
            layoutParams.leftMargin = mScreenWidth - mWidth + halfWidth
        }
        setLayoutParams(layoutParams)
        visibility = GONE
    }

    private fun showFromEdge() {
        val layoutParams = layoutParams
        if (layoutParams !is FrameLayout.LayoutParams) {
            return
        }
        val halfWidth = mWidth / 2
        // This inverts hideToEdge: with the same numbers, -100 returns to 0 and anything else to
        // 880.
        if (layoutParams.leftMargin == -halfWidth) {
            layoutParams.leftMargin = 0
        } else {
            layoutParams.leftMargin = mScreenWidth - mWidth
        }
        setLayoutParams(layoutParams)
        visibility = VISIBLE
    }

    private fun updatePosition(checkEdge: Boolean) {
        // Top-left is the raw finger position minus the finger's offset inside the view: raw 500
        // minus downX 40 gives 460.
        var rawX = (downRawX - downX).toInt()
        var rawY = (downRawY - yInView).toInt()

        if (checkEdge) {
            rawX = if (isOnRightHalf()) mScreenWidth else 0
        }

        // Y is clamped to [0, screenHeight - height], for example [0, 1720] for 1920 and 200; X is
        // not clamped, and animateToEdge pulls the view back on release.
        if (rawY < 0) {
            rawY = 0
        }
        if (rawY > mScreenHeight - mHeight) {
            rawY = mScreenHeight - mHeight
        }

        val layoutParams = layoutParams
        if (layoutParams !is FrameLayout.LayoutParams) {
            return
        }
        layoutParams.leftMargin = rawX
        layoutParams.topMargin = rawY
        setLayoutParams(layoutParams)
    }

    private fun animateToEdge() {
        val layoutParams = layoutParams
        if (layoutParams !is FrameLayout.LayoutParams) {
            return
        }
        // The edge is chosen by the view's left margin, not its centre: at a width of 1080, a
        // margin of 500 (below 540) goes to 0, and 600 goes to 1080 - 200 = 880.
        val animator = if (layoutParams.leftMargin < mScreenWidth / 2) {
            ValueAnimator.ofInt(layoutParams.leftMargin, 0)
        } else {
            ValueAnimator.ofInt(layoutParams.leftMargin, mScreenWidth - mWidth)
        }
        animator.duration = 200
        animator.addUpdateListener {
            layoutParams.leftMargin = it.animatedValue as Int
            setLayoutParams(layoutParams)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // The auto-hide is armed only once the snap has finished.
                postAutoHide()
            }
        })
        animator.start()
    }

    fun isDragging(): Boolean {
        return drag
    }

    fun setDrag(drag: Boolean) {
        this.drag = drag
    }

    /**
     * This reads the last raw finger X, not the view's position.
     */
    fun isOnRightHalf(): Boolean {
        return downRawX > mScreenWidth / 2
    }

    /**
     * Posts without cancelling first, so repeated calls queue several hides.
     */
    fun restartAutoHide() {
        postAutoHide()
    }
}
