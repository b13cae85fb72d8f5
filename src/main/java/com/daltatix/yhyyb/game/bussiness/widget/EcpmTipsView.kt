/*
 * A translucent, full-width tip banner that waits one second after show, then sets its text and
 * re-parents itself onto the top activity's content view. It starts GONE, show is ignored while it
 * is VISIBLE, and dismiss hides and detaches it so the next show is accepted.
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
import com.yao.guang.adcore.global.AdSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class EcpmTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var contentView: TextView? = null
    /**
     * Uses the Main dispatcher so the delayed body can touch views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Inflated with a null root, then added with this FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_ecpm_tips, null)
        contentView = view?.findViewById(R.id.tv_content)
        addView(view)
        visibility = GONE
    }

    fun show(text: String, type: AdSourceType? = null) {
        // Visibility changes only after the delay, so every call made within that second launches
        // its own update, and the last one to run sets the text.
        if (visibility == VISIBLE) {
            return
        }
        scope.launch {
            delay(1000)
            contentView?.text = text
            attachToContent(type)
            // Set even when attachToContent returned early, which then blocks later show calls
            // until dismiss.
            visibility = VISIBLE
        }
    }

    private fun attachToContent(type: AdSourceType?) {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            return
        }
        val contentView = topActivity.findViewById<View>(android.R.id.content)
        if (contentView is ViewGroup) {
            // Posted to the content view; the banner is first removed from its old parent because
            // a view can have only one parent.
            contentView.post {
                val parent = parent
                if (parent is ViewGroup) {
                    parent.removeView(this)
                }
                val layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                alpha = 0.6f
                contentView.addView(this, layoutParams)
                // Draws the banner above its siblings in the content view.
                bringToFront()
            }
        }
    }

    fun dismiss() {
        visibility = GONE
        val parent = parent
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
    }
}
