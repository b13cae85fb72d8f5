package com.lanmelor

import android.widget.ImageView
import android.widget.TextView
import com.biz.base.widget.GameScoreRatingBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R

class GameItemProvider2 : BaseItemProvider2() {

    override val itemType: Int
        get() = 1

    override val layoutResId: Int
        get() = R.layout.ej

    override fun convert(helper: BaseViewHolder, item: TypedItem) {
        val type = item.type
        if (type != itemType) return
        if (item is CardItem) {
            helper.getViewOrNull<ImageView>(R.id.vl)?.load2(item.card.iconUrl, error = R.drawable.eu)
            helper.getViewOrNull<ImageView>(R.id.u3)?.load2(item.card.coverUrl, error = R.drawable.eu)
            helper.getViewOrNull<TextView>(R.id.ahj)?.text = item.card.gameName
            helper.getViewOrNull<TextView>(R.id.ahx)?.text = item.card.gameIntro
            helper.getViewOrNull<TextView>(R.id.aio)?.text = item.card.playCount + ObfuscatedStrings.decode("")
            helper.getViewOrNull<GameScoreRatingBar>(R.id.s_)?.bindScore(item.card.score, item.card.fullScore)
        }
    }

}
