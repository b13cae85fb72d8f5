/*
 * Shows game search results from an activity-scoped search view model in a paged list, and hot
 * games in a four-column grid inside the status layout's empty view. Three LiveData observers
 * drive the screen. Result pages replace or extend the list and set the load-more state, a loading
 * event switches the status layout to loading, and search info fills the hot grid. Reaching the
 * list end calls continueSearch, and the page it emits is appended. Tapping an item in either list
 * opens a web page for that product's period and sends a tracking event.
 */
package com.daltatix.yhyyb.home.outside_jump.search

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.base.page.AbstractFragment
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ProductInfo
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.PageOutsideGameSearchResultBinding
import com.daltatix.yhyyb.utils.WanUtil

/**
 * 游戏搜索结果展示
 */
class OutsideGameSearchResultFragment : AbstractFragment<PageOutsideGameSearchResultBinding>() {
    /**
     * Scoped to the activity, so this fragment observes the same instance that other screens of
     * the activity use to run the search.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(OutsideGameSearchViewModel::class.java)
    }

    private val searchResultAdapter: OutsideJumpGameSearchListAdapter by lazy {
        OutsideJumpGameSearchListAdapter()
    }

    private val hotSearchAdapter: OutsideGameHotSearchAdapter by lazy {
        OutsideGameHotSearchAdapter()
    }

    override fun initView() {
        binding.rvGameList.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = searchResultAdapter
            // Draws a thin divider under each visible result row except the last.
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val paint: Paint

                init {
                    //绘制分割线
                    paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.color = Color.parseColor(ObfuscatedStrings.decode(""))
                }


                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(c, parent, state)
                    val childCount: Int = parent.childCount //获取屏幕中显示的item（view）的个数
                    // Both sizes fall back to 0 when the fragment is detached, so a zero-height
                    // rectangle draws nothing.
                    val divideHeight =
                        context?.let { UiUtils.getPixelSize(it, R.dimen.wan_dp_1).toFloat() } ?: 0f
                    val divideMargin =
                        context?.let { UiUtils.getPixelSize(it, R.dimen.wan_dp_12).toFloat() } ?: 0f

                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            val childAtCurrent = parent.getChildAt(i)
                            val position = parent.getChildAdapterPosition(childAtCurrent)
                            // The adapter position is NO_POSITION (-1) for rows being removed,
                            // which falls outside the range. An empty list gives an empty range,
                            // so nothing is drawn. With 5 items, positions 0 to 3 get a line and
                            // position 4 does not.
                            if (position in 0 until searchResultAdapter.data.size - 1) { //排除最后一条item 不需要绘制分割线
                                val layoutParams: Any? = childAtCurrent.layoutParams
                                if (layoutParams is RecyclerView.LayoutParams) {
                                    // Example: a child bottom of 200px, a margin of 0 and a
                                    // divider height of 3px give a rectangle from 200 to 203,
                                    // inset by the 12dp margin on both sides.
                                    val top =
                                        (childAtCurrent.bottom + layoutParams.bottomMargin * 1.0f)
                                    val bottom = top + divideHeight
                                    //左 上 右 下
                                    c.drawRect(
                                        childAtCurrent.left.toFloat() + divideMargin,
                                        top,
                                        childAtCurrent.right.toFloat() - divideMargin,
                                        bottom,
                                        paint
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }
        //热门游戏
        binding.statusLayout.emptyView.findViewById<RecyclerView>(R.id.rvEmptyHotGame)?.let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = hotSearchAdapter
            it.setNestedScrollingEnabled(true)
        }

        // Only asks the view model for the next page; the result arrives through
        // gameSearchResultLiveData and is appended there.
        searchResultAdapter.loadMoreModule.setOnLoadMoreListener {
            searchViewModel.continueSearch()
        }

        searchResultAdapter.setOnItemClickListener { adapter, view, position ->
            val product = adapter.data.getOrNull(position) as? ProductInfo ?: return@setOnItemClickListener
            context?.let {
                WanUtil.openWebPageWithLongAndExtra(
                    it, ObfuscatedStrings.decode(""), product.periodId, ""
                )
            }
            // Sent after the page opens, whether or not a context was available, carrying the
            // product id, name, period number and icon fields.
            Logger.EventBuilder(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), product.prdId).putString(ObfuscatedStrings.decode(""), product.productName).putInt(ObfuscatedStrings.decode(""), product.periodNum).putLong(ObfuscatedStrings.decode(""), product.iconPictureId).putString(ObfuscatedStrings.decode(""), product.iconPictureName).send()
        }

        // Hot-game taps open the same page and send the same event as result taps.
        hotSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val product = adapter.data.getOrNull(position) as? ProductInfo ?: return@setOnItemClickListener
            context?.let {
                WanUtil.openWebPageWithLongAndExtra(
                    it, ObfuscatedStrings.decode(""), product.periodId, ""
                )
            }
            Logger.EventBuilder(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), product.prdId).putString(ObfuscatedStrings.decode(""), product.productName).putInt(ObfuscatedStrings.decode(""), product.periodNum).putLong(ObfuscatedStrings.decode(""), product.iconPictureId).putString(ObfuscatedStrings.decode(""), product.iconPictureName).send()
        }

        // Retry on the empty view shows a short toast after 500 ms and does not call the view
        // model.
        binding.statusLayout.setEmptyRetryListener {
            binding.statusLayout.postDelayed({
                ToastUtils.showShort(ObfuscatedStrings.decode(""))
            }, 500)
        }

        searchViewModel.gameSearchResultLiveData.observe(this) {
            // A first page replaces the list and picks the empty or content state. Later pages are
            // only appended and leave the status layout as it is.
            if (it.firstPage) {
                searchResultAdapter.setNewInstance(it.items)
                if (it.items.isEmpty()) {
                    binding.statusLayout.showEmpty()
                } else {
                    binding.statusLayout.showContent()
                }
            } else {
                searchResultAdapter.addData(it.items)
            }
            // loadMoreComplete lets the next scroll to the end trigger loading again, while
            // loadMoreEnd stops further requests.
            if (it.hasMore) {
                searchResultAdapter.loadMoreModule.loadMoreComplete()
            } else {
                searchResultAdapter.loadMoreModule.loadMoreEnd()
            }
        }

        // The emitted value is ignored, so any emission shows loading until the next first page
        // restores content or empty.
        searchViewModel.gameSearchLoadingLiveData.observe(this) {
            binding.statusLayout.showLoading()
        }

        searchViewModel.gameSearchInfoLiveData.observe(this) {
            // Gives the adapter its own list rather than the product list held by the view model.
            val products = ArrayList<ProductInfo>()
            products.addAll(it.productList)
            hotSearchAdapter.setNewInstance(products)
        }
    }

    /**
     * Left empty because all wiring is done in initView.
     */
    override fun initData() {
    }

    /**
     * Inflates without attaching to the container, leaving the fragment framework to add the root
     * view.
     */
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageOutsideGameSearchResultBinding = PageOutsideGameSearchResultBinding.inflate(
        inflater, container, false
    )
}
