/*
 * Turns a name plus a JSON object into a GameEvent whose two parts come from nested objects found
 * under decoded keys.
 */
package com.lanmelor

import org.json.JSONObject
import com.yao.guang.adsource.mediatomsource.StringDecoder

data class GameEvent(
    val name: String,
    val detail: RedBagPassReward? = null,
    val extra: RandomRankState? = null
) {
    companion object {
        fun parse(name: String, json: JSONObject?): GameEvent? {
            // A null object gives null rather than an event with empty parts.
            if (json == null) return null
            return GameEvent(
                name = name,
                detail = RedBagPassReward.fromJson(json.optJSONObject(StringDecoder.decode(""))),
                extra = RandomRankState.parse(json.optJSONObject(StringDecoder.decode("")))
            )
        }
    }
}
