/*
 * Binds list rows of view type 4 that show a time label and up to four game slots, each an icon
 * and a title, filled from a TypedPayload's productList. Every slot is first made visible, the
 * first four products are written into their slots in order, and the slots left without a product
 * are then hidden. Entities of another type, or ones that are not a TypedPayload, leave the row
 * untouched.
 */
package com.lanmelor

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R
import com.daltatix.yhyyb.databinding.ItemOutsideJumpGameListTodayNewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity

class OutsideJumpGameTodayProvider : BaseItemProvider2() {

    override val itemViewType: Int = 4
    override val layoutId: Int = R.layout.item_outside_jump_game_list_today_new

    override fun convert(holder: BaseViewHolder, entity: MultiItemEntity) {
        // Both the type check and the safe cast must pass, or convert returns without changing the
        // row.
        val item = if (entity.itemType == itemViewType) entity as? TypedPayload else null
        if (item == null) return

        // The binding is made from the holder's existing itemView on each call, so it works the
        // same for new and recycled rows.
        val binding = ItemOutsideJumpGameListTodayNewBinding.bind(holder.itemView)

        val timeTxt = item.payload.beginTimeStr
        // beginTimeStr is shown only when it equals one of the two decoded values; any other value
        // is replaced by the decoded text.
        binding.tvTime.text = if (timeTxt != ObfuscatedStrings.decode("") && timeTxt != ObfuscatedStrings.decode(
                ""
            )
        )
            ObfuscatedStrings.decode("") else timeTxt

        // A recycled row may have hidden slots for an earlier item: show them all, then hide the empty ones below.
        listOf(binding.ivGame1, binding.tvGame1, binding.ivGame2, binding.tvGame2, binding.ivGame3, binding.tvGame3,
            binding.ivGame4, binding.tvGame4).forEach { it.visibility = View.VISIBLE }
        item.payload.productList.forEachIndexed { index, game ->
            val title = game.productName
            val imgUrl = game.iconUrl
            // Products past the fourth fall into the empty else branch and are not shown.
            when (index) {
                0 -> {
                    binding.tvGame1.text = title
                    binding.ivGame1.load(imgUrl)
                }

                1 -> {
                    binding.tvGame2.text = title
                    binding.ivGame2.load(imgUrl)
                }

                2 -> {
                    binding.tvGame3.text = title
                    binding.ivGame3.load(imgUrl)
                }

                3 -> {
                    binding.tvGame4.text = title
                    binding.ivGame4.load(imgUrl)
                }

                else -> {

                }
            }
        }
        // Hide the slots that have no game to show.
        val gameCount = item.payload.productList.size
        // With 2 products the range is 2 and 3, so slots three and four are hidden; with 4 or more
        // the range is empty; with none, all four slots are hidden.
        for (i in gameCount until 4) {
            when (i) {
                0 -> {
                    binding.ivGame1.visibility = View.GONE
                    binding.tvGame1.visibility = View.GONE
                }

                1 -> {
                    binding.ivGame2.visibility = View.GONE
                    binding.tvGame2.visibility = View.GONE
                }

                2 -> {
                    binding.ivGame3.visibility = View.GONE
                    binding.tvGame3.visibility = View.GONE
                }

                3 -> {
                    binding.ivGame4.visibility = View.GONE
                    binding.tvGame4.visibility = View.GONE
                }
            }
        }
    }
}
