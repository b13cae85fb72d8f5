/*
 * Draws a type 1 section as an auto-scrolling carousel of game entries and reports page changes
 * and clicks through a BannerCallback. convert builds a SplashBanner adapter from the section's
 * list, sets up the banner's direction, loop time and external indicator, and keeps that adapter
 * in a field. convertItem, which the header adapter calls on exposure, reads that stored adapter
 * to report the page that is showing right now. SplashBanner binds each entry by its kind: kind 5
 * reads gameBean, kind 6 reads textData, and any other case clears the view.
 */
package com.daltatix.yhyyb.home.game_list_v2.list237

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AdRewardManager
import com.lanmelor.BaseItem2
import com.lanmelor.GameItemData
import com.lanmelor.ListItemProvider
import com.lanmelor.SectionData
import com.lanmelor.StringPool
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameList237V2Banner2Binding
import com.daltatix.yhyyb.databinding.ItemGameList237V2BannerBinding
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener

class GameList237V2BannerProvider(private val listener: BannerCallback) : ListItemProvider() {

    /**
     * Adapter from the most recent convert call, shared by the whole provider; it stays null until
     * convert has run, and convertItem does nothing while it is null.
     */
    private var banner: SplashBanner? = null

    override fun convertItem(
        holder: BaseViewHolder,
        model: BaseItem2
    ) {
        super.convertItem(holder, model)
        val banner = this.banner ?: return
        // The banner's currentItem is mapped to an index in the data list by getRealPosition, and
        // the range check drops any index outside realCount before getData is called.
        val index = banner.getRealPosition(ItemGameList237V2BannerBinding.bind(holder.itemView).banner.currentItem)
        if (index < 0 || index >= banner.realCount) {
            return
        }
        val gameBean = banner.getData(index)
        listener.onPageSelected(index, gameBean)
    }

    override fun convert(
        holder: BaseViewHolder,
        model: BaseItem2
    ) {
        // Models whose type is not this provider's, or that are not SectionData, are skipped
        // without changing the view.
        val m = model.takeIf { it.type == itemViewType } as? SectionData ?: return
        val binding = ItemGameList237V2BannerBinding.bind(holder.itemView)
        // space is used as the unselected indicator width and as the indicator height, and
        // bannerHeight as the selected indicator width.
        val space = context.resources.getDimensionPixelSize(R.dimen.wan_dp_5)
        val bannerHeight = context.resources.getDimensionPixelSize(R.dimen.wan_dp_12)

        val splashBanner = SplashBanner(
            listData = m.data,
            listener = listener
        )

        // The cast requires the list to sit in a FragmentActivity and throws otherwise. Passing
        // false to setIndicator keeps the indicator as its own view from the layout instead of
        // adding it to the banner.
        binding.banner.addBannerLifecycleObserver(context as FragmentActivity)
            .setAdapter(splashBanner)
            .setOrientation(0) //设置 viewPager 滚动的方向：水平0 | 垂直1
            .setLoopTime(3000)//设置轮播时间
            .setIndicator(binding.indicator, false)
            .setIndicatorGravity(1)
            .setIndicatorWidth(space, bannerHeight)
            .setIndicatorHeight(space)
            .setIndicatorNormalColor(Color.parseColor(StringPool.decode("")))
            .setIndicatorSelectedColor(Color.WHITE)
            .addOnPageChangeListener(BannerPageChangeListener(m, this))
        // Stored only after the banner is fully set up, so convertItem reads the adapter that
        // matches what is on screen.
        this.banner = splashBanner
    }

