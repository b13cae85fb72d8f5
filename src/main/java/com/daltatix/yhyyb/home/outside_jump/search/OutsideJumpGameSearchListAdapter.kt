/*
 * Fills each search-result row from a ProductInfo through view binding: the icon, loaded with a
 * fallback drawable, then the name, the short description, the income text and a star rating;
 * LoadMoreModule adds load-more support to the list.
 */
package com.daltatix.yhyyb.home.outside_jump.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.ProductInfo
import com.lanmelor.StringDecryptor
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemOutsideGameSearchResultListBinding

/**
 * 搜索列表 Adapter
 */
class OutsideJumpGameSearchListAdapter:
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_outside_game_search_result_list) , LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        // The binding is rebuilt from the recycled itemView on every convert call instead of being
        // cached in the holder.
        val binding = ItemOutsideGameSearchResultListBinding.bind(holder.itemView)
        binding.ivGameIcon.load(
            item.iconUrl,
            error = R.drawable.bg_f4f4f4_c8
        )
        binding.tvGameName.text = item.productName
        binding.tvGameSubTitle.text = item.simpleDesc
        binding.tvMoney.text = item.incomeStr + StringDecryptor.decrypt("")
        binding.gameScoreRatingBar.bindScore(item.star, item.starScore)
    }
}
