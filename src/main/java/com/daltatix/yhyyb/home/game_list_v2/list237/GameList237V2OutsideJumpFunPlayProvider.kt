/*
 * Renders one list row of item type 11: a horizontal strip of outside-jump games above a
 * vertically scrolling banner of user records. convert takes a TypedPayload2 and feeds its list
 * into one shared OutsideJumpGameListAdapter. Clicks and scroll-driven exposures for each
 * ProductInfo go to the OutsideJumpListener supplied by the host. The exposure listener reads
 * positions straight from that adapter's data, so convert fills the adapter before calling
 * onUserVisible. convertItem calls onUserVisible on the strip again each time it runs.
 */
package com.daltatix.yhyyb.home.game_list_v2.list237

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseItem
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger3
import com.lanmelor.ProductInfo
import com.lanmelor.StringPool
import com.lanmelor.TypedPayload2
import com.lanmelor.UserRecord
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameList237V2ItemStyleOutsideJumpGameBinding
import com.daltatix.yhyyb.databinding.ItemGameList237V2StyleOutsideJumpGameBinding
import com.daltatix.yhyyb.databinding.ItemGameListV2BannerStyleOutsideJumpGameBinding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener
import com.youth.banner.adapter.BannerAdapter

/*

    游戏列表样式：外联游戏
*/
class GameList237V2OutsideJumpFunPlayProvider(private val listener: OutsideJumpListener) :
    ListItemProvider() {

    /**
     * One adapter instance is created on first use and reused for every row this provider binds,
     * so binding a row replaces whatever games an earlier row showed.
     */
    private val gameListAdapter by lazy { OutsideJumpGameListAdapter() }

    /**
     * convert accepts an item only when its BaseItem.type equals this value.
     */
    override val itemViewType = 11

    override val layoutId: Int = R.layout.item_game_list_237_v2_style_outside_jump_game

    /**
     * 用户滚动时曝光
     */
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {

        override fun dataSize() = gameListAdapter.data.size

        // An in-range position is marked with its product id as the key; any other position gives
        // (false, null). With 4 games, position 4 gives (false, null).
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            return if (position in 0 until gameListAdapter.data.size) {
                val prdId = gameListAdapter.data[position].prdId
                Pair(true, prdId)
            } else {
                Pair(false, null)
            }
        }

        override fun onItemExposure(position: Int) {
            super.onItemExposure(position)
            // The range check keeps a position reported for an older list from indexing past a
            // list that setNewInstance has since shortened.
            if (position in 0 until gameListAdapter.data.size) {
                val item = gameListAdapter.data[position]
                listener.reportExposure(position, item)
            }
        }

        override fun onMarkItemExposure(position: Int, markKeyword: String) {

        }
    }

    override fun convertItem(helper: BaseViewHolder, item: BaseItem) {
        super.convertItem(helper, item)
        Logger3.log(StringPool.decode(""), StringPool.decode(""))
        val itemView = ItemGameList237V2StyleOutsideJumpGameBinding.bind(helper.itemView)
        exposureListener.onUserVisible(itemView.rvGameList)
    }

    override fun convert(helper: BaseViewHolder, item: BaseItem) {
        // An item with a different type, or one that is not a TypedPayload2, leaves the row
        // untouched.
        val payload =
            if (item.type == itemViewType && item is TypedPayload2) item else null
        payload ?: return

        val itemView = ItemGameList237V2StyleOutsideJumpGameBinding.bind(helper.itemView)

        // The games scroll sideways in a single horizontal line.
        itemView.rvGameList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        itemView.rvGameList.adapter = gameListAdapter
        // The click listener is set again on every bind. DebouncingUtils drops a second click on
        // the same view within 800 ms, and entries that are not ProductInfo are skipped before
        // reportClick.
        gameListAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) {
                return@setOnItemClickListener
            }
            val item = adapter.data[position] as? ProductInfo
            item ?: return@setOnItemClickListener
            listener.reportClick(position, item)

        }

        // Removing the listener first keeps it registered only once on the strip when the row is
        // bound repeatedly. reset runs before the listener is added back.
        itemView.rvGameList.removeOnScrollListener(exposureListener)
        // 初始化曝光
        exposureListener.reset()
        itemView.rvGameList.addOnScrollListener(exposureListener)

        // 游戏列表
        gameListAdapter.setNewInstance(payload.payload.list.toMutableList())
        // This call comes after the new list is set, because dataSize and shouldMarkExposure read
        // the adapter's data.
        exposureListener.onUserVisible(itemView.rvGameList)

        // 轮播数据
        val bannerAdapter = OutsideJumpGameBannerAdapter(payload.payload.userRandomInfo)
        // The banner observes the hosting activity's lifecycle, so context must be a
        // FragmentActivity or the cast throws. It pages through userRandomInfo vertically every
        // 3000 ms.
        itemView.banner
            .addBannerLifecycleObserver(context as FragmentActivity)
            .setAdapter(bannerAdapter)
            .setOrientation(RecyclerView.VERTICAL)
            .setLoopTime(3000L)
    }

    /**
     * Host callback that receives the position and ProductInfo for each exposure, and for each
     * debounced click, in the game strip.
     */
    interface OutsideJumpListener {
        fun reportExposure(position: Int, item: ProductInfo)
        fun reportClick(position: Int, item: ProductInfo)
    }

    class OutsideJumpGameListAdapter : BaseQuickAdapter<ProductInfo, BaseViewHolder>(
        R.layout.item_game_list_237_v2_item_style_outside_jump_game
    ) {
        override fun convert(helper: BaseViewHolder, item: ProductInfo) {
            val itemView = ItemGameList237V2ItemStyleOutsideJumpGameBinding.bind(helper.itemView)
            // The same drawable stands in while the poster loads and also if loading fails.
            itemView.iv.load(
                item.posterUrl,
                placeholder = R.drawable.bg_f4f4f4_c6,
                error = R.drawable.bg_f4f4f4_c6
            )
            itemView.tvGameName.text = item.productName
            itemView.tvMoney.text = item.incomeStr + StringPool.decode("")
        }
    }

    /*
        轮播
     */
    class OutsideJumpGameBannerAdapter(data: List<UserRecord>) :
        BannerAdapter<UserRecord, OutsideJumpGameBannerAdapter.ViewHolder>(data) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_list_v2_banner_style_outside_jump_game, parent, false)
            return ViewHolder(view)
        }

        override fun onBindView(
            holder: ViewHolder?,
            data: UserRecord?,
            position: Int,
            size: Int
        ) {
            // A null holder or a null record leaves the slide unbound.
            holder ?: return
            data ?: return
            holder.binding.ivIcon.load(
                data.headPortrait,
                placeholder = R.drawable.bg_f4f4f4_circle
            )
            // The nickname and the amount are appended as two spans, each with its own foreground
            // color parsed by Color.parseColor.
            SpanUtils.with(holder.binding.tvName)
                .append(data.nickName + StringPool.decode(""))
                .setForegroundColor(Color.parseColor(StringPool.decode("")))
                .append(data.amount.toString())
                .setForegroundColor(Color.parseColor(StringPool.decode("")))
                .create()
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ItemGameListV2BannerStyleOutsideJumpGameBinding.bind(itemView)
        }
    }
}
