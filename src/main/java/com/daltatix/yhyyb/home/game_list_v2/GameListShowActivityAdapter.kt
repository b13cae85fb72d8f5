/*
 * Supplies the pages of a youth Banner, each showing one BannerItem's picUrl in an inflated image
 * layout.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmelor.BannerItem
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameListShowActivityBannerBinding
import com.youth.banner.adapter.BannerAdapter

class GameListShowActivityAdapter(data: List<BannerItem>): BannerAdapter<BannerItem, GameListShowActivityAdapter.ViewHolder>(data) {

	override fun onBindView(holder: ViewHolder?, data: BannerItem?, position: Int, size: Int) {
		// A null holder or item returns early, so a recycled holder keeps whatever image it showed
		// before.
		holder ?: return
		data ?: return
		holder.binding.ivBanner.load(data.picUrl)
	}

	override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val v = LayoutInflater.from(parent.context).inflate(R.layout.item_game_list_show_activity_banner, parent, false)
		return ViewHolder(v)
	}

	class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
		/**
		 * The binding is created once per holder, so each onBindView reuses it instead of looking
		 * the views up again.
		 */
		val binding: ItemGameListShowActivityBannerBinding = ItemGameListShowActivityBannerBinding.bind(itemView)
	}

}
