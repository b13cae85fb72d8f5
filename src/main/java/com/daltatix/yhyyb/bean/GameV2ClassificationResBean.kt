/*
 * Wraps a list of GameV2ClassificationBean entries, which is empty by default.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class GameV2ClassificationResBean(
    val categoryList: List<GameV2ClassificationBean> = emptyList()
)
