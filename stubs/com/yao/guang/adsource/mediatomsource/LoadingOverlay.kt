// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import java.lang.ref.WeakReference

/** A spinner laid over the top activity's content, blocking touches while it shows. */
object LoadingOverlay {

    private var overlay: WeakReference<View>? = null

    fun show() {
        ThreadUtils.runOnUiThread {
            if (overlay?.get()?.parent != null) return@runOnUiThread
            val activity = ActivityUtils.getTopActivity() ?: return@runOnUiThread
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return@runOnUiThread
            val view = FrameLayout(activity).apply {
                isClickable = true
                addView(ProgressBar(activity), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            overlay = WeakReference(view)
        }
    }

    fun hide() {
        ThreadUtils.runOnUiThread {
            val view = overlay?.get()
            (view?.parent as? ViewGroup)?.removeView(view)
            overlay = null
        }
    }
}
