/*
 * Feeds a banner carousel from a list of BannerData. Each holder inflates one banner layout and
 * binds it once, and onBindView loads the item's picture URL into the holder's image view.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmelor.BannerData
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemOutsideJumpShowActivityBannerBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * 外跳游戏活动页-轮播图
 *
 */
class OutsideGameShowActivityAdapter(data: List<BannerData>)
    : BannerAdapter<BannerData, OutsideGameShowActivityAdapter.ViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_outside_jump_show_activity_banner, parent, false)
        )
    }

    override fun onBindView(holder: ViewHolder?, data: BannerData?, position: Int, size: Int) {
        // When the holder or the data is null, nothing is bound and the holder keeps its previous
        // image.
        holder ?: return
        data ?: return
        holder.binding.ivBanner.load(data.pictureUrl)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused each time the holder is bound.
         */
        val binding = ItemOutsideJumpShowActivityBannerBinding.bind(itemView)
    }
}
