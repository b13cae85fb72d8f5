/*
 * Shows a small, wrap-content tip over the current top activity. showTips() waits 1 s, sets the
 * text, moves this view into that activity's content container and makes it visible. The tip stays
 * until hide() is called, which makes it gone and detaches it. show() takes the same path with a
 * fixed message. The text and icon views are looked up once in init, and the main-thread scope
 * keeps every view change on the UI thread.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : 
    FrameLayout(context, attrs, defStyleAttr) {
    private var contentText: TextView? = null
    private var redPackageIcon: ImageView? = null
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
    /**
     * The view must first be removed from any old parent, because ViewGroup.addView rejects a view
     * that already has one.
     */
    private fun reparentTo(adTipsView: AdTipsView, parentView: View) {
        (adTipsView.parent as? ViewGroup)?.removeView(adTipsView)
        (parentView as ViewGroup).addView(adTipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)  // Always add as last child
        adTipsView.bringToFront()  // Ensure proper z-order
    }

    private fun inflateLayout() {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_ad_tips, null)
        contentText = layoutView?.findViewById<TextView>(R.id.tv_content)
        redPackageIcon = layoutView?.findViewById<ImageView>(R.id.iv_redpackage)
        addView(layoutView)
        visibility = View.GONE
    }
    
    fun hide() {
        visibility = View.GONE
        // 从父容器移除
        (parent as? ViewGroup)?.removeView(this)
    }
    fun show() {
        showTips(ObfuscatedStrings.decode(""))
    }
    
    fun showTips(content: String) {
        if (visibility == View.VISIBLE) return
        scope.launch {
            delay(1000)
            // The text is set inside the coroutine, after the 1 s wait, so it changes only at the
            // moment the tip appears.
            contentText?.text = content
            attachToActivity()
            visibility = View.VISIBLE
        }
    }
}
