/*
 * Shows a horizontal strip of recently played games inside one row of a multi-type list and
 * reports exposure, taps and delete confirmations to a GameListV2Callback. Each convert attaches
 * the provider's single lazily built adapter to the row's RecyclerView, fills it with a copy of
 * the item's games, and resets and re-registers the single scroll listener, which reports each
 * newly visible game through onGameExposure. A long press flips a delete mode held by the provider
 * and mirrored into the adapter, which shows delete icons. In that mode a tap opens a prompt whose
 * confirm action calls onGameItemExposure; otherwise a tap calls onGameClick.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.utils.showPrompt
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseItem2
import com.lanmelor.GameListItem
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameListV2RecentlyPlay2Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2RecentlyPlayBinding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameListV2RecentlyPlayProvider(private val listener: GameListV2Callback) :
    ListItemProvider() {

    interface GameListV2Callback {
        fun onGameClick(position: Int, bean: GameV2Bean)
        fun onGameExposure(bean: GameV2Bean)
        fun onGameItemExposure(position: Int, bean: GameV2Bean)
    }

    /**
     * Held on the provider so it survives rebinding; convert copies it into the adapter without a
     * redraw, while a long press flips it and redraws.
     */
    private var deleteMode = false

    /**
     * A single adapter for this provider; every convert attaches it to the bound row's
     * RecyclerView and replaces its data, so rows of this type share it.
     */
    private val gameListAdapter: RecentlyPlayListAdapter by lazy {
        RecentlyPlayListAdapter()
    }

    /**
     * Exposure is keyed by prdId; for a position outside the current data, for example 5 when
     * three games are loaded, shouldMarkExposure returns false with no key.
     */
    private val exposureListener =
        object : ItemExposureOnScrollListener<String>() {


            override fun dataSize(): Int {
                return gameListAdapter.data.size
            }

            override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
                if (position in 0..<gameListAdapter.data.size) {
                    return Pair(first = true, second = gameListAdapter.data[position].prdId)
                }
                return Pair(first = false, second = null)
            }

            override fun onItemExposure(position: Int) {
                super.onItemExposure(position)
                // Only positions inside the current data reach onGameExposure.
                if (position in 0..<gameListAdapter.data.size) {
                    listener.onGameExposure(gameListAdapter.data[position])
                }

            }

            override fun onMarkItemExposure(position: Int, markKeyword: String) {

            }
        }

    /**
     * convert binds an item only when its type equals this value and it is a GameListItem.
     */
    override val itemViewType: Int = 0

    override val layoutId: Int get() {
        return R.layout.item_game_list_v2_recently_play
    }

    override fun convertItem(holder: BaseViewHolder, m: BaseItem2) {
        super.convertItem(holder, m)
        Logger.debug(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
        )
        val binding = ItemGameListV2RecentlyPlayBinding.bind(holder.itemView)
        // Re-runs the visibility check on the already bound list so games now on screen can be
        // reported.
        exposureListener.onUserVisible(recyclerView = binding.rvRecentlyPlay)
    }

    override fun convert(holder: BaseViewHolder, m: BaseItem2) {
        // Any other item type or class leaves the row unbound.
        val p = (if (m.type == itemViewType && m is GameListItem) m else null) ?: return
        val binding = ItemGameListV2RecentlyPlayBinding.bind(holder.itemView)
        binding.rvRecentlyPlay.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecentlyPlay.adapter = gameListAdapter
        gameListAdapter.setDeleteMode(deleteMode = deleteMode)
        gameListAdapter.setOnItemClickListener(::onItemClick)
        gameListAdapter.setOnItemLongClickListener(::onItemLongClick)

        // Removing before adding keeps the shared listener registered once on this RecyclerView
        // across rebinds, and reset clears earlier exposure records before the new games arrive.
        binding.rvRecentlyPlay.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvRecentlyPlay.addOnScrollListener(exposureListener)
        // A fresh list is filled from p.data, so later changes to the adapter's list do not touch
        // the item's data.
        gameListAdapter.setNewInstance(
            ArrayList<GameV2Bean>().apply { addAll(p.data) }
        )
        // Checked after the data is set so games visible without any scroll are still reported.
        exposureListener.onUserVisible(recyclerView = binding.rvRecentlyPlay)
    }

    private fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ): Boolean {
        // Returning true consumes the long press, and updateDeleteMode redraws every item so all
        // delete icons appear or disappear together.
        this.deleteMode = !this.deleteMode
        this.gameListAdapter.updateDeleteMode(deleteMode = this.deleteMode)
        return true
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Taps on the same view within 800 ms of the last accepted one are dropped.
        if (!DebouncingUtils.isValid(view, 800L)) {
            return
        }
        adapter.data[i].let {
            if (it !is GameV2Bean) return@let
            // In delete mode the prompt runs confirmDeleteAction's lambda, bound to this tap's
            // position and game.
            if (this.deleteMode) {
                showPrompt(
                    context,
                    ObfuscatedStrings.decode(""),
                    ObfuscatedStrings.decode(""),
                    ObfuscatedStrings.decode(""),
                    ObfuscatedStrings.decode(""),
                    confirmDeleteAction(i, it)
                )
            } else {
                this.listener.onGameClick(i, it)
            }
        }

    }

    private fun GameListV2RecentlyPlayProvider.confirmDeleteAction(
        i: Int,
        it: GameV2Bean
    ): () -> Unit {
        // The returned lambda calls onGameItemExposure with the captured position and game when it
        // runs.
        return {
            this.listener.onGameItemExposure(i, it)
        }
    }

    class RecentlyPlayListAdapter :
        BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_v2_recently_play_2) {
        private var deleteMode = false

        /**
         * Sets the flag without a redraw; convert calls it before setNewInstance, which redraws
         * the list anyway.
         */
        fun setDeleteMode(deleteMode: Boolean) {
            this.deleteMode = deleteMode
        }

        fun updateDeleteMode(deleteMode: Boolean) {
            this.deleteMode = deleteMode
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: GameV2Bean) {
            val binding = ItemGameListV2RecentlyPlay2Binding.bind(holder.itemView)
            // The error drawable is shown when the icon cannot be loaded.
            binding.ivGameLogo.load(
                url = item.displayIconUrl,
                error = R.drawable.bg_f4f4f4_c8
            )
            binding.tvGameName.text = item.productName
            // The delete icon follows the adapter's flag on each bind.
            binding.ivDelete.isVisible = this.deleteMode
        }

    }

}
