/*
 * List entry of type 0 that holds a list of games, empty by default.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean

data class GameListItem(
    override val type: Int = 0,
    val data: List<GameV2Bean> = emptyList()
) : BaseItem()
