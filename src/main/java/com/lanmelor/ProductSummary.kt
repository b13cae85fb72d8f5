/*
 * Serializable product id, name and picture URL, each defaulting to an empty string.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class ProductSummary(
    val pictureUrl: String = "",
    val prdId: String = "",
    val productName: String = ""
)
