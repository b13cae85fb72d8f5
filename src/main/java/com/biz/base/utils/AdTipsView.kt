/*
 * Custom RelativeLayout that inflates a tips layout into itself, starts hidden, and can float over
 * an Activity's content area. showAdInfo waits one second on a main-thread coroutine, then fills
 * the text view with the last element of the source id and the formatted shown time. It then
 * attaches the view under android.R.id.content and makes it visible. removeFromParent hides the
 * view and detaches it again.
 */
package com.biz.base.utils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.biz.base.R
import com.lanmelor.AdTipsManager
import com.lanmelor.StringPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdTipsView :
    RelativeLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    private val scope = CoroutineScope(Dispatchers.Main)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // 将布局填充到自定义组件中
        inflater.inflate(R.layout.layout_ad_info_tips, this)
        // The view stays hidden until showAdInfo completes, so the visibility check there sees
        // GONE on first use.
        visibility = GONE

    }

    private fun attachToContent(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        // 获取Activity的根视图
        val someView = activity.findViewById<View>(android.R.id.content)
        // 将外部视图添加到根视图中
        if (someView is ViewGroup) {
            // This work is posted to the content view, so it runs on a later main-thread pass. The
            // view is first removed from any previous parent, because addView throws when the
            // child already has a parent.
            someView.post {
                val parent = this.parent
                if (parent != null && parent is ViewGroup) {
                    parent.removeView(this)
                }
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = ConvertUtils.dp2px(100f)
                someView.addView(this, params)
                bringToFront()
            }
        }
    }

    fun removeFromParent() {
        visibility = GONE
        val parent = parent
        if(parent is ViewGroup) parent.removeView(this)
    }


    fun showAdInfo(activity: Activity, adInfo: AdTipsManager.TipsSource) {
        // This check blocks only while the view is visible. Each call made during the one-second
        // delay launches another coroutine.
        if (visibility == VISIBLE) return
        scope.launch {
            delay(1000)
            findViewById<TextView>(R.id.tv_ad_info)?.apply {
                // When sourceId is empty, an empty string is used before the formatted time.
                text = "${adInfo.sourceId.lastOrNull() ?: ""} ${
                    TimeUtils.millis2String(
                        adInfo.showedTime,
                        StringPool.decode("")
                    )
                }"
            }
            attachToContent(activity)
            visibility = VISIBLE
        }
    }


}
