/*
 * Binds one list row type: a titled, ranked list of games shown in a nested vertical RecyclerView,
 * with a "more" button and per-game exposure reporting. When a row of view type 5 is bound,
 * convert attaches one shared Style4ListAdapter, fills it with the row's product records and wires
 * clicks and the "more" button to the GameStyleCallback. An exposure scroll listener reads the
 * adapter's current data to report items as they become visible. The nested adapter draws each
 * game, with rank images for the first three positions and a number for the rest.
 */
package com.daltatix.yhyyb.home.game_list_v2.list237

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseItem2
import com.lanmelor.CenterBeanItem
import com.lanmelor.GameStyleCallback
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger
import com.lanmelor.LoginCacheStore
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameList237V2ItemStyle4Binding
import com.daltatix.yhyyb.databinding.ItemGameList237V2Style4Binding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameList237V2Style4Provider(private val listener: GameStyleCallback) :
    ListItemProvider() {
    /**
     * Created lazily once per provider, so every row this provider binds attaches the same
     * adapter, and the most recently bound row's records are the ones it holds.
     */
    private val gameListAdapterLazy = lazy<Style4ListAdapter> {
        Style4ListAdapter()
    }
    private val gameListAdapter by gameListAdapterLazy
    override fun convert(holder: BaseViewHolder, m: BaseItem2) {
        // Rows of another view type, or that are not CenterBeanItem, are left unbound.
        val item = (if (m.type == itemViewType) m as? CenterBeanItem else null) ?: return
        val isSpecialUser = LoginCacheStore.getInstance().isVipOrSpecial()
        val binding = ItemGameList237V2Style4Binding.bind(holder.itemView)
        binding.rvGameList.layoutManager = LinearLayoutManager(context)
        binding.rvGameList.adapter = gameListAdapter
        // Re-set on every bind. DebouncingUtils.isValid(view, 800) drops repeat clicks on the same
        // view within 800 ms, and the cast skips any entry that is not a GameV2Bean.
        gameListAdapter.setOnItemClickListener { adapter, view, position ->
            if (DebouncingUtils.isValid(view, 800)) {
                val gameBean = adapter.data[position] as? GameV2Bean ?: return@setOnItemClickListener
                listener.onItemClick(position, gameBean)
            }
        }
        // Removing before adding keeps a single copy of the shared listener on this RecyclerView
        // across repeated binds, and reset clears exposures recorded for the previous data.
        binding.rvGameList.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvGameList.addOnScrollListener(exposureListener)
        // The adapter receives a new list holding the records, not the bean's own list object.
        gameListAdapter.setNewInstance(
            kotlin.collections.mutableListOf<GameV2Bean>().apply {
                addAll(item.bean.productPage.records)
            }
        )
        // Checks the items already on screen right after the data is set, without waiting for a
        // scroll.
        exposureListener.onUserVisible(binding.rvGameList)
        binding.tvTitle.text = ObfuscatedStrings.decode("")
        // Users flagged by the login cache never see "more". Other users see it only when
        // viewMoreGameSwitch is true.
        binding.tvMore.visibility = if (isSpecialUser) {
            View.GONE
        } else {
            if (item.bean.viewMoreGameSwitch) View.VISIBLE else View.GONE
        }
        binding.tvMore.setOnClickListener {
            listener.onMoreClick(item.bean.jumpSecondTabType)
        }
    }

    /**
     * This property is initialised at construction, before any bind runs, even though convert
     * appears above it.
     */
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun dataSize(): Int {
            return gameListAdapter.data.size
        }

        // Valid positions yield (true, product id) and out-of-range positions yield (false, null).
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            if (position >= 0 && position < gameListAdapter.data.size) {
                return Pair(true, gameListAdapter.data[position].prdId)
            }
            return Pair(false, null)
        }

        override fun onItemExposure(position: Int) {
            super.onItemExposure(position)
            // Guards against positions that no longer exist after the adapter's data has been
            // replaced.
            if (position < 0 || position >= gameListAdapter.data.size) return
            listener.onItemExposure(position, gameListAdapter.data[position])
        }

        override fun onMarkItemExposure(position: Int, markKeyword: String) {
        }
    }

    /**
     * After the base handling, this logs and re-runs the visibility check for this row's nested
     * list.
     */
    override fun convertItem(holder: BaseViewHolder, m: BaseItem2) {
        super.convertItem(holder, m)
        Logger.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        val binding = ItemGameList237V2Style4Binding.bind(holder.itemView)
        exposureListener.onUserVisible(binding.rvGameList)
    }

    /**
     * convert binds only items whose type equals this value.
     */
    override val itemViewType: Int = 5
    override val layoutId: Int = R.layout.item_game_list_237_v2_style_4

    class Style4ListAdapter : BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_237_v2_item_style_4) {
        override fun convert(holder: BaseViewHolder, item: GameV2Bean) {
            val binding = ItemGameList237V2ItemStyle4Binding.bind(holder.itemView)
            // The placeholder drawable shows until the icon loads.
            binding.ivGameIcon.load(item.displayIconUrl, placeholder = R.drawable.bg_f4f4f4_c14)
            binding.tvGameName.text = item.productName
            binding.gameScoreRatingBar.bindScore(item.star, item.starScore)
            binding.tvGameSubTitle.text = item.simpleDesc
            binding.tvGamePlayNum.text = item.formatInPlayNumber() + ObfuscatedStrings.decode("")

            // Both branches set visibility on both views, because recycled holders may carry the
            // other state.
            if (LoginCacheStore.getInstance().isVipOrSpecial()) {
                binding.ivRedPacket.visibility = View.GONE
                binding.tvGameRedPacket.visibility = View.GONE
            } else {
                binding.ivRedPacket.visibility = View.VISIBLE
                binding.tvGameRedPacket.visibility = View.VISIBLE
                binding.tvGameRedPacket.text = item.displayIncome + ObfuscatedStrings.decode("")
            }

            // Positions 0–2 show a rank image with the text INVISIBLE, so it still takes space.
            // Later positions show position + 1 as text; for example, position 3 shows "4". Every
            // branch sets both views, so recycled holders stay correct.
            when(holder.layoutPosition) {
                0 -> {
                    binding.ivGameRank.visibility = View.VISIBLE
                    binding.ivGameRankText.visibility = View.INVISIBLE
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_237_v2_rank_1)
                }

                1 -> {
                    binding.ivGameRank.visibility = View.VISIBLE
                    binding.ivGameRankText.visibility = View.INVISIBLE
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_237_v2_rank_2)
                }

                2 -> {
                    binding.ivGameRank.visibility = View.VISIBLE
                    binding.ivGameRankText.visibility = View.INVISIBLE
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_237_v2_rank_3)
                }

                else -> {
                    binding.ivGameRank.visibility = View.INVISIBLE
                    binding.ivGameRankText.visibility = View.VISIBLE
                    binding.ivGameRankText.text = (holder.layoutPosition + 1).toString()
                }
            }
        }
    }
}
