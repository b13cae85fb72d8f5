/*
 * Renders one home-list section for items of view type 2: a horizontal game strip, a vertically
 * scrolling banner of user entries, a title and a "more" link. convert narrows the incoming item
 * to GameCenterItem2 and feeds its product records into the single lazily created
 * Style1ListAdapter that this provider holds. It then wires the exposure listener onto the strip.
 * Exposure reports, item clicks and the "more" link all go back through the GameStyleCallback
 * given to the constructor. When AdRewardManager reports isVipOrSpecial, the banner, the "more"
 * link and each card's red-packet views are hidden.
 */
package com.daltatix.yhyyb.home.game_list_v2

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
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2UserRandomInfo
import com.daltatix.yhyyb.databinding.ItemGameListV2BannerStyle1Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2ItemStyle1Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2Style1Binding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lanmelor.GameStyleCallback
import com.lanmelor.GameCenterItem2
import com.lanmelor.BaseItem
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.lanmelor.Logger
import com.lanmelor.AdRewardManager
import com.lanmelor.load
import com.youth.banner.adapter.BannerAdapter

class GameListV2Style1Provider(private val callback: GameStyleCallback) : BaseItemProvider<BaseItem>() {

    /**
     * One adapter per provider instance, created on first use and reused for every section this
     * provider binds; each lazy builds its own instance even though the initializer lambda lives
     * in the companion.
     */
    private val gameListAdapter: Lazy<Style1ListAdapter> = lazy(gameListAdapterInitializer)

    private fun getGameListAdapter(): Style1ListAdapter {
        return gameListAdapter.value
    }

    // 暂时理解成是否曝光的监听器..
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        // Sizes and items are read from the shared adapter's current data, so the listener always
        // reports against whatever records the last convert call set.
        override fun dataSize(): Int {
            return getGameListAdapter().data.size
        }

        override fun onItemExposure(position: Int) {
            super.onItemExposure(position)
            // The bounds check covers a position reported after the data has shrunk; out-of-range
            // positions notify nothing.
            if (position in 0..<getGameListAdapter().data.size) {
                callback.onItemExposure(position, getGameListAdapter().data[position])
            }
        }

