/*
 * Parses red-bag status from a JSONObject using keys from StringPool.decode. Status codes default
 * to 1 when absent, and the helpers treat only 2 as the demolished or received state.
 */
package com.lanmelor

import org.json.JSONObject

/**
 * 红包状态数据类
 */
data class RedBagState(
        val demolitionStatus: Int = 1,
        val receiveStatus: Int = 1,
        val showReceiveRedBag: Boolean = false,
        val showRedBagWindow: Boolean = false,
        val ecpm: Float = 0f
) {
    /**
     * True only when the code is 2, so the default 1 reads as not demolished.
     */
    fun isDemolished(): Boolean = demolitionStatus == 2
    fun isReceived(): Boolean = receiveStatus == 2

    class RedBagParser {
        fun parse(json: JSONObject?): RedBagState? {
            if (json == null) return null
            return RedBagState(
                    demolitionStatus = json.optInt(StringPool.decode(""), 1),
                    receiveStatus = json.optInt(StringPool.decode(""), 1),
                    showReceiveRedBag = json.optBoolean(StringPool.decode(""), false),
                    showRedBagWindow = json.optBoolean(StringPool.decode(""), false),
                    ecpm = json.optDouble(StringPool.decode(""), 0.0).toFloat()
            )
        }
    }

    companion object {
        val parser = RedBagParser()
    }
}
