/*
 * Maps a JSON reward payload onto nested immutable records. The top-level parse looks up five
 * child objects by decoded keys and hands each one to its own type's parser, and WalletInfo does
 * the same for a balance and a red bag. Every parser returns null for a null object, and a missing
 * child leaves its field null. Scalar fields fall back to zero or an empty string when absent, so
 * a parsed record never carries null scalars.
 */
package com.lanmelor

import org.json.JSONObject
import com.yao.guang.adsource.mediatomsource.StringDecoder

data class RewardConfig(
    val balance: ChallengeReward? = null,
    val props: PropsInfo? = null,
    val redBag: RedBagInfo? = null,
    val gold: GoldInfo? = null,
    val wallet: WalletInfo? = null
) {
    /**
     * Wallet sub-record that reuses ChallengeReward and RedBagInfo, so its balance and red bag are
     * read by the same rules as the top-level ones.
     */
    data class WalletInfo(
        val balance: ChallengeReward? = null,
        val redBag: RedBagInfo? = null
    ) {
        companion object {
            fun parse(json: JSONObject?): WalletInfo? {
                if (json == null) return null
                return WalletInfo(
                    balance = json.optJSONObject(StringDecoder.decode(""))?.let { ChallengeReward.parse(it) },
                    redBag = json.optJSONObject(StringDecoder.decode(""))?.let { RedBagInfo.parse(it) }
                )
            }
        }
    }

    /**
     * Has the same three fields, defaults and parse rules as RedBagInfo, but is a separate type.
     */
    data class GoldInfo(
        val amount: Int = 0,
        val redBagName: String = "",
        val tag: String = ""
    ) {
        companion object {
            fun parse(json: JSONObject?): GoldInfo? {
                if (json == null) return null
                return GoldInfo(
                    amount = json.optInt(StringDecoder.decode(""), 0),
                    redBagName = json.optString(StringDecoder.decode(""), ""),
                    tag = json.optString(StringDecoder.decode(""), "")
                )
            }
        }
    }

    data class RedBagInfo(
        val amount: Int = 0,
        val redBagName: String = "",
        val tag: String = ""
    ) {
        companion object {
            fun parse(json: JSONObject?): RedBagInfo? {
                if (json == null) return null
                return RedBagInfo(
                    amount = json.optInt(StringDecoder.decode(""), 0),
                    redBagName = json.optString(StringDecoder.decode(""), ""),
                    tag = json.optString(StringDecoder.decode(""), "")
                )
            }
        }
    }

    /**
     * propsExpireTime is read with optLong, so a value beyond Int range still fits, and an absent
     * value gives 0L.
     */
    data class PropsInfo(
        val userPropsContent: String = "",
        val propsExpireTime: Long = 0L,
        val propsName: String = "",
        val propsNum: Int = 0,
        val tag: String = ""
    ) {
        companion object {
            fun parse(json: JSONObject?): PropsInfo? {
                if (json == null) return null
                return PropsInfo(
                    userPropsContent = json.optString(StringDecoder.decode(""), ""),
                    propsExpireTime = json.optLong(StringDecoder.decode(""), 0L),
                    propsName = json.optString(StringDecoder.decode(""), ""),
                    propsNum = json.optInt(StringDecoder.decode(""), 0),
                    tag = json.optString(StringDecoder.decode(""), "")
                )
            }
        }
    }

    /**
     * amount is a Double read with optDouble, so fractional values such as 1.5 are kept, and an
     * absent value gives 0.0.
     */
    data class ChallengeReward(
        val amount: Double = 0.0
    ) {
        companion object {
            fun parse(json: JSONObject?): ChallengeReward? {
                if (json == null) return null
                return ChallengeReward(
                    amount = json.optDouble(StringDecoder.decode(""), 0.0)
                )
            }
        }
    }

    companion object {
        fun parse(json: JSONObject?): RewardConfig? {
            if (json == null) return null
            // Each child parser also checks for null itself. A missing child leaves its field
            // null, so a payload holding only the gold object yields gold set and the other four
            // fields null.
            return RewardConfig(
                balance = json.optJSONObject(StringDecoder.decode(""))?.let { ChallengeReward.parse(it) },
                props = json.optJSONObject(StringDecoder.decode(""))?.let { PropsInfo.parse(it) },
                redBag = json.optJSONObject(StringDecoder.decode(""))?.let { RedBagInfo.parse(it) },
                gold = json.optJSONObject(StringDecoder.decode(""))?.let { GoldInfo.parse(it) },
                wallet = json.optJSONObject(StringDecoder.decode(""))?.let { WalletInfo.parse(it) }
            )
        }
    }
}
