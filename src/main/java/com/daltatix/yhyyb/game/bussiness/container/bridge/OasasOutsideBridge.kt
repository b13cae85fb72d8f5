/*
 * Adapts the base game bridge for one game by answering its JS requests. Login and pay only log
 * their params, share replies at once with a fixed value, and the free-ad queries always answer
 * false. The main path is handleActivity: in a coroutine it reads a page name from the JSON, shows
 * a loading dialog and loads an ad through a one-shot support object. Each callback of that object
 * writes a status number and details into one shared response and passes it back to JS. Location,
 * page opening and ad result tracking do nothing.
 */
package com.daltatix.yhyyb.game.bussiness.container.bridge

import android.app.Activity
import androidx.annotation.MainThread
import com.lanmelor.AdEvent
import com.lanmelor.AdError
import com.lanmelor.AdInfo
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.JsCallback
import com.lanmelor.LoadingDialogHelper
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.ad.OnceVideoAdSupport
import kotlinx.coroutines.launch
import org.json.JSONObject

class OasasOutsideBridge(
    gameInfo: GameInfo,
    pageName: String,
    listener: OutsideGameBridge.GameBridgeListener
) : OutsideGameBridge(gameInfo, pageName, listener) {

    /**
     * The value returned here is also passed as the third argument of the ad support built in
     * handleActivity, so it applies to that ad load too.
     */
    override fun isAutoCloseEnabled(): Boolean {
        return false
    }

    override fun isAdPlayingBlocked(): Boolean = false

    override fun requestLocation(params: JSONObject, jsCallback: JsCallback) {

    }

    override fun requestLogin(params: JSONObject, jsCallback: JsCallback) {
        GameLogger.reportEvent(ObfuscatedStrings.decode("Y9nFH") + params)
    }

    override fun requestPay(params: JSONObject, jsCallback: JsCallback) {
        GameLogger.reportEvent(ObfuscatedStrings.decode("FO7Tj") + params)
    }

    /**
     * Replies to JS with 1 under a decoded key before logging; the session log call is skipped
     * when logger is null.
     */
    override fun requestShare(params: JSONObject, jsCallback: JsCallback) {
        GameLogger.reportEvent(ObfuscatedStrings.decode("hiV8y") + params)
        val response = JSONObject()
        response.put(ObfuscatedStrings.decode("ieDl8"), 1)
        jsCallback.callback(response)
        logger?.logSessionEvent(ObfuscatedStrings.decode("OxG7r") + params)
    }

    override fun openPage(activity: Activity, params: JSONObject) {
    }

    override fun onStart() {
        super.onStart()
    }

    override fun openPageForResult(activity: Activity, params: JSONObject, jsCallback: JsCallback) {
    }

    override fun canShowFreeAd(): Boolean {
        return false
    }


    /**
     * The base handler runs first, then the reply sent is always false, which matches
     * canShowFreeAd.
     */
    override fun onCanFreeBannerAd(params: JSONObject, jsCallback: JsCallback) {
        super.onCanFreeBannerAd(params, jsCallback)
        callbackWithStatus(false, jsCallback)
    }

    /**
     * Same pattern as the banner check: the base handler runs, then false is sent.
     */
    @MainThread
    override fun onCanFreeInsertAd(params: JSONObject, jsCallback: JsCallback) {
        super.onCanFreeInsertAd(params, jsCallback)
        callbackWithStatus(false, jsCallback)
    }

    @MainThread
    override fun onCanFreeVideoAd(params: JSONObject, jsCallback: JsCallback) {
        super.onCanFreeVideoAd(params, jsCallback)
        callbackWithStatus(false, jsCallback)
    }

    override fun trackAdResult(flag: Boolean, adEvent: AdEvent) {

    }


    override fun handleActivity(activity: Activity, jsonObject: JSONObject, callback: JsCallback) {
        scope.launch {
            // A missing key yields an empty string, which is still mapped and loaded; the unmapped
            // name is the one that goes into the logs and the response.
            val pageNameOld = jsonObject.optString(ObfuscatedStrings.decode("ijrZw"), "")
            val pageName = mapPageName(pageNameOld)
            logger?.logSessionEvent(ObfuscatedStrings.decode("nt3mI") + pageNameOld)
            // Every callback below shares this response, so fields build up: after reportLoadedAd
            // puts status 1 with source, index and price, a later onAdClosed sends those same
            // fields again with status 6.
            val response = JSONObject()
            response.put(ObfuscatedStrings.decode("ng9Dh"), pageNameOld)
            // 10 second load timeout
            val support = object : OnceVideoAdSupport(10000L, "", isAutoCloseEnabled()) {
                override fun shouldShowCover(): Boolean = false

                override fun onAdLoaded3() {
                }

                // Sends status 2, with the message or an empty string when it is null.
                override fun onLoadFailed(message: String?) {
                    logger?.logSessionEvent(ObfuscatedStrings.decode("slwQR") + pageNameOld + ObfuscatedStrings.decode("x2QvR")  + (message ?: ""))

                    LoadingDialogHelper.dismiss()
                    UiUtils.showShortToast(activity, ObfuscatedStrings.decode("Nnuup"))
                    response.put(ObfuscatedStrings.decode("vGHIM"), message ?: "")
                    response.put(ObfuscatedStrings.decode("H6EI2"), 2)
                    callback.callback(response)
                }

                override fun onAdInfoReady(adInfo: AdInfo) {
                    GameLogger.info(ObfuscatedStrings.decode("WP9Gr") + pageNameOld + ObfuscatedStrings.decode("hKP3K"))

                    LoadingDialogHelper.dismiss()
                    // This key is put only when the value is non-null, so it is absent from the
                    // response otherwise.
                    val isVideoAd: Boolean? = adInfo.isSameResource
                    if (isVideoAd != null) {
                        response.put(ObfuscatedStrings.decode("RNVBd"), isVideoAd)
                    }
                    response.put(ObfuscatedStrings.decode("H6EI2"), 4)
                    callback.callback(response)
                }

                // Status 1 is sent to JS before showAd is called, so the page hears of the load
                // before display begins.
                override fun reportLoadedAd(source: String, index: Int, price: Double) {
                    super.reportLoadedAd(source, index, price)
                    logger?.logSessionEvent(ObfuscatedStrings.decode("VgoKP") + pageNameOld + ObfuscatedStrings.decode("oWYMX"))
                    response.put(ObfuscatedStrings.decode("QfQM0"), source)
                    response.put(ObfuscatedStrings.decode("nqqaN"), index)
                    response.put(ObfuscatedStrings.decode("uEXW1"), price)
                    response.put(ObfuscatedStrings.decode("H6EI2"), 1)

                    callback.callback(response)
                    showAd(activity, pageNameOld)
                }

                // Sends status 101 and adds no message field.
                override fun onLoadTimeout() {
                    super.onLoadTimeout()
                    logger?.logSessionEvent(ObfuscatedStrings.decode("d3Eq7a") + pageNameOld + ObfuscatedStrings.decode("1UXl7a"))

                    LoadingDialogHelper.dismiss()
                    UiUtils.showShortToast(activity, ObfuscatedStrings.decode("Nnuup"))
                    response.put(ObfuscatedStrings.decode("H6EI2"), 101)
                    callback.callback(response)
                }

                // Sends status 5; the error code appears only in the log, while the response
                // carries the message or an empty string.
                override fun onAdShowError(adInfo: AdInfo?, adError: AdError?) {
                    super.onAdShowError(adInfo, adError)
                    logger?.logSessionEvent(ObfuscatedStrings.decode("m44Iha") + pageNameOld + ObfuscatedStrings.decode("KUspt") + adError?.getCode() + ' '  + adError?.getMessage())

                    LoadingDialogHelper.dismiss()
                    UiUtils.showShortToast(activity, ObfuscatedStrings.decode("Nnuup"))
                    response.put(ObfuscatedStrings.decode("vGHIM"), adError?.getMessage() ?: "")
                    response.put(ObfuscatedStrings.decode("H6EI2"), 5)
                    callback.callback(response)
                }

                // The response gets true and status 6 whatever the closed argument holds, and this
                // callback does not dismiss the loading dialog.
                override fun onAdClosed(adEvent: AdEvent?, closed: Boolean) {
                    logger?.logSessionEvent(ObfuscatedStrings.decode("DFngvA") + (adEvent?.sessionId ?: "") + ObfuscatedStrings.decode("cgzt4A") + adEvent)
                    response.put(ObfuscatedStrings.decode("FTQU8"), true)
                    response.put(ObfuscatedStrings.decode("H6EI2"), 6)
                    callback.callback(response)
                }
            }
            // The dialog is shown before loading starts; the load-failure, timeout, show-error and
            // ad-info callbacks dismiss it.
            LoadingDialogHelper.show()
            support.loadAdView(
                activity, pageName, session.key, session.value
            )
        }
    }

}
