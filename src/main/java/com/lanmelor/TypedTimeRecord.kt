/*
 * Holds a begin-time string in a list item whose type defaults to 5.
 */
package com.lanmelor

data class TypedTimeRecord(override val type: Int = 5, val beginTimeStr: String) : OutsideJumpListItem()
