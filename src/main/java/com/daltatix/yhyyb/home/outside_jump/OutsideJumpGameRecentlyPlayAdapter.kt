/*
 * Lists recently played games, binding only each ProductInfo's icon into the row's image view with
 * a placeholder, while BaseQuickAdapter handles the rows and view holders.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.ProductInfo
import com.lanmelor.load
import com.daltatix.yhyyb.R

/**
 * 最近游玩游戏adapter
 */
class OutsideJumpGameRecentlyPlayAdapter :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_outside_jump_recently_play) {

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        holder.getViewOrNull<ImageView>(R.id.iv1)?.load(item.iconUrl, placeholder = R.drawable.bg_f4f4f4_c6)
    }


}
