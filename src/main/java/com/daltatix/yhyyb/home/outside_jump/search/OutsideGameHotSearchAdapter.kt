/*
 * Shows each hot-search product in the grid cell: its icon (with a grey placeholder while
 * loading), its name and its income text.
 */
package com.daltatix.yhyyb.home.outside_jump.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.ProductInfo
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemOutsideGameHotSearchBinding

class OutsideGameHotSearchAdapter :
    BaseQuickAdapter<ProductInfo,BaseViewHolder>( R.layout.item_outside_game_hot_search){

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        val viewBinding = ItemOutsideGameHotSearchBinding.bind(holder.itemView)
        viewBinding.ivGameIcon.load(item.iconUrl,placeholder = R.drawable.bg_f4f4f4_c8)
        viewBinding.tvGameName.text = item.productName
        // A plus sign goes in front of incomeStr, so an income string of "5" shows as "+5".
        viewBinding.tvGameMoney.text = "+${item.incomeStr}"
    }
}
