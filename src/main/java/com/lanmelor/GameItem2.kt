/*
 * A list item that wraps a GameV2Bean, with its type defaulting to 9.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean

data class GameItem2(
    override val type: Int = 9,
    val bean: GameV2Bean
) : BaseItem()
