/*
 * Binds a game list with two row types through BaseMultiItemQuickAdapter, which picks each row's
 * layout from the item's type: 0 is a game card and 1 is a "more" row. The adapter starts with no
 * data, and LoadMoreModule adds paging support.
 */
package com.daltatix.yhyyb.home.classification

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmelor.GameItem
import com.lanmelor.StringPool
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameListV2ClassifyBinding

class GameClassificationListAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null),
    LoadMoreModule {
    init {
        // Items must report type 0 or 1, because only these two types have layouts registered
        // here.
        addItemType(0, R.layout.item_game_list_v2_classify)

        addItemType(
            1,
            R.layout.item_game_classification_list_more
        )
    }


    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Type 1 is the "more" row, which binds nothing
        if (holder.itemViewType != 1) {
            // A type-0 item that is not a GameItem is left unbound.
            val baseItem = item as? GameItem ?: return
            // Binds to the existing recycled view instead of inflating a new one.
            val itemGameListV2Classify = ItemGameListV2ClassifyBinding.bind(holder.itemView)
            itemGameListV2Classify.apply {
                ivGameIcon.load(
                    baseItem.game.displayIconUrl,
                    placeholder = R.drawable.bg_f4f4f4_c8
                )
                tvGameName.text = baseItem.game.productName
                gameScoreRatingBar.bindScore(baseItem.game.star, baseItem.game.starScore)
                tvGameSubTitle.text = baseItem.game.simpleDesc
                // The play count text is the formatted count followed by a decoded suffix.
                tvGamePlayNum.text = "${baseItem.game.formatInPlayNumberV2()}${StringPool.decode("")}"
                tvMoney.text = "${baseItem.game.displayIncomeV2}"
                // The tag shows only when both corner text and colour are non-empty, and is hidden
                // otherwise so a recycled row does not keep an old tag. The colour must be a
                // string that Color.parseColor accepts, such as "#FF5722".
                if (baseItem.game.cornerContent.isNotEmpty() && baseItem.game.cornerBackColor.isNotEmpty()) {
                    cdTag.visibility = View.VISIBLE
                    cdTag.setCardBackgroundColor(Color.parseColor(baseItem.game.cornerBackColor))
                    tvTag.text = baseItem.game.cornerContent
                } else {
                    cdTag.visibility = View.GONE
                }

            }
        }
    }

}
