package com.lanmelor

import kotlinx.serialization.Serializable

/** RewardApi.fetchMineGuildsInfo 的返回：我所在的公会 */
@Serializable
data class MineGuildsInfo(val guildId: Long = -1L)
