/*
 * Renders a home-list section for items of view type 5 as a vertical ranked game list with a title
 * and a "more" link. convert narrows the item to CenterBeanItem and loads its product records into
 * one lazily created Style4ListAdapter per provider. It then re-attaches the exposure listener to
 * the list. Exposure reports, item clicks and the "more" link all go through the GameStyleCallback
 * given to the constructor. When AdRewardManager reports isVipOrSpecial, the "more" link and each
 * row's red-packet views are hidden.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameListV2ItemStyle4Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2Style4Binding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lanmelor.GameStyleCallback
import com.lanmelor.CenterBeanItem
import com.lanmelor.BaseItem
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.lanmelor.Logger
import com.lanmelor.AdRewardManager
import com.lanmelor.load

class GameListV2Style4Provider(private val callback: GameStyleCallback) : BaseItemProvider<BaseItem>() {

    /**
     * One adapter per provider instance, built on first use and reused for every section this
     * provider binds.
     */
    private val gameListAdapter: Lazy<Style4ListAdapter> = lazy(gameListAdapterInitializer)

    private fun getGameListAdapter(): Style4ListAdapter {
        return gameListAdapter.value
    }

    private var exposureListener = object : ItemExposureOnScrollListener<String>() {
        // Sizes and items come from the shared adapter's current data, that is, the records set by
        // the most recent convert.
        override fun dataSize(): Int {
            return getGameListAdapter().data.size
        }

        override fun onItemExposure(position: Int) {
            super.onItemExposure(position)
            // Positions outside the current data are ignored, so no callback runs for them.
            if (position in 0..<getGameListAdapter().data.size) {
                callback.onItemExposure(position, getGameListAdapter().data[position])
            }
        }

        // The product id serves as the exposure key; an out-of-range position returns false and no
        // key.
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            if (position in 0..<getGameListAdapter().data.size) {
                return Pair(true, getGameListAdapter().data[position].prdId)
            }
            return Pair(false, null)
        }

        override fun onMarkItemExposure(position: Int, markKeyword: String) {
        }
    }

    /**
     * Visibility is re-checked whenever the section is attached again, so rows already on screen
     * can be reported.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        val binding = ItemGameListV2Style4Binding.bind(holder.itemView)
        exposureListener.onUserVisible(binding.rvGameList)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BaseItem
    ) {
        // Binding happens only for items of type 5 that are CenterBeanItem; anything else returns
        // with the view unchanged.
        val data = (if (item.type == itemViewType) item else null) as? CenterBeanItem
        if (data == null) {
            return
        }
        val isReviewMode = AdRewardManager.getInstance().isVipOrSpecial()
        val binding = ItemGameListV2Style4Binding.bind(holder.itemView)

        // The default LinearLayoutManager lays the rows out vertically, unlike the horizontal
        // strip of style 1.
        binding.rvGameList.layoutManager = LinearLayoutManager(context)
        binding.rvGameList.adapter = getGameListAdapter()
        getGameListAdapter().setOnItemClickListener { adapter, view, position ->
            // Ignore repeated clicks within 800 ms
            if (!DebouncingUtils.isValid(view, 800L)) {
                return@setOnItemClickListener
            }
            // The listener's adapter parameter is not typed to GameV2Bean, so the entry is
            // narrowed before it goes to the callback.
            val clickData = adapter.data[position]
            if (clickData !is GameV2Bean) {
                return@setOnItemClickListener
            }
            callback.onItemClick(position, clickData)
        }
        // Because convert repeats on each bind, removing before adding keeps a single
        // registration; reset runs before the new records are set.
        binding.rvGameList.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvGameList.addOnScrollListener(exposureListener)

        // The records are copied into a new list, so the adapter does not share the bean's list.
        getGameListAdapter().setNewInstance(arrayListOf<GameV2Bean>().apply {
            addAll(data.bean.productPage.records)
        })
        // This runs after setNewInstance, so exposure checks use the new records.
        exposureListener.onUserVisible(binding.rvGameList)

        binding.tvTitle.text = StringDecoder.decode("")
        // The link is visible only outside the isVipOrSpecial state and when viewMoreGameSwitch is
        // on.
        binding.tvMore.visibility = if (isReviewMode || !data.bean.viewMoreGameSwitch) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The click listener is set even when the link is hidden; it forwards jumpSecondTabType.
        binding.tvMore.setOnClickListener {
            callback.onMoreClick(data.bean.jumpSecondTabType)
        }
    }


    /**
     * Binds one ranked row: the icon, name, star rating, description, play-count text and
     * red-packet views, plus a rank badge chosen by position.
     */
    class Style4ListAdapter : BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_v2_item_style_4) {

        override fun convert(
            holder: BaseViewHolder,
            item: GameV2Bean
        ) {
            val binding = ItemGameListV2ItemStyle4Binding.bind(holder.itemView)
            binding.ivGameIcon.load(item.displayIconUrl, placeholder = R.drawable.bg_f4f4f4_c14)

            binding.tvGameName.text = item.productName
            // Both the star value and the star score go to the rating bar's bindScore.
            binding.gameScoreRatingBar.bindScore(item.star, item.starScore)
            binding.tvGameSubTitle.text = item.simpleDesc
            val playNumber = item.formatInPlayNumber()
            binding.tvGamePlayNum.text = playNumber + StringDecoder.decode("")

            if (AdRewardManager.getInstance().isVipOrSpecial()) {
                binding.ivRedPacket.visibility = View.GONE
                binding.tvGameRedPacket.visibility = View.GONE
            } else {
                binding.ivRedPacket.visibility = View.VISIBLE
                binding.tvGameRedPacket.visibility = View.VISIBLE
                binding.tvGameRedPacket.text = item.displayIncome + StringDecoder.decode("")
            }

            // Rank badges are one-based over layoutPosition: position 0 shows rank_1 and position
            // 4 shows rank_5; positions from 5 on set no badge image here.
            when (holder.layoutPosition) {
                0 -> {
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_v2_rank_1)
                }
                1 -> {
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_v2_rank_2)
                }
                2 -> {
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_v2_rank_3)
                }
                3 -> {
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_v2_rank_4)
                }
                4 -> {
                    binding.ivGameRank.setImageResource(R.mipmap.img_game_list_v2_rank_5)
                }
            }
        }
    }

    companion object {
        private val gameListAdapterInitializer = {
            Style4ListAdapter()
        }
    }

    override val layoutId: Int
        get() = R.layout.item_game_list_v2_style_4

    /**
     * Must equal the type of the items convert should bind; any other type makes convert return
     * early.
     */
    override val itemViewType: Int
        get() = 5
}
