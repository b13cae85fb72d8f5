/*
 * Manages feed ads inside one shared parent view group, keyed by an id read from each JSON
 * request. Each id gets its own invisible FrameLayout and AdHost, tracked in adViews, plus a
 * loaded flag. loadAd, showAd and hideAd each launch their work on a main-thread coroutine scope,
 * so requests run on the UI thread in the order they were made. Loading reports each stage to the
 * caller's Callback2 by rewriting one shared JSONObject, then shows the ad and reports its size
 * once the container has laid out. showAd places, optionally scales and reveals a loaded
 * container, and hideAd or the ad's close event tears it down; after destroy, later requests do
 * not run.
 */
package com.daltatix.yhyyb.game.bussiness.ad.feed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.annotation.MainThread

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
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.widget.EcpmTipsView
import com.yao.guang.adcore.global.AdSourceType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the ready, eCPM-text and dismiss hooks; with a null activity or adsContainer,
 * loadAd does nothing and never calls its callback.
 */
abstract class FeedAdDisplaySupport(
    private val activity: Activity?,
    private val adsContainer: ViewGroup?
) {
    /**
     * Every launched body runs on the main dispatcher, which the view work below needs; destroy
     * cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds one AdHost per ad id. loadAdInternal adds an entry when the id is absent; hide, close
     * and failure remove it.
     */
    private val adViews = mutableMapOf<String, AdHost>()
    /**
     * Set to false by each load request and to true on the first onAdLoaded. positionAd acts only
     * when the flag is true, and onAdLoaded ignores repeats while it is true.
     */
    private val loadedFlags = mutableMapOf<String, Boolean>()
    /**
     * Created on the first debug onAdShow and shared by all ads, so dismissing it for one id hides
     * it for every id.
     */
    private var ecpmTipsView: EcpmTipsView? = null
    /**
     * Set only by destroy. Callbacks that may arrive after teardown check it and return early.
     */
    private var destroyed = false

    /** 广告展示后回调 (可选) */
    @MainThread
    open fun onAdShown(fm: AdInfo) {}

    /** 广告点击回调 (可选) */
    @MainThread
    open fun onAdClick(fm: AdInfo?) {}

    /** 自定义：广告展示时回调广告数据 */
    @MainThread
    abstract fun onAdSourceReady(obj: AdObject)

    /** 自定义：获取Debug显示eCPM文案 */
    @MainThread
    abstract fun formatEcpmText(obj: AdObject): String

    /** 自定义：广告资源被移除 */
    @MainThread
    abstract fun onAdDismissed()


    /** 释放 */
    fun destroy() {
        // Set first, so that listener callbacks arriving during or after teardown return early.
        destroyed = true
        adsContainer?.removeAllViews()
        adViews.clear()
        // Requests launched after this point do not run their bodies.
        scope.cancel()
    }

    /** 移除信息流 */
    fun hideAd(jsonObject: JSONObject) {
        scope.launch { removeAd(jsonObject) }
    }

    /** 加载信息流 */
    fun loadAd(jsonObject: JSONObject, gameAppId: String, gameAppName: String, handler: Callback2) {
        scope.launch { loadAdInternal(jsonObject, gameAppId, gameAppName, handler) }
    }

    /** 摆放信息流 */
    fun showAd(jsonObject: JSONObject) {
        scope.launch { positionAd(jsonObject) }
    }

    /**  移除广告实现 */
    private fun removeAd(jsonObject: JSONObject) {
        if (destroyed) return

        // Must match the id given to loadAd. A missing key yields an empty string, which is looked
        // up like any other id.
        val id = jsonObject.optString(StringPool.decode(""))
        LogUtil.logError(StringPool.decode("") + id)
        val adManager = adViews[id]
        if (adManager != null) {
            if (GameBusinessSdk.isDebugMode()) ecpmTipsView?.dismiss()
            val container = adManager.getAdContainer().getBannerContainer()
            if (container != null) {
                container.removeAllViews()
                adsContainer?.removeView(container)
            }
            // The host is destroyed only after its views have left the layout. The loaded flag for
            // the id is kept.
            adManager.destroy()
            adViews.remove(id)
        }
    }

    /**  加载广告实现 */
    private fun loadAdInternal(jsonObject: JSONObject, gameAppId: String, gameAppName: String, callback: Callback2) {
        if (activity == null || adsContainer == null) return

        val id = jsonObject.optString(StringPool.decode(""))
        val code = jsonObject.optString(StringPool.decode(""), "")
        val adWidth = jsonObject.optInt(StringPool.decode(""))
        // One response object is reused by every callback for this load. Each stage overwrites the
        // same keys before calling back, so a receiver sees the state as of that call.
        val objJson = JSONObject().apply {
            put(StringPool.decode(""), code)
        }
        LogUtil.logError(StringPool.decode("") + id)

        // 创建广告容器
        var adHost = adViews[id]
        // Reset on every load, even when the host is reused, so positionAd ignores this id until
        // the new load completes.
        loadedFlags[id] = false
        if (adHost == null) {
            // Kept invisible until positionAd moves it into place, so the ad can be laid out and
            // measured without showing at the default position.
            val container = FrameLayout(activity).apply {
                visibility = View.INVISIBLE
            }
            // The layout width is taken from the request, or 0 if the key is missing. The height
            // wraps the ad's content.
            adsContainer.addView(container, adWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            val adContainer = AdContainer().apply {
                setBannerContainer(container)
                setExtraParams(JSONObject().apply {
                    put(StringPool.decode(""), gameAppId)
                    put(StringPool.decode(""), gameAppName)
                })
                setManualShow(true)
            }
            adHost = AdHost(activity, AdRequest(id), adContainer)
            adViews[id] = adHost
        }

        // The listener is replaced on each load, so callbacks from a reused host use the latest
        // request's JSON and callback.
        adHost.setAdListener(object : AdListener2 {
            private var adInfo: AdInfo? = null
            override fun onAdLoaded() {
                if (destroyed) return
                LogUtil.logError(StringPool.decode("") + id + StringPool.decode(""))
                val host = adViews[id]
                // Guards against repeated onAdLoaded calls, so the callback and the show happen
                // once per load.
                if (loadedFlags.containsKey(id) && loadedFlags[id] == true) return

                loadedFlags[id] = true
                try {
                    objJson.put(StringPool.decode(""), 1)
                    // eCPM is added only when the host has an ad object. A JSONException is
                    // swallowed so the callback still fires.
                    if (host?.getAdObject() != null) {
                        objJson.put(StringPool.decode(""), host.getAdObject()?.getEcpm())
                    }
                } catch (ignored: JSONException) {}
                callback.callback(objJson)

                // 展示并在布局完成后上报尺寸
                val container = host?.getAdContainer()?.getBannerContainer()
                if (container != null) {
                    host?.show(activity)
                    // Measuring is posted to run after the show call. reportWhenLaidOut then
                    // either reports at once or waits for layout.
                    container.post {
                        reportWhenLaidOut(objJson, adWidth, container, id, callback)
                    }
                }
            }

            override fun onAdShow() {
                // Overwrites the key set by onAdLoaded with 4 and sends the same object again.
                try { objJson.put(StringPool.decode(""), 4) } catch (e: JSONException) { e.printStackTrace() }
                callback.callback(objJson)

                val obj = adHost?.getAdObject()
                if (obj != null) {
                    // A missing source type becomes an empty string. adInfo is kept on the
                    // listener so onAdClicked can pass it, and it stays null if no ad object was
                    // present here.
                    adInfo = AdInfo.fromAdData(obj, id, code, adHost?.getSourceInfo()?.getSourceType() ?: "")
                    onAdSourceReady(obj)
                    adInfo?.let { onAdShown(it) }
                }

                // debug模式
                if (GameBusinessSdk.isDebugMode()) {
                    val obj = adHost?.getAdObject()
                    if (obj != null) {
                        if (ecpmTipsView == null) ecpmTipsView = EcpmTipsView(activity)
                        val ecpmText = formatEcpmText(obj)
                        ecpmTipsView?.show(ecpmText)
                    }
                }
                LogUtil.logError(StringPool.decode("") + id + StringPool.decode(""))
            }

            override fun onAdClicked() {
                LogUtil.logError(StringPool.decode("") + id + StringPool.decode(""))
                onAdClick(adInfo)
            }
            // The host is destroyed and dropped from the map before the subclass is told through
            // onAdDismissed.
            override fun onAdClosed() {
                if (GameBusinessSdk.isDebugMode()) ecpmTipsView?.dismiss()
                adHost?.destroy()
                adViews.remove(id)
                onAdDismissed()
                LogUtil.logError(StringPool.decode("") + id + StringPool.decode(""))
            }
            override fun onAdVideoBarClick(p0: AdEventArg?) {}
            // Only onAdFailed reports a failure to the caller; this callback is ignored.
            override fun onAdLoadFail(p0: AdError?) {}
            override fun onAdFailed(p0: String?) {
                if (destroyed) return
                // Writes 2 under the key used for load stages, then drops the host so the next
                // loadAd for this id builds a new one.
                try { objJson.put(StringPool.decode(""), 2) } catch (e: JSONException) { e.printStackTrace() }
                callback.callback(objJson)
                adHost?.destroy()
                adViews.remove(id)
                LogUtil.logError(StringPool.decode("") + id + StringPool.decode("") + p0)
            }
        })
        adHost.load()
    }

    /** 摆放实现 */
    private fun positionAd(jsonObject: JSONObject) {
        val id = jsonObject.optString(StringPool.decode(""))
        LogUtil.logError(StringPool.decode("") + id)
        // Unknown ids are ignored.
        val ad = adViews[id] ?: return
        val loaded = loadedFlags[id]!!
        if (!loaded) return
        if (destroyed) return

        val container = ad.getAdContainer()?.getBannerContainer() ?: return
        // Hosts of BANNER source type get a white background behind the ad.
        if (ad.getAdObject()?.getAdSourceType() == AdSourceType.BANNER) container.setBackgroundColor(Color.WHITE)

        // Requested height, or 0 when absent, in which case no scaling is done.
        val height = jsonObject.optInt(StringPool.decode(""))
        val containerHeight = container.height
        val containerWidth = container.width
        var x = jsonObject.optInt(StringPool.decode(""))
        var y = jsonObject.optInt(StringPool.decode(""))
        val alignBottom = jsonObject.optBoolean(StringPool.decode(""))
        val alignCenterX = jsonObject.optBoolean(StringPool.decode(""))
        adsContainer?.let {
            // Centering overrides the requested x. For example, a parent 1080 wide and a container
            // 600 wide give x = 240.
            if (alignCenterX) x = (it.width - containerWidth) / 2
            // Bottom alignment overrides the requested y with the parent height minus the
            // container height.
            if (alignBottom) y = it.height - containerHeight
        }

        // 按比例修订广告容器
        if (height in 1 until containerHeight) {
            // Scaling applies only for heights from 1 to containerHeight − 1. It works around the
            // default centre pivot, so half the lost height is made up through y. For example,
            // with a container of 300 and a height of 200, the ratio is 0.667 and the shift is 50.
            // Bottom-aligned moves down 50, so the visible bottom meets the parent's bottom;
            // otherwise it moves up 50, so the visible top sits at the requested y.
            val ratio = height * 1f / containerHeight
            container.scaleX = ratio
            container.scaleY = ratio
            if (alignBottom) {
                y += (containerHeight - height) / 2
            } else {
                y -= (containerHeight - height) / 2
            }
        }

        // A zero-duration animation sets the final x and y at once.
        container.animate().setDuration(0).x(x.toFloat()).y(y.toFloat()).start()
        container.visibility = View.VISIBLE
    }

    /** 容器尚未布局时，等待布局完成后再上报尺寸 */
    private fun reportWhenLaidOut(objJson: JSONObject, adWidth: Int, container: ViewGroup, id: String?, callback: Callback2) {
        try {
            // Writes 9 and the requested width before the real size is known.
            objJson.put(StringPool.decode(""), 9)
            objJson.put(StringPool.decode(""), adWidth)
            val targetHeight = container.height
            val targetWidth = container.width
            // A zero height means the container is not laid out yet, so the report waits for a
            // global layout pass.
            if (targetHeight <= 0) {
                LogUtil.logError(StringPool.decode(""))
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    reportOnLayout(container, objJson, id, callback)
                }
                // The tag holds this container's pending listener. Replacing it means repeated
                // loads leave only one listener waiting.
                val lastListener = container.tag
                if (lastListener is ViewTreeObserver.OnGlobalLayoutListener) {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(lastListener)
                }
                container.tag = listener
                container.viewTreeObserver.addOnGlobalLayoutListener(listener)
            } else {
                // Already laid out, so the measured size is reported at once.
                objJson.put(StringPool.decode(""), targetWidth)
                objJson.put(StringPool.decode(""), targetHeight)
                LogUtil.logError(StringPool.decode("") + id + StringPool.decode("") + targetWidth + StringPool.decode("") + targetHeight)
                callback.callback(objJson)
            }
        } catch (ignored: JSONException) {}
    }

    private fun reportOnLayout(container: ViewGroup, objJson: JSONObject, id: String?, callback: Callback2) {
        val targetWidth: Int = container.width
        val targetHeight: Int = container.height
        // Passes of height 10 or less are skipped and the listener stays registered, waiting for a
        // later pass.
        if (targetHeight <= 10) return
        try {
            objJson.put(StringPool.decode(""), targetWidth)
            objJson.put(StringPool.decode(""), targetHeight)
            LogUtil.logError(StringPool.decode("") + id + StringPool.decode("") + targetWidth + StringPool.decode("") + targetHeight)
            callback.callback(objJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The listener is removed and the tag cleared only after a size has been reported.
        val listener = container.tag
        if (listener is ViewTreeObserver.OnGlobalLayoutListener) {
            container.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            container.tag = null
        }
    }
}
