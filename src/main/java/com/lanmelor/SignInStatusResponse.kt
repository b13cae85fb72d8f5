package com.lanmelor

import org.json.JSONArray
import org.json.JSONObject

/** 每日领现的签到状态：今日签到状态与各天的签到项 */
data class SignInStatusResponse(
    val items: List<SignInItem> = emptyList(),
    val todaySignInStatus: Int = 0
) : BaseHolder(6) {

    /** 某一天的奖励：状态、金额说明与到账金额 */
    data class Reward(
        val amountDesc: String = "",
        val rewardAmount: String = "",
        val status: Int = 0
    ) {
        companion object {
            fun parse(json: JSONObject?): Reward {
                if (json == null) return Reward()
                return Reward(
                    amountDesc = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(
                        ObfuscatedStrings.decode(""),
                        ""
                    ),
                    rewardAmount = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(
                        ObfuscatedStrings.decode(""),
                        ""
                    ),
                    status = json.optInt(ObfuscatedStrings.decode(""), 0)
                )
            }
        }
    }

    /** 某一天的签到项 */
    data class SignInItem(
        val title: String = "",
        val isSigned: Boolean = false,
        val reward: Reward = Reward()
    ) {
        companion object {
            fun parse(json: JSONObject?): SignInItem? {
                if (json == null) return null
                return SignInItem(
                    title = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(
                        ObfuscatedStrings.decode(""),
                        ""
                    ),
                    isSigned = json.optBoolean(ObfuscatedStrings.decode(""), false),
                    reward = Reward.parse(json.optJSONObject(ObfuscatedStrings.decode("")))
                )
            }
        }
    }

    companion object {
        fun parse(json: JSONObject?): SignInStatusResponse? {
            if (json == null) return null
            val itemsArray: JSONArray? = json.optJSONArray(ObfuscatedStrings.decode(""))
            val itemList = mutableListOf<SignInItem>()
            if (itemsArray != null && itemsArray.length() > 0) {
                for (i in 0 until itemsArray.length()) {
                    SignInItem.parse(itemsArray.optJSONObject(i))?.let { itemList.add(it) }
                }
            }
            return SignInStatusResponse(
                items = itemList,
                todaySignInStatus = json.optInt(ObfuscatedStrings.decode(""), 0)
            )
        }
    }
}
