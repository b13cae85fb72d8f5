/*
 * A list item with default type 0 that wraps one ProductInfo.
 */
package com.lanmelor

data class ItemWrapper(
    override val type: Int = 0,
    val item: ProductInfo
) : OutsideJumpListItem()
