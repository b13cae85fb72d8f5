package com.daltatix.yhyyb.home

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.ProductSummary
import com.lanmelor.load
import com.daltatix.yhyyb.R

/**
 * 游戏中插弹窗 v2 的多游戏列表：每项是游戏图片与名称
 */
class EmbedGameWinningIdeaV2GameAdapter :
    BaseQuickAdapter<ProductSummary, BaseViewHolder>(R.layout.item_embed_game_winning_idea_v2_game) {

    override fun convert(holder: BaseViewHolder, item: ProductSummary) {
        holder.getViewOrNull<ImageView>(R.id.ivGameStyleB)?.load(item.pictureUrl)
        holder.getViewOrNull<TextView>(R.id.tvGameName)?.text = item.productName
    }
}
