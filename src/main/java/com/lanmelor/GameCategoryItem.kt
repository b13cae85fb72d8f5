/*
 * Holds one game category for a multi-type list, with type 7 as its default; the adapter and
 * exposure listener start null and can be attached later.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2CategoryAreaBean
import com.daltatix.yhyyb.home.game_list_v2.GameListV2ClassificationItemProvider
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

data class GameCategoryItem(
    override val type: Int = 7,
    val categoryBean: GameV2CategoryAreaBean,
    var gameListAdapter: GameListV2ClassificationItemProvider.ClassificationItemListAdapter? = null,
    var onItemExposureListener: ItemExposureOnScrollListener<String>? = null
) : BaseItem()
