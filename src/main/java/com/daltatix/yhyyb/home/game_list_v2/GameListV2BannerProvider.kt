/*
 * Shows a looping carousel at the top of a multi-type list and reports page selection, exposure
 * and clicks to one BannerListener. convert builds a SplashBanner from the section's GameItemData
 * list, sets up the banner and its indicator, attaches a BannerPageChangeListener, and stores the
 * adapter in bannerAdapter. convertItem reads that stored adapter to report the page the banner
 * currently shows, so it does nothing until convert has run at least once. Each page change
 * reports exposure first and then selection. SplashBanner picks its fields by kind: 5 reads
 * gameBean, 6 reads textData, and any other kind blanks the page.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AdRewardManager
import com.lanmelor.BaseItem
import com.lanmelor.GameItemData
import com.lanmelor.ListItemProvider
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.SectionData
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameListV2Banner2Binding
import com.daltatix.yhyyb.databinding.ItemGameListV2BannerBinding
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener

/**
 * 顶部Banner
 */
class GameListV2BannerProvider(private val callback: BannerListener) : ListItemProvider() {
    /**
     * Adapter from the most recent convert; there is one field per provider, so if several banner
     * rows are bound, convertItem sees only the last one.
     */
    private var bannerAdapter: SplashBanner? = null

    /**
     * Reports the banner's current page again without rebuilding it; the index comes from mapping
     * the banner's current item through getRealPosition, and anything outside 0 until realCount is
     * dropped, so with 3 pages only 0, 1 and 2 reach the callback.
     */
    override fun convertItem(helper: BaseViewHolder, item: BaseItem) {
        super.convertItem(helper, item)
        val adapter = bannerAdapter ?: return
        val binding = ItemGameListV2BannerBinding.bind(helper.itemView)
        val currentItem = adapter.getRealPosition(binding.banner.currentItem)
        if (currentItem < 0 || currentItem >= adapter.realCount) {
            return
        }
        val itemPosition = currentItem
        val data = adapter.getData(itemPosition)
        callback.onPageSelected(itemPosition, data)
    }

    /**
     * Skips items whose type is not 1 or that are not SectionData; otherwise builds a new
     * SplashBanner on every bind and rewires the banner to it.
     */
    override fun convert(helper: BaseViewHolder, item: BaseItem) {
        val sectionData = if (item.type == itemViewType && item is SectionData) item else null
        if (sectionData == null) return

        val binding = ItemGameListV2BannerBinding.bind(helper.itemView)
        // The smaller size is used for unselected indicator width and for indicator height, the
        // larger one for the selected indicator's width.
        val indicatorSize = context.resources.getDimensionPixelSize(R.dimen.wan_dp_5)
        val indicatorSelectSize = context.resources.getDimensionPixelSize(R.dimen.wan_dp_12)
        val bannerAdapter = SplashBanner(sectionData.data, callback)
        // The cast requires the list's context to be a FragmentActivity, otherwise it throws
        // ClassCastException; pages auto-advance every 3000 ms.
        binding.banner.addBannerLifecycleObserver(context as FragmentActivity)//添加生命周期观察者
            .setAdapter(bannerAdapter)
            .setOrientation(0)
            .setLoopTime(3000)
            .setIndicator(binding.indicator, false)
            .setIndicatorGravity(1)
            .setIndicatorWidth(indicatorSize, indicatorSelectSize)
            .setIndicatorHeight(indicatorSize)
            .setIndicatorNormalColor(Color.parseColor(ObfuscatedStrings.decode("")))
            .setIndicatorSelectedColor(Color.WHITE)
            .addOnPageChangeListener(BannerPageChangeListener(sectionData, this))
        // Saved only after setup so convertItem never sees a half-configured adapter.
        this.bannerAdapter = bannerAdapter
    }

