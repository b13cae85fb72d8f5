/*
 * Pairs an avatar with a mutable selection flag that starts unselected.
 */
package com.lanmelor

data class SelectionState2(
    val item: AvatarInfo,
    var selected: Boolean = false
)
