/*
 * Keeps one ad instance per ad unit ID, with parallel maps keyed by that ID for whether it is
 * loading, whether it is ready to show, the integer value taken from its ecpm, an outside event
 * listener and pending load-result callbacks. loadAd is the entry point. It either joins a
 * caller's callback to a load already in progress, answers at once from a ready cached ad, or
 * builds a new AdInstance. That instance's inner listener updates the maps and passes each event
 * on to the registered listener. isAdReady also evicts entries whose instance is missing or
 * reports itself invalid.
 */
package com.lanmelor

import android.app.Activity
import org.json.JSONObject

/**
 * 广告缓存管理器
 * key是广告位ID
 */
class AdCacheManager {
    private val tag = AdCacheManager::class.java.simpleName
    /**
     * At most one AdInstance per ad unit ID; a later loadAd overwrites the entry, and isAdReady
     * drops entries that are missing or invalid.
     */
    private var ads: MutableMap<String, AdInstance> = mutableMapOf()
    // 广告可用状态，广告加载完后为true，广告关闭、播放完成或加载失败后为false
    private var isAvailable: MutableMap<String, Boolean> = mutableMapOf()
    // 广告加载中状态，开始加载时为true，加载完成、加载失败或播放完成后为false
    private var isPlaying: MutableMap<String, Boolean> = mutableMapOf()
    // 广告的曝光值
    private var adValues: MutableMap<String, Int> = mutableMapOf()
    /**
     * One listener per ad unit ID, overwritten by addListener; the inner listener looks it up when
     * each event fires, so a listener added mid-load still gets later events.
     */
    private var myListeners: MutableMap<String, AdListener2> = mutableMapOf()
    /**
     * Pending load-result callbacks; each is called once with the value on success or null on
     * failure and then removed.
     */
    private val myCallbacks: MutableMap<String, AdCallback> = mutableMapOf()

    /**
     * 监听广告事件
     * @param adUnitId 广告ID
     * @param listener 广告事件
     */
    fun addListener(adUnitId: String, listener: AdListener2) {
        myListeners[adUnitId] = listener
    }

    /**
     * 销毁所有广告实例
     */
    fun destroyAll() {
        // Each cached instance is destroyed before the maps drop their references.
        for (key in ads.keys) {
            ads[key]?.destroy()
        }
        ads.clear()
        isAvailable.clear()
        isPlaying.clear()
        myListeners.clear()
    }

    /**
     * 获取广告缓存中的实例
     * @return AdInstance
     */
    fun getAd(adUnitId: String): AdInstance? {
        return ads[adUnitId]
    }

    /**
     * 广告是否可显示
     * @param adUnitId 广告ID
     * @return True表示广告可显示
     */
    fun isAdReady(adUnitId: String): Boolean {
        val ad = ads[adUnitId]
        // A missing or invalid instance also clears its flag and cache entry, so the next loadAd
        // builds a fresh one; otherwise readiness needs the flag to be explicitly true.
        if (ad == null || !ad.isValid()) {
            isAvailable.remove(adUnitId)
            ads.remove(adUnitId)
            return false
        }
        return isAvailable.containsKey(adUnitId) && isAvailable[adUnitId] == true
    }

    /**
     * 广告是否正在加载中
     * @param adUnitId 广告ID
     * @return True表示广告正在加载
     */
    fun isLoaded(adUnitId: String): Boolean {
        // True only from the start of a load until it reports loaded, failed or played; an unknown
        // ID gives false.
        return isPlaying.containsKey(adUnitId) && isPlaying[adUnitId] == true
    }

