/*
 * Binds each game in the confirmation dialog's list to a row that shows its icon, loaded from
 * iconUrl, and its productName. Rows have no selection state and no click handling.
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.ProductInfo2
import com.lanmelor.load
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemDialogGameResetBinding

class GameResetDialogListAdapter : BaseQuickAdapter<ProductInfo2, BaseViewHolder>(R.layout.wan_game_business_item_dialog_game_reset) {

    override fun convert(holder: BaseViewHolder, item: ProductInfo2) {
        // Creates the row binding from the holder's view on every bind instead of keeping it on
        // the holder.
        val binding = WanGameBusinessItemDialogGameResetBinding.bind(holder.itemView)
        binding.ivGameIcon.load(item.iconUrl)
        binding.tvGameName.text = item.productName
    }

}
