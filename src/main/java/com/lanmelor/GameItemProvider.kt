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
            val data = (item as? ItemWrapper)?.takeIf { it.type == getItemViewType() } ?: return

            helper.getViewOrNull<ImageView>(R.id.vl)?.load2(data.item.imageUrl, placeholderRes = R.drawable.eu)
            helper.getViewOrNull<ImageView>(R.id.u3)?.load2(data.item.bannerUrl, placeholderRes = R.drawable.eu)
            helper.getViewOrNull<TextView>(R.id.ahj)?.text = data.item.productName
            helper.getViewOrNull<TextView>(R.id.ahx)?.text = data.item.simpleDesc
            helper.getViewOrNull<TextView>(R.id.aio)?.text = data.item.incomeStr + StringPool.decode("")
            helper.getViewOrNull<GameScoreRatingBar>(R.id.s_)?.bindScore(data.item.star, data.item.starScore)

            helper.getViewOrNull<ImageView>(R.id.w0)?.load2(data.item.backgroundUrl.takeIf { it.isNotEmpty() } ?: "", placeholderRes = com.biz.base.R.drawable.bg_white_c12)

            if (data.item.backgroundUrl.isNotEmpty()) {
                helper.getViewOrNull<TextView>(R.id.ahj)?.setTextColor(Color.WHITE)
                helper.getViewOrNull<GameScoreRatingBar>(R.id.s_)?.run {
                    setScoreTextColor(Color.WHITE)
                    setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_3)
                }
                helper.getViewOrNull<TextView>(R.id.ahx)?.setTextColor(Color.WHITE)
            } else {
                helper.getViewOrNull<TextView>(R.id.ahj)?.setTextColor(Color.parseColor(StringPool.decode("")))
                helper.getViewOrNull<GameScoreRatingBar>(R.id.s_)?.run {
                    setScoreTextColor(Color.parseColor(StringPool.decode("")))
                    setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_1)
                }
                helper.getViewOrNull<TextView>(R.id.ahx)?.setTextColor(Color.parseColor(StringPool.decode("")))
            }
        }

        override fun getItemViewType(): Int = 0

        override fun getLayoutId(): Int = R.layout.ek
    }
