/*
 * List entry of type 3 that wraps one ActivityListBean as an OutsideJumpListItem.
 */
package com.lanmelor

data class ComponentItem(
    override val type: Int = 3,
    val data: ActivityListBean
    ) : OutsideJumpListItem()
