/*
 * Serializable payload of product and user record lists, both defaulting to empty.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class UserRandomData(
    val list: List<ProductInfo> = emptyList(),
    val userRandomInfo: List<UserRecord> = emptyList(),
)
