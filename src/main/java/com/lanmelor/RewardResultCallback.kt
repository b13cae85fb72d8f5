/*
 * Adapts a reward-record query result: on success a boolean, two longs and an int are read from
 * the object and stored through updateActionRecord, and then the object, a code parsed from the
 * message and the status are wrapped into one JSON string.
 */
package com.lanmelor

import org.json.JSONObject

class RewardResultCallback(private val callback: ResultCallback<String>) : ResultCallback<JSONObject> {
    override fun onResult(
        success: Boolean,
        jsonObject: JSONObject?,
        message: String?,
        status: String?
    ) {
        // 请求成功后，同步到 AdRewardManager
        if (success && jsonObject != null) {
            // Missing fields default to false, 0L and 0, so a partial response still updates the
            // record.
            val flag = jsonObject.optBoolean(StringPool.decode(""), false)
            val firstValue = jsonObject.optLong(StringPool.decode(""), 0L)
            val secondValue = jsonObject.optLong(StringPool.decode(""), 0L)
            val number = jsonObject.optInt(StringPool.decode(""), 0)

            AdRewardManager.getInstance().updateActionRecord(flag, firstValue, secondValue, number)
        }

        val resultJson = JSONObject().apply {
            if (jsonObject != null) {
                put(StringPool.decode(""), jsonObject)
            }
            put(StringPool.decode(""), message?.toIntOrNull() ?: -1)
            put(StringPool.decode(""), status ?: "")
        }
        callback.onResult(success, resultJson.toString(), message ?: StringPool.decode(""), status ?: "")
    }
}
