/*
 * Binds SelectionState items to game rows in a list. Each row loads the item's picture and name
 * and shows the selection overlay and icon only for selected items.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.SelectionState
import com.lanmelor.load
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogItemGameIntentionBinding

class GameIntentionListAdapter : BaseQuickAdapter<SelectionState, BaseViewHolder>(
    R.layout.wan_game_business_dialog_item_game_intention
) {

    override fun convert(holder: BaseViewHolder, item: SelectionState) {
        WanGameBusinessDialogItemGameIntentionBinding.bind(holder.itemView).apply {
            ivGame.load(item.item.pictureUrl)
            tvGame.text = item.item.name
            // Both branches set visibility explicitly, because a recycled row could otherwise keep
            // the selected look from the item it showed before.
            if (item.selected) {
                this.vSelected.isVisible = true
                this.ivSelected.isVisible = true
            } else {
                this.vSelected.isGone = true
                this.ivSelected.isGone = true
            }
        }
    }

}
