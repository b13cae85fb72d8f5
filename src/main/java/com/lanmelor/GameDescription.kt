/*
 * Serializable holder for one description string, empty by default.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class GameDescription(val description: String = "")
