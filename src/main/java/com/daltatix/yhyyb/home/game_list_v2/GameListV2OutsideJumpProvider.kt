/*
 * Renders list rows of view type 8: a title, a more link and a vertical sub-list of GameV2Bean
 * records from a GameCenterItem's product page. The sub-list adapter and exposure listener are
 * stored on each GameCenterItem. They are created on first bind and reused later, so tracking
 * state follows the data item rather than the recycled view. convert wires clicks, resets exposure
 * tracking, reloads the records and then checks visibility. convertItem only repeats that check
 * through the listener stored on the item. Item clicks, the go button and the more link go to
 * OutsideJumpCallback; the two sub-list clicks are debounced for 800 ms.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AppLaunchHelper
import com.lanmelor.BaseItem
import com.lanmelor.GameCenterItem
import com.lanmelor.GameStyleCallback
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameListV2ItemStyleOutsideJumpBinding
import com.daltatix.yhyyb.databinding.ItemGameListV2StyleOutsideJumpBinding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

/**
 * onGoClick is declared here; onItemClick, onItemExposure and onMoreClick are called through
 * GameStyleCallback.
 */
class GameListV2OutsideJumpProvider(private val callback: OutsideJumpCallback) : ListItemProvider() {
    override val itemViewType: Int get() {
        return 8
    }

    override val layoutId: Int get() {
        return R.layout.item_game_list_v2_style_outside_jump
    }

    override fun convertItem(holder: BaseViewHolder, m: BaseItem) {
        super.convertItem(holder, m)

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + holder)

        // The listener exists only after convert has run for this item; until then, only a log
        // entry is written.
        val item = m.takeIf { it is GameCenterItem } as? GameCenterItem ?: return
        val listener = item.onItemExposureListener
        if (listener != null) {
            val binding = ItemGameListV2StyleOutsideJumpBinding.bind(holder.itemView)
            listener.onUserVisible(binding.rvGameList)
        } else {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
    }

    override fun convert(holder: BaseViewHolder, m: BaseItem) {
        // Returns without binding unless the item has type 8 and is a GameCenterItem.
        val item = m.takeIf { it.type == itemViewType && it is GameCenterItem } as? GameCenterItem ?: return
        val binding = ItemGameListV2StyleOutsideJumpBinding.bind(holder.itemView)

        // Default LinearLayoutManager orientation, so records stack vertically.
        binding.rvGameList.layoutManager = LinearLayoutManager(context)

        // The first bind creates the adapter and stores it on the item; later binds reuse it, even
        // in a different row view.
        var adapter = item.gameListAdapter
        if (adapter == null) {
            adapter = OutsideJumpItemListAdapter()
            item.gameListAdapter = adapter
        }
        binding.rvGameList.adapter = adapter
        // Listeners are set again on each bind and replace the ones set before.
        adapter.setOnItemClickListener { adapter1, view, position ->
            onItemClick(this, adapter1, view, position)
        }
        // Registers tvGo so that taps on it reach the child click listener.
        adapter.addChildClickViewIds(R.id.tvGo)
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            onItemChildClick(this, adapter1, view, position)
        }

        // Created once per item and tied to that item's adapter.
        var exposureListener = item.onItemExposureListener
        if (exposureListener == null) {
            exposureListener = createOnItemExposureListener(adapter)
            item.onItemExposureListener = exposureListener
        }

        // Removing before adding avoids a second registration on a reused view; reset restarts
        // exposure counting for the reloaded records.
        binding.rvGameList.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvGameList.addOnScrollListener(exposureListener)

        // Clears the list, then installs a new copy of the page's records.
        adapter.setNewInstance(mutableListOf())
        val mutableListOf = mutableListOf<GameV2Bean>()
        mutableListOf.addAll(item.gameV2CenterBean.productPage.records)
        adapter.setNewInstance(mutableListOf)

        // Called after loading so the listener's size and range checks use the new records.
        exposureListener.onUserVisible(binding.rvGameList)

