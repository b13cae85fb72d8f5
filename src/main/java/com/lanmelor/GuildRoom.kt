/*
 * Serializable room record whose defaults (id -1, empty strings and lists, zero counts) let
 * decoding succeed when fields are absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class GuildRoom(
    val gameList: List<ProductInfo> = listOf(),
    val headPortrait: String = "",
    val id: Long = -1L,
    val maxUserCount: Int = 0,
    val name: String = "",
    val userCount: Int = 0,
    val value: Float = 0f,
    val guildNo: String = "",
)
