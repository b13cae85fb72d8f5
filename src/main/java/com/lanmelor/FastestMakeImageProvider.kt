/*
 * Item provider for list view type 6 that, when binding a TypeItem row, binds the layout and loads
 * an image into its iv view via StringPool.decode.
 */
package com.lanmelor

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.databinding.ItemOutsideJumpGameListFastestMakeImgBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmelor.StringPool.decode

internal class FastestMakeImageProvider : BaseItemProvider2() {

    override val itemViewType: Int get() = 6

    override val layoutId: Int get() = com.ixletia.lxquhe.R.layout.item_outside_jump_game_list_fastest_make_img

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        item.let { entry ->
            val type = entry.itemType
            val viewType = this.itemViewType
            // Only entries whose item type equals 6 and that are TypeItem instances are bound; any
            // other entry leaves the recycled view unchanged.
            if (type == viewType && entry is TypeItem) {
                val binding = ItemOutsideJumpGameListFastestMakeImgBinding.bind(holder.itemView)
                binding.iv.load(decode(""))
            }
        }
    }
}
