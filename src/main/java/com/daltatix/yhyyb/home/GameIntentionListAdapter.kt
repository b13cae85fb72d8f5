/*
 * Binds each SelectionState2 to a grid cell: the wrapped item's picture and name, plus a selection
 * overlay and check icon that show only while selected is true.
 */
package com.daltatix.yhyyb.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.SelectionState2
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameIntentionBinding

class GameIntentionListAdapter
    : BaseQuickAdapter<SelectionState2, BaseViewHolder>(layoutResId = R.layout.item_game_intention) {


    override fun convert(holder: BaseViewHolder, item: SelectionState2) {
        val binding = ItemGameIntentionBinding.bind(holder.itemView)
        binding.ivGame.load(item.item.pictureUrl)
        binding.tvGame.text = item.item.name
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous item's overlay.
        if (item.selected) {
            binding.vSelected.visibility = View.VISIBLE
            binding.ivSelected.visibility = View.VISIBLE
        } else {
            binding.vSelected.visibility = View.GONE
            binding.ivSelected.visibility = View.GONE
        }
    }
}
