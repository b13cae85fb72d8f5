package com.lanmelor

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.biz.base.widget.GameScoreRatingBar
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R
import com.chad.library.adapter.base.entity.MultiItemEntity

class GameCategoryItemProvider : BaseItemProvider2() {
    override fun getItemType(): Int = 2

    override fun getLayoutId(): Int = R.layout.el

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val bean = (item as? TypedPayload3)?.takeIf { it.type == getItemType() } ?: return
        // 游戏图标
        holder.getViewOrNull<ImageView>(R.id.vl)?.load2(
            url = bean.payload.iconUrl,
            defaultResId = R.drawable.eu
        )

        // 游戏大图
        holder.getViewOrNull<ImageView>(R.id.u3)?.load2(
            url = bean.payload.coverUrl,
            defaultResId = R.drawable.eu
        )

        // 游戏名称
        holder.getViewOrNull<TextView>(R.id.ahj)?.text = bean.payload.title

        // 显示开发者
        holder.getViewOrNull<TextView>(R.id.ahx)?.text = bean.payload.developer

        // 游戏分类
        holder.getViewOrNull<TextView>(R.id.aio)?.text =
            "${bean.payload.tagText}${StringDecoder.decode("")}"

        // 显示评分
        holder.getViewOrNull<GameScoreRatingBar>(R.id.s_)
            ?.bindScore(bean.payload.score, bean.payload.scoreCount)

        // 显示角标
        holder.getViewOrNull<ImageView>(R.id.w0)?.load2(
            url = bean.payload.badgeUrl,
            defaultResId = com.biz.base.R.drawable.bg_white_c12
        )

        holder.getViewOrNull<TextView>(R.id.agz)?.let { chargeView ->
            if (bean.payload.discountAmount <= 0) {
                chargeView.text = ""
            } else {
                SpanUtils.with(chargeView)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append(bean.payload.discountAmount.toString() + StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append(StringDecoder.decode(""))
                    .create()
            }
        }

        if (bean.payload.badgeUrl.isNotEmpty()) {
            // 字体颜色直接默认白色
            holder.getViewOrNull<TextView>(R.id.ahj)?.setTextColor(Color.WHITE)
            holder.getViewOrNull<GameScoreRatingBar>(R.id.s_)?.apply {
                scoreTextColor = Color.WHITE
                setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_3)
            }
            holder.getViewOrNull<TextView>(R.id.ahx)?.setTextColor(Color.WHITE)
        } else {
            // 游戏名称设置标题颜色
            holder.getViewOrNull<TextView>(R.id.ahj)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            holder.getViewOrNull<GameScoreRatingBar>(R.id.s_)?.apply {
                scoreTextColor = Color.parseColor(StringDecoder.decode(""))
                setSrbDrawableFilled(com.biz.base.R.mipmap.img_game_score_rating_bar_1)
            }
            holder.getViewOrNull<TextView>(R.id.ahx)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

}
