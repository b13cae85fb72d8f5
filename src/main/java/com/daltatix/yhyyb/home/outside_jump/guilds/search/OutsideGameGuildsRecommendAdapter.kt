/*
 * Fills recommend-list rows from the search view model's guild items, showing icon, name, member
 * count against capacity, owner nickname and description. Each item's selected flag decides
 * whether its description is expanded. Tapping the description area flips that flag through
 * expandDescription or closeDescription, which redraw the row so convert runs again with the new
 * state. Tapping anywhere else on the row opens a web page for the guild id.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds.search

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.UiUtils
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemListRecommendGuildBinding
import com.daltatix.yhyyb.utils.WanUtil

/**
 * LoadMoreModule adds the library's load-more paging support to this adapter.
 */
class OutsideGameGuildsRecommendAdapter : BaseQuickAdapter<OutsideGameGuildsSearchViewModel.GuildSelectItem, BaseViewHolder>(R.layout.item_list_recommend_guild), LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        item: OutsideGameGuildsSearchViewModel.GuildSelectItem
    ) {
        val binding = ItemListRecommendGuildBinding.bind(holder.itemView)
        binding.ivGuildIcon.load(item.guild.headPortrait)
        binding.tvGuildsName.text = item.guild.name
        binding.tvGuildsNum.text = ObfuscatedStrings.decode("") + item.guild.userCount + "/" + item.guild.maxUserCount
        binding.tvGuildsPresident.text = ObfuscatedStrings.decode("") + item.guild.ownerUserNickname
        binding.tvGuildsIntroduction.text = item.guild.description
        // Selected means expanded: unlimited lines and the arrow turned 180 degrees; otherwise one
        // line and the arrow unrotated.
        if (item.selected) {
            binding.tvGuildsIntroduction.maxLines = Int.MAX_VALUE
            binding.ivArrow.rotation = 180f
        } else {
            binding.tvGuildsIntroduction.maxLines = 1
            binding.ivArrow.rotation = 0f
        }
        // The toggle is offered only when the description, measured as one line with the view's
        // paint, is at least this wide; e.g. text measuring 300 px against a 280 px limit shows
        // the arrow, while 200 px hides it.
        val maxWidth = UiUtils.getPixelSize(context, R.dimen.wan_dp_289)
        var textWidth = 0f
        try {
            textWidth = binding.tvGuildsIntroduction.paint.measureText(item.guild.description)
        } catch (e: Exception) {
        }
        if (textWidth >= maxWidth) {
            binding.ivArrow.visibility = View.VISIBLE
            binding.clGuildsIntroduction.setOnClickListener {
                if (item.selected) {
                    // layoutPosition is read at click time, so the toggle targets the row's
                    // current position even after items shift.
                    closeDescription(holder.layoutPosition)
                } else {
                    expandDescription(holder.layoutPosition)
                }
            }
        } else {
            binding.ivArrow.visibility = View.GONE
            // The empty listener replaces any toggle listener left over from a recycled row that
            // had a long description.
            binding.clGuildsIntroduction.setOnClickListener { }
        }
        // Debounced so rapid repeated taps open the page only once.
        ClickUtils.applySingleDebouncing(binding.root) {
            val tagName = ObfuscatedStrings.decode("")
            WanUtil.openWebPageWithLongAndDefaultTag(holder.itemView.context, tagName, item.guild.id)
        }
    }


    private fun expandDescription(position: Int) {
        // getOrNull skips a stale position outside the list instead of throwing.
        val item = data.getOrNull(position)
        if (item != null) {
            item.selected = true
            // Rebinds only this row, which runs convert again with the new flag.
            notifyItemChanged(position)
        }
    }

    private fun closeDescription(position: Int) {
        val item = data.getOrNull(position)
        if (item != null) {
            item.selected = false
            notifyItemChanged(position)
        }
    }
}
