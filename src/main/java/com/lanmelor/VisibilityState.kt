/*
 * Immutable holder for a single shown-or-hidden flag.
 */
package com.lanmelor

data class VisibilityState(
    val isShow: Boolean
)
