/*
 * Holds a user's profile and membership state as a serializable data class, with a check for
 * whether membership time remains and a builder that fills two fields from a JSONObject.
 */
package com.lanmelor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class UserInfo2 constructor(
    val userClass: String = "",
    val userSceneMap: Map<String, String> = hashMapOf(),
    val redBagQuota: Double = 0.0,
    var headPortrait: String = "",
    var nickname: String = "",
    var weixinOpenId: String = "",
    var weixinUnionId: String = "",
    var aliUserId: String = "",
    val embeddedPrdId: String = "",
    val embeddedProductName: String = "",
    var vip: Boolean = false,
    var leftTime: Long = 0L,
    var remainFreeAdTime: Long = 0L,
    // 会员权益等级
    var vipType: Int = 0,
    // 上次更新会员的时间戳
    var lastUpdateVipTime: Long = 0L,
    val auditSwitch: Boolean = false,
    // AppStore控制开关
    val appStoreAuditSwitch: Boolean = false,
    val oasas: Boolean = false,
) {
    /**
     * Active only when vip is set and the milliseconds since lastUpdateVipTime do not exceed
     * leftTime; e.g. update at 1000, leftTime 500: at 1400 the delta is 400 (true), at 1600 it is
     * 600 (false).
     */
    fun isVipActive(): Boolean {
        if (vip) {
            val current = System.currentTimeMillis()
            val delta = current - lastUpdateVipTime
            val leftTimeInner = leftTime
            if (delta <= leftTimeInner) {
                return true
            }
        }
        return false
    }

    companion object {
        fun userInfoSerializer(): KSerializer<UserInfo2> {
            return serializer()
        }

        /**
         * Returns null for a null object; otherwise only headPortrait and nickname are read, each
         * empty when its entry is null, and every other field keeps its default.
         */
        fun fromJson(json: JSONObject?): UserInfo2? {
            if (json == null) return null
            return UserInfo2(
                headPortrait = if (json.isNull("")) "" else json.optString("", ""),
                nickname = if (!json.isNull("")) json.optString("", "") else ""
            )
        }
    }
}
