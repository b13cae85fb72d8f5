/*
 * Builds the multi-type sidebar list for the enhanced red packet panel, one row per item of the
 * data list: the row's view type picks one of six layouts registered in init, and convert binds
 * each type from its model class. Rows that need a list of their own (props, recommended games,
 * sign-in days, daily cash days) bind a nested RecyclerView with one of the four inner adapters.
 * Clicks go out only through the ActionCallback given at construction, mostly debounced, and none
 * of this code changes the list except convertCash. convertCash updates the UserProfile row in
 * place so the next bind of that row animates the balances from their old values to the new ones.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.BaseHolder
import com.lanmelor.CacheEntry
import com.lanmelor.ProductInfo2
import com.lanmelor.RedBagInfo
import com.lanmelor.SignInData
import com.lanmelor.SignInStatusResponse
import com.lanmelor.StringPool
import com.lanmelor.TimeFormatter
import com.lanmelor.UserProfile
import com.lanmelor.ConfigHolder
import com.lanmelor.GamePropsList
import com.lanmelor.load
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemDailyCashRespNewBinding
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemSignInRewardBinding
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.GetCashEveryDayPanel

/**
 * The adapter has no state of its own beyond the callback; everything shown comes from the items
 * in data. Each row's type number must match one registered in init, and convert expects a given
 * model class for each type.
 */
