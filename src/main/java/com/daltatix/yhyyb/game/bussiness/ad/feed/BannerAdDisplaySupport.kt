/*
 * Shows banner ads inside a given container for a hosted game, and reports each ad's progress back
 * through a Callback2 as a JSON result. The public methods queue work on a main-thread coroutine
 * scope. Loading creates or reuses an AdHost per ad key, adds an invisible FrameLayout to the
 * container, and starts the load. Listener callbacks then update a shared result object and send
 * it again. Two maps keyed by ad key, plus a destroyed flag, make up the shared state. showAd only
 * acts after that key has loaded, and destroy ends all later work.
 */
package com.daltatix.yhyyb.game.bussiness.ad.feed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.blankj.utilcode.util.ScreenUtils
import com.lanmelor.AdContainer
import com.lanmelor.AdError
import com.lanmelor.AdEventArg
import com.lanmelor.AdHost
import com.lanmelor.AdInfo
import com.lanmelor.AdListener2
import com.lanmelor.AdObject
import com.lanmelor.AdRequest
import com.lanmelor.Callback2
import com.lanmelor.LogUtil
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R
import com.yao.guang.adcore.global.AdSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses receive the ad lifecycle hooks declared at the bottom; a null activity or container
 * makes every load a no-op.
 */
abstract class BannerAdDisplaySupport(private val activity: Activity?, private val container: ViewGroup?) {

    /**
     * Set only by destroy(); hide, show and most listener callbacks return early once it is true,
     * so late SDK callbacks don't touch removed views.
     */
    private var destroyed = false
    /**
     * Main dispatcher, so every map access from the public entry points runs on the UI thread;
     * cancelled in destroy().
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Insertion ordered, so removeAllAds hides ads in the order they were first loaded.
     */
    private val ads: MutableMap<String, AdHost> = LinkedHashMap()
    /**
     * Reset to false at the start of every load and set true by the first onAdLoaded; gates
     * showAdOnce and blocks repeated loaded callbacks.
     */
    private val adLoaded: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Detaches the ad's view from the container, destroys the host and forgets the key; an unknown
     * key returns at once, and the adLoaded entry is left as is.
     */
    private fun destroyAd(adKey : String) {
        val ad = ads[adKey] ?: return
        ad.adContainer.containerView?.let {
            it.removeAllViews()
            container?.removeView(it)
        }
        ad.destroy()
        ads.remove(adKey)
    }

    private fun hideAdOnce(params: JSONObject) {
        if (destroyed) {
            return
        }
        val adKey: String = params.optString(ObfuscatedStrings.decode(""))
        LogUtil.logError(ObfuscatedStrings.decode("") + adKey)
        destroyAd(adKey)
    }

    /**
     * Wraps each key in a params object so every ad goes through the same path as a single hide.
     */
    private fun removeAllAds() {
        if (destroyed){
            return
        }
        // iterate over a copy, hiding an ad removes it from the map
         for (adKey in ads.keys.toList()){
            val params = JSONObject()
             params.put(ObfuscatedStrings.decode(""), adKey)
             hideAdOnce(params)
        }
    }

