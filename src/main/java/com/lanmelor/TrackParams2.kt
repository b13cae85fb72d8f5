/*
 * Holds three tracking strings, compared by value as a data class.
 */
package com.lanmelor

data class TrackParams2(
    val switchTab: String,
    val trigger: String,
    val trackFrom: String,
)
