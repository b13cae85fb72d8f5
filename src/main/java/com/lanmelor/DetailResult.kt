/*
 * Wraps a response JSONObject unchanged; parse turns null into null instead of an empty wrapper.
 */
package com.lanmelor

import org.json.JSONObject

/** RewardApi.requestDetailResult 的返回：保留接口返回的 JSON */
class DetailResult(val data: JSONObject) {
    companion object {
        @JvmStatic
        fun parse(data: JSONObject?): DetailResult? = data?.let { DetailResult(it) }
    }
}