    /**
     * 初始化广告
     * @param adUnitId 广告ID
     * @param activity 容器Activity
     * @param keyFirst 广告附加参数的第一个值
     * @param keySecond 广告附加参数的第二个值
     * @param callback 加载结果回调
     */
    fun loadAd(adUnitId: String, activity: Activity, keyFirst: String, keySecond: String, callback: AdCallback? = null) {
        // Example: callbacks A and B passed to two calls before the first load ends; the second
        // call stores a wrapper calling A then B, so both get the one result and no second
        // instance is built.
        if (isLoaded(adUnitId)) {
            // 当前广告正在加载，回调和先到的回调一起等这次加载的结果
            if (callback != null) {
                val earlier = myCallbacks[adUnitId]
                myCallbacks[adUnitId] = if (earlier == null) callback else AdCallback { earlier.onResult(it); callback.onResult(it) }
            }
            return
        }
        // Reuse path: the listener and callback fire right away, and the callback gets the stored
        // value, or null if none was recorded.
        if (isAdReady(adUnitId)) {
            // 当前广告已加载完成且有效，取缓存，调用完成回调
            val listener = myListeners[adUnitId]
            listener?.onAdLoaded()
            val aValue = adValues[adUnitId]
            callback?.onResult(aValue)
            return
        }
        // A new load starts from here, so the old availability flag and value are discarded first.
        isAvailable.remove(adUnitId)
        // 说明广告缓存过期了，清缓存
        adValues.remove(adUnitId)
        // 记录加载结果回调
        if (callback != null) {
            // Overwrites any callback still stored for this ID.
            myCallbacks[adUnitId] = callback
        }
        val adConfig = AdContainer()
        val extras = JSONObject()
        extras.put(ObfuscatedStrings.decode(""), keyFirst)
        extras.put(ObfuscatedStrings.decode(""), keySecond)
        adConfig.extras = extras
        adConfig.videoEnabled = true
        // The inner listener captures adUnitId, so every event updates this ID's state before
        // being passed on.
        val ad = AdInstance(activity, com.lanmelor.AdRequest(adUnitId), adConfig, object : AdListener2 {
            override fun onAdLoaded() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                isPlaying[adUnitId] = false
                isAvailable[adUnitId] = true
                myListeners[adUnitId]?.onAdLoaded()
                // The value stays 0 when the cached ad has no adInfo; otherwise it is ecpm
                // converted with toInt.
                var adValue = 0
                val aInfo = getAd(adUnitId)?.adInfo
                if (aInfo != null) {
                    adValue = aInfo.ecpm.toInt()
                }
                adValues[adUnitId] = adValue
                // The callback is read and then removed, so it runs at most once per load.
                myCallbacks[adUnitId]?.onResult(adValue)
                myCallbacks.remove(adUnitId)
            }

            // Failure ends loading, marks the ad unavailable and reports null to the pending
            // callback.
            override fun onAdFailed(msg: String?) {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                isPlaying[adUnitId] = false
                isAvailable[adUnitId] = false
                myListeners[adUnitId]?.onAdFailed(msg)
                myCallbacks[adUnitId]?.onResult(null)
                myCallbacks.remove(adUnitId)
            }

            override fun onAdShown() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                myListeners[adUnitId]?.onAdShown()
            }

            override fun onAdImpression() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                myListeners[adUnitId]?.onAdImpression()
            }

            override fun onAdDismissed() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                // Marking it unavailable makes isAdReady false, so the next loadAd reloads.
                isAvailable[adUnitId] = false
                myListeners[adUnitId]?.onAdDismissed()
            }

            override fun onAdExpired() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                myListeners[adUnitId]?.onAdExpired()
            }

            override fun onAdPlayed() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                // A finished playback ends both the loading and the available state for this ID.
                isPlaying[adUnitId] = false
                isAvailable[adUnitId] = false
                myListeners[adUnitId]?.onAdPlayed()
            }

            override fun onAdClicked() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                myListeners[adUnitId]?.onAdClicked()
            }

            override fun onAdClosed() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                myListeners[adUnitId]?.onAdClosed()
            }
            override fun onSkippedVideo() {
                GameLogger.infoWithTag(tag, "$adUnitId${ObfuscatedStrings.decode("")}")
                myListeners[adUnitId]?.onSkippedVideo()
            }

            // Generic events and errors are neither recorded nor passed on.
            override fun onAdEvent(event: AdEventArg?) {

            }

            override fun onAdError(error: AdError?) {

            }
        })
        // The instance is cached and flagged as loading before load() runs; if load reported
        // synchronously, getAd would otherwise find nothing and the flag would be set back to true
        // after onAdLoaded.
        ads[adUnitId] = ad
        isPlaying[adUnitId] = true
        ad.load()
        GameLogger.infoWithTag(tag, "${ObfuscatedStrings.decode("")}$adUnitId")
    }

    /**
     * Only the listener goes; the cached ad, its flags and pending callbacks stay.
     */
    fun removeListener(adUnitId: String) {
        myListeners.remove(adUnitId)
    }
}
