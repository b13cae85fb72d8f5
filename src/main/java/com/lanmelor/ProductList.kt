/*
 * Serializable product list whose empty defaults let missing JSON keys decode.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class ProductList(
    val beginTimeStr: String = "",
    val productList: List<ProductInfo> = listOf(),
)
