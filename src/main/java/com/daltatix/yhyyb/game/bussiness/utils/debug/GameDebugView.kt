/*
 * Draws the debug icon and turns touches into dragging, edge snapping and clicks through an
 * EdgeDragHelper subclass. Its callbacks write back new layout params while moving, snap to an
 * edge on release, and forward taps to onClick. onLayout keeps the helper's bounds equal to the
 * view's size.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lanmelor.EdgeDragHelper
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R

/**
 * 游戏调试悬浮窗-内壳
 */
class GameDebugView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setBackgroundResource(R.mipmap.wan_game_business_debug_1)
    }

    private val dragViewHelper =
        object : EdgeDragHelper(
            context,
            listOf(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("")
            ),
            true
        ) {
            override fun onDragMove() {
                // applyDragMargins may return null, and then the current params are kept.
                applyDragMargins(width, height, layoutParams)?.apply { this@GameDebugView.layoutParams = this }
            }

            override fun onDragEnd() {
                snapToEdge(width, layoutParams)
            }

            override fun onClick() {
                onClick?.onClick(this@GameDebugView)
            }

            override fun onPositionChanged(params: FrameLayout.LayoutParams) {
                this@GameDebugView.layoutParams = params
            }

        }
    var onClick: OnClickListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every non-null event goes only to the helper and its result is returned, so super
        // handles just a null event.
        return ev?.run {
            dragViewHelper.onTouchEvent(this)
        }?:super.dispatchTouchEvent(ev)

    }

    fun locate(){
        // The move is posted so it runs after attachment. The safe cast skips it if the params are
        // not FrameLayout params.
        post {
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                  this.leftMargin = 0
                // The view goes to the left edge, with its top at a fixed fraction of screen
                // height; for example, a screenHeight of 3900 gives a topMargin of 1000.
                this.topMargin = (dragViewHelper.screenHeight * 0.25641027f).toInt()
            }?.let {
                layoutParams = it
            }
        }
    }



    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds are reset on every layout pass, so they follow any change in size.
        dragViewHelper.bounds.set(0, 0, width, height)
    }
}
