/*
 * Binds search results as a multi-type list: type 0 rows show a game's icon, name, rating,
 * description, play count and reward, and type 1 rows are dividers with nothing to bind.
 * Implementing LoadMoreModule turns on the adapter library's load-more support so further result
 * pages can be appended.
 */
package com.daltatix.yhyyb.home.search

import android.view.View
import androidx.core.view.isGone
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AdRewardManager
import com.lanmelor.GameItem5
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.fi2
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameSearchResultListBinding

class GameSearchResultAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Each item's itemType selects its layout, so items must report 0 or 1 to match these
     * registrations.
     */
    init {
        addItemType(0, R.layout.item_game_search_result_list)
        addItemType(1, R.layout.item_game_classification_list_divider)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            // Divider rows use a fixed layout, so there is nothing to bind.
            1 -> {
            }
            else -> {
                // A non-divider item that is not a GameItem5 is left unbound instead of throwing.
                val gameItem = item as? GameItem5 ?: return
                val binding = ItemGameSearchResultListBinding.bind(holder.itemView)
                binding.ivGameIcon.load(gameItem.bean.displayIconUrl, error = R.drawable.bg_f4f4f4_c14)
                binding.tvGameName.text = gameItem.bean.productName
                binding.gameScoreRatingBar.bindScore(gameItem.bean.star, gameItem.bean.starScore)
                binding.tvGameSubTitle.text = gameItem.bean.simpleDesc
                binding.tvGamePlayNum.text = "${gameItem.bean.formatInPlayNumber()}${fi2.a("")}"
                // 会员状态下隐藏红包奖励
                if (AdRewardManager.getInstance().isVipOrSpecial()) {
                    binding.ivRedPacket.isGone = true
                    binding.tvGameRedPacket.isGone = true
                } else {
                    binding.ivRedPacket.visibility = View.VISIBLE
                    binding.tvGameRedPacket.visibility = View.VISIBLE
                    binding.tvGameRedPacket.text = "${gameItem.bean.displayIncome}${fi2.a("")}"
                }
            }
        }
    }

}