    /**
     * A second load for a known key reuses its host and layout but installs a fresh listener, so
     * callbacks report to this call's result and cb.
     */
    private fun loadAdOnce(params: JSONObject, jsGameAppId: String, jsGameAppName: String, cb: Callback2) {
        if (activity == null || container == null) {
            return
        }
        val adKey = params.optString(ObfuscatedStrings.decode(""))
        val adCode = params.optString(ObfuscatedStrings.decode(""), "")
        val adStyle = params.optInt(ObfuscatedStrings.decode(""), 0)
        val screenWidth = ScreenUtils.getScreenWidth()
        // Style 1 gives the 75 dp dimension, 2 gives 130 dp, and anything else, including the
        // missing default 0, gives 50 dp.
        val screenHeight: Int = when (adStyle) {
            1 -> activity.resources.getDimensionPixelSize(R.dimen.wan_dp_75)
            2 -> activity.resources.getDimensionPixelSize(R.dimen.wan_dp_130)
            else -> activity.resources.getDimensionPixelSize(R.dimen.wan_dp_50)
        }
        // One result object per load call; each callback adds fields to it and resends it, so
        // later callbacks also carry earlier values.
        val result = JSONObject()
        result.put(ObfuscatedStrings.decode(""), adCode)
        LogUtil.logError(ObfuscatedStrings.decode("") + adKey)
        var ad = ads[adKey]
        var layout: FrameLayout?
        this.adLoaded[adKey] = false
        if (ad == null) {
            // Kept invisible until showAdOnce positions it; full width and the style height chosen
            // above.
            layout = FrameLayout(activity)
            layout.visibility = View.INVISIBLE
            container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)

            //设置adContainer类
            val adContainer = AdContainer()
            adContainer.layout = layout
            val nativeParams = JSONObject()
            nativeParams.put(ObfuscatedStrings.decode(""), jsGameAppId)
            nativeParams.put(ObfuscatedStrings.decode(""), jsGameAppName)
            adContainer.params = nativeParams
            adContainer.isPreload = true
            val bannerRequest = AdRequest(adKey)
            ad = AdHost(activity, bannerRequest, adContainer)
            ads[adKey] = ad
        }
        // Assigned even when the host was reused, replacing the listener from any earlier load of
        // this key.
        ad!!.adListener = object : AdListener2 {
            // Filled on exposure; a click before any exposure passes null to onAdClick.
            private var currentAd: AdInfo? = null

            override fun onAdLoaded() {
                if (destroyed) {
                    return
                }
                LogUtil.logError(ObfuscatedStrings.decode("") + adKey + ObfuscatedStrings.decode(""))
                val adData = ads[adKey]
                // A repeated loaded callback after the first for this load is ignored, so cb gets
                // the loaded result once.
                if (this@BannerAdDisplaySupport.adLoaded.containsKey(adKey) && this@BannerAdDisplaySupport.adLoaded[adKey]!!) {
                    return
                }
                this@BannerAdDisplaySupport.adLoaded.put(adKey, true)

                try {
                    result.put(ObfuscatedStrings.decode(""), 1)
                    if (adData != null && adData.getAdObject() != null) {
                        result.put(ObfuscatedStrings.decode(""), adData.getAdObject()!!.id)
                    }
                } catch (e: JSONException) {
                }

                // Sent before the view is measured, so the host first gets the load result and
                // later a second callback with the size.
                cb.callback(result)

                adData ?: return

                val c = adData.adContainer
                c ?: return

                val l = c.containerView
                l ?: return

                adData.setActivity(activity)
                // Posting defers the size check until after the pending layout pass, so width and
                // height are more likely to be set.
                l.post { notifyWhenLaidOut(result, screenWidth, l, adKey, cb) }
            }

            // Unlike load and failure, exposure does not check destroyed.
            override fun onAdExposed() {
                try {
                    result.put(ObfuscatedStrings.decode(""), 4)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                cb.callback(result)
                // 广告回调
                val adObject = ad.getAdObject()
                if (adObject != null) {
                    val adSourceInfo = ad.getAdSourceInfo()
                    // Falls back to an empty source type when the host has no source info.
                    currentAd = AdInfo.fromAdData(adObject, adKey, adCode, adSourceInfo?.sourceType ?: "")
                    this@BannerAdDisplaySupport.onAdSourceReady(adObject)
                    currentAd?.run(this@BannerAdDisplaySupport::onAdFormReady)
                }
                LogUtil.logError(ObfuscatedStrings.decode("") + adKey + ObfuscatedStrings.decode(""))
            }

            override fun onAdError(arg: AdError?) {

            }

            override fun onAdEvent(arg: AdEventArg?) {

            }

            // Drops the host from the map, so the next loadAd for this key builds a new AdHost and
            // layout.
            override fun onAdFailed(msg: String?) {
                if (destroyed) {
                    return
                }
                try {
                    result.put(ObfuscatedStrings.decode(""), 2)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                cb.callback(result)
                ad.destroy()
                ads.remove(adKey)
                LogUtil.logError(ObfuscatedStrings.decode("") + adKey + ObfuscatedStrings.decode("") + msg)
            }

            override fun onAdClicked() {
                LogUtil.logError(ObfuscatedStrings.decode("") + adKey + ObfuscatedStrings.decode(""))
                this@BannerAdDisplaySupport.onAdClick(currentAd)
            }

            // Removes the view and host first, then tells the subclass.
            override fun onAdClosed() {
                destroyAd(adKey)
                this@BannerAdDisplaySupport.onAdClosed3()
                LogUtil.logError(ObfuscatedStrings.decode("") + adKey + ObfuscatedStrings.decode(""))

            }

            // If the layout already has a height it reports at once. Otherwise it waits on a
            // global layout listener kept in the view's tag, so a repeat call replaces the old
            // listener instead of stacking a second one.
            private fun notifyWhenLaidOut(
                result: JSONObject, screenWidth: Int, l: ViewGroup,
                adKey: String?, cb: Callback2,
            ) {
                try {
                    result.put(ObfuscatedStrings.decode(""), 9)
                    result.put(ObfuscatedStrings.decode(""), screenWidth)
                    val h = l.height

                    val w = l.width
                    if (h <= 0) {
                        LogUtil.logError(
                            ObfuscatedStrings.decode("")
                        )
                        val listener = ViewTreeObserver.OnGlobalLayoutListener {
                            notifyOnLayout(
                                l,
                                result,
                                adKey,
                                cb
                            )
                        }
                        if (l.getTag() is ViewTreeObserver.OnGlobalLayoutListener) {
                            l.viewTreeObserver.removeOnGlobalLayoutListener(
                                l.getTag() as ViewTreeObserver.OnGlobalLayoutListener
                            )
                        }
                        l.setTag(listener)
                        l.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    } else {
                        result.put(ObfuscatedStrings.decode(""), w)
                        result.put(ObfuscatedStrings.decode(""), h)
                        LogUtil.logError(ObfuscatedStrings.decode("") + adKey + ObfuscatedStrings.decode("") + w + ObfuscatedStrings.decode("") + h)

                        cb.callback(result)
                    }
                } catch (e: JSONException) {
                }
            }

            // Reports only once height exceeds 10 px. For example, a pass with h=4 is ignored and
            // the listener stays; a later pass with h=150 sends the size, then removes the
            // listener and clears the tag so it fires only once.
            private fun notifyOnLayout(
                l: ViewGroup, result: JSONObject,
                adKey: String?, cb: Callback2,
            ) {
                val w = l.width
                val h = l.height
                if (h > 10) {
                    try {
                        result.put(ObfuscatedStrings.decode(""), w)
                        result.put(ObfuscatedStrings.decode(""), h)
                        LogUtil.logError(ObfuscatedStrings.decode("") + adKey + ObfuscatedStrings.decode("") + w + ObfuscatedStrings.decode("") + h)

                        cb.callback(result)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (l.getTag() is ViewTreeObserver.OnGlobalLayoutListener) {
                        l.viewTreeObserver.removeOnGlobalLayoutListener(
                            l.getTag() as ViewTreeObserver.OnGlobalLayoutListener
                        )
                        l.setTag(null)
                    }
                }
            }
        }
        ad.load()
    }

    private fun showAdOnce(params: JSONObject) {
        val adKey = params.optString(ObfuscatedStrings.decode(""))
        LogUtil.logError(ObfuscatedStrings.decode("") + adKey)
        val ad = ads[adKey] ?: return
        // Does nothing until onAdLoaded has marked this key loaded.
        if (adLoaded[adKey]!!) {
            if (destroyed) {
                return
            }
            val adContainer = ad.adContainer
            adContainer ?: return
            val layout = adContainer.containerView
            layout ?: return
            // Only banner-type sources get a white background behind the ad.
            if (ad.getAdObject()?.adSourceType == AdSourceType.BANNER) {
                layout.setBackgroundColor(Color.WHITE)
            }
            val h = layout.height
            val w = layout.width
            val bottom = params.optBoolean(ObfuscatedStrings.decode(""))
            var y = 0
            // Bottom placement sets y to container height minus ad height minus the 2 dp
            // dimension. For example, 1920 − 150 − 6 px gives y = 1764. Otherwise the ad stays at
            // the top, y = 0.
            if (container != null && bottom) {
                y = (container.height - h -
                        (activity?.resources?.getDimensionPixelSize(
                            R.dimen.wan_dp_2
                        ) ?: 0))
            }
            val x = 0
            // A zero-duration animation moves the view immediately; x is always 0.
            layout.animate().setDuration(0).x(x.toFloat()).y(y.toFloat()).start()
            layout.visibility = View.VISIBLE
        }
    }

    /**
     * The flag is set first so pending listener callbacks bail out; cancelling the scope drops
     * queued entry-point work.
     */
    fun destroy() {
        destroyed = true
        container?.removeAllViews()
        ads.values.forEach { it.destroy() }
        ads.clear()
        scope.cancel()
    }

    /**
     * Like the other public entry points, this only queues the work on the main scope; nothing
     * runs after destroy() has cancelled it.
     */
    fun hideAd(params: JSONObject) {
        scope.launch {
            hideAdOnce(params)
        }
    }

    fun hideAllAds() {
        scope.launch {
            removeAllAds()
        }
    }

    fun loadAd(params: JSONObject,
               jsGameAppId: String, jsGameAppName: String, cb: Callback2) {
        scope.launch {
            loadAdOnce(
                params = params,
                jsGameAppId = jsGameAppId,
                jsGameAppName = jsGameAppName,
                cb = cb,
            )
        }
    }

    fun showAd(params: JSONObject) {
        scope.launch {
            showAdOnce(params = params)
        }
    }

    @MainThread
    abstract fun getAdKey(adObject: AdObject) : String

    /**
     * Called after the closed ad's view has been removed and its host destroyed.
     */
    @MainThread
    abstract fun onAdClosed3()
    /**
     * Called on each exposure that has an ad object, just before onAdFormReady.
     */
    @MainThread
    abstract fun onAdSourceReady(adObject: AdObject)
    /**
     * Default does nothing; receives the AdInfo built on exposure.
     */
    @MainThread
    open fun onAdFormReady(adInfo: AdInfo) {}

    /**
     * Default does nothing; the argument is null if the ad was clicked before any exposure.
     */
    @MainThread
    open fun onAdClick(adInfo: AdInfo?) {}

}
