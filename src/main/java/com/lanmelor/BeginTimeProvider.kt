package com.lanmelor

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.databinding.ItemOutsideJumpGameListBeginTimeBinding
import com.chad.library.adapter.base.entity.MultiItemEntity

class BeginTimeProvider : BaseItemProvider2() {
    override val itemType: Int
        get() = 5

    override val layoutId: Int
        get() = com.ixletia.lxquhe.R.layout.em

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val time = (if (item.itemType == itemType && item is TypedTimeRecord) item else null) ?: return
        val binding = ItemOutsideJumpGameListBeginTimeBinding.bind(holder.itemView)
        binding.tvBeginTime.text = time.beginTimeStr
    }
}
