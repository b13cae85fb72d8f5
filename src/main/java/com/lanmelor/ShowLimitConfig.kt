/*
 * Serializable limit setting; isShow is true only when show equals 1.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class ShowLimitConfig(
    val type: Int = 0,
    val maxAmount :String,
    val show : Int = 0
){
    val isShow: Boolean
        get() {
            return show == 1
        }
}
