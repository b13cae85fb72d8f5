/*
 * Renders one list row of item type 3: a vertical list of GameV2Bean games with an optional "more"
 * link, taken from a GameCenterItem3. convert fills one shared Style2ListAdapter from
 * gameBean.productPage.records. It then sends clicks, exposures and the more link to the
 * GameStyleCallback. Exposure positions are looked up in that adapter's data, so the list is set
 * before onUserVisible is called. The VIP-or-special state from AdRewardManager hides both the
 * more link and each game's red-packet income.
 */
package com.daltatix.yhyyb.home.game_list_v2.list237

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AdRewardManager
import com.lanmelor.BaseItem
import com.lanmelor.GameCenterItem3
import com.lanmelor.GameStyleCallback
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger3
import com.lanmelor.StringPool
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.ItemGameList237V2ItemStyle2Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2Style2Binding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

/*

    游戏列表样式2
*/
class GameList237V2Style2Provider(private val listener: GameStyleCallback) :
    ListItemProvider() {

    /**
     * One adapter instance is shared by every row this provider binds, and each bind replaces its
     * data.
     */
    private val style2Adapter by lazy { Style2ListAdapter() }

    override val itemViewType = 3

    override val layoutId: Int = R.layout.item_game_list_v2_style_2

    /**
     * 用户滚动时曝光
     */
    private var exposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun dataSize() = style2Adapter.data.size

        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            // A position outside the list, such as 3 when only 3 records exist, gives (false,
            // null), so nothing is marked.
            if (position !in 0 until style2Adapter.data.size) {
                return Pair(false, null)
            }
            val bean = style2Adapter.data[position]
            return Pair(true, bean.prdId)
        }

        override fun onItemExposure(position: Int) {
            super.onItemExposure(position)
            // The range check keeps a position reported for an older list from indexing past a
            // shorter new list.
            if (position in 0 until style2Adapter.data.size) {
                val item = style2Adapter.data[position]
                listener.onItemExposure(position, item)
            }
        }

        override fun onMarkItemExposure(position: Int, markKeyword: String) {

        }
    }

    override fun convertItem(helper: BaseViewHolder, item: BaseItem) {
        super.convertItem(helper, item)
        Logger3.log(StringPool.decode(""), StringPool.decode(""))
        val itemView = ItemGameListV2Style2Binding.bind(helper.itemView)
        exposureListener.onUserVisible(itemView.rvGameList)
    }

    override fun convert(helper: BaseViewHolder, item: BaseItem) {
        // An item with a different type, or one that is not a GameCenterItem3, leaves the row
        // untouched.
        val payload =
            if (item.type == itemViewType && item is GameCenterItem3) item else null
        payload ?: return

        // This flag is read once per bind for the more link. Style2ListAdapter reads the same flag
        // again for each game it binds.
        val isVipUser = AdRewardManager.getInstance().isVipOrSpecial()

        val itemView = ItemGameListV2Style2Binding.bind(helper.itemView)
        // The default LinearLayoutManager stacks the games vertically.
        itemView.rvGameList.layoutManager = LinearLayoutManager(context)
        itemView.rvGameList.adapter = style2Adapter
        // DebouncingUtils ignores a repeat click on the same view within 800 ms, and entries that
        // are not GameV2Bean never reach onItemClick.
        style2Adapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) {
                return@setOnItemClickListener
            }
            val bean = adapter.data[position] as? GameV2Bean ?: return@setOnItemClickListener
            listener.onItemClick(position, bean)

        }

        // Removing the listener before adding it keeps it registered only once when the row is
        // rebound. reset runs between the two calls.
        itemView.rvGameList.removeOnScrollListener(exposureListener)
        // 初始化曝光
        exposureListener.reset()
        itemView.rvGameList.addOnScrollListener(exposureListener)

        // 游戏列表
        style2Adapter.setNewInstance(payload.gameBean.productPage.records.toMutableList())
        // This call is made after setNewInstance because the exposure checks index into the
        // adapter's data.
        exposureListener.onUserVisible(itemView.rvGameList)

        itemView.tvTitle.text = StringPool.decode("")
        // The more link shows only for a non-VIP user when viewMoreGameSwitch is on; a VIP or
        // special user never sees it.
        itemView.tvMore.visibility =
            if (!isVipUser && payload.gameBean.viewMoreGameSwitch) View.VISIBLE else View.GONE
        // The click passes jumpSecondTabType from the payload bound here to the callback.
        itemView.tvMore.setOnClickListener {
            listener.onMoreClick(payload.gameBean.jumpSecondTabType)
        }
    }

    class Style2ListAdapter :
        BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_237_v2_item_style_2) {
        override fun convert(helper: BaseViewHolder, item: GameV2Bean) {
            val itemView = ItemGameList237V2ItemStyle2Binding.bind(helper.itemView)

            itemView.ivGameIcon.load(
                item.displayIconUrl,
                placeholder = R.drawable.bg_f4f4f4_c14
            )
            itemView.tvGameName.text = item.productName
            itemView.gameScoreRatingBar.bindScore(item.star, item.starScore)
            itemView.tvGameSubTitle.text = item.simpleDesc
            itemView.tvGamePlayNum.text = item.formatInPlayNumber() + StringPool.decode("")

            // Only the first tag is used. Its badge shows only when both color and name are
            // non-empty, so a tag with an empty color stays hidden. A non-empty color must parse
            // with Color.parseColor, or that call throws.
            val firstTag = item.tagList.getOrNull(0)
            if (firstTag != null) {
                if (firstTag.color.isNotEmpty() && firstTag.name.isNotEmpty()) {
                    itemView.cdTag.visibility = View.VISIBLE
                    itemView.cdTag.setCardBackgroundColor(Color.parseColor(firstTag.color))
                    itemView.tvTag.text = firstTag.name
                } else {
                    itemView.cdTag.visibility = View.GONE
                }
            } else {
                itemView.cdTag.visibility = View.GONE
            }

            // VIP or special users see no red-packet icon or income text; all other users see
            // displayIncome.
            if (AdRewardManager.getInstance().isVipOrSpecial()) {
                itemView.ivRedPacket.visibility = View.GONE
                itemView.tvGameRedPacket.visibility = View.GONE
            } else {
                itemView.ivRedPacket.visibility = View.VISIBLE
                itemView.tvGameRedPacket.visibility = View.VISIBLE
                itemView.tvGameRedPacket.text = item.displayIncome + StringPool.decode("")
            }
        }
    }
}