        // The product id is the key used to mark an item as exposed; positions outside the data
        // give false with no key.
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
     * Visibility is re-checked each time the section re-enters the window, for example after
     * scrolling back to it, so items visible at that moment can be reported.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        val binding = ItemGameListV2Style1Binding.bind(holder.itemView)
        exposureListener.onUserVisible(binding.rvGameList)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BaseItem
    ) {
        // Only items whose type equals this provider's view type (2) and that are GameCenterItem2
        // are bound; anything else returns and leaves the view unchanged.
        val data = (if (item.type == itemViewType) item else null) as? GameCenterItem2
        if (data == null) {
            return
        }
        val isReviewMode = AdRewardManager.getInstance().isVipOrSpecial()
        val binding = ItemGameListV2Style1Binding.bind(holder.itemView)

        binding.rvGameList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGameList.adapter = getGameListAdapter()
        getGameListAdapter().setOnItemClickListener { adapter, view, position ->
            // Ignore repeated clicks within 800 ms
            if (!DebouncingUtils.isValid(view, 800L)) {
                return@setOnItemClickListener
            }
            // The listener's adapter parameter is not typed to GameV2Bean, so the clicked entry is
            // narrowed before it reaches the callback.
            val clickData = adapter.data[position]
            if (clickData !is GameV2Bean) {
                return@setOnItemClickListener
            }
            callback.onItemClick(position, clickData)
        }

        // convert runs on every bind, so the listener is removed before it is added, which keeps
        // it attached at most once; reset runs in between, before the new records arrive.
        binding.rvGameList.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvGameList.addOnScrollListener(exposureListener)

        // The records are copied into a fresh list, so the adapter holds its own list rather than
        // the bean's.
        getGameListAdapter().setNewInstance(arrayListOf<GameV2Bean>().apply {
            addAll(data.gameBean.productPage.records)
        })
        // This runs after the new data is set, so dataSize and the item lookups see the new
        // records.
        exposureListener.onUserVisible(binding.rvGameList)

        if (isReviewMode) {
            binding.banner.visibility = View.GONE
        } else {
            binding.banner.visibility = View.VISIBLE

            val bannerAdapter = Style1BannerAdapter(data.gameBean.userRandomInfo)
            // The context must be a FragmentActivity, because the cast throws otherwise. The
            // banner scrolls vertically and advances every 3000 ms.
            binding.banner.addBannerLifecycleObserver(context as FragmentActivity)
                .setAdapter(bannerAdapter)
                .setOrientation(RecyclerView.VERTICAL)
                .setLoopTime(3000)
        }

        binding.tvTitle.text = StringDecoder.decode("")
        // The link shows only outside the isVipOrSpecial state and only when the bean's
        // viewMoreGameSwitch is on.
        binding.tvMore.visibility = if (isReviewMode || !data.gameBean.viewMoreGameSwitch) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The click listener is set whether or not the link is visible; it passes the bean's
        // jumpSecondTabType to the callback.
        binding.tvMore.setOnClickListener {
            callback.onMoreClick(data.gameBean.jumpSecondTabType)
        }
    }


    /**
     * Binds one game card: the icon with a placeholder, the name and, outside the isVipOrSpecial
     * state, the red-packet icon and income text.
     */
    class Style1ListAdapter : BaseQuickAdapter<GameV2Bean, BaseViewHolder>(R.layout.item_game_list_v2_item_style_1) {

        override fun convert(
            holder: BaseViewHolder,
            item: GameV2Bean
        ) {
            val binding = ItemGameListV2ItemStyle1Binding.bind(holder.itemView)
            binding.ivGameIcon.load(item.displayIconUrl, placeholder = R.drawable.bg_f4f4f4_c14)

            binding.tvGameName.text = item.productName
            if (AdRewardManager.getInstance().isVipOrSpecial()) {
                binding.ivRedPacket.visibility = View.GONE
                binding.tvGameRedPacket.visibility = View.GONE
            } else {
                binding.ivRedPacket.visibility = View.VISIBLE
                binding.tvGameRedPacket.visibility = View.VISIBLE
                binding.tvGameRedPacket.text = item.displayIncome + StringDecoder.decode("")
            }
        }
    }

    companion object {
        /**
         * Shared initializer passed to lazy; each provider's lazy still calls it once to build its
         * own adapter.
         */
        private val gameListAdapterInitializer = {
            Style1ListAdapter()
        }
    }

    override val layoutId: Int
        get() = R.layout.item_game_list_v2_style_1

    /**
     * Must match the type value on the items this provider should bind, because convert checks it
     * before casting.
     */
    override val itemViewType: Int
        get() = 2

    /**
     * Binds user entries to the banner as an avatar plus a two-colour line built from the nickname
     * and the amount.
     */
    class Style1BannerAdapter(data: List<GameV2UserRandomInfo>):
        BannerAdapter<GameV2UserRandomInfo, Style1BannerAdapter.ViewHolder>(data) {


        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_list_v2_banner_style_1, parent, false)
            return ViewHolder(view)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ItemGameListV2BannerStyle1Binding.bind(itemView)
        }

        override fun onBindView(holder: ViewHolder?, data: GameV2UserRandomInfo?, position: Int, size: Int) {
            // A null holder or a null entry leaves that banner page unbound.
            if (holder ==  null) {
                return
            }
            if (data ==  null) {
                return
            }
            holder.binding.ivIcon.load(data.headPortrait, placeholder = R.drawable.bg_f4f4f4_circle)
            // Builds two spans, first the nickname with its suffix and then the amount, each with
            // its own parsed foreground colour.
            SpanUtils.with(holder.binding.tvName)
                .append(data.nickName + StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(data.amount.toString())
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
        }
    }
}
