/*
 * Handles calls from an outside game's JavaScript page for one scene by overriding
 * OutsideGameBridge hooks: stage entry and leave switch per-level reporting on the scene's
 * statistician, syncTask submits accumulated time and stored counters through GameApi, and
 * handleActivity loads and shows a rewarded video, with a count cap when settings are not enabled.
 * Results reach the page through JsCallback as JSON objects carrying a numeric status value. The
 * reported flag links syncTask and onStop: once a sync returns a nonzero rewardCount, onStop no
 * longer calls reportTimes. Page opening is filtered through mapPageName before the base class
 * runs.
 */
package com.daltatix.yhyyb.game.bussiness.container.bridge

import android.app.Activity
import com.lanmelor.AdConfig
import com.lanmelor.AdError
import com.lanmelor.AdEvent
import com.lanmelor.AdInfo
import com.lanmelor.CallbackAction
import com.lanmelor.GameApi
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.JsCallback
import com.lanmelor.LoadingDialogHelper
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.StatisticianLocator
import com.lanmelor.TaskRecord
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.ad.OnceVideoAdSupport
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * SpeedPass 专用的外部游戏桥。
 */
class SpeedPassOutsideBridge(
    session: TaskRecord,
    scene: String,
    listener: OutsideGameBridge.GameBridgeListener,
) : OutsideGameBridge(session, scene, listener) {

    /**
     * Set to true only when a successful sync returns a nonzero rewardCount, and never reset, so
     * after that onStop skips GameApi.reportTimes for the rest of this bridge's life.
     */
    private var reported = false

    /**
     * The callback is never invoked, so the page gets no reply to this call.
     */
    override fun requestLocation(jsonObject: JSONObject, callback: JsCallback) {
        // SpeedPass 忽略此调用
    }

    /**
     * A missing or negative level (the default is -1) returns at once without calling back. Only a
     * matching login type logs and enables reporting for that level, inside the bridge scope
     * coroutine. A null statistician for the scene skips the enable.
     */
    override fun syncStageEnter(jsonObject: JSONObject, callback: JsCallback) {
        val level = jsonObject.optInt(ObfuscatedStrings.decode(""), -1)
        if (level < 0) return
        val loginType = jsonObject.optString(ObfuscatedStrings.decode(""), "")
        if (loginType == ObfuscatedStrings.decode("")) {
            scope.launch {
                logger?.logSessionEvent(ObfuscatedStrings.decode("") + level)
                StatisticianLocator.findStatistician(scene)?.enableReport(level)
            }
        }
    }

    /**
     * Mirrors syncStageEnter but calls disableReport. It never calls back, whatever the input.
     */
    override fun syncStageLeave(jsonObject: JSONObject, callback: JsCallback) {
        val level = jsonObject.optInt(ObfuscatedStrings.decode(""), -1)
        if (level < 0) return
        val payType = jsonObject.optString(ObfuscatedStrings.decode(""), "")
        if (payType == ObfuscatedStrings.decode("")) {
            scope.launch {
                logger?.logSessionEvent(ObfuscatedStrings.decode("") + level)
                StatisticianLocator.findStatistician(scene)?.disableReport(level)
            }
        }
    }

    /**
     * Submits the accumulated time as coin together with two stored deltas, then sends the page
     * status 1 or 0 before processing the returned AdConfig.
     */
    override fun syncTask(jsonObject: JSONObject, callback: JsCallback) {
        val coin = getAccumulatedTime()
        val state = jsonObject.optString(ObfuscatedStrings.decode(""), "")
        val todaySec = GameStorage.getStoredIntD(session.key)
        // Each delta is a current stored value minus a stored baseline, forced to 0 when the
        // current value is 0. For example, current 300 with baseline 120 gives 180.
        val todayMin = if (todaySec == 0) 0 else todaySec - GameStorage.getStoredIntC(session.key)
        GameStorage.setStoredIntB(todaySec, session.key)
        val totalSec = GameStorage.getStoredIntB(session.key)
        val totalMin = if (totalSec == 0) 0 else totalSec - GameStorage.getStoredInt(session.key)
        GameStorage.setStoredInt(totalSec, session.key)
        // Records the submission time in milliseconds under this session key.
        GameStorage.setStoredLong(System.currentTimeMillis(), session.key)
        val clickTimeNoYearMill =
            GameStorage.getDefaultLongD(session.key, session.config?.settings?.task?.id ?: -1L)
        // A missing task id is sent as -1 rather than aborting the call.
        GameApi.submitAdRecordById(
            session.key,
            session.config?.settings?.task?.id ?: -1L,
            state,
            clickTimeNoYearMill,
            coin,
            todayMin,
            totalMin,
            session.config?.settings?.enabled == true,
            object : GameApi.ResultCallback<AdConfig> {
                override fun onResult(
                    success: Boolean,
                    value: AdConfig?,
                    msg: String?,
                    data: String?
                ) {
                    val result = JSONObject()
                    // The status only reflects success, so a success with a null value still
                    // reports 1.
                    result.put(ObfuscatedStrings.decode(""), if (success) 1 else 0)
                    callback.callback(result)
                    if (success && value != null) {
                        // A nonzero rewardCount sets skipReport on the statistician and marks
                        // reported, which stops onStop from reporting times.
                        if (value.rewardCount != 0) {
                            GameLogger.info(ObfuscatedStrings.decode(""))
                            reported = true
                            StatisticianLocator.findStatistician(scene)?.setSkipReport(true)
                        }
                        // Wraps the returned config so that listener.onSyncTaskSuccess runs when
                        // the event queue handles the action, not here.
                        val event =
                            CallbackAction(
                                value,
                                callback = {
                                    listener.onSyncTaskSuccess(it)
                                })
                        logger?.logSessionEvent(
                            ObfuscatedStrings.decode("")
                        )
                        // If getEventQueue returns null, the event is dropped and the listener is
                        // not notified.
                        getEventQueue()?.addEvent(event)
                    } else {
                        // String concatenation renders a null msg or data as "null" in the log.
                        logger?.logSessionEvent(
                            ObfuscatedStrings.decode("") + msg + ObfuscatedStrings.decode("") + data
                        )
                    }
                }
            })
    }

    /**
     * When settings are enabled, the dialog is skipped entirely and the callback is never invoked.
     */
    override fun showActivityDialog(activity: Activity, jsonObject: JSONObject, callback: JsCallback) {
        val isEnabled = session.config?.settings?.enabled == true
        if (isEnabled) {
            GameLogger.info(ObfuscatedStrings.decode(""))
            return
        }
        super.showActivityDialog(activity, jsonObject, callback)
    }

    override fun handleActivity(
        activity: Activity,
        jsonObject: JSONObject,
        callback: JsCallback
    ) {
        scope.launch {
            val actId = jsonObject.optString(ObfuscatedStrings.decode(""), "")
            val isEnabled = session.config?.settings?.enabled == true
            // The count cap applies only when settings are not enabled. A null sceneId, used here
            // as the maximum, turns the cap off.
            if (!isEnabled) {
                val maxCount = session.config?.settings?.sceneId
                val adcount = GameStorage.getDefaultIntByUserId(
                    session.key,
                    session.config?.settings?.task?.id ?: -1L
                )
                // For example, a maximum of 5 with a stored count of 5 sends status 2 with a limit
                // message, shows a toast and returns without loading an ad.
                if (maxCount != null && adcount >= maxCount) {
                    val result = JSONObject().apply {
                        put(ObfuscatedStrings.decode(""), actId)
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + maxCount + "")
                        put(ObfuscatedStrings.decode(""), 2)
                    }
                    callback.callback(result)
                    UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                    return@launch
                }
            }
            val adPosition = ObfuscatedStrings.decode("")
            logger?.logSessionEvent(ObfuscatedStrings.decode("") + adPosition)
            // This one object is reused by every ad callback below, so later replies still carry
            // fields put earlier, such as position and price from the load.
            val result = JSONObject().apply {
                put(ObfuscatedStrings.decode(""), actId)
            }
            val onceVideoAdSupport =
                object : OnceVideoAdSupport(10000, ObfuscatedStrings.decode("")) {

                    // Replies with status 4 and the resource flag, then adds the ad's ecpm to the
                    // accumulated time that syncTask later submits as coin.
                    override fun onAdInfoReady(adInfo: AdInfo) {
                        logger?.logSessionEvent(
                            ObfuscatedStrings.decode("") + adPosition + ObfuscatedStrings.decode(
                                ""
                            )
                        )
                        adInfo.isSameResource.let { result.put(ObfuscatedStrings.decode(""), it) }
                        result.put(ObfuscatedStrings.decode(""), 4)
                        callback.callback(result)
                        accumulateAdTime(adInfo.ecpm)
                        GameStorage.incrementCounterByKeyB(session.key)
                    }

                    // Calls super first, replies with status 1 and the position, price and cpm,
                    // and dismisses the loading dialog before showAd.
                    override fun reportLoadedAd(position: String, price: Int, cpm: Double) {
                        super.reportLoadedAd(position, price, cpm)
                        logger?.logSessionEvent(
                            ObfuscatedStrings.decode("") + adPosition + ObfuscatedStrings.decode(
                                ""
                            )
                        )
                        result.put(ObfuscatedStrings.decode(""), position)
                        result.put(ObfuscatedStrings.decode(""), price)
                        result.put(ObfuscatedStrings.decode(""), cpm)
                        result.put(ObfuscatedStrings.decode(""), 1)
                        callback.callback(result)
                        LoadingDialogHelper.dismiss()
                        showAd(activity, adPosition)
                    }

                    // Dismisses the dialog, shows a toast and replies with status 2 and the
                    // message, or an empty string when the message is null.
                    override fun onLoadFailed(message: String?) {
                        logger?.logSessionEvent(
                            ObfuscatedStrings.decode("") + adPosition + ObfuscatedStrings.decode(
                                ""
                            ) + (message ?: "")
                        )
                        LoadingDialogHelper.dismiss()
                        UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                        result.put(ObfuscatedStrings.decode(""), message ?: "")
                        result.put(ObfuscatedStrings.decode(""), 2)
                        callback.callback(result)
                    }

                    // Replies with status 101 after super has run. The same result object keeps
                    // any fields set earlier.
                    override fun onLoadTimeout() {
                        super.onLoadTimeout()
                        logger?.logSessionEvent(ObfuscatedStrings.decode("") + adPosition + ObfuscatedStrings.decode(""))
                        LoadingDialogHelper.dismiss()
                        UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                        result.put(ObfuscatedStrings.decode(""), 101)
                        callback.callback(result)
                    }

                    // A null error yields "null null" in the log and an empty message field with
                    // status 5 in the reply.
                    override fun onAdShowError(ad: AdInfo?, error: AdError?) {
                        super.onAdShowError(ad, error)
                        logger?.logSessionEvent(
                            ObfuscatedStrings.decode("") + adPosition + ObfuscatedStrings.decode("") + error?.code + " " + error?.message
                        )
                        LoadingDialogHelper.dismiss()
                        UiUtils.showShortToast(activity, ObfuscatedStrings.decode(""))
                        result.put(ObfuscatedStrings.decode(""), error?.message ?: "")
                        result.put(ObfuscatedStrings.decode(""), 5)
                        callback.callback(result)
                    }

                    // Status 6 is sent before tracking. A null event is only logged, while a
                    // non-null one goes to trackAdResult.
                    override fun onAdClosed(adEvent: AdEvent?, success: Boolean) {
                        result.put(ObfuscatedStrings.decode(""), true)
                        result.put(ObfuscatedStrings.decode(""), 6)
                        callback.callback(result)
                        if (adEvent == null) {
                            logger?.logSessionEvent(ObfuscatedStrings.decode("") + adPosition + ObfuscatedStrings.decode(""))
                        } else {
                            trackAdResult(success, adEvent)
                        }
                        logger?.logSessionEvent(ObfuscatedStrings.decode("") + adEvent?.sessionId.orEmpty() + ObfuscatedStrings.decode("") + adEvent)
                        // Runs on every close, including a null event, and increments a per-user
                        // counter keyed by the task id.
                        GameStorage.incrementUserCounterByKeyD(
                            session.key,
                            session.config?.settings?.task?.id ?: -1L
                        )
                    }

                    // 此处不做任何处理
                    override fun onAdLoaded3() {}

                    // Disables the cover for this ad.
                    override fun shouldShowCover() = false
                }
            // The dialog is shown before loading. The loaded, load-failed, timeout and show-error
            // callbacks dismiss it.
            LoadingDialogHelper.show()
            onceVideoAdSupport.loadAdView(activity, adPosition, session.key, session.value)
        }
    }

    /**
     * isCompleted is ignored. When no task id exists, the elvis return exits before reportForm is
     * called.
     */
    override fun trackAdResult(isCompleted: Boolean, adEvent: AdEvent) {
        GameApi.reportForm(
            session.key,
            adEvent,
            session.config?.settings?.task?.id ?: return
        )
    }

    /**
     * Always false for this bridge.
     */
    override fun canShowFreeAd(): Boolean {
        return false
    }

    /**
     * Reports the stored enter time for the task only when no sync set reported. With no task
     * configured, nothing is sent.
     */
    override fun onStop() {
        super.onStop()
        if (!reported) {
            session.config?.settings?.task?.let {
                val enterTime = GameStorage.getDefaultLongD(session.key, it.id)
                GameApi.reportTimes(it.id, enterTime)
            }
        }
    }

    /**
     * Only the type that maps to one specific page name reaches the base class. Every other type
     * is ignored without a response.
     */
    override fun openPage(activity: Activity, jsonObject: JSONObject) {
        val type = jsonObject.optString(ObfuscatedStrings.decode(""), "")
        if (mapPageName(type) == ObfuscatedStrings.decode("")) {
            super.openPage(activity, jsonObject)
        }
    }

    /**
     * Same filter as openPage. For filtered types the callback is never invoked.
     */
    override fun openPageForResult(
        activity: Activity, jsonObject: JSONObject, callback: JsCallback
    ) {
        val type = jsonObject.optString(ObfuscatedStrings.decode(""), "")
        if (mapPageName(type) == ObfuscatedStrings.decode("")) {
            super.openPageForResult(activity, jsonObject, callback)
        }
    }
}
