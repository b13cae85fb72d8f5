package com.lanmelor

/**
 * Wraps a [PlayerProfile] together with a mutable [selected] flag.
 */
data class SelectionState(
    val item: PlayerProfile,
    var selected: Boolean = false
)
