/*
 * Serializable record whose defaults let absent keys decode as zero or empty strings.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class UserRecord(
    val amount: Float = 0f,
    val headPortrait: String = "",
    val nickName: String = "",
    val productName: String = "",
)
