/*
 * Binds each recommended game into a row with its icon, name and a 1-based rank number, and styles
 * the top three ranks differently from the rest. The rank comes from the holder's layout position,
 * so it follows the row's place in the list rather than any field of the game.
 */
package com.daltatix.yhyyb.home.search

import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.fi2
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameSearchRecommendBinding

class GameSearchRecommendAdapter : BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_search_recommend) {

    override fun convert(holder: BaseViewHolder, item: GameV2Bean) {
        val binding = ItemGameSearchRecommendBinding.bind(holder.itemView)
        // Shows a placeholder drawable when the icon fails to load.
        binding.ivGameIcon.load(item.displayIconUrl, error = R.drawable.bg_f4f4f4_c8)
        binding.tvGameName.text = item.productName
        // layoutPosition is 0-based, so the first row shows 1; position 2 shows 3 and is still
        // highlighted, while position 3 shows 4 and is not.
        val num = holder.layoutPosition + 1
        binding.tvNum.text = num.toString()
        // Both branches set colour and typeface, because a recycled view would otherwise keep the
        // bold style from an earlier top-three row.
        if (num in 1..3) {
            binding.tvNum.setTextColor(Color.parseColor(fi2.a("")))
            binding.tvNum.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.tvNum.setTextColor(Color.parseColor(fi2.a("")))
            binding.tvNum.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

}
