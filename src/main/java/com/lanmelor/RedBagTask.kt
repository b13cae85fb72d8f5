/*
 * Models one reward task, with its progress, claim state and optional nested cash and checkpoint
 * rewards, built from org.json objects. RedBagTask.parse reads the scalar fields with defaults,
 * takes the index from the caller, and passes nested objects to CashReward.parse (which calls
 * RedBag.parse) and CheckpointTask.parse. Each factory returns null for a null input, so an absent
 * nested object leaves that field null. The toString overrides join decoded labels with field
 * values.
 */
package com.lanmelor

import org.json.JSONObject

data class RedBagTask(
    /** 当前进度值 */
    val progress: Int = 0,
    /** 最大进度值 */
    val maxProgress: Int = 0,
    /** 是否已领取 */
    val claimed: Boolean = false,
    /** 可领取的奖励数量 */
    val rewardCount: Int = 0,
    /** 任务档位 */
    val tier: Int = 0,
    /** 任务索引 */
    val index: Int = 0,
    /** 现金奖励信息 */
    val cashReward: CashReward? = null,
    /** 打卡任务信息 */
    val checkpoint: CheckpointTask? = null
) {
    /**
     * Builds the text by joining decode results with the field values in declaration order. Nested
     * objects print through their own toString, and a null one prints as "null".
     */
    override fun toString(): String =
        ObfuscatedStrings.decode("") + progress + ObfuscatedStrings.decode("") +
            maxProgress + ObfuscatedStrings.decode("") + claimed + ObfuscatedStrings.decode("") + rewardCount +
            ObfuscatedStrings.decode("") + tier + ObfuscatedStrings.decode("") + index +
            ObfuscatedStrings.decode("") + cashReward + ObfuscatedStrings.decode("") + checkpoint + ""

    companion object RedBagTaskFactory {
        /**
         * Returns null when json is null. A missing or mistyped key falls back to its opt default,
         * 0 for numbers and false for claimed. The index is not read from the JSON, so the caller
         * must supply it, for example the task's position in an array.
         */
        fun parse(json: JSONObject?, index: Int): RedBagTask? {
            return json?.let {
                RedBagTask(
                    progress = it.optInt(ObfuscatedStrings.decode(""), 0),
                    maxProgress = it.optInt(ObfuscatedStrings.decode(""), 0),
                    claimed = it.optBoolean(ObfuscatedStrings.decode(""), false),
                    rewardCount = it.optInt(ObfuscatedStrings.decode(""), 0),
                    tier = it.optInt(ObfuscatedStrings.decode(""), 0),
                    index = index,
                    cashReward = CashReward.parse(it.optJSONObject(ObfuscatedStrings.decode(""))),
                    checkpoint = CheckpointTask.parse(it.optJSONObject(ObfuscatedStrings.decode("")))
                )
            }
        }
    }

    /**
     * 现金奖励
     */
    data class CashReward(
        val id: Long = -1,
        val amount: Double = 0.0,
        val type: Int = 0,
        val count: Int = 0,
        val status: Int = 0,
        val title: String = "",
        val redBag: RedBag? = null
    ) {
        /**
         * True only when type is exactly 2. With the default type 0, both this flag and
         * isTypeThree are false.
         */
        val isTypeTwo: Boolean get() = type == 2
        val isTypeThree: Boolean get() = type == 3

        override fun toString(): String =
            ObfuscatedStrings.decode("") + id + ObfuscatedStrings.decode("") + amount +
                ObfuscatedStrings.decode("") + type + ObfuscatedStrings.decode("") + count +
                ObfuscatedStrings.decode("") + status + ObfuscatedStrings.decode("") + title +
                ObfuscatedStrings.decode("") + redBag + ""

        companion object CashRewardFactory {
            /**
             * Returns null for a null json, so RedBagTask.parse can pass optJSONObject's result
             * through unchecked. The id defaults to -1, which keeps a missing id apart from a real
             * id of 0. For title, the isNull check sends a missing key or an explicit JSON null to
             * an empty string instead of leaving it to optString's coercion.
             */
            fun parse(json: JSONObject?): CashReward? {
                return json?.let {
                    CashReward(
                        id = it.optLong(ObfuscatedStrings.decode(""), -1),
                        amount = it.optDouble(ObfuscatedStrings.decode(""), 0.0),
                        type = it.optInt(ObfuscatedStrings.decode(""), 0),
                        count = it.optInt(ObfuscatedStrings.decode(""), 0),
                        status = it.optInt(ObfuscatedStrings.decode(""), 0),
                        title = if (it.isNull(ObfuscatedStrings.decode(""))) "" else it.optString(ObfuscatedStrings.decode(""), ""),
                        redBag = RedBag.parse(it.optJSONObject(ObfuscatedStrings.decode("")))
                    )
                }
            }
        }

        /**
         * 红包奖励
         */
        data class RedBag(
            val id: Long = -1,
            val cashAmount: Double = 0.0,
            val redBagAmount: Int = 0
        ) {
            override fun toString(): String =
                ObfuscatedStrings.decode("") + id + ObfuscatedStrings.decode("") + cashAmount +
                    ObfuscatedStrings.decode("") + redBagAmount + ""

            companion object RedBagFactory {
                /**
                 * Same null-in, null-out rule as the outer factories. A missing id becomes -1, and
                 * the amounts fall back to 0.0 and 0.
                 */
                fun parse(json: JSONObject?): RedBag? {
                    return json?.let {
                        RedBag(
                            id = it.optLong(ObfuscatedStrings.decode(""), -1),
                            cashAmount = it.optDouble(ObfuscatedStrings.decode(""), 0.0),
                            redBagAmount = it.optInt(ObfuscatedStrings.decode(""), 0)
                        )
                    }
                }
            }
        }
    }

    /**
     * 任务完成奖励
     */
    data class CheckpointTask(
        val checkpoint: Int = 0,
        val first: Int = 0,
        val taskName: String = "",
        val taskReward: Int = 0,
        val taskRewardStr: String = ""
    ) {
        /**
         * Only the value 1 counts as the first step, so a missing field (0) or any other number
         * gives false.
         */
        fun isFirstStep(): Boolean = first == 1

        override fun toString(): String =
            ObfuscatedStrings.decode("") + checkpoint + ObfuscatedStrings.decode("") + first +
                ObfuscatedStrings.decode("") + taskName + ObfuscatedStrings.decode("") + taskReward +
                ObfuscatedStrings.decode("") + taskRewardStr + ""

        companion object CheckpointTaskFactory {
            /**
             * Returns null for a null json. The two text fields go through the same isNull guard
             * as the cash title, so a JSON null becomes an empty string.
             */
            fun parse(json: JSONObject?): CheckpointTask? {
                return json?.let {
                    CheckpointTask(
                        checkpoint = it.optInt(ObfuscatedStrings.decode(""), 0),
                        first = it.optInt(ObfuscatedStrings.decode(""), 0),
                        taskName = if (it.isNull(ObfuscatedStrings.decode(""))) "" else it.optString(ObfuscatedStrings.decode(""), ""),
                        taskReward = it.optInt(ObfuscatedStrings.decode(""), 0),
                        taskRewardStr = if (it.isNull(ObfuscatedStrings.decode(""))) "" else it.optString(ObfuscatedStrings.decode(""), "")
                    )
                }
            }
        }
    }
}
