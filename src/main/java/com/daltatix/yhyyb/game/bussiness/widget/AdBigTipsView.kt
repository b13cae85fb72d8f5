/*
 * Shows a full-screen tip overlay over the current top activity for a fixed time. show() waits 1
 * s, moves this view into that activity's content container and makes it visible, and 1.5 s later
 * hide() makes it gone and detaches it. The layout is built once in init and starts gone, so the
 * visibility check in show() stops a second call while the tip is on screen. All timing runs in a
 * main-thread coroutine scope, so every view change stays on the UI thread.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.daltatix.yhyyb.game.bussiness.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdBigTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : 
    FrameLayout(context, attrs, defStyleAttr) {
    private val scope = CoroutineScope(Dispatchers.Main)


    init {
        inflateLayout()
    }
    
    private fun attachToActivity() {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        if (topActivity.isFinishing || topActivity.isDestroyed) return
        val rootView = topActivity.findViewById<View>(android.R.id.content)
        (rootView as? ViewGroup)?.post {
            reparentTo(this, rootView)
        }
    }
    private fun reparentTo(adTipsView: AdBigTipsView, parentView: View) {
        (adTipsView.parent as? ViewGroup)?.removeView(adTipsView)
        (parentView as ViewGroup).addView(
            adTipsView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        adTipsView.bringToFront()
    }
    
    private fun inflateLayout() {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_ad_bigtips, null)
        addView(layoutView)
        visibility = View.GONE
    }
    
    fun hide() {
        visibility = View.GONE
        // 从父容器移除
        (parent as? ViewGroup)?.removeView(this)
    }
    
    fun show(content: String = "") {
        if (visibility == View.VISIBLE) return
        // An empty string keeps whatever text the layout already had.
        if (content.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_content)?.text = content
        }
        scope.launch {
            delay(1000)
            attachToActivity()
            visibility = View.VISIBLE
            delay(1500)
            hide()
        }
    }
}
