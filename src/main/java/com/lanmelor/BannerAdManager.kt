/*
 * Shows banner ads keyed by an ad id inside one full-size transparent FrameLayout, which the
 * caller adds to a view group with attachTo. loadAd creates or reuses an AdHost per id, gives it a
 * hidden bottom-aligned white layout, installs a new callback and starts loading. The callback
 * reports codes 1 to 5 through MessageCallback and removes the entry on error, failure or close.
 * The adViews map and the isDestroyed flag are shared by the callbacks and the removal methods, so
 * after destroy no removal runs and later callbacks find no entry to report.
 */
package com.lanmelor

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.util.Locale

/**
 * 广告管理中心
 */
class BannerAdManager(context: Context) {

    companion object {
        @JvmField
        val TAG = StringPool.decode("")
    }

    interface MessageCallback {
        fun onMessage(msg: String)
    }

    // 广告视图容器
    private val container = FrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
        setBackgroundColor(Color.TRANSPARENT)
    }

    // 广告View列表
    private val adViews = mutableMapOf<String, AdHost>()

    // 当前是否已销毁
    private var isDestroyed = false

    /**
     * 加载广告
     */
    fun loadAd(context: Context, pid: String, adId: String, callback: MessageCallback) {
        // A context that is not an Activity returns without logging or loading; the Activity is
        // kept as aty because ad.show needs it once the ad has loaded.
        val aty = context as? Activity ?: return
        Logger.trackEvent(StringPool.decode("") + "$pid $adId" + StringPool.decode(""))
        var adView = adViews[adId]
        // Another load with the same adId reuses the existing host and layout instead of stacking
        // a second layout in the container; only the callback and the load call are repeated.
        if (adView == null) {
            val h = getPixelSize(context, com.biz.base.R.dimen.wan_dp_221)
            val adContainer = LinearLayout(context).apply {
                setBackgroundColor(Color.WHITE)
                layoutParams = FrameLayout.LayoutParams(-1, h).also { it.gravity = Gravity.BOTTOM }
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // INVISIBLE keeps the bottom area laid out but hidden until onAdLoaded sets it
                // VISIBLE, so a failed load never shows the empty white strip.
                visibility = View.INVISIBLE
            }
            container.addView(adContainer)
            val adDisplay = AdContainer().apply {
                view = adContainer
                isCloseable = true
            }
            adView = AdHost(context, AdRequest(pid), adDisplay)
            adViews[adId] = adView
        }
        // The status codes passed to the format are 1 loaded, 2 failed, 3 shown, 4 error and 5
        // closed.
        adView.setCallback(object : AdCallback2() {
            override fun onAdShow() {
                super.onAdShow()
                Logger.trackEvent(StringPool.decode("") + "$pid $adId" + StringPool.decode(""))
                // The map lookup skips the message once the entry has been removed or the manager
                // destroyed, so the listener hears nothing about ads that are already gone.
                if (adViews[adId] != null) {
                    callback.onMessage(String.format(Locale.getDefault(), StringPool.decode(""), 3, adId, pid, ""))
                }
            }

            override fun onAdError(error: AdError?) {
                super.onAdError(error)
                Logger.trackEvent(StringPool.decode("") + "$pid $adId" + StringPool.decode("") + "${error?.code} ${error?.message}")
                if (adViews[adId] != null) {
                    callback.onMessage(String.format(Locale.getDefault(), StringPool.decode(""), 4, adId, pid, error?.message ?: ""))
                }
                // Any error removes both the layout and the host, so the next loadAd for this id
                // builds them again.
                removeAd(adId)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                Logger.trackEvent(StringPool.decode("") + "$pid $adId" + StringPool.decode(""))
                if (adViews[adId] != null) {
                    callback.onMessage(String.format(Locale.getDefault(), StringPool.decode(""), 5, adId, pid, ""))
                }
                removeAd(adId)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // After destroy, failed and loaded events return before logging, so nothing is
                // shown or reported.
                if (isDestroyed) return
                Logger.trackEvent(StringPool.decode("") + "$pid $adId" + StringPool.decode("") + (msg ?: ""))
                if (adViews[adId] != null) {
                    callback.onMessage(String.format(Locale.getDefault(), StringPool.decode(""), 2, adId, pid, msg ?: ""))
                }
                removeAd(adId)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                if (isDestroyed) return
                Logger.trackEvent(StringPool.decode("") + "$pid $adId" + StringPool.decode(""))
                val ad = adViews[adId]
                if (ad != null) {
                    callback.onMessage(String.format(Locale.getDefault(), StringPool.decode(""), 1, adId, pid, ""))
                    // The layout is made visible and shown only when the host still holds a view,
                    // and always in the Activity captured at load time.
                    ad.container?.view?.let {
                        it.visibility = View.VISIBLE
                        ad.show(aty)
                    }
                }
            }
        })
        adView.load()
    }

    /**
     * 关闭广告
     */
    fun closeAd(context: Context, adId: String) {
        Logger.trackEvent(StringPool.decode("") + adId + StringPool.decode(""))
        // Going through removeAdIfActive makes a close after destroy a no-op.
        removeAdIfActive(adId)
    }

    /**
     * 关闭所有广告
     */
    fun closeAllAds(context: Context) {
        removeAllAds()
    }

    /**
     * 删除指定的广告View
     */
    private fun removeAd(adId: String) {
        // An unknown id does nothing; the inner views are cleared and the layout detached before
        // the host is destroyed and the entry dropped.
        adViews[adId]?.let { ad ->
            val adContainer = ad.container.view
            if (adContainer != null) {
                adContainer.removeAllViews()
                container.removeView(adContainer)
            }
            ad.destroy()
            adViews.remove(adId)
        }
    }

    /**
     * 未销毁时删除指定的广告View
     */
    private fun removeAdIfActive(adId: String) {
        if (isDestroyed) return
        removeAd(adId)
    }

    /**
     * 删除所有广告View
     */
    private fun removeAllAds() {
        if (isDestroyed) return
        // 复制一份key，删除时不会影响遍历
        adViews.keys.toList().forEach {
            // Each key goes through the same removal as a single close, so every layout is
            // detached and every host destroyed.
            removeAdIfActive(it)
        }
    }

    /**
     * 销毁
     */
    fun destroy() {
        // The flag is set first, so failed or loaded events that arrive during or after teardown
        // are ignored.
        isDestroyed = true
        container.removeAllViews()
        // Hosts are destroyed directly here because removeAllViews has already detached every
        // per-ad layout.
        adViews.values.forEach { it.destroy() }
        adViews.clear()
    }

    /**
     * 附加到指定容器上
     */
    fun attachTo(container: ViewGroup) {
        // The parameter shadows the field, so this.container is the manager's own FrameLayout
        // being added to the caller's group.
        container.addView(this.container)
    }

}
