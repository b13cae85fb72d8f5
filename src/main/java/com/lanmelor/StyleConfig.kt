/*
 * Holds a style's id, name and type, serializable with kotlinx.serialization and java.io; the id
 * defaults to -1.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class StyleConfig(
    val id: Long = DEFAULT_ID,
    val name: String = "",
    val styleType: Int = 1,
) : java.io.Serializable {
    companion object {
        const val DEFAULT_ID = -1L
        const val ZERO_ID = 0L
        const val INVALID_ID = -2L
    }
}
