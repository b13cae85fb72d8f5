/*
 * Binds GameV2Bean rows for an outside-jump style list, with load-more support. Each row shows the
 * game's icon, name, category, description, play count and income. Activated games show their
 * unclaimed money in place of the reward card and income. The action label depends on whether the
 * game is activated or its package is installed on the device.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AppContext
import com.lanmelor.AppInfo
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameListV2MoreStyleOutsideJumpBinding

class GameListMoreOutsideJumpAdapter : BaseQuickAdapter<GameV2Bean, BaseViewHolder>(
    R.layout.item_game_list_v2_more_style_outside_jump, null
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GameV2Bean) {
        // Binds to the holder's existing view on every call, without inflating a new one.
        val binding = ItemGameListV2MoreStyleOutsideJumpBinding.bind(holder.itemView)
        binding.ivGameIcon.load(url = item.displayIconUrl, placeholder = R.drawable.bg_f4f4f4_c14)
        binding.tvGameName.text = item.productName
        binding.tvGameCategory.text = item.appClassifyStrPlaceHolder()
        binding.tvGameSubTitle.text = item.simpleDesc
        binding.tvGamePlayNum.text =
            "${item.formatInPlayNumber()}${ObfuscatedStrings.decode("")}"
        binding.tvGameRedPacket.text = "${item.displayIncome}${ObfuscatedStrings.decode("")}"

        // Both branches set every view they toggle, so a recycled holder never keeps the previous
        // row's visibility or reward text.
        if (item.isActivate) {
            binding.tvRewardTips.text = "${item.unclaimedMoney}${ObfuscatedStrings.decode("")}"
            binding.tvRewardTips.visibility = View.VISIBLE
            binding.ivRewardCard.visibility = View.GONE
            binding.tvGameRedPacket.visibility = View.GONE
        } else {
            binding.tvRewardTips.text = ""
            binding.tvRewardTips.visibility = View.GONE
            binding.ivRewardCard.visibility = View.VISIBLE
            binding.tvGameRedPacket.visibility = View.VISIBLE
        }

        // Installation is checked at bind time, so the label changes only when the row is bound
        // again.
        val installed = AppInfo.isInstalled(AppContext.context(), item.packageName)
        // One label covers activated or installed games and the other covers the rest; for
        // example, an activated game that is not installed gets the first label.
        binding.tvGo.text = ObfuscatedStrings.decode(
            if (item.isActivate || installed) {
                ""
            } else {
                ""
            }
        )
    }
}
