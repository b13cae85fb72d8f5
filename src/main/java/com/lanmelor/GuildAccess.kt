/*
 * Serializable record of a guild name and an integer pass, both defaulted.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class GuildAccess(
    val guildName: String = "",
    val pass: Int = 0
)
