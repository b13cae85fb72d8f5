/*
 * Shows a full-screen VIP entry cover over the current top activity for a limited time. show()
 * waits 1 s, moves this view into that activity's content container, wires a debounced click on
 * the enter image and makes the cover visible. After 8 more seconds it calls hide(), which makes
 * it gone and detaches it. A click runs the caller's listener first and then reports analytics
 * events. The layout is inflated straight into this ConstraintLayout in init and starts gone, so
 * show() ignores calls while the cover is already visible.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.SensorsTracker2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.game.bussiness.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class AdVipCover @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    private val appScope = CoroutineScope(Dispatchers.Main)
    
    init {
        inflateLayout()
    }
    
    /**
     * 添加到顶层Activity
     */
    private fun addToActivity() {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        if (topActivity.isFinishing || topActivity.isDestroyed) return
        
        val rootView = topActivity.findViewById<View>(android.R.id.content)
        (rootView as? ViewGroup)?.post {
            (this.parent as? ViewGroup)?.removeView(this)
            (rootView as ViewGroup).addView(
                this,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.bringToFront()
        }
    }
    
    /**
     * 初始化布局
     */
    private fun inflateLayout() {
        // Passing this as the root attaches the inflated views at once, so findViewById on this
        // view can reach the enter image.
        LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_ad_vip_cover, this)
        visibility = View.GONE
    }
    
    /**
     * 隐藏并从父容器移除
     */
    fun hide() {
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
    }
    
    /**
     * 延迟1秒后显示，8秒后自动隐藏
     */
    fun show(enterClickListener: OnClickListener) {
        if (visibility == View.VISIBLE) return
        appScope.launch {
            delay(1000)
            addToActivity()
            findViewById<ImageView>(R.id.ivVipEnter)?.also {
                // The click handler is set again on every show() and replaces the previous one.
                // Single debouncing drops rapid repeat taps.
                ClickUtils.applySingleDebouncing(it) { clickedView ->
                    enterClickListener.onClick(clickedView)
                    val  properties = JSONObject()
                    properties.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    properties.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
                }
            }
            visibility = View.VISIBLE
            // The 8 s count starts after the cover becomes visible, so it disappears about 9 s
            // after show() was called.
            delay(8000)
            hide()
        }
    }
}
