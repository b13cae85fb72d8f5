package com.lanmelor

import org.json.JSONObject

data class UserInfo2(
    val headPortrait: String = "",
    val nickName: String = ""
) {
    companion object {
        fun fromJson(json: JSONObject?): UserInfo2? {
            if (json == null) return null
            return UserInfo2(
                headPortrait = if (json.isNull("")) "" else json.optString("", ""),
                nickName = if (!json.isNull("")) json.optString("", "") else ""
            )
        }
    }
}