    /**
     * Forwards page changes to the provider's callback, bounded by the section's own list.
     */
    class BannerPageChangeListener(
        private val sectionData: SectionData,
        private val listener: GameList237V2BannerProvider
    ) : OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Positions outside the section's list are dropped, so indexing below cannot go out of
            // range.
            if (position < 0 || position >= sectionData.data.size) {
                return
            }
            val gameBean = sectionData.data[position]
            listener.listener.onPageSelected(position = position, data = gameBean)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Matches items whose BaseItem2.type is 1 in the header adapter's getItemType.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_game_list_237_v2_banner
    }

    /**
     * Implemented by the host screen to learn about banner clicks, bound items and page changes.
     */
    interface BannerCallback {
        fun onItemClick(position: Int, data: GameItemData)
        fun onItemBound(position: Int, data: GameItemData)
        fun onPageSelected(position: Int, data: GameItemData)
    }

    /**
     * Banner pages for one section, built from the list given at construction.
     */
    class SplashBanner(
        listData: List<GameItemData>,
        private val listener: BannerCallback
    ) : BannerAdapter<GameItemData, SplashBanner.ViewHolder>(listData) {

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ItemGameList237V2Banner2Binding.bind(itemView)
        }

        override fun onCreateHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_game_list_237_v2_banner_2, parent, false)
            )
        }

        /**
         * Views are recycled, so each branch resets every field it uses. For example, an item of
         * kind 6 whose textData is null falls through to the blank branch.
         */
        override fun onBindView(
            holder: ViewHolder?,
            sj: GameItemData?,
            position: Int,
            size: Int
        ) {
            holder ?: return
            sj ?: return
            val bean = sj.gameBean
            val ck = sj.textData
            if (sj.kind == 5 && bean != null) {
                holder.binding.ivBanner.load(
                    url = bean.displayRotatingUrl,
                    placeholder = R.color.white
                )
                holder.binding.tvGameName.text = bean.productName
                // The red packet and reward text are hidden for VIP or special users and shown
                // with the income text for everyone else.
                if (AdRewardManager.getInstance().isVipOrSpecial) {
                    holder.binding.ivRedPacket.visibility = View.GONE
                    holder.binding.tvGameReward.visibility = View.GONE
                } else {
                    holder.binding.ivRedPacket.visibility = View.VISIBLE
                    holder.binding.tvGameReward.visibility = View.VISIBLE
                    holder.binding.tvGameReward.text = bean.displayIncome + StringPool.decode("")
                }
                holder.binding.tvGameTitle.text = bean.formatInPlayNumber() + StringPool.decode("")
                holder.binding.gameScoreRatingBar.bindScore(
                    score = bean.star,
                    text = bean.starScore
                )
                holder.binding.ivRedPacket.setImageResource(R.mipmap.img_game_list_v2_red_packet)
                holder.binding.tvGo.setImageResource(R.mipmap.img_game_banner_btn_1)
                // The click reports the position and item captured at bind time, and repeat taps
                // are debounced.
                ClickUtils.applySingleDebouncing(holder.binding.root) {
                    listener.onItemClick(position, sj)
                }
            } else if (sj.kind == 6 && ck != null) {
                holder.binding.ivBanner.load(
                    url = ck.rotatingUrl,
                    placeholder = R.color.white
                )
                holder.binding.tvGameName.text = ck.productName
                if (AdRewardManager.getInstance().isVipOrSpecial) {
                    holder.binding.ivRedPacket.visibility = View.GONE
                    holder.binding.tvGameReward.visibility = View.GONE
                } else {
                    holder.binding.ivRedPacket.visibility = View.VISIBLE
                    holder.binding.tvGameReward.visibility = View.VISIBLE
                    holder.binding.tvGameReward.text = ck.incomeStr + StringPool.decode("")
                }
                // Kind 6 entries have no title text, so the title is cleared.
                holder.binding.tvGameTitle.text = ""
                holder.binding.gameScoreRatingBar.bindScore(
                    score = ck.star,
                    text = ck.starScore
                )
                // Kind 6 uses its own badge and button images so it looks different from kind 5.
                holder.binding.ivRedPacket.setImageResource(R.mipmap.img_outside_jump_game_6)
                holder.binding.tvGo.setImageResource(R.mipmap.img_game_banner_btn_2)
                ClickUtils.applySingleDebouncing(holder.binding.root) {
                    listener.onItemClick(position, sj)
                }
            } else {
                holder.binding.ivBanner.load(
                    url = "",
                    placeholder = R.color.white
                )
                holder.binding.tvGameName.text = ""
                if (AdRewardManager.getInstance().isVipOrSpecial) {
                    holder.binding.ivRedPacket.visibility = View.GONE
                    holder.binding.tvGameReward.visibility = View.GONE
                } else {
                    holder.binding.ivRedPacket.visibility = View.VISIBLE
                    holder.binding.tvGameReward.visibility = View.VISIBLE
                    holder.binding.tvGameReward.text = ""
                }
                holder.binding.tvGameTitle.text = ""
                holder.binding.gameScoreRatingBar.bindScore(
                    score = 0.0,
                    text = ""
                )
                // Replaces any click action a recycled view still holds with one that does
                // nothing.
                ClickUtils.applySingleDebouncing(holder.binding.root) {
                }
            }
        }
    }
}
