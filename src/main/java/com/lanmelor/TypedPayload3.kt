/*
 * List item whose type defaults to 2 and which carries one ProductInfo payload.
 */
package com.lanmelor

data class TypedPayload3(
	override val type: Int = 2,
	val payload: ProductInfo
) : OutsideJumpListItem()
