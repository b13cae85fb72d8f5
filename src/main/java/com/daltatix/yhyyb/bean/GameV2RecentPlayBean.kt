/*
 * Wraps a list of GameV2Bean records, which is empty by default.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class GameV2RecentPlayBean(
    val records: List<GameV2Bean> = emptyList<GameV2Bean>()
)
