package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean

/** What a home game-list block reports back to its page. */
interface GameStyleCallback {
    /** "More" of the block was tapped; [position] is the block's second-tab jump type. */
    fun onMoreClick(position: Int)

    fun onItemClick(position: Int, data: GameV2Bean)

    fun onItemExposure(position: Int, data: GameV2Bean)
}
