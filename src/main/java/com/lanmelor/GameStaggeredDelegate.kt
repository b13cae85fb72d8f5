/*
 * Binds one game entry into a staggered-grid cell of a multi-type list adapter. The provider
 * claims view type 9. For each such item, convert fills the icon, cover image, title, subtitle and
 * rating from the item's bean, then sends taps to the supplied callback along with the cell's
 * position.
 */
package com.lanmelor

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R
import com.daltatix.yhyyb.databinding.ItemGameListV2StyleStaggeredGridBinding

/**
 * 游戏列表V2 瀑布流样式
 */
class GameStaggeredDelegate(private val clickListener: GameStyleCallback) :
    BaseItemProvider<BaseItem2>() {
    override val layoutId = R.layout.e0

    override val itemViewType = 9

    override fun convert(helper: BaseViewHolder, item: BaseItem2) {
        // An item whose type isn't 9, or that isn't a GameItem2, is skipped, and the recycled view
        // keeps whatever it showed before.
        val fooItem = (item.takeIf { it.type == itemViewType} as? GameItem2) ?: return
        val binding = ItemGameListV2StyleStaggeredGridBinding.bind(helper.itemView)
        binding.ivGameIcon.load(
            fooItem.bean.displayIconUrl, error = R.drawable.et
        )
        binding.itemGameImg.load(
            fooItem.bean.gameLevelPictureUrl, placeholder = R.color.k, error = R.color.k
        )
        binding.tvGameTitle.text = fooItem.bean.productName
        binding.tvGameSubTitle.text = fooItem.bean.appClassifyStrPlaceHolder()
        binding.gameScoreRatingBar.bindScore(fooItem.bean.star, fooItem.bean.starScore)
        binding.root.setOnClickListener {
            // layoutPosition is read when the tap happens, so it reflects where the cell sits
            // then, not where it was when bound.
            clickListener.onItemClick(helper.layoutPosition ,fooItem.bean)
        }
    }
}
