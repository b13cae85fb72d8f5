/*
 * Declares a list item with no state of its own whose type defaults to 6.
 */
package com.lanmelor

data class TypeItem(override val type: Int = 6) : OutsideJumpListItem()
