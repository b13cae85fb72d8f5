/*
 * Adapts a JSONObject claim result for a String callback: on success a time value read from the
 * object is passed to AdRewardManager, and then the object, a code parsed from the message and the
 * status are wrapped into one JSON string for the caller.
 */
package com.lanmelor

import org.json.JSONObject

class ClaimResultCallback(private val callback: ResultCallback<String>) : ResultCallback<JSONObject> {
    override fun onResult(
        success: Boolean,
        jsonObject: JSONObject?,
        message: String?,
        status: String?
    ) {
        // 请求成功后，更新 AdRewardManager 中的时间
        if (success && jsonObject != null) {
            // optLong gives 0L when the field is missing or not numeric, and that 0L is still
            // passed to updateActionTime.
            val actionTime = jsonObject.optLong(StringPool.decode(""), 0L)
            AdRewardManager.getInstance().updateActionTime(actionTime)
        }

        val resultJson = JSONObject().apply {
            if (jsonObject != null) {
                put(StringPool.decode(""), jsonObject)
            }
            // For example, message "0" gives 0, while null or "ok" gives -1.
            put(StringPool.decode(""), message?.toIntOrNull() ?: -1)
            put(StringPool.decode(""), status ?: "")
        }
        callback.onResult(success, resultJson.toString(), message ?: StringPool.decode(""), status ?: "")
    }
}
