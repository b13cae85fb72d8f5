/*
 * Builds a challenge's reward state from a JSON object. parse reads flat fields with opt getters
 * and passes nested objects to the RewardConfig and TaskReward parsers, so missing keys give
 * defaults or nulls instead of exceptions.
 */
package com.lanmelor

import org.json.JSONObject

data class ChallengeState(
    val firstReward: RewardConfig.ChallengeReward?,
    val secondReward: RewardConfig.RedBagInfo?,
    /** -1 if absent. */
    val rewardCount: Int,
    val rewardText: String,
    val videoReward: TaskReward?,
) {
    /**
     * Video-task reward; a false flag and id -1 stand for absent values.
     */
    data class TaskReward(
        val hasVideoReward: Boolean = false,
        val taskRewardId: Long = -1,
    ) {
        companion object {
            fun parse(json: JSONObject?): TaskReward? {
                // A null object yields null rather than a default TaskReward, so callers can tell
                // a missing reward from an empty one.
                if (json == null) return null
                return TaskReward(
                    hasVideoReward = json.optBoolean(ObfuscatedStrings.decode(""), false),
                    taskRewardId = json.optLong(ObfuscatedStrings.decode(""), -1)
                )
            }
        }
    }

    companion object {
        fun parse(json: JSONObject?): ChallengeState? {
            // Null input returns null; a present but empty object still produces a ChallengeState.
            if (json == null) return null
            return ChallengeState(
                firstReward = RewardConfig.ChallengeReward.parse(json.optJSONObject(ObfuscatedStrings.decode(""))),
                secondReward = RewardConfig.RedBagInfo.parse(json.optJSONObject(ObfuscatedStrings.decode(""))),
                rewardCount = json.optInt(ObfuscatedStrings.decode(""), -1),
                rewardText = json.optString(ObfuscatedStrings.decode(""), ""),
                videoReward = TaskReward.parse(json.optJSONObject(ObfuscatedStrings.decode("")))
            )
        }
    }
}
