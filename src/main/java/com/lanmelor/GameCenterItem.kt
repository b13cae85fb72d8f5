/*
 * Wraps one game center bean as a list item whose type defaults to 8. It also has two nullable,
 * reassignable slots, so an adapter and an exposure listener can be attached after the item is
 * built.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2CenterBean
import com.daltatix.yhyyb.home.game_list_v2.GameListV2OutsideJumpProvider
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

data class GameCenterItem(
    override val type: Int = 8,
    val gameV2CenterBean: GameV2CenterBean,
    var gameListAdapter: GameListV2OutsideJumpProvider.OutsideJumpItemListAdapter? = null,
    var onItemExposureListener: ItemExposureOnScrollListener<String>? = null
) : BaseItem() {

    companion object {
        const val DEFAULT_LIMIT = 10
    }
}
