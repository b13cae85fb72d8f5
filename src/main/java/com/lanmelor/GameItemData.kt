/*
 * Serializable item with a kind code and two optional payloads; displayText returns rotatingColor
 * from gameBean for kind 5, textData for kind 6, else a fixed fallback.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import kotlinx.serialization.Serializable

@Serializable
data class GameItemData(
    val kind: Int = 0,
    val textData: ProductInfo? = null,
    val gameBean: GameV2Bean? = null
) {
    val displayText: String
        get() = when {
            kind == 5 && gameBean != null -> gameBean.rotatingColor
            kind == 6 && textData != null -> textData.rotatingColor
            else -> fi2.a("")
        }
}
