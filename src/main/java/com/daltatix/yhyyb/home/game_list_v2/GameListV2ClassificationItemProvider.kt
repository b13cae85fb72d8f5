/*
 * Renders a category section: a title, an optional "more" action and a vertical nested list of
 * games, and reports clicks and visibility to a ClassificationListener. convert stores the nested
 * adapter and an exposure scroll listener on the GameCategoryItem, so binding the same item again
 * reuses them. On each bind it moves that listener onto the recycled RecyclerView, resets it,
 * loads a copy of productList into the adapter and checks which rows are visible. convertItem runs
 * the visibility check again through the stored listener and only logs when convert has not
 * created one yet.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseItem
import com.lanmelor.GameCategoryItem
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger3
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2CategoryAreaBean
import com.daltatix.yhyyb.databinding.ItemGameListV2ItemStyle2Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2Style2Binding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameListV2ClassificationItemProvider(private val callback: ClassificationListener) : ListItemProvider() {
    /**
     * Rechecks which game rows are visible, for example after the row scrolls back into view,
     * without reloading data.
     */
    override fun convertItem(helper: BaseViewHolder, item: BaseItem) {
        super.convertItem(helper, item)
        Logger3.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + helper)
        val categoryItem = if (item is GameCategoryItem) {
            item
        } else null
        if (categoryItem == null) return

        val exposureListener = categoryItem.onItemExposureListener
        if (exposureListener != null) {
            val binding = ItemGameListV2Style2Binding.bind(helper.itemView)
            exposureListener.onUserVisible(binding.rvGameList)
        } else {
            Logger3.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
    }

    override fun convert(helper: BaseViewHolder, data: BaseItem) {
        val categoryItem = if (data.type == itemViewType && data is GameCategoryItem) data else null
        if (categoryItem == null) return

        val binding = ItemGameListV2Style2Binding.bind(helper.itemView)
        // A new vertical LinearLayoutManager is set on each bind, replacing the one left by any
        // item the recycled view showed before.
        binding.rvGameList.layoutManager = LinearLayoutManager(context)
        // 复用条目上缓存的列表适配器
        var adapter = categoryItem.gameListAdapter
        // The adapter lives on the item, so rebinding the same category reuses it while a recycled
        // view showing another category switches to that category's own adapter.
        if (adapter == null) {
            adapter = ClassificationItemListAdapter()
            categoryItem.gameListAdapter = adapter
        }
        binding.rvGameList.adapter = adapter
        // Re-set on each bind so the handler captures the current categoryItem; taps within 800 ms
        // on the same view, and rows that are not GameV2Bean, are ignored.
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800L)) return@setOnItemClickListener
            val bean = clickedAdapter.data[position] as? GameV2Bean ?: return@setOnItemClickListener
            callback.onItemClick(position, bean, categoryItem.categoryBean)
        }
        var listener = categoryItem.onItemExposureListener
        if (listener == null) {
            listener = createOnItemExposureListener(adapter, categoryItem.categoryBean)
            categoryItem.onItemExposureListener = listener
        }
        // Removes the listener of whichever category this view showed before, and any other scroll
        // listener, so scrolling here reports exposure only for the current category.
        binding.rvGameList.clearOnScrollListeners()
        listener.reset()
        binding.rvGameList.addOnScrollListener(listener)
        // Copies productList so the adapter, which keeps the list it is given, never holds the
        // bean's own list.
        val list = ArrayList<GameV2Bean>().apply {
            addAll(categoryItem.categoryBean.productList)
        }
        adapter.setNewInstance(list)
        // Called after the data is set so rows already on screen are reported without waiting for
        // a scroll.
        listener.onUserVisible(binding.rvGameList)
        binding.tvTitle.text = categoryItem.categoryBean.title()
        // The "more" button shows only when viewMoreGameSwitch is true, but its click handler is
        // set either way.
        binding.tvMore.visibility = if (categoryItem.categoryBean.viewMoreGameSwitch) View.VISIBLE else View.GONE
        binding.tvMore.setOnClickListener {
            callback.onMoreClick(categoryItem.categoryBean)
        }
    }

    /**
     * Builds an exposure listener keyed by game prdId; categoryBean is captured when it is
     * created, and because the listener is stored on the item, later exposures keep reporting that
     * bean.
     */
    private fun createOnItemExposureListener(
        gameListAdapter: ClassificationItemListAdapter,
        categoryBean: GameV2CategoryAreaBean
    ): ItemExposureOnScrollListener<String> {
        return object : ItemExposureOnScrollListener<String>() {
            override fun dataSize(): Int = gameListAdapter.data.size

            /**
             * In-range positions are marked with that row's prdId; with 5 games, position 5
             * returns (false, null) and is not marked.
             */
            override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
                return if (position >= 0 && position < gameListAdapter.data.size) {
                    Pair(true, gameListAdapter.data[position].prdId)
                } else {
                    Pair(false, null)
                }
            }

            override fun onMarkItemExposure(position: Int, markKeyword: String) {
            }

            /**
             * Calls the base behaviour first, then reports the game only if the position is still
             * inside the adapter's current data.
             */
            override fun onItemExposure(position: Int) {
                super.onItemExposure(position)
                if (position >= 0 && position < gameListAdapter.data.size) {
                    callback.onItemExposure(position, gameListAdapter.data[position], categoryBean)
                }
            }
        }
    }

    /**
     * Must match data.type for convert to accept the item.
     */
    override val itemViewType: Int get() {
        return 7
    }

    override val layoutId: Int get() {
        return R.layout.item_game_list_v2_style_2
    }

    /**
     * Receives section events: "more" taps, game taps and game exposures, each with the section's
     * category bean.
     */
    interface ClassificationListener {
        fun onMoreClick(categoryBean: GameV2CategoryAreaBean)
        fun onItemClick(position: Int, bean: GameV2Bean, categoryBean: GameV2CategoryAreaBean)
        fun onItemExposure(position: Int, gameBean: GameV2Bean, categoryBean: GameV2CategoryAreaBean)
    }

    /**
     * Binds one game row: icon with a gray placeholder, name, rating, short description, play
     * count and reward text.
     */
    class ClassificationItemListAdapter : BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_v2_item_style_2) {
        override fun convert(helper: BaseViewHolder, item: GameV2Bean) {
            val binding = ItemGameListV2ItemStyle2Binding.bind(helper.itemView)
            binding.ivGameIcon.load(item.displayIconUrl, placeholder = R.drawable.bg_f4f4f4_c14)
            binding.tvGameName.text = item.productName
            binding.gameScoreRatingBar.bindScore(item.star, item.starScore)
            binding.tvGameSubTitle.text = item.simpleDesc
            binding.tvGamePlayNum.text = item.formatInPlayNumber() + ObfuscatedStrings.decode("")
            binding.tvGameRedPacket.text = item.displayIncome + ObfuscatedStrings.decode("")
        }
    }
}
