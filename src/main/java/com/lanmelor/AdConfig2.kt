/*
 * Holds two serializable string lists, each empty when missing from input, and hands out the
 * hot-key list as a new array.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class AdConfig2 (
    val adPackageNameList: List<String> = emptyList(),
    val hotKeyList: List<String> = emptyList(),

    ) {
    fun getHotKeyArray(): Array<String> {
        return hotKeyList.toTypedArray()
    }

}
