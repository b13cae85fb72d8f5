// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

/**
 * A banner ad. The ad service is not rebuilt: a load answers loaded on the main thread,
 * and show() puts a plain View into the banner container and reports shown.
 */
class BannerAd(
    context: Context,
    private val placement: AdPlacement,
    private val binder: AdContainerBinder
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: AdCallbackAdapter? = null
    private var ready = false

    fun setAdListener(listener: AdCallbackAdapter) {
        this.listener = listener
    }

    fun load() {
        mainHandler.post {
            ready = true
            listener?.onAdLoaded()
        }
    }

    fun isReady(): Boolean = ready

    fun show(activity: Activity) {
        val container = binder.bannerContainer
        if (!ready || container == null) {
            listener?.onAdFailed("banner ${placement.positionId} not ready")
            return
        }
        ready = false
        container.removeAllViews()
        container.addView(
            View(activity),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        listener?.onAdShowed()
    }
}
