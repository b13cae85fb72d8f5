/*
 * Room summary in which every field has a default, so absent keys decode to id -1, zero counts or
 * empty text.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class RoomInfo(
    val headPortrait: String = "",

    val id: Long = -1L,

    val maxUserCount: Int = 0,

    val name: String = "",

    val userCount: Int = 0,
    val ownerUserNickname: String = "",
    val description: String = ""
)
