/*
 * A list item with default type 2 that carries one GameV2CenterBean.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2CenterBean

data class GameCenterItem2(
    override val type: Int = 2,
    val gameBean: GameV2CenterBean
) : BaseItem2()
