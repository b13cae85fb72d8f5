/*
 * Binds each GameV2Bean to one grid card: a rounded background in the item's colour, a rounded
 * icon loaded by Glide, the product name and a short description. Each view is looked up as
 * nullable, so a layout without one of these ids skips that part instead of crashing.
 */
package com.daltatix.yhyyb.oasas

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean

class OasasHomeListAdapter :
    BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_oasas_home) {
    override fun convert(
        holder: BaseViewHolder,
        item: GameV2Bean
    ) {
        val vGameBg = holder.getViewOrNull<View>(R.id.vGameBg)
        if (vGameBg != null) {
            // A new drawable is built on every bind, so recycled rows never share colour state
            // with each other.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = ConvertUtils.dp2px(16f).toFloat()
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on any other
            // string, which would fail this bind.
            gradientDrawable.setColor(Color.parseColor(item.rotatingColor))
            vGameBg.background = gradientDrawable
        }
        val ivGameIcon = holder.getViewOrNull<ImageView>(R.id.ivGameIcon)
        if (ivGameIcon != null) {
            // Loading into a recycled ImageView makes Glide cancel that view's previous request.
            // The icon's 12 dp corners sit inside the card's 16 dp corners.
            Glide.with(context).load(item.iconUrl).apply(
                RequestOptions.bitmapTransform(RoundedCorners(ConvertUtils.dp2px(12f)))
            ).into(ivGameIcon)
        }
        val tvGameName= holder.getViewOrNull<TextView>(R.id.tvGameName)
        if (tvGameName != null) {
            tvGameName.text = item.productName
        }
        val tvGameDesc= holder.getViewOrNull<TextView>(R.id.tvGameDesc)
        if (tvGameDesc != null) {
            tvGameDesc.text = item.simpleDesc
        }
    }
}
