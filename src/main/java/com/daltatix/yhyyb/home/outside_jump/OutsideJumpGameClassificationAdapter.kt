/*
 * Shows TargetFlag categories as a single-choice list. The item whose isFlag is set is drawn with
 * a white background and bold title, and the rest transparent and normal.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.TargetFlag
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemOutsideGameClassificationBinding

class OutsideJumpGameClassificationAdapter :
    BaseQuickAdapter<TargetFlag, BaseViewHolder>(R.layout.item_outside_game_classification) {
    /**
     * Clears the first flagged item, flags the given one and redraws every row; an out-of-range
     * position returns false and changes nothing.
     */
    fun setSelected(position: Int): Boolean {
        if (position < 0 || position >= data.size) return false
        val selected = data.firstOrNull { it.isFlag }
        selected?.isFlag = false
        data[position].isFlag = true
        notifyDataSetChanged()
        return true
    }

    override fun convert(holder: BaseViewHolder, item: TargetFlag) {
        // The binding is rebuilt from the item view on every bind.
        val bind = ItemOutsideGameClassificationBinding.bind(holder.itemView)
        bind.tvTitle.text = item.targetSpec.name
        if (item.isFlag) {
            bind.root.setBackgroundColor(Color.WHITE)
            bind.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            bind.root.setBackgroundColor(Color.TRANSPARENT)
            bind.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