    /**
     * Banner 切换：更新渐变色并上报曝光
     */
    class BannerPageChangeListener(
        private val sectionData: SectionData,
        private val provider: GameListV2BannerProvider
    ) : OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Bounds are checked against sectionData.data, not the adapter; with 4 items, position 4
         * or -1 is ignored. Exposure is fired on every selection, so returning to a page reports
         * it again.
         */
        override fun onPageSelected(position: Int) {
            if (position < 0 || position >= sectionData.data.size) {
                return
            }
            val data = sectionData.data[position]
            provider.callback.onItemExposure(position, data)
            provider.callback.onPageSelected(position, data)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Binds GameItemData pages into views inflated from item_game_list_v2_banner_2 and sends page
     * clicks to the shared BannerListener.
     */
    class SplashBanner(list: List<GameItemData>, private val callback: BannerListener) :
        BannerAdapter<GameItemData, SplashBanner.ViewHolder>(list) {

        /**
         * Null holders or data are skipped; every branch sets the same text, visibility and rating
         * fields so a reused page view carries nothing over from the page it showed before.
         */
        override fun onBindView(
            view: ViewHolder?, data: GameItemData?, position: Int, size: Int
        ) {
            if (view == null) return
            if (data == null) return
            val bean = data.gameBean
            val textData = data.textData
            // Kind 5 needs a non-null gameBean; kind 5 with a null bean falls through to the blank
            // branch.
            if (data.kind == 5 && bean != null) {
                view.binding.ivBanner.load(bean.displayRotatingUrl, placeholder = R.color.white)
                view.binding.tvGameName.text = bean.productName
                // When isVipOrSpecial is true, the red packet icon and reward text are hidden for
                // every kind.
                if (AdRewardManager.getInstance().isVipOrSpecial()) {
                    view.binding.ivRedPacket.visibility = View.GONE
                    view.binding.tvGameReward.visibility = View.GONE
                } else {
                    view.binding.ivRedPacket.visibility = View.VISIBLE
                    view.binding.tvGameReward.visibility = View.VISIBLE
                    view.binding.tvGameReward.text = bean.displayIncome + ObfuscatedStrings.decode("")
                }
                view.binding.tvGameTitle.text = bean.formatInPlayNumber() + ObfuscatedStrings.decode("")
                view.binding.gameScoreRatingBar.bindScore(bean.star, bean.starScore)
                view.binding.ivRedPacket.setImageResource(R.mipmap.img_game_list_v2_red_packet)
                view.binding.tvGo.setImageResource(R.mipmap.img_game_banner_btn_1)
                // The click handler captures this bind's position and data and replaces whatever
                // handler the view had before.
                ClickUtils.applySingleDebouncing(view.binding.root) {
                    callback.onItemClick(position, data)
                }
            } else if (data.kind == 6 && textData != null) {
                view.binding.ivBanner.load(textData.rotatingUrl, placeholder = R.color.white)
                view.binding.tvGameName.text = textData.productName
                if (AdRewardManager.getInstance().isVipOrSpecial()) {
                    view.binding.ivRedPacket.visibility = View.GONE
                    view.binding.tvGameReward.visibility = View.GONE
                } else {
                    view.binding.ivRedPacket.visibility = View.VISIBLE
                    view.binding.tvGameReward.visibility = View.VISIBLE
                    view.binding.tvGameReward.text = textData.incomeStr + ObfuscatedStrings.decode("")
                }
                view.binding.tvGameTitle.text = ""
                view.binding.gameScoreRatingBar.bindScore(textData.star, textData.starScore)
                view.binding.ivRedPacket.setImageResource(R.mipmap.img_outside_jump_game_6)
                view.binding.tvGo.setImageResource(R.mipmap.img_game_banner_btn_2)
                ClickUtils.applySingleDebouncing(view.binding.root) {
                    callback.onItemClick(position, data)
                }
            } else {
                view.binding.ivBanner.load("", placeholder = R.color.white)
                view.binding.tvGameName.text = ""
                if (AdRewardManager.getInstance().isVipOrSpecial()) {
                    view.binding.ivRedPacket.visibility = View.GONE
                    view.binding.tvGameReward.visibility = View.GONE
                } else {
                    view.binding.ivRedPacket.visibility = View.VISIBLE
                    view.binding.tvGameReward.visibility = View.VISIBLE
                    view.binding.tvGameReward.text = ""
                }
                view.binding.tvGameTitle.text = ""
                view.binding.gameScoreRatingBar.bindScore(0.0, "")
                ClickUtils.applySingleDebouncing(view.binding.root) { }
            }
        }

        /**
         * Inflated with attachToRoot false; the banner adds the view itself.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_list_v2_banner_2, parent, false)
            return ViewHolder(view)
        }

        /**
         * Binds once per holder so onBindView can reuse the same view references.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: ItemGameListV2Banner2Binding = ItemGameListV2Banner2Binding.bind(itemView)
        }
    }

    /**
     * Must match item.type for convert to accept the item.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_game_list_v2_banner
    }

    /**
     * Receives carousel events: onItemClick from page taps, onItemExposure and onPageSelected from
     * page changes, and onPageSelected again from convertItem.
     */
    interface BannerListener {
        fun onItemClick(position: Int, data: GameItemData)
        fun onItemExposure(position: Int, data: GameItemData)
        fun onPageSelected(position: Int, data: GameItemData)
    }
}
