package com.daltatix.yhyyb.home.outside_jump

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.ProductItem
import com.lanmelor.load2
import com.daltatix.yhyyb.R

/**
 * 最近游玩游戏adapter
 */
class OutsideJumpGameRecentlyPlayAdapter :
    BaseQuickAdapter<ProductItem, BaseViewHolder>(R.layout.item_outside_jump_recently_play) {

    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        holder.getViewOrNull<ImageView>(R.id.iv1)?.load2(item.iconUrl, placeholder = R.drawable.bg_f4f4f4_c6)
    }


}
