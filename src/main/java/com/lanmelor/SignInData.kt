/*
 * Builds SignInData from org.json objects: a list of SignInDay entries plus today's sign-in
 * status, with 5 passed to BaseHolder. Missing keys fall back to empty strings or 0.
 */
package com.lanmelor

import org.json.JSONArray
import org.json.JSONObject

data class SignInData(
    val dayList: List<SignInDay> = emptyList(),
    val todaySignInStatus: Int = 0
) : BaseHolder(5) {

    data class SignInDay(
        val amountDesc: String = "",
        val dayDesc: String = "",
        val omitSignIn: Int = 0,
        val status: Int = 0,
        val today: Int = 0
    ) {
        companion object {
            /**
             * A null object gives null; isNull is true for both an absent key and a JSON null, so
             * either case gives an empty string.
             */
            fun fromJson(json: JSONObject?): SignInDay? {
                if (json == null) return null
                return SignInDay(
                    amountDesc = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(
                        ObfuscatedStrings.decode(""),
                        ""
                    ),
                    dayDesc = if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(
                        ObfuscatedStrings.decode(""),
                        ""
                    ),
                    omitSignIn = json.optInt(ObfuscatedStrings.decode(""), 0),
                    status = json.optInt(ObfuscatedStrings.decode(""), 0),
                    today = json.optInt(ObfuscatedStrings.decode(""), 0)
                )
            }
        }
    }

    companion object {
        fun fromJson(json: JSONObject?): SignInData? {
            if (json == null) return null
            val daysArray: JSONArray? = json.optJSONArray(ObfuscatedStrings.decode(""))
            val daysList = mutableListOf<SignInDay>()
            // A missing or empty day array leaves dayList empty rather than null.
            if (daysArray != null && daysArray.length() > 0) {
                for (i in 0 until daysArray.length()) {
                    // Entries that are not JSON objects come back null from optJSONObject and are
                    // skipped.
                    SignInDay.fromJson(daysArray.optJSONObject(i))?.let { daysList.add(it) }
                }
            }
            return SignInData(
                dayList = daysList,
                todaySignInStatus = json.optInt(ObfuscatedStrings.decode(""), 0)
            )
        }
    }

}
