/*
 * Holds a single on/off value as an immutable data class with value-based equality.
 */
package com.lanmelor

data class Flag(
    val enabled: Boolean
)
