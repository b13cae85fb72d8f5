/*
 * Binds each search-result row from one of two sources, chosen by the item's kind. Kind 5 reads
 * the game bean and kind 6 reads the product info. Each source fills the icon, name, subtitle,
 * rating and button label. Any other combination, including a matching kind whose object is null,
 * blanks every field. LoadMoreModule adds the adapter's paging support.
 */
package com.daltatix.yhyyb.home.joint_search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.GameItemData
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.ProductInfo as TextData
import com.lanmelor.fi2
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemJointGameSearchResultListBinding

class JointGameSearchListAdapter :
    BaseQuickAdapter<GameItemData, BaseViewHolder>(R.layout.item_joint_game_search_result_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GameItemData) {
        val viewBinding = ItemJointGameSearchResultListBinding.bind(holder.itemView)
        val gameData: GameV2Bean? = item.gameBean
        val textData: TextData? = item.textData
        // Kind 5 needs a non-null gameBean. Kind 5 with a null bean falls through to the blank
        // branch, not to kind 6.
        if (item.kind == 5 && gameData != null) {
            viewBinding.ivGameIcon.load(
                gameData.displayIconUrl,
                error = R.drawable.bg_f4f4f4_c8
            )
            viewBinding.tvGameName.text = gameData.productName
            viewBinding.tvGameSubTitle.text = gameData.simpleDesc
            viewBinding.gameScoreRatingBar.bindScore(gameData.star, gameData.starScore)
            viewBinding.tvGo.text = fi2.a("")
        } else if (item.kind == 6 && textData != null) {
            viewBinding.ivGameIcon.load(
                textData.iconUrl,
                error = R.drawable.bg_f4f4f4_c8
            )
            viewBinding.tvGameName.text = textData.productName
            viewBinding.tvGameSubTitle.text = textData.simpleDesc
            viewBinding.gameScoreRatingBar.bindScore(textData.star, textData.starScore)
            viewBinding.tvGo.text = fi2.a("")
        } else {
            // Every field is reset so that a recycled holder never shows an earlier row's data.
            viewBinding.ivGameIcon.load("", error = R.drawable.bg_f4f4f4_c8)
            viewBinding.tvGameName.text = ""
            viewBinding.tvGameSubTitle.text = ""
            viewBinding.gameScoreRatingBar.bindScore(0.0, "")
            viewBinding.tvGo.text = ""
        }
    }

}
