/*
 * Serializable guild record whose missing fields decode to defaults: id -1, empty strings and a
 * zero user count.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class GuildItem(
    val id: Long = -1L,
    val description: String = "",
    val guildNo: String = "",
    val headPortrait: String = "",
    val name: String = "",
    val ownerUserNickname: String = "",
    val userCount: Int = 0
)
