/*
 * Shows a titled vertical list of games with an optional "more" link for list items of type 3 that
 * are GameCenterItem3, and reports exposure, taps and the more tap to a GameStyleCallback. Each
 * convert attaches the provider's single adapter to the row's RecyclerView, loads a copy of the
 * item's product records, and resets and re-registers the single scroll listener, which passes
 * each newly visible position and game to onItemExposure. VIP or special users, read from
 * LoginCacheStore, get no more link and no red packet income on the games.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseItem2
import com.lanmelor.GameCenterItem3
import com.lanmelor.GameStyleCallback
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger
import com.lanmelor.LoginCacheStore
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameListV2ItemStyle2Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2Style2Binding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameListV2Style2Provider(private val listener: GameStyleCallback) :
    ListItemProvider() {

    /**
     * A single adapter for this provider; every convert attaches it to the bound row and replaces
     * its data.
     */
    private val gameListAdapter: Style2ListAdapter by lazy {
        Style2ListAdapter()
    }

    /**
     * Exposure is keyed by prdId, and positions outside the current data get no key and no
     * callback.
     */
    private var exposureListener = object :
        ItemExposureOnScrollListener<String>() {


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
            if (position in 0..<gameListAdapter.data.size) {
                listener.onItemExposure(position, gameListAdapter.data[position])
            }

        }

        override fun onMarkItemExposure(position: Int, markKeyword: String) {

        }
    }


    override val itemViewType: Int = 3

    override val layoutId: Int = R.layout.item_game_list_v2_style_2

    override fun convertItem(holder: BaseViewHolder, m: BaseItem2) {
        super.convertItem(holder, m)
        Logger.debug(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
        )
        val binding = ItemGameListV2Style2Binding.bind(holder.itemView)
        // Re-runs the visibility check on the already bound list so games now on screen can be
        // reported.
        exposureListener.onUserVisible(recyclerView = binding.rvGameList)
    }

    override fun convert(holder: BaseViewHolder, m: BaseItem2) {
        // Any other item type or class leaves the row unbound.
        val s = (if (m.type == itemViewType && m is GameCenterItem3) m else null) ?: return
        // Read once per bind and used only for the more link; the adapter reads it again for each
        // game.
        val vipOrSpecial = LoginCacheStore.getInstance().isVipOrSpecial()
        val binding = ItemGameListV2Style2Binding.bind(holder.itemView)
        binding.rvGameList.layoutManager = LinearLayoutManager(context)
        binding.rvGameList.adapter = gameListAdapter
        gameListAdapter.setOnItemClickListener(::onItemClick)
        // Removing before adding keeps the shared listener registered once across rebinds, and
        // reset clears earlier exposure records before the new records load.
        binding.rvGameList.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvGameList.addOnScrollListener(exposureListener)
        gameListAdapter.setNewInstance(
            ArrayList<GameV2Bean>().apply { addAll(s.gameBean.productPage.records) }
        )
        // Checked after the data is set so games visible without scrolling are still reported.
        exposureListener.onUserVisible(recyclerView = binding.rvGameList)

        binding.tvTitle.text = ObfuscatedStrings.decode("")
        // isVip或者运营关闭跳转
        binding.tvMore.isVisible = !vipOrSpecial && s.gameBean.viewMoreGameSwitch
        // Passes the item's jumpSecondTabType so the callback knows which tab to open.
        binding.tvMore.setOnClickListener {
            this.listener.onMoreClick(s.gameBean.jumpSecondTabType)
        }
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
            // Only GameV2Bean items are passed on, with their adapter position.
            if (it !is GameV2Bean) return@let
            this.listener.onItemClick(i, it)
        }
    }

    class Style2ListAdapter :
        BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_v2_item_style_2) {

        override fun convert(holder: BaseViewHolder, item: GameV2Bean) {
            val binding = ItemGameListV2ItemStyle2Binding.bind(holder.itemView)
            binding.ivGameIcon.load(
                url = item.displayIconUrl,
                error = R.drawable.bg_f4f4f4_c14
            )
            binding.tvGameName.text = item.productName
            // The rating bar gets both the numeric star value and its display text.
            binding.gameScoreRatingBar.bindScore(
                score = item.star,
                text = item.starScore
            )

            binding.tvGameSubTitle.text = item.simpleDesc
            // The play count text comes from formatInPlayNumber with a fixed suffix appended.
            binding.tvGamePlayNum.text = item.formatInPlayNumber() + ObfuscatedStrings.decode("")
            val vipOrSpecial = LoginCacheStore.getInstance().isVipOrSpecial()
            // Both red packet views are hidden together for VIP or special users; otherwise both
            // are shown and the income text is set, so rebinds never keep a stale visibility.
            if (vipOrSpecial) {
                binding.ivRedPacket.isVisible = false
                binding.tvGameRedPacket.isVisible = false
            } else {
                binding.ivRedPacket.isVisible = true
                binding.tvGameRedPacket.isVisible = true
                binding.tvGameRedPacket.text = item.displayIncome + ObfuscatedStrings.decode("")
            }
        }

    }
}
