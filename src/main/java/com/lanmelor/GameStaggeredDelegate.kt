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
    override fun getLayoutId() = R.layout.e0

    override val itemType = 9

    override fun convert(helper: BaseViewHolder, item: BaseItem2) {
        val fooItem = (item.takeIf { it.type == itemType} as? GameItem2) ?: return
        val binding = ItemGameListV2StyleStaggeredGridBinding.bind(helper.itemView)
        binding.ivGameIcon.load2(
            fooItem.bean.displayIconUrl, errorResId = R.drawable.et
        )
        binding.itemGameImg.load2(
            fooItem.bean.gameLevelPictureUrl, placeholderResId = R.color.k, errorResId = R.color.k
        )
        binding.tvGameTitle.text = fooItem.bean.productName
        binding.tvGameSubTitle.text = fooItem.bean.appClassifyStrPlaceHolder()
        binding.gameScoreRatingBar.setScore(fooItem.bean.star, fooItem.bean.starScore)
        binding.root.setOnClickListener {
            clickListener.onItemClick(helper.layoutPosition ,fooItem.bean)
        }
    }
}
