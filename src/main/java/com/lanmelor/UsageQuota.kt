/*
 * Holds one usage quota and builds it from JSON. parse reads every field with an opt getter and
 * that field's constructor default, so absent keys never throw.
 */
package com.lanmelor

import org.json.JSONObject

/**
 * id defaults to -1 and the counts to 0, so a missing expireTime or leftDays reads the same as a
 * stored 0.
 */
data class UsageQuota(
    val id: Long = -1,
    val expireTime: Long = 0,
    val leftDays: Int = 0,
    val name: String = "",
    val number: Int = 0,
    val unit: String = "",
    val usedNumber: Int = 0,
    val value: Int = 0,
) {
    companion object {
        /** Reads a quota from [json]; null when [json] is null. */
        fun parse(json: JSONObject?): UsageQuota? {
            if (json == null) return null
            // Each getter falls back to the constructor default; for example, a missing usedNumber
            // gives 0 rather than the exception getInt would raise.
            return UsageQuota(
                id = json.optLong(ObfuscatedStrings.decode(""), -1),
                expireTime = json.optLong(ObfuscatedStrings.decode(""), 0),
                leftDays = json.optInt(ObfuscatedStrings.decode(""), 0),
                name = json.optString(ObfuscatedStrings.decode(""), ""),
                number = json.optInt(ObfuscatedStrings.decode(""), 0),
                unit = json.optString(ObfuscatedStrings.decode(""), ""),
                usedNumber = json.optInt(ObfuscatedStrings.decode(""), 0),
                value = json.optInt(ObfuscatedStrings.decode(""), 0)
            )
        }
    }
}
