/*
 * Builds an Assets record and its nested Cash, Props, Coins and Gems records from org.json
 * JSONObject data. Each nested type keeps its own parser in a companion object, and the top-level
 * InfoParser, reached as Assets.parser, hands each nested object to the matching parser. Every
 * field key comes from StringPool.decode, and missing or mistyped fields fall back to the
 * constructor defaults through the opt* lookups.
 */
package com.lanmelor

import org.json.JSONObject

/**
 * 用户资产数据类
 */
data class Assets(
        val time: Long = 0,
        val label: String = "",
        val cash: Cash? = null,
        val type: Int = 0,
        val props: Props? = null,
        val coins: Coins? = null,
        val gems: Gems? = null
) {
    /**
     * Only a type of exactly 1 counts; the default 0 and any other value return false.
     */
    fun isTypeOne(): Boolean {
        return type == 1
    }

    class InfoParser {
        fun parse(json: JSONObject?): Assets? {
            // A null input yields null rather than a default Assets, so callers must handle the
            // missing case.
            if (json == null) return null
            return Assets(
                    time = json.optLong(StringPool.decode(""), 0),
                    cash = json.optJSONObject(StringPool.decode(""))?.let {
                        Cash.parser.parse(it)
                    },
                    type = json.optInt(StringPool.decode(""), 0),
                    props = json.optJSONObject(StringPool.decode(""))?.let {
                        Props.parser.parse(it)
                    },
                    coins = json.optJSONObject(StringPool.decode(""))?.let {
                        Coins.parser.parse(it)
                    },
                    gems = json.optJSONObject(StringPool.decode(""))?.let {
                        Gems.parser.parse(it)
                    },
                    label = json.optString(StringPool.decode(""), "")
            )
        }
    }

    data class Cash(
        val amount: Double = 0.0
    ) {
        class CashParser {
            fun parse(json: JSONObject?): Cash? {
                if (json == null) return null
                // optDouble coerces numeric strings and returns 0.0 when the value is missing or
                // not numeric.
                return Cash(json.optDouble(StringPool.decode(""), 0.0))
            }
        }

        companion object {
            val parser = CashParser()
        }
    }

    data class Props(
            val propsExpireTime: Long = 0,
            val propsName: String = "",
            val propsNum: Int = 0
    ) {
        class PropsParser {
            fun parse(json: JSONObject?): Props? {
                if (json == null) return null
                return Props(
                        propsExpireTime = json.optLong(StringPool.decode(""), 0),
                        propsName = json.optString(StringPool.decode(""), ""),
                        propsNum = json.optInt(StringPool.decode(""), 0)
                )
            }
        }

        companion object {
            val parser = PropsParser()
        }
    }

    data class Coins(
        val amount: Int = 0
    ) {
        class CoinsParser {
            fun parse(json: JSONObject?): Coins? {
                if (json == null) return null
                // optInt truncates a fractional number, so 12.7 is stored as 12.
                return Coins(json.optInt(StringPool.decode(""), 0))
            }
        }

        companion object {
            val parser = CoinsParser()
        }
    }

    data class Gems(
        val amount: Int = 0
    ) {
        class GemsParser {
            fun parse(json: JSONObject?): Gems? {
                if (json == null) return null
                return Gems(json.optInt(StringPool.decode(""), 0))
            }
        }

        companion object {
            val parser = GemsParser()
        }
    }

    companion object {
        /**
         * One shared parser instance; it has no state, so reuse across calls is harmless.
         */
        val parser = InfoParser()
    }
}
