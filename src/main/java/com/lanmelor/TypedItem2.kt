/*
 * Serializable record of id, name and type, with -1 defaults for both ints.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class TypedItem2(
    val id: Int = -1,
    val name: String = "",
    val type: Int = -1,
)
