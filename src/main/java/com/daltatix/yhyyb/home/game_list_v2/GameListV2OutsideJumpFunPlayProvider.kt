/*
 * Renders list rows of view type 11: a horizontal sub-list of ProductInfo cards plus a vertically
 * scrolling banner of UserRecord entries. convert binds a row in a fixed order: it attaches the
 * adapter and scroll listener, resets exposure tracking, loads the payload list, then triggers a
 * visibility check. convertItem repeats only that visibility check on the already-bound list.
 * Exposure reports and debounced card clicks go out through FunPlayCallback. The adapter and
 * exposure listener are single instances per provider, so every row this provider binds shares
 * them.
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
import com.lanmelor.BaseItem
import com.lanmelor.ListItemProvider
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ProductInfo
import com.lanmelor.TypedPayload2
import com.lanmelor.UserRecord
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemGameListV2BannerStyleOutsideJumpGameBinding
import com.daltatix.yhyyb.databinding.ItemGameListV2ItemStyleOutsideJumpGameBinding
import com.daltatix.yhyyb.databinding.ItemGameListV2StyleOutsideJumpGameBinding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

class GameListV2OutsideJumpFunPlayProvider(private val callback: FunPlayCallback) : ListItemProvider() {


    /**
     * Created once per provider on first use; the exposure listener reads this adapter's data, so
     * its positions always refer to the list most recently loaded by convert.
     */
    private val gameListAdapter by lazy {
        OutsideJumpGameListAdapter()
    }

    /**
     * Row type 11; convert ignores items carrying any other type.
     */
    override val itemViewType: Int get() {
        return 11
    }

    override val layoutId: Int get() {
        return R.layout.item_game_list_v2_style_outside_jump_game
    }

    /**
     * Does not reload data; it only asks the exposure listener to re-check which cards of the
     * current list are on screen.
     */
    override fun convertItem(holder: BaseViewHolder, m: BaseItem) {
        super.convertItem(holder, m)
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        val binding = ItemGameListV2StyleOutsideJumpGameBinding.bind(holder.itemView)
        // 子列表曝光
        exposureListener.onUserVisible(binding.rvGameList)
    }

    override fun convert(holder: BaseViewHolder, m: BaseItem) {
        // Returns silently unless the item has this provider's type and is a TypedPayload2,
        // leaving the row as it was last bound.
        val p = m.takeIf { it.type == itemViewType && it is TypedPayload2 } as? TypedPayload2 ?: return
        val binding = ItemGameListV2StyleOutsideJumpGameBinding.bind(holder.itemView)

        // Layout manager and adapter are set again on every bind because the row view may be
        // recycled.
        binding.rvGameList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvGameList.adapter = gameListAdapter
        gameListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(this, adapter, view, position)
        }

        // Removing before adding keeps the listener registered once when the same RecyclerView is
        // bound again; reset clears earlier exposures so the new data is counted afresh.
        binding.rvGameList.removeOnScrollListener(exposureListener)
        exposureListener.reset()
        binding.rvGameList.addOnScrollListener(exposureListener)

        // The adapter receives its own new list, so later adapter edits do not change the
        // payload's list.
        gameListAdapter.setNewInstance(mutableListOf<ProductInfo>().apply {
            addAll(p.payload.list)
        })

        // Runs after setNewInstance so that dataSize and the range checks see the new list.
        exposureListener.onUserVisible(binding.rvGameList)

        // The cast requires the context to be a FragmentActivity; entries scroll vertically,
        // advancing every 3000 ms.
        binding.banner
            .addBannerLifecycleObserver(context as FragmentActivity?)
            .setAdapter(OutsideJumpGameBannerAdapter(p.payload.userRandomInfo))
            .setOrientation(Banner.VERTICAL)
            .setLoopTime(3000L)
    }

    class OutsideJumpGameListAdapter :
        BaseQuickAdapter<ProductInfo, BaseViewHolder>(
            R.layout.item_game_list_v2_item_style_outside_jump_game
        ) {
        /**
         * Uses the same drawable as placeholder and error image; the income text gets a fixed
         * suffix.
         */
        override fun convert(holder: BaseViewHolder, ck: ProductInfo) {
            val binding = ItemGameListV2ItemStyleOutsideJumpGameBinding.bind(holder.itemView)
            binding.iv.load(ck.posterUrl, placeholder = R.drawable.bg_f4f4f4_c6, error = R.drawable.bg_f4f4f4_c6)
            binding.tvGameName.text = ck.productName
            binding.gameScoreRatingBar.bindScore(ck.star, ck.starScore)
            binding.tvMoney.text = ck.incomeStr + ObfuscatedStrings.decode("")
        }
    }

    class OutsideJumpGameBannerAdapter(data: List<UserRecord>) :
        BannerAdapter<UserRecord, OutsideJumpGameBannerAdapter.ViewHolder>(data) {
        override fun onBindView(
            holder: ViewHolder?,
            lk: UserRecord?,
            position: Int,
            size: Int
        ) {
            // A null holder or record leaves the banner view unchanged.
            holder ?: return
            lk ?: return
            holder.binding.ivIcon.load(
                lk.headPortrait,
                error = R.drawable.bg_f4f4f4_circle
            )
            // Builds one styled text: the nickname plus a fixed suffix in one colour, followed by
            // the amount in a second colour.
            SpanUtils
                .with(holder.binding.tvName)
                .append(lk.nickName + ObfuscatedStrings.decode(""))
                .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .append(lk.amount.toString())
                .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .create()
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_game_list_v2_banner_style_outside_jump_game, parent,
                    false
                )
            return ViewHolder(view)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ItemGameListV2BannerStyleOutsideJumpGameBinding.bind(itemView)
        }
    }

    /**
     * Every override reads gameListAdapter.data at call time rather than keeping a copy.
     */
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun dataSize(): Int = gameListAdapter.data.size

        override fun onItemExposure(position: Int) {
            super.onItemExposure(position)
            // Out-of-range positions are dropped. For example, with 5 cards, position 5 reports
            // nothing.
            if (position in 0 until gameListAdapter.data.size) {
                callback.onItemExposure2(
                    position,
                    gameListAdapter.data[position]
                )
            }
        }

        // The product's prdId is the key used to mark a card as exposed; out-of-range positions
        // such as -1 yield false with no key.
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            if (position in 0 until gameListAdapter.data.size) {
                return true to gameListAdapter.data[position].prdId
            }
            return false to null
        }

        override fun onMarkItemExposure(position: Int, markKeyword: String) {

        }
    }

    /**
     * Implemented by the host to receive card exposures and clicks.
     */
    interface FunPlayCallback {
        fun onItemExposure2(position: Int, item: ProductInfo)
        fun onItemClick(position: Int, item: ProductInfo)
    }

    companion object {
        private fun onItemClick(
            thiz: GameListV2OutsideJumpFunPlayProvider,
            adapter: BaseQuickAdapter<*, *>,
            v: View,
            position: Int
        ) {
            // A tap on the same view within 800 ms of the last accepted one is ignored.
            if (!DebouncingUtils.isValid(v, 800)) {
                return
            }
            // Items that are not ProductInfo are ignored.
            val ck = adapter.data[position] as? ProductInfo ?: return
            thiz.callback.onItemClick(position, ck)
        }
    }

}
