/*
 * Loads and shows one ad for a position and reports each outcome to the caller's AdCallback as a
 * formatted string. show builds an AdContainer that carries the callback's extra JSON and closes
 * on its own, wraps it with an AdRequest in an AdHost, attaches a listener and then starts
 * loading. The listener shows the ad as soon as it has loaded, captures an AdShowRecord when the
 * ad appears, and turns that record into a JSON result when the ad closes. Errors and load
 * failures each send their own result string.
 */
package com.lanmelor

import android.app.Activity
import com.blankj.utilcode.util.StringUtils
import org.json.JSONObject
import java.util.Locale

object AdLauncher {

    fun show(
        activity: Activity,
        positionId: String,
        sourceId: String,
        callback: AdCallback
    ) {
        val container = AdContainer()
        val callbackExtra = callback.extraJson
        if (callbackExtra != null) {
            container.setExtraJson(callbackExtra)
        }
        container.setAutoClose(true)

        val request = AdRequest(positionId)
        val ad = AdHost(activity, request, container)
        // The listener holds adStats, which onAdShow writes and onAdClosed reads, so the record
        // only exists once the ad has actually been shown.
        ad.setAdListener(object : AdCallback2() {

            // This stays null if adInfo was missing at show time, and then closing reports
            // nothing.
            var adStats: AdShowRecord? = null

            override fun onAdShow() {
                super.onAdShow()
                val adSource = ad.sourceInfo
                // The source type becomes an empty string when there is no source info or its type
                // is null.
                val sourceType = if (adSource != null) {
                    StringUtils.null2Length0(adSource.sourceType)
                } else {
                    ""
                }
                ad.adInfo?.let {
                    adStats = AdShowRecord.create(
                        it,
                        positionId,
                        sourceId,
                        sourceType
                    )
                }
            }

            override fun onAdError(drawAdError: AdError) {
                super.onAdError(drawAdError)
                callback.onResult(
                    String.format(
                        Locale.getDefault(),
                        ObfuscatedStrings.decode(""),
                        positionId,
                        sourceId,
                        drawAdError.code,
                        drawAdError.message
                    )
                )
            }

            override fun onAdFailed(message: String) {
                super.onAdFailed(message)
                // -1 fills the error-code slot, because a failure carries only a message.
                callback.onResult(
                    String.format(
                        Locale.getDefault(),
                        ObfuscatedStrings.decode(""),
                        positionId,
                        sourceId,
                        -1,
                        message
                    )
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // showAd is called from the load callback so that it runs only after the content
                // is ready.
                ad.showAd(activity)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                try {
                    // If the ad was never shown, this return leaves the try block and no close
                    // result is sent.
                    val record = adStats ?: return
                    // The reward flag counts as false when there is no current ad info.
                    val rewardOk = ad.currentAdInfo()?.isRewarded ?: false
                    val params = JSONObject()
                    params.put(ObfuscatedStrings.decode(""), record.adSourceType)
                    params.put(ObfuscatedStrings.decode(""), record.ecpm)
                    params.put(ObfuscatedStrings.decode(""), record.positionId)
                    params.put(ObfuscatedStrings.decode(""), record.sessionId)
                    params.put(ObfuscatedStrings.decode(""), record.sourceId)
                    params.put(ObfuscatedStrings.decode(""), record.adCodeId)
                    params.put(ObfuscatedStrings.decode(""), rewardOk)
                    // This pattern takes three arguments: the position, the source and the JSON
                    // params as a string.
                    callback.onResult(
                        String.format(
                            Locale.getDefault(),
                            ObfuscatedStrings.decode(""),
                            positionId,
                            sourceId,
                            params.toString()
                        )
                    )
                } catch (e: Exception) {
                    // Any failure while building the JSON or the string is printed and swallowed,
                    // so the caller receives no result for that close.
                    e.printStackTrace()
                }
            }
        })
        // Loading starts last, so the listener is already attached before any callback can fire.
        ad.loadAd()
    }

    interface AdCallback {
        fun onResult(result: String)

        /**
         * show reads this once, before loading starts.
         */
        val extraJson: JSONObject?
    }

    @JvmField
    val DEFAULT_PARAM = ObfuscatedStrings.decode("")
    @JvmField
    val FALLBACK_PARAM = ObfuscatedStrings.decode("")
}
