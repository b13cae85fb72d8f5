/*
 * Multi-type list adapter with load-more support, taking each row's view type from its entity's
 * itemType.
 */
package com.daltatix.yhyyb.home.outside_jump

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 外部跳转游戏列表
 */
class OutsideJumpGameListAdapter :
    BaseProviderMultiAdapter<MultiItemEntity>(), LoadMoreModule {

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int =
        data[position].itemType

}
