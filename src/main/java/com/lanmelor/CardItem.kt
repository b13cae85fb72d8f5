/*
 * Wraps a ProductInfo card as an OutsideJumpListItem whose type defaults to 1.
 */
package com.lanmelor

data class CardItem(
  override val type: Int = 1,
  val card: ProductInfo
) : OutsideJumpListItem()
