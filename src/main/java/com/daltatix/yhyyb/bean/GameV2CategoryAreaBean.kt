/*
 * Holds one game category area with its product list; title() returns name, joined with simpleDesc
 * only when simpleDesc is set.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep
import com.lanmelor.ObfuscatedStrings

/**
 * 游戏分tab列表
 */
@Keep
data class GameV2CategoryAreaBean(
    val id: Int = 0,
    val name: String = "",
    val productList: List<GameV2Bean> = emptyList(),
    val simpleDesc: String = "",
    val viewMoreGameSwitch: Boolean = false
) {
    /**
     * An empty simpleDesc returns name alone, with no separator added.
     */
    fun title() = if (simpleDesc.isNotEmpty()) {
        name + ObfuscatedStrings.decode("") + simpleDesc
    } else {
        name
    }

}
