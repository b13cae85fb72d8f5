/*
 * Shows a multi-type game list whose providers are chosen by each item's type, with load-more
 * support. While the adapter is attached, a scroll listener reports item exposure and routes it by
 * type to the callback or back into the item's provider.
 */
package com.daltatix.yhyyb.home.game_list_v2

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseItem
import com.lanmelor.ListItemProvider
import com.chad.library.adapter.base.module.LoadMoreModule
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameListV2Adapter(private val callback: GameListCallback): BaseProviderMultiAdapter<BaseItem>(), LoadMoreModule {

	interface GameListCallback {

		fun onBannerClick()
		fun onItemClick(position: Int)

	}

	private val itemExposureOnScrollListener = object : ItemExposureOnScrollListener<Int>() {
		override fun dataSize(): Int {
			return data.size
		}

		override fun onItemExposure(position: Int) {
			super.onItemExposure(position)
			// Type 6 calls onBannerClick, 9 calls onItemClick with the position, and 12 does
			// nothing.
			val itemType = data[position].type
			when (itemType) {
				6 -> {
					callback.onBannerClick()
				}
				9 -> {
					callback.onItemClick(position)
				}
				12 -> {
				}
				else -> {
					// Other types redraw only a holder that is currently laid out and has a
					// ListItemProvider; otherwise the exposure is dropped.
					val holder = recyclerViewOrNull?.findViewHolderForAdapterPosition(position) as? BaseViewHolder ?: return
					val itemProvider = getItemProvider(itemType) as? ListItemProvider ?: return
					data.getOrNull(position)?.apply {
						itemProvider.convertItem(holder, this)
					}
				}
			}

		}

		override fun onMarkItemExposure(position: Int, markKeyword: Int) {
		}

		override fun shouldMarkExposure(position: Int): Pair<Boolean, Int> {
			// Every position is marked, keyed by its item type.
			return true to data[position].type
		}

	}

	/**
	 * The same type field selects the provider here and the exposure branch above.
	 */
	override fun getItemType(data: List<BaseItem>, position: Int): Int {
		return data[position].type
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		recyclerView.addOnScrollListener(itemExposureOnScrollListener)
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)
		// The listener is reset and removed on detach, so a later attach registers it again
		// without a duplicate.
		itemExposureOnScrollListener.reset()
		recyclerView.removeOnScrollListener(itemExposureOnScrollListener)
	}

}
