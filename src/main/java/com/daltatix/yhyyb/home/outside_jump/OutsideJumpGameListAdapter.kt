package com.daltatix.yhyyb.home.outside_jump

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.lanmelor.LoadMoreModuleProvider
import com.lanmelor.MultiItemEntity

/**
 * 外部跳转游戏列表
 */
class OutsideJumpGameListAdapter :
    BaseProviderMultiAdapter<MultiItemEntity>(), LoadMoreModuleProvider {

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int =
        data[position].type

}
