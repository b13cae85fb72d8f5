/*
 * Serializable result of an allow code (default 0) and a message (default empty).
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class AllowResult(val allow: Int = 0, val msg: String = "")
