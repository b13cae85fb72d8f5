package com.lanmelor

import kotlinx.serialization.Serializable

/** RewardApi.requestRewardResult 的返回：加入公会的结果（status 0 已加入，1 已申请；guildId 为加入的公会） */
@Serializable
data class OperationResult(val status: Int = -1, val guildId: Long = -1L)
