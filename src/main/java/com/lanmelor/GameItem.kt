package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean

data class GameItem(
    private val gameBean: GameV2Bean,
    val type: Int = 1,
    override val itemType: Int = 0
) : BaseItem() {
    val game: GameV2Bean get() = gameBean
    val isTypeTwo: Boolean get() = type == 2
    val isTypeOne: Boolean get() = type == 1
}
