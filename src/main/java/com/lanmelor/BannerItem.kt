/*
 * Serializable banner record whose fields all have defaults, with flags for type codes 1 and 2.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class BannerItem(
    val id: Long = -1,
    val picUrl: String = "",
    val linkUrl: String = "",
    val type: Int = 0,

) {
    val isType2: Boolean
        get() = type == 2
    val isType1: Boolean
        get() = type == 1

}
