/*
 * Turns touch events into drag, click and snap behaviour for a floating view. onTouchEvent stores
 * the press position and the finger's offset inside the view, tracks the screen position on each
 * move, and on release calls onDragEnd or onClick. A subclass reacts to onDragMove by applying the
 * result of applyDragMargins. snapToEdge animates the left margin and reports each frame through
 * onPositionChanged.
 */
package com.lanmelor

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

abstract class EdgeDragHelper(
    context: Context,
    private val dragAxes: List<String> = listOf(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")),
    private val canClick: Boolean = true
) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    val screenWidth: Int = context.resources.displayMetrics.widthPixels
    val screenHeight: Int = context.resources.displayMetrics.heightPixels
    /**
     * Must be set in view-local coordinates before use; the default empty Rect contains no point,
     * so every press is rejected.
     */
    var bounds: Rect = Rect()
    private var moveThreshold: Int = touchSlop

    private var hasMoved = false
    private var lastRawX = 0
    private var lastRawY = 0
    private var currentRawX = 0f
    private var currentRawY = 0f
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f

    abstract fun onDragMove()
    abstract fun onDragEnd()
    abstract fun onClick()
    abstract fun onPositionChanged(lp: FrameLayout.LayoutParams)

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press outside bounds stores nothing and returns false, so the caller can pass
                // the gesture on.
                if (bounds.contains(event.x.toInt(), event.y.toInt())) {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                    touchOffsetX = event.x                    // touch offset within the view
                    touchOffsetY = event.y
                    currentRawX = event.rawX
                    currentRawY = event.rawY
                } else {
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX.toInt() - lastRawX
                val dy = event.rawY.toInt() - lastRawY
                // Deltas are measured from the press, not from the last move; with a slop of 8, a
                // 9 px drift sets hasMoved until release.
                if (Math.abs(dx) > moveThreshold || Math.abs(dy) > moveThreshold) {
                    hasMoved = true
                }
                currentRawX = event.rawX
                currentRawY = event.rawY

                onDragMove()
            }
            MotionEvent.ACTION_UP -> {
                val upDx = event.rawX - lastRawX
                val upDy = event.rawY - lastRawY
                // The comparison is strict, so a release exactly touchSlop away is not a click; if
                // no move exceeded the threshold, nothing is called.
                val isClick = canClick && abs(upDx) < touchSlop && abs(upDy) < touchSlop
                GameLogger.info(ObfuscatedStrings.decode("") + isClick + ObfuscatedStrings.decode("") + hasMoved)
                // A drag wins over a click, so one gesture never fires both.
                if (hasMoved) {
                    hasMoved = false
                    onDragEnd()
                } else if (isClick) {
                    onClick()
                }
            }
        }
        return true
    }

    /**
     * Apply margin updates on drag.
     * Returns the modified LayoutParams or null if not FrameLayout.LayoutParams.
     */
    fun applyDragMargins(w: Int, h: Int, lp: ViewGroup.LayoutParams): FrameLayout.LayoutParams? {
        val frameLp = lp as? FrameLayout.LayoutParams ?: return null
        dragAxes.forEach { axes ->
            if (axes == ObfuscatedStrings.decode("")) {
                // Keeps the finger at the same spot inside the view: rawX 300 with offset 20 gives
                // leftMargin 280. This axis is not clamped.
                frameLp.leftMargin = (currentRawX - touchOffsetX).toInt()
            } else if (axes == ObfuscatedStrings.decode("")) {
                var topMargin = (currentRawY - touchOffsetY).toInt()
                if (topMargin < 0) topMargin = 0
                // Clamped to 0..screenHeight - h: with height 1920, h 200, rawY 1900 and offset
                // 50, the value 1850 becomes 1720.
                if (topMargin > screenHeight - h) topMargin = screenHeight - h
                frameLp.topMargin = topMargin
            }
        }
        return frameLp
    }

    /**
     * Animate snapping to the nearest screen edge.
     */
    fun snapToEdge(w: Int, lp: ViewGroup.LayoutParams) {
        val frameLp = lp as? FrameLayout.LayoutParams ?: return
        val frameLpLeftMargin = frameLp.leftMargin
        // Compares the left margin, not the view's centre, with half the screen: on a 1080 px
        // screen a margin of 540 snaps right to 1080 - w.
        val animator = if (frameLpLeftMargin < screenWidth / 2) {
            ValueAnimator.ofInt(frameLpLeftMargin,  0)
        } else {
            ValueAnimator.ofInt(frameLpLeftMargin, screenWidth - w)
        }
        animator.duration = 200
        animator.addUpdateListener {
            // Each frame writes into the same LayoutParams object and hands it to the subclass to
            // apply.
            frameLp.leftMargin = it.animatedValue as Int
            onPositionChanged(frameLp)
        }
        animator.start()
    }
}
