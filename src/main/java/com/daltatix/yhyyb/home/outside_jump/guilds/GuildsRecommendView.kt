/*
 * Adds an overlay to a container that lists recommended guilds. Each row shows an icon, name,
 * member count, contribution value, up to two game icons and a join button whose style depends on
 * the entry's count. show() sets up the RecyclerView, its separator decoration and the close
 * button, fills the list, attaches the view, saves the daily count and logs an event. updateList()
 * later swaps the data. Row taps go to the adapter's AdapterCallback, which
 * RecommendAdapterCallback forwards to this view's public callback, and dismiss() detaches the
 * view and reports onDismiss.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AdRewardManager
import com.lanmelor.CountedItem
import com.lanmelor.Logger
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogOutsideGameGuildsRecommendBinding
import com.daltatix.yhyyb.databinding.ItemOutsideGameGuildsRecommendBinding

class GuildsRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout at construction.
     */
    private val binding: DialogOutsideGameGuildsRecommendBinding =
        DialogOutsideGameGuildsRecommendBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Lazy, so it is built on first use in show() or updateList(); through
     * RecommendAdapterCallback it holds this view so it can reach callback.
     */
    private val adapter by lazy {
        GuildsRecommendListAdapter(RecommendAdapterCallback(this))
    }

    /**
     * Read at the moment of each tap or dismiss, so it may be set before or after show().
     */
    var callback: RecommendCallback? = null

    interface RecommendCallback {
        fun onItemClick(item: CountedItem)
        fun onJoinClick(item: CountedItem)
        fun onDismiss()
    }

    /**
     * Hides the view and removes it from its parent ViewGroup, or only hides it when there is no
     * parent; onDismiss is called in both cases.
     */
    fun dismiss() {
        this.visibility = GONE
        // remove 当前 view
        val parent = this.parent
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
        callback?.onDismiss()
    }

    fun show(
        container: FrameLayout,
        recommendList: MutableList<CountedItem>,
    ) {
        val view = this

        binding.rvGuilds.adapter = adapter
        binding.rvGuilds.layoutManager = LinearLayoutManager(context)

        // Draws a thin line under each attached row, using a paint whose color is a decoded
        // string.
        binding.rvGuilds.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor(
                    StringPool.decode("")
                )
            }


            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                //  画底部短线
                val childCount = parent.childCount

                // The line thickness is the wan_dp_1 dimension in pixels, and with no context it
                // falls back to 0, which draws nothing visible.
                val shortLineHeight = context?.let { UiUtils.getPixelSize(it, R.dimen.wan_dp_1) } ?: 0f

                for (i in 0 until childCount) {
                    // Only children at positions below the data size get a line, so any attached
                    // views beyond the item count are left undrawn.
                    if (i < adapter.data.size) {
                        val child = parent.getChildAt(i)
                        val layoutParams =
                            child.layoutParams as? RecyclerView.LayoutParams ?: continue

                        //  在 recyclerview item 的底部画一条短线
                        val left = child.left.toFloat()
                        // The line starts below the child's bottom margin: with bottom 200 px,
                        // bottomMargin 8 px and a 1 px height, it covers y 208 to 209.
                        val top =
                            child.bottom.toFloat() + 1 * layoutParams.bottomMargin.toFloat()
                        val right = child.right.toFloat()
                        val bottom = top + shortLineHeight.toFloat()

                        //  画一条短线
                        c.drawRect(left, top, right, bottom, paint)
                    }
                }
            }
        })

        // Replaces the adapter's rows with recommendList.
        adapter.setNewInstance(recommendList)

        // An empty listener makes the root clickable, so it consumes taps that would otherwise
        // reach views beneath the overlay.
        binding.root.setOnClickListener { }
        ClickUtils.applySingleDebouncing(binding.ivClose) {
            this@GuildsRecommendView.dismiss()
        }

        // The view must not already have a parent, because ViewGroup.addView throws
        // IllegalStateException for a child that is attached elsewhere.
        container.addView(view)

        AdRewardManager.getInstance().saveDailyCount()

        Logger.newEvent(StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .send()
    }

    /**
     * 动态列表
     * 刷新数据
     */
    fun updateList(recommendList: MutableList<CountedItem>) {
        // Swaps the data only, and relies on show() having already set this adapter on the
        // RecyclerView.
        adapter.setNewInstance(recommendList)
    }


    /**
     * Binds one CountedItem per row; its item field supplies the guild data and its count field
     * picks the join button's state.
     */
    class GuildsRecommendListAdapter(private val callback: AdapterCallback) : BaseQuickAdapter<CountedItem, BaseViewHolder>(R.layout.item_outside_game_guilds_recommend, null) {
        interface AdapterCallback {
            fun onItemClick(item: CountedItem)
            fun onJoinClick(item: CountedItem)
        }

        override fun convert(holder: BaseViewHolder, item: CountedItem) {
            val binding = ItemOutsideGameGuildsRecommendBinding.bind(holder.itemView)

            val roomItem = item.item

            // 群聊图标
            binding.ivGuildsIcon.load(roomItem.headPortrait)

            // 群聊名称
            binding.tvGuildsName.text = roomItem.name

            // 群聊人数
            binding.tvGuildsNum.text = "${roomItem.userCount}/${roomItem.maxUserCount}"

            // 群聊贡献值
            binding.tvGuildsContribute.text = "${roomItem.value}"

            // 群聊游戏, 取最多两个
            val gameList = roomItem.gameList.take(2)

            // take(2) yields zero, one or two entries, so index 0 loads into ivGame1 and index 1
            // into ivGame2, with a placeholder drawable while each loads.
            gameList.forEachIndexed { index, productInfo ->
                when (index) {
                    0 -> {
                        binding.ivGame1.load(productInfo.iconUrl, placeholder = R.drawable.bg_f4f4f4_c6)
                    }
                    1 -> {
                        binding.ivGame2.load(productInfo.iconUrl, placeholder = R.drawable.bg_f4f4f4_c6)
                    }
                }
            }

            // Visibility is set in every branch because rows are recycled, so a row that showed
            // two games must hide ivGame2 when it is rebound to an item with one.
            if (gameList.size == 1) {
                // 两个 view 隐藏第二个
                binding.ivGame2.visibility = View.GONE
                binding.ivGame1.visibility = View.VISIBLE
                binding.tvGamePlaceHolder.visibility = View.GONE
            } else if (gameList.isEmpty()) {
                // 两个 view 都隐藏
                binding.ivGame2.visibility = View.GONE
                binding.ivGame1.visibility = View.GONE
                binding.tvGamePlaceHolder.visibility = View.VISIBLE
            } else {
                // 两个 view 都显示
                binding.ivGame2.visibility = View.VISIBLE
                binding.ivGame1.visibility = View.VISIBLE
                binding.tvGamePlaceHolder.visibility = View.GONE
            }

            // 群聊加入状态
            when (item.count) {
                // A count of 0, like any value other than 2, gets the f7f7f7 background and a
                // no-op listener, so the button swallows taps without joining.
                0 -> {
                    binding.tvJoin.text = StringPool.decode("")
                    binding.tvJoin.setTextColor(
                        Color.parseColor(
                            StringPool.decode("")
                        )
                    )
                    binding.tvJoin.setBackgroundResource(R.drawable.bg_f7f7f7_c29)
                    // 点击事件
                    binding.tvJoin.setOnClickListener {
                    }
                }
                2 -> {
                    binding.tvJoin.text = StringPool.decode("")
                    binding.tvJoin.setTextColor(Color.BLACK)
                    binding.tvJoin.setBackgroundResource(R.drawable.bg_ffd821_c29)
                    // Only count 2 forwards join taps, and the debouncing means quick repeated
                    // taps send a single onJoinClick.
                    ClickUtils.applySingleDebouncing(binding.tvJoin) {
                        callback.onJoinClick(item)
                    }
                }
                else -> {
                    binding.tvJoin.text = StringPool.decode("")
                    binding.tvJoin.setTextColor(
                        Color.parseColor(
                            StringPool.decode("")
                        )
                    )
                    binding.tvJoin.setBackgroundResource(R.drawable.bg_f7f7f7_c29)
                    // 点击事件
                    binding.tvJoin.setOnClickListener {
                    }
                }
            }

            // Taps on the join button stop at its own listener, so only taps elsewhere in the row
            // reach onItemClick.
            ClickUtils.applySingleDebouncing(binding.root) {
                callback.onItemClick(item)
            }
        }
    }

}
