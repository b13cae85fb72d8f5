/*
 * Pairs a list of HotKeyword entries with a list of GameV2Bean records; both lists are empty by
 * default.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class GameV2SearchInfoBean(
    val hotKeywordList: List<HotKeyword> = emptyList(),
    val productList: List<GameV2Bean> = emptyList<GameV2Bean>()
) {

    /**
     * Each keyword carries an id that defaults to -1, plus a tagUrl string.
     */
    @Keep
    data class HotKeyword(
        val id: Int = -1,
        val keyword: String = "",
        val tagUrl: String = ""
    )

}