        binding.tvTitle.text = ObfuscatedStrings.decode("")
        // The more link is not debounced, unlike the sub-list clicks.
        binding.tvMore.setOnClickListener { onMoreClick(this, it) }
    }

    class OutsideJumpItemListAdapter :
        BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_v2_item_style_outside_jump) {
        /**
         * Fills one record row: icon, name, rating, description, play count and income with fixed
         * suffixes.
         */
        override fun convert(holder: BaseViewHolder, item: GameV2Bean) {
            val binding = ItemGameListV2ItemStyleOutsideJumpBinding.bind(holder.itemView)

            binding.ivGameIcon.load(item.displayIconUrl, error = R.drawable.bg_f4f4f4_c14)

            binding.tvGameName.text = item.productName
            binding.gameScoreRatingBar.bindScore(item.star, item.starScore)
            binding.tvGameSubTitle.text = item.simpleDesc
            binding.tvGamePlayNum.text = item.formatInPlayNumber() + ObfuscatedStrings.decode("")
            binding.tvGameRedPacket.text = item.displayIncome + ObfuscatedStrings.decode("")

            // An activated record shows its unclaimed amount in place of the reward card and
            // income. Both branches set all three visibilities, so a recycled row never keeps the
            // previous record's state.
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

            val isInstalled = AppLaunchHelper.isPackageInstalled(item.packageName)

            // One label is used only when the record is neither activated nor installed; any other
            // combination gets the other label. For example, isActivate false with the package
            // installed gives the second label.
            binding.tvGo.text = ObfuscatedStrings.decode(if (!item.isActivate && !isInstalled) "" else "")
        }
    }

    /**
     * The listener closes over the given adapter, so its positions index that adapter's current
     * data.
     */
    private fun createOnItemExposureListener(adapter: OutsideJumpItemListAdapter): ItemExposureOnScrollListener<String> {
        return object : ItemExposureOnScrollListener<String>() {
            override fun dataSize(): Int = adapter.data.size

            override fun onItemExposure(position: Int) {
                super.onItemExposure(position)
                if (position in 0 until adapter.data.size) {
                    callback.onItemExposure(position, adapter.data[position])
                }
            }

            /**
             * The record's prdId is the exposure key; an out-of-range position gives false with no
             * key.
             */
            override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
                if (position in 0 until adapter.data.size) {
                    return true to adapter.data[position].prdId
                }
                return false to null
            }

            override fun onMarkItemExposure(position: Int, markKeyword: String) {
            }
        }
    }

    companion object {
        /**
         * Always passes the constant 10, whichever view was tapped.
         */
        private fun onMoreClick(thiz: GameListV2OutsideJumpProvider, v: View?) {
            thiz.callback.onMoreClick(10)
        }

        private fun onItemClick(
            thiz: GameListV2OutsideJumpProvider,
            adapter: BaseQuickAdapter<*, *>,
            v: View,
            position: Int
        ) {
            if (!DebouncingUtils.isValid(v, 800)) {
                return
            }
            val bean = adapter.data[position] as? GameV2Bean ?: return
            thiz.callback.onItemClick(position, bean)
        }

        private fun onItemChildClick(
            thiz: GameListV2OutsideJumpProvider,
            adapter: BaseQuickAdapter<*, *>,
            v: View,
            position: Int
        ) {
            // Same 800 ms per-view debounce as onItemClick; registered child views other than tvGo
            // are ignored by the when.
            if (!DebouncingUtils.isValid(v, 800)) {
                return
            }
            val bean = adapter.data[position] as? GameV2Bean ?: return
            when (v.id) {
                R.id.tvGo -> {
                    thiz.callback.onGoClick(position, bean)
                }
            }
        }
    }

    /**
     * Adds the go-button event to the shared game-style callbacks.
     */
    interface OutsideJumpCallback : GameStyleCallback {
        fun onGoClick(position: Int, bean: GameV2Bean)
    }

}
