/*
 * Immutable data class holding the trigger and trackFrom strings, compared by value.
 */
package com.lanmelor

data class TrackParams(
    val trigger: String, val trackFrom: String,
)
