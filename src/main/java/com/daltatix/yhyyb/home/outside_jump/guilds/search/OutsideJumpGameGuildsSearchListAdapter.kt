/*
 * Binds each GuildItem from the search results onto a row built from the search result layout.
 * BaseQuickAdapter calls convert for each row it shows, and convert fills the icon, name,
 * description, leader and guild number views through view binding.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.GuildItem
import com.lanmelor.StringPool
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemOutsideGameGuildsSearchResultListBinding

class OutsideJumpGameGuildsSearchListAdapter
    : BaseQuickAdapter<GuildItem, BaseViewHolder>(R.layout.item_outside_game_guilds_search_result_list) {

    override fun convert(holder: BaseViewHolder, item: GuildItem) {
        // bind attaches to the holder's existing view rather than inflating a new one, so recycled
        // rows are simply overwritten.
        ItemOutsideGameGuildsSearchResultListBinding.bind(holder.itemView)
            .apply {
                ivGuildsIcon.load(
                    item.headPortrait,
                    placeholder = R.drawable.bg_f4f4f4_c8,
                )
                tvGuildsName.text = item.name
                tvGameSubTitle.text = item.description
                // The leader and number labels are each built from a StringPool.decode result
                // followed by the item's field.
                tvGuildsLeader.text = StringPool.decode("") + item.ownerUserNickname
                tvGuildsId.text = StringPool.decode("") + item.guildNo
            }
    }
}
