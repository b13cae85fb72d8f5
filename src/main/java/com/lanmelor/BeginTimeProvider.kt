/*
 * Binds list rows of view type 5 by copying a TypedTimeRecord's beginTimeStr into the row's
 * begin-time text view.
 */
package com.lanmelor

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.databinding.ItemOutsideJumpGameListBeginTimeBinding
import com.chad.library.adapter.base.entity.MultiItemEntity

class BeginTimeProvider : BaseItemProvider2() {
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = com.ixletia.lxquhe.R.layout.item_outside_jump_game_list_begin_time

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items with another type or class return early and leave the row's earlier text as it
        // was.
        val time = (if (item.itemType == itemViewType && item is TypedTimeRecord) item else null) ?: return
        val binding = ItemOutsideJumpGameListBeginTimeBinding.bind(holder.itemView)
        binding.tvBeginTime.text = time.beginTimeStr
    }
}
