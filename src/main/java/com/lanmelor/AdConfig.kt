/*
 * Builds an ad configuration from a JSONObject and tolerates missing fields. Each scalar is read
 * with an org.json opt call that has a fallback, and each nested object goes to its own parser.
 * AdConfig.parse is the entry point. It reads one shared integer first and passes it to both the
 * TaskProgress and RedBagTask parsers, and it reads a boolean flag that decides whether the delay
 * value is read at all. A missing nested section becomes either null or a default instance,
 * depending on the field, and placementId, the only mutable property, is never set by parse.
 */
package com.lanmelor

import org.json.JSONObject

/**
 * Most sections are nullable and stay null when they are absent from the JSON, while primaryTask,
 * bannerSettings and videoSettings are non-null and get default instances instead.
 */
data class AdConfig(
    val enabled: Boolean,
    val primaryTask: TaskInfo,
    var placementId: String = "",
    val secondaryTask: TaskInfo?,
    val tertiaryTask: TaskInfo?,
    val bannerSettings: TaskProgress = TaskProgress(),
    val videoSettings: RedBagTask = RedBagTask(),
    val delaySeconds: Int = 0,
    val nativeSettings: RedBagPassReward? = null,
    val rankInfo: RankInfo? = null,
    val amountCap: AmountCap? = null,
    val amountLimit: AmountLimit? = null,
    val amountBound: AmountBound? = null,
    val count: Int = 0,
    val timerRule: GameInfo.VipState? = null,
    val progressRule: ProgressConfig.Rank? = null,
    val progressBonus: ProgressConfig.TaskInfo? = null,
    val rewardCount: Int = 0
) {
    /**
     * While timerRule is null, every read builds a new default VipState, so callers never see null
     * but get a distinct instance on each access.
     */
    val timerRuleOrDefault: GameInfo.VipState
        get() = timerRule ?: GameInfo.VipState()

    /**
     * An id of -1 with empty strings marks a task that was missing from the JSON or lacked those
     * fields, as produced by parse.
     */
    data class TaskInfo(
        val id: Int,
        val taskValue: String,
        val taskKey: String
    )

    data class RankInfo(
        val activeStatus: Int = 0,
        val currentRank: Int = 0,
        val needPassCheckPoint: Int = 0,
        val nextReward: String = "",
        val rankOffset: Int = 0
    ) {
        companion object parser {
            /**
             * A missing or non-numeric integer field reads as 0 through the optInt fallback.
             */
            fun parse(json: JSONObject?): RankInfo? {
                if (json == null) return null
                return RankInfo(
                    activeStatus = json.optInt(ObfuscatedStrings.decode(""), 0),
                    currentRank = json.optInt(ObfuscatedStrings.decode(""), 0),
                    needPassCheckPoint = json.optInt(ObfuscatedStrings.decode(""), 0),
                    // An explicit JSON null becomes an empty string
                    nextReward = if (json.isNull(ObfuscatedStrings.decode(""))) {
                        ""
                    } else {
                        json.optString(ObfuscatedStrings.decode(""), "")
                    },
                    rankOffset = json.optInt(ObfuscatedStrings.decode(""), 0)
                )
            }
        }
    }

    /**
     * AmountCap, AmountLimit and AmountBound have the same single-string shape and the same
     * parsing, and they differ only in which AdConfig property holds them.
     */
    data class AmountCap(
        val maxAmount: String = ""
    ) {
        companion object parser {
            fun parse(json: JSONObject?): AmountCap? {
                // A present object without the field yields an instance with an empty maxAmount,
                // which differs from the null returned for an absent object.
                if (json == null) return null
                return AmountCap(
                    maxAmount = json.optString(ObfuscatedStrings.decode(""), "")
                )
            }
        }
    }

    data class AmountLimit(
        val maxAmount: String = ""
    ) {
        companion object parser {
            fun parse(json: JSONObject?): AmountLimit? {
                if (json == null) return null
                return AmountLimit(
                    maxAmount = json.optString(ObfuscatedStrings.decode(""), "")
                )
            }
        }
    }

    data class AmountBound(
        val maxAmount: String = ""
    ) {
        companion object parser {
            fun parse(json: JSONObject?): AmountBound? {
                if (json == null) return null
                return AmountBound(
                    maxAmount = json.optString(ObfuscatedStrings.decode(""), "")
                )
            }
        }
    }

    companion object parser {
        fun parse(json: JSONObject?): AdConfig? {
            // A null root yields null rather than a default config, so callers must handle the
            // absent case themselves.
            if (json == null) return null

            val enabled = json.optBoolean(ObfuscatedStrings.decode(""), false)

            // When the object is missing, optJSONObject returns null and the elvis falls back to
            // TaskInfo(-1, "", ""), which keeps primaryTask non-null, and a present object without
            // an id also gets -1.
            val primaryTask = json.optJSONObject(ObfuscatedStrings.decode(""))?.let { obj ->
                TaskInfo(
                    id = obj.optInt(ObfuscatedStrings.decode(""), -1),
                    taskValue = obj.optString(ObfuscatedStrings.decode(""), ""),
                    taskKey = obj.optString(ObfuscatedStrings.decode(""), "")
                )
            } ?: TaskInfo(-1, "", "")

            // Unlike primaryTask, the secondary and tertiary tasks stay null when their object is
            // absent.
            val secondaryTask = json.optJSONObject(ObfuscatedStrings.decode(""))?.let { obj ->
                TaskInfo(
                    id = obj.optInt(ObfuscatedStrings.decode(""), -1),
                    taskValue = obj.optString(ObfuscatedStrings.decode(""), ""),
                    taskKey = obj.optString(ObfuscatedStrings.decode(""), "")
                )
            }

            val tertiaryTask = json.optJSONObject(ObfuscatedStrings.decode(""))?.let { obj ->
                TaskInfo(
                    id = obj.optInt(ObfuscatedStrings.decode(""), -1),
                    taskValue = obj.optString(ObfuscatedStrings.decode(""), ""),
                    taskKey = obj.optString(ObfuscatedStrings.decode(""), "")
                )
            }

            // This value is read once and passed to both the TaskProgress and RedBagTask parsers
            // below, so both sections receive the same value, and a missing one reads as 0.
            val cashoutId = json.optInt(ObfuscatedStrings.decode(""), 0)

            // A null result from this parser or from RedBagTask.parse is replaced with a default
            // instance, so bannerSettings and videoSettings are never null.
            val bannerSettings = TaskProgress.fromJson(
                json.optJSONObject(ObfuscatedStrings.decode("")),
                cashoutId
            ) ?: TaskProgress()

            val videoSettings = RedBagTask.parse(
                json.optJSONObject(ObfuscatedStrings.decode("")),
                cashoutId
            ) ?: RedBagTask()

            // The delay is read only when this flag is true, so a false flag with a delay of 5 in
            // the JSON still gives delaySeconds 0.
            val showDelay = json.optBoolean(ObfuscatedStrings.decode(""), false)
            val delaySeconds = if (showDelay) {
                json.optInt(ObfuscatedStrings.decode(""), 0)
            } else {
                0
            }

            val nativeSettings = RedBagPassReward.fromJson(
                json.optJSONObject(ObfuscatedStrings.decode(""))
            )

            val rankInfo = RankInfo.parser.parse(
                json.optJSONObject(ObfuscatedStrings.decode(""))
            )

            val amountCap = AmountCap.parser.parse(
                json.optJSONObject(ObfuscatedStrings.decode(""))
            )

            val amountLimit = AmountLimit.parser.parse(
                json.optJSONObject(ObfuscatedStrings.decode(""))
            )

            val amountBound = AmountBound.parser.parse(
                json.optJSONObject(ObfuscatedStrings.decode(""))
            )

            val count = json.optInt(ObfuscatedStrings.decode(""), 0)

            // VipState parsing runs only for a present object, and an absent one leaves timerRule
            // null, which timerRuleOrDefault then covers.
            val timerRule = json.optJSONObject(ObfuscatedStrings.decode(""))?.let {
                GameInfo.VipState.PARSER.parse(it)
            }

            val progressRule = ProgressConfig.Rank.parse(
                json.optJSONObject(ObfuscatedStrings.decode(""))
            )

            val progressBonus = ProgressConfig.TaskInfo.parse(
                json.optJSONObject(ObfuscatedStrings.decode(""))
            )

            // This falls back to 2 when missing, unlike the constructor default of 0, so a config
            // built by parse and one built directly with defaults differ in rewardCount.
            val rewardCount = json.optInt(ObfuscatedStrings.decode(""), 2)

            // placementId is not passed here, so it takes its empty default.
            return AdConfig(
                enabled = enabled,
                primaryTask = primaryTask,
                secondaryTask = secondaryTask,
                tertiaryTask = tertiaryTask,
                bannerSettings = bannerSettings,
                videoSettings = videoSettings,
                delaySeconds = delaySeconds,
                nativeSettings = nativeSettings,
                rankInfo = rankInfo,
                amountCap = amountCap,
                amountLimit = amountLimit,
                amountBound = amountBound,
                count = count,
                timerRule = timerRule,
                progressRule = progressRule,
                progressBonus = progressBonus,
                rewardCount = rewardCount
            )
        }
    }
}
