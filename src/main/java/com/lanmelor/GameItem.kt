/*
 * Wraps a GameV2Bean as a multi-type list entry; type picks one of two variants (default 1), and
 * values other than 1 or 2 make both flags false.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import com.chad.library.adapter.base.entity.MultiItemEntity

data class GameItem(
    private val gameBean: GameV2Bean,
    val type: Int = 1,
    override val itemType: Int = 0
) : MultiItemEntity {
    val game: GameV2Bean get() = gameBean
    val isTypeTwo: Boolean get() = type == 2
    val isTypeOne: Boolean get() = type == 1
}
