package com.lanmelor

import kotlinx.serialization.Serializable

/**
 * Event model for game/tab switching.
 *
 * @property switchTab Tab that was switched to
 * @property trigger Source of the switch
 * @property gameAppId App ID of the game
 * @property gameName Name of the game
 * @property from Previous location
 * @property view View screen type
 * @property button Button that was clicked
 */
@Serializable
data class GameSwitchEvent(
    val switchTab: String = "",
    val trigger: String = "",
    val gameAppId: String = "",
    val gameName: String = "",
    val from: String = "",
    val view: String = "",
    val button: String = ""
)
