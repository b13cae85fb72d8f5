/*
 * Extends the outside-game bridge so that a share request reports task progress to the server. The
 * handler reads the accumulated time and the stored per-session counters, turns totals into
 * deltas, updates the stored values, and then submits them with GameApi.submitAdRecord. The async
 * result goes back to the caller as a 1/0 flag, and a successful AdConfig is forwarded to the
 * listener.
 */
package com.lanmelor

import com.daltatix.yhyyb.game.bussiness.container.bridge.OutsideGameBridge
import org.json.JSONObject

class SyncTaskBridge(
    gameInfo: GameInfo,
    scene: String,
    listener: OutsideGameBridge.GameBridgeListener,
) : OutsideGameBridge(gameInfo, scene, listener) {

    override fun onStart() {
        super.onStart()
    }

    override fun requestLogin(param: JSONObject, callback: Callback2) {
    }

    override fun requestPay(param: JSONObject, callback: Callback2) {
    }

    override fun requestLocation(param: JSONObject, callback: Callback2) {
    }

    override fun requestShare(param: JSONObject, callback: Callback2) {
        val durationSeconds = getAccumulatedTime()
        val taskType = param.optString(StringPool.decode(""), "")
        // Report only the growth since the last report, then remember the current totals.
        val currentTotalTasks = GameStorage.getStoredIntD(session.key)
        // Example: a stored D total of 5 and a C of 3 give 2, while a D of 0 yields 0 instead of
        // subtracting.
        val newTaskCount =
            if (currentTotalTasks == 0) 0 else currentTotalTasks - GameStorage.getStoredIntC(session.key)
        GameStorage.setStoredIntB(currentTotalTasks, session.key)
        val currentTotalRewards = GameStorage.getStoredIntB(session.key)
        val newRewardCount =
            if (currentTotalRewards == 0) 0 else currentTotalRewards - GameStorage.getStoredInt(session.key)
        GameStorage.setStoredInt(currentTotalRewards, session.key)
        GameStorage.setStoredLong(System.currentTimeMillis(), session.key)
        GameApi.submitAdRecord(
            session.key,
            taskType,
            durationSeconds,
            newTaskCount,
            newRewardCount,
            object :
                GameApi.ResultCallback<AdConfig> {
                // The caller's callback always runs first with the flag. The listener is notified
                // only when success comes with non-null data; otherwise the error code and message
                // are logged.
                override fun onResult(success: Boolean, data: AdConfig?, errorCode: String?, message: String?) {
                    val resultJson = JSONObject()
                    resultJson.put(StringPool.decode(""), if (success) 1 else 0)
                    callback.callback(resultJson)
                    if (success && data != null) {
                        listener.onSyncTaskSuccess(data)
                    } else {
                        GameLogger.info(StringPool.decode("") + errorCode + StringPool.decode("") + message)
                    }
                }
            })
    }

    override fun canShowFreeAd(): Boolean {
        return false
    }
}
