/*
 * Binds one game entry of a multi-type list to its row views when the wrapped item's type matches
 * this provider's view type. Icon, banner, name, subtitle, play count and star rating are filled
 * from the wrapped product data. Text and rating colors then switch on whether the product has a
 * background image. Every view lookup tolerates absence, so a layout that lacks a view simply
 * skips that binding.
 */
package com.lanmelor

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.biz.base.widget.GameScoreRatingBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R
import com.chad.library.adapter.base.entity.MultiItemEntity

    class GameItemProvider : BaseItemProvider2() {
        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // Items that are not an ItemWrapper, or whose type differs from itemViewType, return
            // here and leave the row unbound.
            val data = (item as? ItemWrapper)?.takeIf { it.type == itemViewType } ?: return

            helper.getViewOrNull<ImageView>(R.id.ivGameIcon)?.load(data.item.iconUrl, placeholder = R.drawable.eu)
            helper.getViewOrNull<ImageView>(R.id.ivGameBanner)?.load(data.item.bannerUrl, placeholder = R.drawable.eu)
            helper.getViewOrNull<TextView>(R.id.tvGameName)?.text = data.item.productName
            helper.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.text = data.item.simpleDesc
            helper.getViewOrNull<TextView>(R.id.tvGamePlayNum)?.text = data.item.incomeStr + StringPool.decode("")
            helper.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)?.bindScore(data.item.star, data.item.starScore)

            // The background gets its own placeholder, different from the one used for the icon
            // and banner.
            helper.getViewOrNull<ImageView>(R.id.ivGameBg)?.load(data.item.backgroundUrl.takeIf { it.isNotEmpty() } ?: "", placeholder = com.biz.base.R.drawable.bg_white_c12)

            // Both branches must set every color and drawable, because recycled holders would
            // otherwise keep the white styling from an earlier row that had a background.
            if (data.item.backgroundUrl.isNotEmpty()) {
                helper.getViewOrNull<TextView>(R.id.tvGameName)?.setTextColor(Color.WHITE)
                helper.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)?.run {
                    setScoreTextColor(Color.WHITE)
                    setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_3)
                }
                helper.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.setTextColor(Color.WHITE)
            } else {
                // Without a background, the colors are parsed from decoded strings and the rating
                // bar uses filled drawable variant 1 instead of 3.
                helper.getViewOrNull<TextView>(R.id.tvGameName)?.setTextColor(Color.parseColor(StringPool.decode("")))
                helper.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)?.run {
                    setScoreTextColor(Color.parseColor(StringPool.decode("")))
                    setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_1)
                }
                helper.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.setTextColor(Color.parseColor(StringPool.decode("")))
            }
        }

        /**
         * Zero is the key that convert compares against the wrapper's type.
         */
        override val itemViewType: Int = 0

        override val layoutId: Int = R.layout.ek
    }
