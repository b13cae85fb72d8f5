/*
 * Serializable avatar record; defaults fill any field missing from input.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class AvatarInfo(
    val id: Int = -1,
    val name: String = "",
    val pictureUrl: String = "",
)
