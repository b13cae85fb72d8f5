/*
 * Serializable guild list payload whose fields default to an empty list and zero.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class GuildListData(val guildList: List<GuildRoom> = emptyList(), val needRecommend: Int = 0)
