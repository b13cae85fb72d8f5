/*
 * Binds each ProductInfo2 item to a row of the layout passed in. The row can hold a level picture,
 * a game icon, a name and a category text. Because getViewOrNull is used, any of these views
 * missing from the layout is skipped instead of failing.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.ProductInfo2
import com.lanmelor.load
import com.daltatix.yhyyb.game.bussiness.R

class GameExitMoreGameAdapter(
    layoutId: Int
) : BaseQuickAdapter<ProductInfo2, BaseViewHolder>(layoutId) {

    public override fun convert(holder: BaseViewHolder, item: ProductInfo2) {
        holder.getViewOrNull<ImageView>(R.id.item_game_img)?.let {
            // The level picture shows the given color resource as a placeholder while it loads.
            it.load(
                item.gameLevelPictureUrl,
                placeholder = R.color.action_bar_title_color
            )
        }
        holder.getViewOrNull<ImageView>(R.id.ivGameIcon)?.let {
            it.load(item.getDynamicIconUrlOrDefault())
        }
        holder.getViewOrNull<TextView>(R.id.tvGameName)?.let {
            it.text = item.productName
        }
        holder.getViewOrNull<TextView>(R.id.tvGameDesc)?.let {
            // The description view shows the category value returned by getCategoryOrDefault.
            it.text = item.getCategoryOrDefault()
        }
    }
}
