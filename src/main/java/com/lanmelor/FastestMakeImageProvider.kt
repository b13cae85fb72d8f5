package com.lanmelor

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.databinding.ItemOutsideJumpGameListFastestMakeImgBinding

internal class FastestMakeImageProvider : OutsideJumpGameItemProvider() {

    override val itemViewType: Int get() = 6

    override val layoutId: Int get() = com.ixletia.lxquhe.R.layout.en

    override fun convert(holder: BaseViewHolder, item: OutsideJumpGameItem) {
        item.let { entry ->
            val type = entry.type
            val viewType = this.itemViewType
            if (type == viewType && entry is TypeItem) {
                val binding = ItemOutsideJumpGameListFastestMakeImgBinding.bind(holder.itemView)
                binding.iv.displayImage(decode(""))
            }
        }
    }
}
