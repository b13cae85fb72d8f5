/*
 * Wraps a ProductList as an OutsideJumpListItem whose type code defaults to 4.
 */
package com.lanmelor

data class TypedPayload(override val type: Int = 4,
                        val payload: ProductList
) : OutsideJumpListItem()
