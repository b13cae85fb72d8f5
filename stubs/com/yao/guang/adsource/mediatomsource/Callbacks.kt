// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import org.json.JSONObject

/** Answers a JS call of the game page. */
interface JsCallback {
    fun callback(json: JSONObject)
}

/** Answers a JS call the SDK bridge forwards. */
interface SdkBridgeCallback {
    fun callback(json: JSONObject)
}

/** A confirm/cancel dialog's answer. */
interface DialogCallback {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}

/** The speed-pass tips dialog's answer. */
interface SpeedPassCallback {
    fun onDismiss()
    fun onConfirm()
}

/** The price of the ad to show, or null when there is none. */
fun interface AdLoadCallback {
    fun onLoaded(adsData: Int?)
}

/** Web resource requests of a game page (the offline package loader). */
interface WebRequestCall
