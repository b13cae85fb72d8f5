/*
 * A game bridge that returns fixed answers instead of real platform work. Login and pay requests
 * are only logged through GameLogger, while share is logged and also answered through its
 * callback. Each free-ad query runs the base handling and then reports status true, free ads are
 * always allowed, and ad playing is never blocked. Page, location and ad-tracking hooks have empty
 * bodies, so the base behaviour is replaced rather than extended.
 */
package com.lanmelor

import android.app.Activity
import androidx.annotation.MainThread
import com.daltatix.yhyyb.game.bussiness.container.bridge.OutsideGameBridge
import org.json.JSONObject

class OutsideGameStubBridge(gameInfo: GameInfo, scene: String, listener: OutsideGameBridge.GameBridgeListener)
    : OutsideGameBridge(gameInfo, scene, listener) {

    override fun requestLogin(json: JSONObject, callback: Callback2) {
        // The request JSON is appended to a decrypted prefix and reported as one event string.
        GameLogger.reportEvent(StringDecryptor.decrypt("") + json)
    }

    override fun requestPay(json: JSONObject, callback: Callback2) {
        GameLogger.reportEvent(StringDecryptor.decrypt("") + json)
    }

    override fun requestShare(json: JSONObject, callback: Callback2) {
        GameLogger.reportEvent(StringDecryptor.decrypt("") + json)
        // Builds a reply whose single decrypted key maps to 1 and hands it straight to the
        // callback.
        JSONObject().apply {
            put(StringDecryptor.decrypt(""), 1)
        }.also {
            callback.callback(it)
        }
    }

    override fun requestLocation(json: JSONObject, callback: JsCallback) {
        // Intentionally left empty.
    }

    override fun trackAdResult(success: Boolean, adInfo: AdInfo) {
        // Intentionally left empty.
    }

    override fun onCanFreeBannerAd(json: JSONObject, callback: JsCallback) {
        // The base handling runs first, then callbackWithStatus(true) reports the banner ad as
        // free.
        super.onCanFreeBannerAd(json, callback)
        callbackWithStatus(true, callback)
    }

    @MainThread
    override fun onCanFreeInsertAd(json: JSONObject, callback: JsCallback) {
        super.onCanFreeInsertAd(json, callback)
        callbackWithStatus(true, callback)
    }

    @MainThread
    override fun onCanFreeVideoAd(json: JSONObject, callback: JsCallback) {
        super.onCanFreeVideoAd(json, callback)
        callbackWithStatus(true, callback)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun openPage(container: Activity, json: JSONObject) {
        // Intentionally left empty.
    }

    override fun openPageForResult(container: Activity, options: JSONObject, callback: JsCallback) {
        // Intentionally left empty.
    }

    override fun canShowFreeAd(): Boolean = true

    override fun isAdPlayingBlocked(): Boolean = false
}
