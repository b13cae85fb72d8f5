/*
 * A serializable banner entry in which every field has a default, so missing keys still decode;
 * the flags compare type with 1, 2 and 3.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class BannerData (
    val id : Long = -1L,
    val pictureUrl : String = "",
    val linkUrl : String = "",
    val type : Int = 0,
) {
    val isTypeOne: Boolean get() = type == 1
    val isTypeTwo: Boolean get() = type == 2
    val isTypeThree: Boolean get() = type == 3
    companion object
}
