package com.daltatix.yhyyb.home.game_list_v2.more

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.GameV2Item
import com.lanmelor.ListItem
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.loadImage
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameListV2MoreBinding

class GameListMoreListAdapter : BaseMultiItemQuickAdapter<ListItem, BaseViewHolder>(null),
    LoadMoreModule {
    init {
        addItemType(0, R.layout.item_game_list_v2_more)
        addItemType(1, R.layout.item_game_classification_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // Classification items (type 1) are bound by their layout alone
        if (holder.itemViewType == 1) {
            return
        }
        val listItem = item as? GameV2Item ?: return
        val binding = ItemGameListV2MoreBinding.bind(holder.itemView)
        binding.ivGameIcon.loadImage(url = listItem.beanRef.displayIconUrl, placeHolder = R.drawable.bg_f4f4f4_c14)
        binding.tvGameName.text = listItem.beanRef.productName
        binding.gameScoreRatingBar.setScore(listItem.beanRef.star, listItem.beanRef.starScore)
        binding.tvGameSubTitle.text = listItem.beanRef.simpleDesc
        binding.tvGamePlayNum.text = "${listItem.beanRef.formatInPlayNumber()}${ObfuscatedStrings.decode("")}"
        binding.tvGameRedPacket.text = "${listItem.beanRef.displayIncome}${ObfuscatedStrings.decode("")}"
    }
}