class GameEnhancedRedPacketSidebarAdapter(
    private val callback: ActionCallback,
) :
    BaseMultiItemQuickAdapter<BaseHolder, BaseViewHolder>() {

    /**
     * Pairs each view type number with a layout: 1 user balances, 2 props, 3 game grid, 4 daily
     * cash panel, 5 sign-in reward, 6 the newer daily cash list. convert relies on these same
     * numbers, so a type added here needs a matching branch there.
     */
    init {
        addItemType(1, R.layout.wan_game_business_enhanced_redpacket_siderbar_item_1)
        addItemType(2, R.layout.wan_game_business_enhanced_redpacket_siderbar_item_2)
        addItemType(3, R.layout.wan_game_business_enhanced_redpacket_siderbar_item_3)
        addItemType(4, R.layout.wan_game_business_enhanced_redpacket_siderbar_item_daily_cash)
        addItemType(5, R.layout.wan_game_business_enhanced_redpacket_siderbar_item_sign_in_reward)
        addItemType(
            6,
            R.layout.wan_game_business_enhanced_redpacket_siderbar_item_daily_cash_resp_new
        )
    }

    /**
     * Every click handled in convert ends in one of these methods; the adapter does no navigation
     * or network work itself, and the host decides what each action does.
     */
    interface ActionCallback {
        fun onShowRules()
        fun onRedeemClick()
        fun onWithdrawClick()
        fun onExchangeClick()
        fun onGameClick(game: ProductInfo2)
        fun onPropsClick(props: CacheEntry)
        fun onSignInClick()
        fun onDailyCashClick()
        fun onDailyPanelClick()
    }

    /**
     * Applies a conversion to the first UserProfile row and rebinds it. Old balances are saved in
     * the origin fields before the new ones are computed, and convert's type 1 branch uses that
     * difference to pick where its animation starts. Example: cash 10.0 and red bag 500,
     * convertCash(2.5, 100) leaves origin 10.0 / 500 and current 12.5 / 400. Nothing is checked,
     * so red bag can go below zero. With no UserProfile in the list the call does nothing.
     */
    fun convertCash(convertCash: Double, convertRedBag: Int) {
        val findIndex = data.indexOfFirst { it is UserProfile }
        if (findIndex < 0) return
        (data.get(findIndex) as? UserProfile)?.let {
            it.originCashQuota = it.cashQuota
            it.originRedBagQuota = it.redBagQuota
            it.cashQuota = it.cashQuota + convertCash
            it.redBagQuota = it.redBagQuota - convertRedBag
            data[findIndex] = it
            notifyItemChanged(findIndex)
        }
    }

    /**
     * Called by the base adapter for each row bind. Every view lookup uses getViewOrNull, so a
     * layout without a given id just skips that step rather than failing.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: BaseHolder
    ) {
        // If the item's class does not match what its view type expects, the safe cast in each
        // branch returns early and the row keeps whatever a recycled holder showed before.
        when (holder.itemViewType) {
            1 -> {
                val data = item as? UserProfile ?: return
                holder.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
                    Glide.with(context).load(data.headPortrait).circleCrop().into(it)
                }
                holder.getViewOrNull<TextView>(R.id.tvUserName)?.let {
                    it.text = data.nickname
                }
                holder.getViewOrNull<TextView>(R.id.ivRedeem)?.let {
                    ClickUtils.applySingleDebouncing(it) {
                        callback.onRedeemClick()
                    }
                }
                // Counts up the cash figure over 400 ms. It starts from originCashQuota only when
                // that differs from cashQuota (a convertCash just ran), otherwise from 0. Example:
                // origin 10.0, current 12.5 counts 10 to 12.5; origin and current both 10.0 counts
                // 0 to 10. The origin fields are not reset here, so every later bind of this row
                // starts from the same old value again.
                holder.getViewOrNull<TextView>(R.id.tvCash)?.let { textView ->
                    val startValue =
                        if (data.cashQuota != data.originCashQuota) {
                            data.originCashQuota
                        } else {
                            0.0
                        }
                    val endValue = data.cashQuota
                    // Values are narrowed to Float for ofFloat, and each frame is formatted by
                    // TimeFormatter.formatDecimal; a null animated value shows as 0.
                    val animator = ValueAnimator.ofFloat(startValue.toFloat(), endValue.toFloat())
                    animator.setDuration(400)
                    animator.setInterpolator(AccelerateInterpolator())
                    animator.addUpdateListener { valueAnimator ->
                        val animatedValue = valueAnimator.animatedValue as? Float
                        textView.text = TimeFormatter.formatDecimal(animatedValue ?: 0f)
                    }
                    animator.start()
                }
                holder.getViewOrNull<ImageView>(R.id.ivCash)?.let {
                    Glide.with(context).load(StringPool.decode("")).into(it)
                }
                // Same rule as the cash figure but with ints: red bag origin 500 and current 400
                // counts down 500 to 400, and an unchanged balance counts up from 0.
                holder.getViewOrNull<TextView>(R.id.tvRedBag)?.let { textView ->
                    val startValue =
                        if (data.redBagQuota != data.originRedBagQuota) {
                            data.originRedBagQuota
                        } else {
                            0
                        }
                    val endValue = data.redBagQuota
                    val animator = ValueAnimator.ofInt(startValue, endValue)
                    animator.setDuration(400)
                    animator.setInterpolator(AccelerateInterpolator())
                    animator.addUpdateListener { valueAnimator ->
                        val animatedValue = valueAnimator.animatedValue as? Int
                        textView.text = (animatedValue ?: 0).toString()
                    }
                    animator.start()
                }
                holder.getViewOrNull<ImageView>(R.id.ivRedBag)?.let {
                    Glide.with(context).load(StringPool.decode("")).into(it)
                }
                // Withdraw and exchange, like redeem above, use single debouncing from the utility
                // library, which drops repeat taps inside its default window.
                holder.getViewOrNull<TextView>(R.id.tvWithdraw)?.let {
                    ClickUtils.applySingleDebouncing(it) {
                        callback.onWithdrawClick()
                    }
                }
                holder.getViewOrNull<TextView>(R.id.tvExchange)?.let {
                    ClickUtils.applySingleDebouncing(it) {
                        callback.onExchangeClick()
                    }
                }
            }

            2 -> {
                val config = item as? GamePropsList ?: return
                // The title places the number of props between two pooled strings; an empty list
                // shows 0.
                holder.getViewOrNull<TextView>(R.id.tvTitle)?.text =
                    "${StringPool.decode("")}${config.gamePropsPos.size}${StringPool.decode("")}"

                // A new horizontal adapter is created on every bind of this row, so the nested
                // list is rebuilt in full each time.
                holder.getViewOrNull<RecyclerView>(R.id.rvProps)?.let {
                    it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val gamePropsAdapter = GamePropsAdapter()
                    it.adapter = gamePropsAdapter
                    // The props click is not debounced; getOrNull with a safe cast guards against
                    // a stale position, and such a click is ignored.
                    gamePropsAdapter.setOnItemClickListener { adapter, view, i ->
                        val props = adapter.data.getOrNull(i) as? CacheEntry ?: return@setOnItemClickListener
                        callback.onPropsClick(props)
                    }
                    // The props are copied into a new mutable list because setNewInstance keeps
                    // the list it is given, and later changes to it must not touch the model's
                    // list.
                    val newArray = mutableListOf<CacheEntry>().also {
                        it.addAll(config.gamePropsPos)
                    }
                    gamePropsAdapter.setNewInstance(newArray)
                }
            }

            3 -> {
                val config = item as? ConfigHolder ?: return
                holder.getViewOrNull<RecyclerView>(R.id.rvGameList)?.let {
                    // Shows the recommended games as a four-column grid; a new adapter is built
                    // and handed a copy of the game list on every bind.
                    it.layoutManager = GridLayoutManager(context, 4)
                    val adapter = GameRecommendAdapter()
                    it.adapter = adapter
                    val newArray = mutableListOf<ProductInfo2>().also {
                        it.addAll(config.config.gameList)
                    }
                    adapter.setNewInstance(newArray)
                    // A game click counts only if the same view has not passed a check within the
                    // last 800 ms, and only for a position inside the adapter's current data, so
                    // stale indices are dropped.
                    adapter.setOnItemClickListener { _, view, i ->
                        if (DebouncingUtils.isValid(view, 800)) {
                            if (i >= 0 && i < adapter.data.size) {
                                callback.onGameClick(adapter.data[i])
                            }
                        }
                    }
                }

            }

            4 -> {
                // Panel for the daily cash model. Both background images are loaded from pooled
                // strings on every bind.
                val _item = item as? RedBagInfo ?: return
                holder.getViewOrNull<ImageView>(R.id.ivBg)?.let {
                    Glide.with(context).load(StringPool.decode("")).into(it)
                }
                holder.getViewOrNull<ImageView>(R.id.ivPanelBg)?.let {
                    Glide.with(context).load(StringPool.decode("")).into(it)
                }
                holder.getViewOrNull<TextView>(R.id.tvGo)?.let { tv ->
                    if (_item.todayReceiveStatus > 1) {
                        tv.setBackgroundResource(R.drawable.wan_game_business_bg_91ffffff_ffdb2f_c39)
                        tv.text = StringPool.decode("")
                        tv.setTextColor(Color.parseColor(StringPool.decode("")))
                    } else {
                        tv.setBackgroundResource(R.drawable.wan_game_business_bg_ffdb2f_c39)
                        tv.text = StringPool.decode("")
                        tv.setTextColor(Color.parseColor(StringPool.decode("")))
                    }
                }
                // The custom panel view draws its own content from the same RedBagInfo item.
                holder.getViewOrNull<GetCashEveryDayPanel>(R.id.getCashEveryDayPanel)?.let {
                    it.bindData(_item)
                }
                // The whole row, not just the button, opens the daily panel.
                holder.getViewOrNull<View>(R.id.rootView)?.let { view ->
                    ClickUtils.applySingleDebouncing(view) {
                        callback.onDailyPanelClick()
                    }
                }
            }

            5 -> {
                val _item = item as? SignInData ?: return
                // Same threshold as type 4 but on todaySignInStatus: above 1 picks the first
                // style.
                holder.getViewOrNull<TextView>(R.id.tvGo)?.let { tv ->
                    if (_item.todaySignInStatus > 1) {
                        tv.setBackgroundResource(R.drawable.wan_game_business_bg_fff1de_c39)
                        tv.text = StringPool.decode("")
                        tv.setTextColor(Color.parseColor(StringPool.decode("")))
                    } else {
                        tv.setBackgroundResource(R.drawable.wan_game_business_bg_ffe3b3_c39)
                        tv.text = StringPool.decode("")
                        tv.setTextColor(Color.parseColor(StringPool.decode("")))
                    }
                }
                // The days list is rebuilt with a copy of dayList on each bind; tapping any day or
                // the row root sends the same onSignInClick, so the callback does not learn which
                // day was tapped.
                holder.getViewOrNull<RecyclerView>(R.id.rvDaySign)?.let {
                    it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val adapter = SignInRewardAdapter()
                    it.adapter = adapter
                    val newArray = mutableListOf<SignInData.SignInDay>().also {
                        it.addAll(_item.dayList)
                    }
                    adapter.setNewInstance(newArray)
                    adapter.setOnItemClickListener { adapter, view, i ->
                        if (DebouncingUtils.isValid(view, 800)) {
                            callback.onSignInClick()
                        }
                    }
                }
                holder.getViewOrNull<View>(R.id.rootView)?.let { view ->
                    ClickUtils.applySingleDebouncing(view) {
                        callback.onSignInClick()
                    }
                }
            }

            6 -> {
                // Newer daily cash row. Unlike type 5, it sets only background and text here, so
                // the text colour comes from the layout.
                val _item = item as? SignInStatusResponse ?: return
                holder.getViewOrNull<TextView>(R.id.tvGo)?.let { tv ->
                    if (_item.todaySignInStatus > 1) {
                        tv.setBackgroundResource(R.drawable.wan_game_business_bg_b3ffe3a7_c39)
                        tv.text = StringPool.decode("")
                    } else {
                        tv.setBackgroundResource(R.drawable.wan_game_business_bg_feeabf_fecd73_c39)
                        tv.text = StringPool.decode("")
                    }
                }
                // Tapping any day sends onDailyCashClick, debounced at 800 ms per view, with no
                // day index passed on.
                holder.getViewOrNull<RecyclerView>(R.id.rvDaySign)?.let {
                    it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val adapter = DailyCashRespNewAdapter()
                    it.adapter = adapter
                    val newArray = mutableListOf<SignInStatusResponse.SignInItem>().also {
                        it.addAll(_item.items)
                    }
                    adapter.setNewInstance(newArray)
                    adapter.setOnItemClickListener { adapter, view, i ->
                        if (DebouncingUtils.isValid(view, 800)) {
                            callback.onDailyCashClick()
                        }
                    }
                }
            }

        }
    }


    /**
     * 游戏道具列表
     */
    class GamePropsAdapter :
        BaseQuickAdapter<CacheEntry, BaseViewHolder>(R.layout.wan_game_business_item_enhanced_redpacket_sidebar_props) {
        /**
         * Binds one prop: the icon comes from label, a tag line shows only when ttlSeconds is
         * above 0, and a count shows only when a payload exists. With a payload the tag uses the
         * payload's item name; without one it shows ttlSeconds formatted by
         * TimeFormatter.formatDuration. Example: ttlSeconds 0 hides the tag even if a payload is
         * present.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: CacheEntry
        ) {
            val binding = WanGameBusinessItemEnhancedRedpacketSidebarPropsBinding.bind(holder.itemView)
            Glide.with(context).load(item.label).into(binding.ivProps)
            if (item.ttlSeconds <= 0) {
                binding.tvPropsTag.visibility = View.GONE
            } else {
                if (item.payload != null) {
                    binding.tvPropsTag.visibility = View.VISIBLE
                    binding.tvPropsTag.text = "${item.payload!!.itemName}${StringPool.decode("")}"
                } else {
                    binding.tvPropsTag.visibility = View.VISIBLE
                    binding.tvPropsTag.text = "${StringPool.decode("")}${TimeFormatter.formatDuration(item.ttlSeconds)}"
                }
            }

            // INVISIBLE rather than GONE keeps the count's space, so cards with and without a
            // count keep the same layout.
            if (item.payload != null) {
                binding.tvNum.visibility = View.VISIBLE
                binding.tvNum.text = "${StringPool.decode("")}${item.payload!!.value}"
            } else {
                binding.tvNum.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 游戏推荐game
     */
    class GameRecommendAdapter :
        BaseQuickAdapter<ProductInfo2, BaseViewHolder>(R.layout.wan_game_business_item_enhanced_redpacket_sidebar_game) {
        override fun convert(
            holder: BaseViewHolder,
            item: ProductInfo2
        ) {
            // Uses the project's load extension; the colour placeholder shows while the level
            // picture loads or if no image arrives. The small icon comes from
            // getDynamicIconUrlOrDefault on the product.
            holder.getViewOrNull<ImageView>(R.id.item_game_img)?.load(
                item.gameLevelPictureUrl,
                placeholder = R.color.action_bar_title_color
            )
            holder.getViewOrNull<ImageView>(R.id.ivGameIcon)?.load(item.getDynamicIconUrlOrDefault())
            holder.getViewOrNull<TextView>(R.id.tvGameName)?.text = item.productName
        }
    }

    /**
     * 签到列表
     */
    class SignInRewardAdapter :
        BaseQuickAdapter<SignInData.SignInDay, BaseViewHolder>(R.layout.wan_game_business_item_sign_in_reward) {
        override fun convert(
            holder: BaseViewHolder,
            item: SignInData.SignInDay
        ) {
            // Picks one of four looks for a sign-in day. Branches are checked in order: status 2
            // wins over everything, then today plus status 1, then omitSignIn, then the default. A
            // day with status 2 and omitSignIn 1 therefore shows as claimed. Each branch sets the
            // background, colours and visibility of all views because holders are reused, and a
            // skipped setting would keep a previous day's look.
            val binding = WanGameBusinessItemSignInRewardBinding.bind(holder.itemView)
            binding.tvDayDesc.text = item.dayDesc
            if (item.status == 2) {//已领取
                binding.root.setBackgroundResource(R.drawable.wan_game_business_bg_fff6eb_c4_ffdeb8_s1)
                binding.tvDayDesc.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.ivStatus3.visibility = View.INVISIBLE
                binding.tvAmountDesc.visibility = View.VISIBLE
                binding.tvAmountDesc.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvAmountDesc.text = item.amountDesc
                binding.ivStatus2.visibility = View.VISIBLE
                binding.ivStatus2.setImageResource(R.mipmap.wan_game_business_img_sign_in_reward_2)
                binding.tvStatus1.visibility = View.INVISIBLE
            } else if (item.today == 1 && item.status == 1) {//可领
                binding.root.setBackgroundResource(R.drawable.wan_game_business_bg_fd434e_c4)
                binding.tvDayDesc.setTextColor(Color.WHITE)
                binding.ivStatus3.visibility = View.INVISIBLE
                binding.tvAmountDesc.visibility = View.VISIBLE
                binding.tvAmountDesc.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvAmountDesc.text = item.amountDesc
                binding.ivStatus2.visibility = View.INVISIBLE
                binding.tvStatus1.visibility = View.VISIBLE
                binding.tvStatus1.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvStatus1.text = StringPool.decode("")
            } else if (item.omitSignIn == 1) {//补签
                binding.root.setBackgroundResource(R.drawable.wan_game_business_bg_d4a46f_c4)
                binding.tvDayDesc.setTextColor(Color.WHITE)
                binding.ivStatus3.visibility = View.VISIBLE
                binding.ivStatus3.setImageResource(R.mipmap.wan_game_business_img_sign_in_reward_1)
                binding.tvAmountDesc.visibility = View.INVISIBLE
                binding.ivStatus2.visibility = View.INVISIBLE
                binding.tvStatus1.visibility = View.VISIBLE
                binding.tvStatus1.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvStatus1.text = StringPool.decode("")
            } else {//未签到
                binding.root.setBackgroundResource(R.drawable.wan_game_business_bg_ffe3e1_c4_ffb0b0_s1)
                binding.tvDayDesc.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.ivStatus3.visibility = View.INVISIBLE
                binding.tvAmountDesc.visibility = View.VISIBLE
                binding.tvAmountDesc.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvAmountDesc.text = item.amountDesc
                binding.ivStatus2.visibility = View.INVISIBLE
                binding.tvStatus1.visibility = View.VISIBLE
                binding.tvStatus1.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvStatus1.text = StringPool.decode("")
            }
        }
    }

    /**
     * 新每日领现
     */
    class DailyCashRespNewAdapter :
        BaseQuickAdapter<SignInStatusResponse.SignInItem, BaseViewHolder>(R.layout.wan_game_business_item_daily_cash_resp_new) {
        override fun convert(
            holder: BaseViewHolder,
            item: SignInStatusResponse.SignInItem
        ) {
            // Picks one of four looks for a day of the newer daily cash list. Branch order
            // matters: reward status 2 is checked before isSigned, and status 4 is reached only
            // when the first two fail. Each branch sets alpha, visibility, texts and status style
            // for every view, because a recycled holder would otherwise keep the previous day's
            // state, for example the 0.5 alpha.
            val binding = WanGameBusinessItemDailyCashRespNewBinding.bind(holder.itemView)
            // Dimmed to half alpha and the only branch that shows the title and amount
            // description.
            if (item.reward.status == 2) {
                binding.root.alpha = 0.5f
                binding.ivBg.setImageResource(R.mipmap.wan_game_business_img_daily_cash_resp_new_5)
                binding.tvDayDesc.visibility = View.VISIBLE
                binding.tvAmountDesc.visibility = View.VISIBLE
                binding.tvSignRewardAmount.visibility = View.GONE
                binding.tvSignRewardAmount.text = ""
                binding.tvDayDesc.text = item.title
                binding.tvAmountDesc.text = item.reward.amountDesc
                binding.tvStatus.text = StringPool.decode("")
                binding.tvStatus.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvStatus.setBackgroundResource(R.drawable.wan_game_business_bg_feeabf_fecd73_c39)
            } else if (item.isSigned && item.reward.status == 1) {
                binding.root.alpha = 1f
                binding.ivBg.setImageResource(R.mipmap.wan_game_business_img_daily_cash_resp_new_3)
                binding.tvDayDesc.visibility = View.GONE
                binding.tvAmountDesc.visibility = View.GONE
                binding.tvSignRewardAmount.visibility = View.VISIBLE
                binding.tvSignRewardAmount.text = item.reward.rewardAmount
                binding.tvDayDesc.text = ""
                binding.tvAmountDesc.text = ""
                binding.tvStatus.text = StringPool.decode("")
                binding.tvStatus.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvStatus.setBackgroundResource(R.drawable.wan_game_business_bg_feeabf_fecd73_c39)
            } else if (item.reward.status == 4) {
                binding.root.alpha = 1f
                binding.ivBg.setImageResource(R.mipmap.wan_game_business_img_daily_cash_resp_new_4)
                binding.tvDayDesc.visibility = View.GONE
                binding.tvAmountDesc.visibility = View.GONE
                binding.tvSignRewardAmount.visibility = View.GONE
                binding.tvSignRewardAmount.text = ""
                binding.tvDayDesc.text = ""
                binding.tvAmountDesc.text = ""
                binding.tvStatus.text = StringPool.decode("")
                binding.tvStatus.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvStatus.setBackgroundResource(R.drawable.wan_game_business_bg_d9d9d9_c39)
            } else {
                binding.root.alpha = 1f
                binding.ivBg.setImageResource(R.mipmap.wan_game_business_img_daily_cash_resp_new_3)
                binding.tvDayDesc.visibility = View.GONE
                binding.tvAmountDesc.visibility = View.GONE
                binding.tvSignRewardAmount.visibility = View.GONE
                binding.tvSignRewardAmount.text = ""
                binding.tvDayDesc.text = ""
                binding.tvAmountDesc.text = ""
                binding.tvStatus.text = StringPool.decode("")
                binding.tvStatus.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.tvStatus.setBackgroundResource(R.drawable.wan_game_business_bg_ffe9d2_s1_c39)
            }

        }
    }

}
