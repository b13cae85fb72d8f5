/*
 * Serializable titled product list with button text; absent fields decode to empty defaults.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class ProductGroup(
    val button: String = "",
    val productList: List<ProductInfo> = emptyList(),
    val title: String = ""
)
