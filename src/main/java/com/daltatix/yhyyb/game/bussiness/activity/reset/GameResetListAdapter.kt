/*
 * Draws one reset candidate per row: the game's icon and name, plus an image showing whether the
 * row is selected. Implementing LoadMoreModule provides the loadMoreModule the activity uses for
 * paging.
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.load
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemGameResetBinding

class GameResetListAdapter :
    BaseQuickAdapter<GameResetViewModel.ResetItem, BaseViewHolder>(R.layout.wan_game_business_item_game_reset),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GameResetViewModel.ResetItem) {
        val binding = WanGameBusinessItemGameResetBinding.bind(holder.itemView)
        binding.ivGameIcon.load(item.game.iconUrl)
        binding.tvGameName.text = item.game.productName
        // The activity flips item.selected and then calls notifyItemChanged, so this image changes
        // only when that row is bound again.
        binding.ivSelected.setImageResource(
            if (item.selected) R.mipmap.wan_game_business_img_reset_2 else R.mipmap.wan_game_business_img_reset_1
        )
    }

}
