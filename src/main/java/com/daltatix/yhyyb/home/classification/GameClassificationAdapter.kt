/*
 * A list adapter with single selection. The selected row gets a highlighted background and bold
 * text. A tap moves the selected flag to the tapped item, redraws the list and reports that item's
 * position and bean to the callback.
 */
package com.daltatix.yhyyb.home.classification

import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.SelectableClassification
import com.lanmelor.StringPool
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2ClassificationBean
import com.daltatix.yhyyb.databinding.ItemGameClassificationBinding

class GameClassificationAdapter(
        private val callback: OnClassificationSelectedListener
) : BaseQuickAdapter<SelectableClassification, BaseViewHolder>(R.layout.item_game_classification) {

    override fun convert(holder: BaseViewHolder, item: SelectableClassification) {
        val binding = ItemGameClassificationBinding.bind(holder.itemView)
        binding.tvName.text = item.bean.name
        // The position is captured when the row is bound, and that captured value is what the
        // click reports.
        val pos = holder.layoutPosition
        if (item.selected) {
            binding.root.setBackgroundColor(Color.parseColor(StringPool[""]))
            binding.tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.root.setBackgroundColor(Color.WHITE)
            binding.tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        binding.root.setOnClickListener {
            // Only the first selected item is cleared, so at most one stays selected if the data
            // began with at most one. For example, tapping row 3 while row 1 is selected clears
            // row 1 and sets row 3. Tapping the row that is already selected clears it, sets it
            // again and still fires the callback.
            data.firstOrNull {
                it.selected
            }?.selected = false
            item.selected = true
            // A full refresh redraws both the previously selected row and the new one.
            notifyDataSetChanged()
            callback.onClassificationSelected(pos, item.bean)
        }
    }

    interface OnClassificationSelectedListener {

        /**
         * Called after the selection flags and the redraw request have already been applied.
         */
        fun onClassificationSelected(pos: Int, bean: GameV2ClassificationBean)
    }
}
