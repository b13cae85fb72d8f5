/*
 * Binds each GameV2Bean.TaskPlan into an item_outside_jump_detail row and chooses between a
 * completed style and a pending style with isComplete(). The number, finish mark, reward text,
 * status text and reward card image change with that state, and the title is set in both.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemOutsideJumpDetailBinding

class OutsideJumpDetailAdapter :
    BaseQuickAdapter<GameV2Bean.TaskPlan, BaseViewHolder>(R.layout.item_outside_jump_detail) {
    override fun convert(holder: BaseViewHolder, item: GameV2Bean.TaskPlan) {
        // bind is called on every convert, so the binding is looked up again for each bound row.
        with(ItemOutsideJumpDetailBinding.bind(holder.itemView)) {
            // Both branches set the same views' visibility, text and colours, so a recycled row
            // never keeps the other state's look.
            if (item.isComplete()) {
                tvNum.visibility = View.GONE
                // The displayed number is 1-based: layoutPosition 0 shows "1". It is set even
                // while hidden.
                tvNum.text = (holder.layoutPosition + 1).toString()
                //ivFinish - 标记完成
                ivFinish.visibility = View.VISIBLE
                // Completed rows put the decoded text before taskValue, while pending rows append
                // it after.
                tvReward.text = ObfuscatedStrings.decode("") + "${item.taskValue}"
                tvReward.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
                tvStatus.text = ObfuscatedStrings.decode("")
                tvStatus.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
                ivRewardCard.visibility = View.GONE
            } else {
                tvNum.visibility = View.VISIBLE
                tvNum.text = (holder.layoutPosition + 1).toString()
                //ivFinish - 标记完成
                ivFinish.visibility = View.GONE
                tvReward.text = "${item.taskValue}"+ObfuscatedStrings.decode("")
                tvReward.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
                tvStatus.text = ObfuscatedStrings.decode("")
                tvStatus.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
                ivRewardCard.visibility = View.VISIBLE
            }
            // The title comes from taskKey in both states.
            tvTitle.text = item.taskKey
        }
    }
}
