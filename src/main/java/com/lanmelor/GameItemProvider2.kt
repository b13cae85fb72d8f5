/*
 * Binds a CardItem's icon, banner, name, subtitle, play count and star rating into the row layout
 * for view type 1.
 */
package com.lanmelor

import android.widget.ImageView
import android.widget.TextView
import com.biz.base.widget.GameScoreRatingBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R
import com.chad.library.adapter.base.entity.MultiItemEntity

class GameItemProvider2 : BaseItemProvider2() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.ej

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val type = item.itemType
        // Items of another type, or items that are not a CardItem, leave the row untouched.
        if (type != itemViewType) return
        if (item is CardItem) {
            // getViewOrNull skips any view the layout lacks instead of failing; both images fall
            // back to the same error drawable.
            helper.getViewOrNull<ImageView>(R.id.ivGameIcon)?.load(item.card.iconUrl, error = R.drawable.eu)
            helper.getViewOrNull<ImageView>(R.id.ivGameBanner)?.load(item.card.bannerUrl, error = R.drawable.eu)
            helper.getViewOrNull<TextView>(R.id.tvGameName)?.text = item.card.productName
            helper.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.text = item.card.simpleDesc
            // The income text gets a fixed suffix appended.
            helper.getViewOrNull<TextView>(R.id.tvGamePlayNum)?.text = item.card.incomeStr + ObfuscatedStrings.decode("")
            helper.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)?.bindScore(item.card.star, item.card.starScore)
        }
    }

}
