/*
 * Shows a header list of mixed items, where each item's numeric type picks the provider that draws
 * it. While the adapter is attached to a RecyclerView, a scroll listener reports which items come
 * into view. When an item is exposed, unless its type is 6, 9 or 12, the adapter finds the
 * on-screen holder and the item's provider and calls convertItem on that provider. Detaching
 * resets the listener and removes it, so exposure tracking only runs while the adapter is
 * attached.
 */
package com.daltatix.yhyyb.home.game_list_v2.list237

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseItem2
import com.lanmelor.ListItemProvider
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameList237HeaderAdapter : BaseProviderMultiAdapter<BaseItem2>() {

    /**
     * The item's own type field is the view type, so an item with type 1 is drawn by the provider
     * whose itemViewType is 1.
     */
    override fun getItemType(
        data: List<BaseItem2>,
        position: Int
    ): Int {
        return data[position].type
    }

    /**
     * Exposure tracker tied to this adapter's data list: dataSize and shouldMarkExposure both read
     * that list directly.
     */
    private val itemExposureOnScrollListener =
        object : ItemExposureOnScrollListener<Int>() {

            override fun onMarkItemExposure(
                position: Int,
                markKeyword: Int
            ) {
            }

            override fun dataSize(): Int {
                return this@GameList237HeaderAdapter.data.size
            }

            // Every position is marked for exposure, keyed by its item type.
            override fun shouldMarkExposure(position: Int): Pair<Boolean, Int> {
                val m = this@GameList237HeaderAdapter.data[position]
                return Pair(
                    first = true,
                    second = m.type
                )
            }

            override fun onItemExposure(position: Int) {
                super.onItemExposure(position)
                val m = this@GameList237HeaderAdapter.data[position]
                val type = m.type
                if (type == 6 || type == 9 || type == 12) {
                    // 这些类型不回调曝光
                    return
                }
                // Each lookup below ends quietly if it fails: no RecyclerView attached, no holder
                // laid out at that position, or a provider that is not a ListItemProvider.
                val recyclerView = this@GameList237HeaderAdapter.recyclerViewOrNull ?: return
                val holder =
                    recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder
                        ?: return
                val provider =
                    this@GameList237HeaderAdapter.getItemProvider(type) as? ListItemProvider
                        ?: return
                val data = this@GameList237HeaderAdapter.data.getOrNull(position) ?: return
                provider.convertItem(holder, data)
            }
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(itemExposureOnScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemExposureOnScrollListener.reset()
        recyclerView.removeOnScrollListener(itemExposureOnScrollListener)
    }
}
