/*
 * Serializable wrapper whose guild list defaults to empty when absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class GuildList (
    val guildList: List<GuildItem> = emptyList()
)
