/*
 * Binds one game card in a multi-type list. It accepts only TypedPayload3 items whose type matches
 * view type 2, then fills the icon, banner, name, description, income text, rating and corner
 * background from the payload. The reward line is built as coloured spans only when income is
 * positive. Title, subtitle and rating colours then switch on whether a background URL is present,
 * so text stays readable on an image or on a plain card.
 */
package com.lanmelor

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.biz.base.widget.GameScoreRatingBar
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.chad.library.adapter.base.entity.MultiItemEntity

class GameCategoryItemProvider : BaseItemProvider2() {
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.el

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items of another class or type return early without touching the views, so a recycled
        // holder keeps whatever it showed before.
        val bean = (item as? TypedPayload3)?.takeIf { it.type == itemViewType } ?: return
        // 游戏图标
        holder.getViewOrNull<ImageView>(R.id.ivGameIcon)?.load(
            url = bean.payload.iconUrl,
            placeholder = R.drawable.eu
        )

        // 游戏大图
        holder.getViewOrNull<ImageView>(R.id.ivGameBanner)?.load(
            url = bean.payload.bannerUrl,
            placeholder = R.drawable.eu
        )

        // 游戏名称
        holder.getViewOrNull<TextView>(R.id.tvGameName)?.text = bean.payload.productName

        // 显示开发者
        holder.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.text = bean.payload.simpleDesc

        // 游戏分类
        holder.getViewOrNull<TextView>(R.id.tvGamePlayNum)?.text =
            "${bean.payload.incomeStr}${StringDecoder.decode("")}"

        // 显示评分
        holder.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)
            ?.bindScore(bean.payload.star, bean.payload.starScore)

        // 显示角标
        holder.getViewOrNull<ImageView>(R.id.ivGameBg)?.load(
            url = bean.payload.backgroundUrl,
            placeholder = com.biz.base.R.drawable.bg_white_c12
        )

        // Each view is looked up with getViewOrNull, so a layout missing one of them just skips
        // that step.
        holder.getViewOrNull<TextView>(R.id.tvGameReward)?.let { chargeView ->
            if (bean.payload.income <= 0) {
                chargeView.text = ""
            } else {
                // Builds three appended segments: a decoded prefix, then the income number with a
                // decoded suffix, then a decoded tail. Each setForegroundColor colours the segment
                // appended just before it, so the tail keeps the view's own colour.
                SpanUtils.with(chargeView)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append(bean.payload.income.toString() + StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append(StringDecoder.decode(""))
                    .create()
            }
        }

        // Any non-empty URL selects white text and filled star drawable 3, even if that image
        // later fails to load. An empty URL selects the decoded colours and drawable 1.
        if (bean.payload.backgroundUrl.isNotEmpty()) {
            // 字体颜色直接默认白色
            holder.getViewOrNull<TextView>(R.id.tvGameName)?.setTextColor(Color.WHITE)
            holder.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)?.apply {
                setScoreTextColor(Color.WHITE)
                setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_3)
            }
            holder.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.setTextColor(Color.WHITE)
        } else {
            // 游戏名称设置标题颜色
            holder.getViewOrNull<TextView>(R.id.tvGameName)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            holder.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)?.apply {
                setScoreTextColor(Color.parseColor(StringDecoder.decode("")))
                setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_1)
            }
            holder.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

}
