/*
 * Loads a video ad for a given position through OnceVideoAdSupport and reports each outcome to the
 * caller as one formatted string. loadAd and showAd each build a new handler that keeps the app
 * id, position id and callback from its call. When the ad loads, the handler shows it on the same
 * Activity. Failures, timeouts and errors send a failure string with a code, or -1 when there is
 * none. Closing the ad sends its details as JSON. The showAd path also shows a loading dialog
 * before loading and dismisses it once loading ends.
 */
package com.lanmelor

import android.app.Activity
import android.content.Context
import com.daltatix.yhyyb.web.OnceVideoAdSupport
import org.json.JSONObject
import java.util.Locale

class VideoAdHelper {

    /**
     * Success and failure both come through onResult. Only the format chosen for the string tells
     * them apart, so a caller has to parse the string itself.
     */
    interface ResultCallback {
        fun onResult(result: String)
    }

    companion object {
        // Decoded once when the class loads.
        @JvmField
        val FIRST_TEXT: String = StringPool.decode("")
        @JvmField
        val SECOND_TEXT: String = StringPool.decode("")
        @JvmField
        val THIRD_TEXT: String = StringPool.decode("")
        @JvmField
        val FOURTH_TEXT: String = StringPool.decode("")
    }

    /**
     * No result is sent if context is not an Activity. The method returns without calling the
     * callback, so a caller waiting on onResult gets nothing back.
     */
    fun loadAd(
        context: Context,
        appId: String,
        adPositionId: String,
        callback: ResultCallback
    ) {
        val activity = context as? Activity ?: return
        // Each call gets its own handler instance. Two calls for the same position load twice and
        // report to their own callbacks.
        val adHandler = object : OnceVideoAdSupport(10000L) {
            override fun onAdClosed2(adInfo: AdInfo?, rewarded: Boolean) {
                // When adInfo is non-null, its source, ecpm, position, session, source id and code
                // id are packed into JSON and sent as the success result.
                adInfo?.let {
                    // If building the JSON or the callback throws, the exception is dropped and no
                    // result is sent for this close.
                    try {
                        val json = JSONObject().apply {
                            put(StringPool.decode(""), it.adSourceType)
                            put(StringPool.decode(""), it.ecpm)
                            put(StringPool.decode(""), it.positionId)
                            put(StringPool.decode(""), it.sessionId)
                            put(StringPool.decode(""), it.sourceId)
                            put(StringPool.decode(""), it.adCodeId)
                        }
                        callback.onResult(String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, json.toString()))
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
                if (adInfo == null) {
                    // A close with no adInfo is reported as a failure with code -1, using the same
                    // argument layout as the load-failure strings.
                    callback.onResult(String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, -1, StringPool.decode("")))
                }
                // The event text includes adInfo's string form, or the text null when no info came
                // back.
                AnalyticsEvents.trackEvent(StringPool.decode("") + "$adPositionId $appId" + StringPool.decode("") + adInfo)
            }

            override fun onAdLoaded2(sourceId: String, network: Int, errorCode: Double) {
                super.onAdLoaded2(sourceId, network, errorCode)
                AnalyticsEvents.trackEvent(StringPool.decode("") + "$adPositionId $appId" + StringPool.decode(""))
                // The two-argument call cannot match VideoAdHelper's four-argument showAd, so it
                // resolves on the handler. It shows the ad that has just loaded on the Activity
                // captured above.
                showAd(activity, adPositionId)
            }

            override fun onAdFailed2(error: String?) {
                AnalyticsEvents.trackEvent(StringPool.decode("") + "$adPositionId $appId" + StringPool.decode("") + error.orEmpty())
                callback.onResult(
                    String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, -1, error.orEmpty())
                )
            }

            override fun onLoadTimeout() {
                super.onLoadTimeout()
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + "$adPositionId $appId" + StringPool.decode(""))
                callback.onResult(
                    String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, -1, StringPool.decode(""))
                )
            }

            override fun onAdError(adObject: AdInfo?, adError: AdError?) {
                super.onAdError(adObject, adError)
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + "$adPositionId $appId"
                            + StringPool.decode("") + "${adError?.errorCode()} ${adError?.errorMessage()}")
                // When adError is null, the code falls back to -1 and the message to an empty
                // string, so the format always gets four arguments.
                callback.onResult(
                    String.format(
                        Locale.getDefault(),
                        StringPool.decode(""), adPositionId, appId,
                        adError?.errorCode() ?: -1,
                        adError?.errorMessage().orEmpty()
                    )
                )
            }

            override fun onAdInfoReady(adInfo: AdInfo) {
                super.onAdInfoReady(adInfo)
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + "$adPositionId $appId" + StringPool.decode(""))
            }
        }
        adHandler.loadAd(activity, adPositionId)
    }

    /**
     * Follows the same flow as loadAd. It differs in three ways: it adds the rewarded flag to the
     * close JSON, it shows a loading dialog, and it dismisses that dialog on load, failure,
     * timeout and error.
     */
    fun showAd(
        context: Context,
        appId: String,
        adPositionId: String,
        callback: ResultCallback
    ) {
        val activity = context as? Activity ?: return
        val adHandler = object : OnceVideoAdSupport(10000L) {
            override fun onAdClosed2(adInfo: AdInfo?, rewarded: Boolean) {
                adInfo?.let {
                    try {
                        val json = JSONObject().apply {
                            put(StringPool.decode(""), it.adSourceType)
                            put(StringPool.decode(""), it.ecpm)
                            put(StringPool.decode(""), it.positionId)
                            put(StringPool.decode(""), it.sessionId)
                            put(StringPool.decode(""), it.sourceId)
                            put(StringPool.decode(""), it.adCodeId)
                            // Only this path reports whether the user earned the reward. The
                            // closed result from loadAd has no such key.
                            put(StringPool.decode(""), rewarded)
                        }
                        callback.onResult(String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, json.toString()))
                    } catch (e: Exception) {

                    }
                }
                if (adInfo == null) {
                    callback.onResult(String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, -1, StringPool.decode("")))
                }
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + "$adPositionId $appId" + StringPool.decode("") + "$adInfo $rewarded")
            }

            override fun onAdLoaded2(sourceId: String, network: Int, errorCode: Double) {
                super.onAdLoaded2(sourceId, network, errorCode)
                AnalyticsEvents.trackEvent(StringPool.decode("") + "$adPositionId $appId" + StringPool.decode(""))
                // The dialog is dismissed before the ad is shown, so it does not sit over the ad.
                LoadingDialogHelper.dismiss()
                showAd(activity, adPositionId)
            }

            override fun onAdFailed2(error: String?) {
                LoadingDialogHelper.dismiss()
                AnalyticsEvents.trackEvent(StringPool.decode("") + "$adPositionId $appId" + StringPool.decode("") + error.orEmpty())
                callback.onResult(
                    String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, -1, error.orEmpty())
                )
            }

            override fun onLoadTimeout() {
                super.onLoadTimeout()
                LoadingDialogHelper.dismiss()
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + "$adPositionId $appId" + StringPool.decode(""))
                callback.onResult(
                    String.format(Locale.getDefault(), StringPool.decode(""), adPositionId, appId, -1, StringPool.decode(""))
                )
            }

            override fun onAdError(adObject: AdInfo?, adError: AdError?) {
                super.onAdError(adObject, adError)
                LoadingDialogHelper.dismiss()
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + "$adPositionId $appId"
                            + StringPool.decode("") + "${adError?.errorCode()} ${adError?.errorMessage()}")
                callback.onResult(
                    String.format(
                        Locale.getDefault(),
                        StringPool.decode(""), adPositionId, appId,
                        adError?.errorCode() ?: -1,
                        adError?.errorMessage().orEmpty()
                    )
                )
            }

            override fun onAdInfoReady(adInfo: AdInfo) {
                super.onAdInfoReady(adInfo)
                AnalyticsEvents.trackEvent(
                    StringPool.decode("") + "$adPositionId $appId" + StringPool.decode(""))
            }
        }
        // The dialog goes up before loading starts, so every load outcome can take it down. A
        // non-Activity context returns earlier, so the dialog is never shown in that case.
        LoadingDialogHelper.show()
        adHandler.loadAd(activity, adPositionId)
    }
}
