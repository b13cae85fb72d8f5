/*
 * Shows a list row of view type 4 that holds a horizontal list of games taken from a
 * GameCenterItem4's product page records, and passes item clicks, item exposure and "more" taps to
 * the GameStyleCallback. One Style3ListAdapter and one exposure scroll listener belong to the
 * provider and are reused for each row it binds. So each convert call reattaches both to the row's
 * RecyclerView, resets exposure tracking and replaces the adapter data. The nested adapter binds
 * each game card, hiding income for VIP or special users and filling four avatar slots.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AdRewardManager
import com.lanmelor.BaseItem
import com.lanmelor.GameCenterItem4
import com.lanmelor.GameStyleCallback
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger3
import com.lanmelor.StringPool
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameListV2ItemStyle3Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2Style3Binding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

/**
 * 游戏列表展示风格
 * */
class GameListV2Style3Provider(private val listener: GameStyleCallback) : ListItemProvider() {

    /**
     * Created on first use and shared by every row this provider binds, so each bind replaces the
     * games it holds.
     */
    private val gameListAdapter by lazy { Style3ListAdapter() }

    private var exposureListener = object : ItemExposureOnScrollListener<String>(false) {
        override fun dataSize(): Int {
            return gameListAdapter.data.size
        }

        // In-range positions return true with the product's prdId as the exposure key, and
        // out-of-range positions return false with null so nothing is marked.
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            return if (position >= 0 && position < gameListAdapter.data.size) {
                Pair(true, ((gameListAdapter.data[position]) as GameV2Bean).prdId)
            } else {
                Pair(false, null)
            }
        }

        override fun onMarkItemExposure(position: Int, markKeyword: String) {

        }

        // After the base handling, only positions inside the current data are forwarded to the
        // callback with their game.
        override fun onItemExposure(position: Int) {
            super.onItemExposure(position)
            if (position >= 0 && position < gameListAdapter.data.size) {
                listener.onItemExposure(position, gameListAdapter.data[position])
            }
        }
    }

    override fun convertItem(helper: BaseViewHolder, item: BaseItem) {
        super.convertItem(helper, item)
        Logger3.debug(StringPool.decode(""), StringPool.decode(""))
        val binding: ItemGameListV2Style3Binding = ItemGameListV2Style3Binding.bind(helper.itemView)
        // Runs on every bind of the row, so the inner list's visible cards are checked for
        // exposure whenever the row is shown.
        exposureListener.onUserVisible(binding.rvGameList)
    }

    override fun convert(helper: BaseViewHolder, data: BaseItem) {
        // Only items whose type equals itemViewType (4) and that are GameCenterItem4 are bound.
        // Anything else returns early and leaves the view as it was.
        var item = if (data.type == itemViewType && data is GameCenterItem4) {
            data
        } else null
        if (item == null) {
            return
        }

        // Read once per bind and used only for the "more" button. Each card reads the flag again
        // on its own.
        val isVip = AdRewardManager.getInstance().isVipOrSpecial()
        val binding: ItemGameListV2Style3Binding = ItemGameListV2Style3Binding.bind(helper.itemView)

        // Layout manager, adapter and click listener are set on every bind because the row view
        // may be a reused one.
        binding.rvGameList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGameList.adapter = gameListAdapter
        gameListAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) return@setOnItemClickListener
            val adapterData = adapter.data
            val updateItem = adapterData[position]
            if (updateItem !is GameV2Bean) return@setOnItemClickListener
            listener.onItemClick(position, updateItem)
        }
        // Removing before adding keeps the listener registered once on a reused RecyclerView. The
        // reset clears earlier marks so the new data is counted again.
        binding.rvGameList.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvGameList.addOnScrollListener(exposureListener)

        // Records are copied into a new list, so the adapter does not hold the bean's own list.
        gameListAdapter.setNewInstance(
            ArrayList<GameV2Bean>().also {

                it.addAll(item.center.productPage.records)

            }
        )

        binding.tvTitle.text = StringPool.decode("")
        // Shown only for non-VIP users with the switch on. For example, a VIP user with the switch
        // on gets GONE.
        binding.tvMore.visibility = if (!isVip && item.center.viewMoreGameSwitch) View.VISIBLE else View.GONE
        binding.tvMore.setOnClickListener {
            listener.onMoreClick(item.center.jumpSecondTabType)
        }
    }

    override val itemViewType = 4

    override val layoutId = R.layout.item_game_list_v2_style_3


    class Style3ListAdapter : BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_v2_item_style_3) {

        override fun convert(helper: BaseViewHolder, item: GameV2Bean) {
            val binding = ItemGameListV2ItemStyle3Binding.bind(helper.itemView)

            // A failed banner load shows white.
            binding.itemGameImg.load(item.bannerUrl, error = R.color.white)
            binding.itemPersonText.text = item.formatInPlayNumber() + StringPool.decode("")
            binding.tvGameTitle.text = item.productName
            binding.tvGameSubTitle.text = item.appClassifyStrPlaceHolder() + "" + item.simpleDesc

            if (AdRewardManager.getInstance().isVipOrSpecial()) {
                binding.itemAmountImg.visibility = View.GONE
                binding.itemAmountText.visibility = View.GONE
            } else {
                binding.itemAmountImg.visibility = View.VISIBLE
                binding.itemAmountText.visibility = View.VISIBLE
                binding.itemAmountText.text = item.displayIncome + StringPool.decode("")
            }

            binding.gameScoreRatingBar.bindScore(item.star, item.starScore)
            val randomHeadPortrait = item.randomHeadPortrait
            // Four slots are filled by cycling with a modulo. With two avatars the slots get
            // indices 0, 1, 0, 1, and with one avatar all four show it. An empty list loads none.
            if (randomHeadPortrait.isNotEmpty()) {
                randomHeadPortrait[0].also {
                    loadHeadImg(it, binding.itemHeadImg1)
                }
                randomHeadPortrait[1 % randomHeadPortrait.size].also {
                    loadHeadImg(it, binding.itemHeadImg2)
                }
                randomHeadPortrait[2 % randomHeadPortrait.size].also {
                    loadHeadImg(it, binding.itemHeadImg3)
                }
                randomHeadPortrait[3 % randomHeadPortrait.size].also {
                    loadHeadImg(it, binding.itemHeadImg4)
                }
            }


        }

        /**
         * The default head image serves as both the placeholder and the error image.
         */
        private fun loadHeadImg(imgUrl: String, imageView: ImageView) {
            imageView.load(imgUrl, placeholder = R.mipmap.default_head, error = R.mipmap.default_head)
        }
    }

}
