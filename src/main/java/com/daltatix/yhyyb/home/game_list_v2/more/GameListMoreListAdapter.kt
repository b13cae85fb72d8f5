/*
 * Binds rows for the category's "more" list. Rows of view type 0 show a game's icon, name, score,
 * description, play count and income, and rows of view type 1 use a classification layout that
 * needs no per-item binding. LoadMoreModule gives the fragment the loadMoreModule it drives for
 * paging.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.GameItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameListV2MoreBinding

class GameListMoreListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null),
    LoadMoreModule {
    init {
        // These ids must match each entity's itemType: 0 uses the game layout and 1 uses the
        // classification layout.
        addItemType(0, R.layout.item_game_list_v2_more)
        addItemType(1, R.layout.item_game_classification_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Classification items (type 1) are bound by their layout alone
        if (holder.itemViewType == 1) {
            return
        }
        // A type-0 entity that is not a GameItem is left unbound.
        val listItem = item as? GameItem ?: return
        // Binds to the holder's existing view on every call, without inflating a new one.
        val binding = ItemGameListV2MoreBinding.bind(holder.itemView)
        binding.ivGameIcon.load(url = listItem.game.displayIconUrl, placeholder = R.drawable.bg_f4f4f4_c14)
        binding.tvGameName.text = listItem.game.productName
        // Both star and starScore go to the rating bar, which decides how to show them.
        binding.gameScoreRatingBar.bindScore(listItem.game.star, listItem.game.starScore)
        binding.tvGameSubTitle.text = listItem.game.simpleDesc
        binding.tvGamePlayNum.text = "${listItem.game.formatInPlayNumber()}${ObfuscatedStrings.decode("")}"
        binding.tvGameRedPacket.text = "${listItem.game.displayIncome}${ObfuscatedStrings.decode("")}"
    }
}
