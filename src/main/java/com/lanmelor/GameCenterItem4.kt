package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2CenterBean

/**
 * 游戏中心列表项，默认类型为 4
 */
data class GameCenterItem4(
    override val type: Int = 4,
    val center: GameV2CenterBean
) : BaseItem2() {

}
