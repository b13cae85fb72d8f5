/*
 * Shows joint game search results from an activity-scoped JointGameSearchViewModel in a paged
 * list. When a search comes back empty, it shows an empty view holding two recommendation lists
 * instead. initView does all the wiring: it sets up the result list with a drawn divider, fills
 * the empty view's lists and observes four LiveData streams whose updates drive the adapters and
 * the status layout. Taps on results or recommendations go to go2Game for platform games or
 * go2OutsideJumpGame for outside games, and each of these also sends a logging event. The boolean
 * they receive is true only when the tap came from a recommendation list.
 */
package com.daltatix.yhyyb.home.joint_search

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
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lanmelor.GameItemData
import com.lanmelor.GameSdkFacade
import com.lanmelor.Logger
import com.lanmelor.ProductInfo
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.PageJointGameSearchResultBinding
import com.daltatix.yhyyb.home.outside_jump.search.OutsideGameHotSearchAdapter
import com.daltatix.yhyyb.home.search.GameSearchRecommendAdapter
import com.daltatix.yhyyb.utils.WanUtil

class JointGameSearchResultFragment : AbstractFragment<PageJointGameSearchResultBinding>() {

    /**
     * Scoped to the activity, so this fragment shares one instance with any other caller in the
     * same activity that asks for JointGameSearchViewModel.
     */
    private val searchViewModel: JointGameSearchViewModel by lazy {
        ViewModelProvider(requireActivity())[JointGameSearchViewModel::class.java]
    }

    private val searchResultAdapter: JointGameSearchListAdapter by lazy { JointGameSearchListAdapter() }
    private val hotSearchAdapter: OutsideGameHotSearchAdapter by lazy { OutsideGameHotSearchAdapter() }
    private val recommendAdapter: GameSearchRecommendAdapter by lazy { GameSearchRecommendAdapter() }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageJointGameSearchResultBinding {
        return PageJointGameSearchResultBinding.inflate(inflater, container, false)
    }

    /**
     * Left empty; all setup, including the LiveData observers, happens in initView.
     */
    override fun initData() {
    }

    override fun initView() {
        binding.rvGameList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGameList.adapter = searchResultAdapter
        binding.rvGameList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor(StringPool.sf("")) }
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                val childCount = parent.childCount
                // Both sizes are read again on every draw; with no context they fall back to 0,
                // which gives a zero-height line with no inset.
                val lineHeight = context?.let { UiUtils.getPixelSize(it, R.dimen.wan_dp_1).toFloat() } ?: 0f
                val lineStartEndSize = context?.let { UiUtils.getPixelSize(it, R.dimen.wan_dp_12).toFloat() } ?: 0f
                // A line goes under child index i only while i < data.size - 1, so the last item
                // gets none. For example, with 3 items, lines go under children 0 and 1. The index
                // counts attached child views, not adapter positions.
                if (childCount > 0) {
                    (0 until childCount).forEach { index ->
                        if (index in 0 until searchResultAdapter.data.size - 1) {
                            val childView = parent.getChildAt(index)
                            // A child whose layout params are not RecyclerView.LayoutParams is
                            // skipped instead of failing the cast.
                            val layoutParam = (childView.layoutParams as? RecyclerView.LayoutParams ?: return@forEach)
                            // 分割线左右各缩进12dp，高1dp
                            val startY = childView.bottom + 1.0f * layoutParam.bottomMargin
                            // The line starts just below the child's bottom margin. For example,
                            // bottom 200, margin 0 and a 1dp line of 3px give a rect from y 200 to
                            // 203, inset 12dp at each end.
                            c.drawRect(
                                childView.left + lineStartEndSize, startY,
                                childView.right - lineStartEndSize, startY + lineHeight,
                                paint
                            )
                        }
                    }
                }
            }
        })
        // 外部游戏搜索推荐列表
        binding.statusLayout.emptyView.findViewById<RecyclerView>(R.id.rvOutsideGameList)?.run {
            // Four columns for the outside-game recommendations shown in the empty view.
            layoutManager = GridLayoutManager(this@JointGameSearchResultFragment.context, 4)
            adapter = hotSearchAdapter
            isNestedScrollingEnabled = true
        }
        // 平台游戏搜素推荐列表
        binding.statusLayout.emptyView.findViewById<RecyclerView>(R.id.rvHotGameList)?.run {
            // Items flow left to right, packed to the start, and wrap onto new lines.
            FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }.let { layoutManager = it }
            adapter = recommendAdapter
            isNestedScrollingEnabled = true
        }
        // 加载更多
        searchResultAdapter.loadMoreModule.setOnLoadMoreListener {
            // Asks the view model for the next page; the result observer below appends any result
            // whose isRefresh is false.
            searchViewModel.continueSearch()
        }
        // 列表项点击
        searchResultAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.getOrNull(position) as? GameItemData ?: return@setOnItemClickListener
            // Only kind 5 with a gameBean and kind 6 with textData do anything; any other kind, or
            // a missing payload, is ignored.
            when {
                // 平台游戏信息
                item.kind == 5 && item.gameBean != null -> go2Game(item.gameBean, false)
                // 外部游戏信息
                item.kind == 6 && item.textData != null -> go2OutsideJumpGame(item.textData, false)
            }
        }
        // 外部游戏推荐列表项点击
        hotSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.getOrNull(position) as? ProductInfo ?: return@setOnItemClickListener
            // Passing true makes go2OutsideJumpGame use its other page and logged value.
            go2OutsideJumpGame(item, true)
        }
        // 平台游戏推荐列表项点击
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.getOrNull(position) as? GameV2Bean ?: return@setOnItemClickListener
            go2Game(item, true)
        }

        // 点击重试
        binding.statusLayout.setEmptyRetryListener {
            // Retry only shows a toast after 500 ms; it makes no call on the view model.
            binding.statusLayout.postDelayed({ ToastUtils.showShort(StringPool.sf("")) }, 500)
        }

        // 搜索结果监听
        searchViewModel.gameSearchResultLiveData.observe(this) {
            // A refresh replaces the list and shows the empty or the content view depending on its
            // size. A later page is appended and leaves the status view unchanged.
            if (it.isRefresh) {
                searchResultAdapter.setNewInstance(it.list)
                if (it.list.isEmpty()) {
                    binding.statusLayout.showEmpty()
                } else {
                    binding.statusLayout.showContent()
                }
            } else {
                searchResultAdapter.addData(it.list)
            }
            // loadMoreComplete lets paging continue; loadMoreEnd marks the list as finished.
            if (it.hasMore) {
                searchResultAdapter.loadMoreModule.loadMoreComplete()
            } else {
                searchResultAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        // 搜索中监听
        searchViewModel.gameSearchLoadingLiveData.observe(this) {
            // Any emission shows the loading view, whatever its value; the result observer later
            // switches it to content or empty.
            binding.statusLayout.showLoading()
        }
        // 外部游戏搜索词监听
        searchViewModel.outsideGameSearchInfoLiveData.observe(this) {
            // Copied into a new ArrayList so the adapter does not hold the view model's
            // productList itself.
            hotSearchAdapter.setNewInstance(ArrayList<ProductInfo>().apply { addAll(it.productList) })
        }
        // 游戏搜索词监听
        searchViewModel.gameSearchInfoLiveData.observe(this) {
            recommendAdapter.setNewInstance(ArrayList<GameV2Bean>().apply { addAll(it.productList) })
        }
    }

    private fun go2OutsideJumpGame(productInfo: ProductInfo, fromOutside: Boolean = false) {
        // The page opens only when a context exists, but the event below is sent either way.
        context?.let {
            WanUtil.openWebPageWithLongAndExtra(
                it, if (fromOutside) StringPool.sf("") else StringPool.sf(""), productInfo.periodId, ""
            )
        }
        Logger.EventBuilder(StringPool.sf(""))
            .putString(StringPool.sf(""), if (fromOutside) StringPool.sf("") else StringPool.sf(""))
            .putString(StringPool.sf(""), StringPool.sf(""))
            .putString(StringPool.sf(""), productInfo.prdId)
            .putString(StringPool.sf(""), productInfo.productName)
            .putInt(StringPool.sf(""), productInfo.periodNum)
            .putLong(StringPool.sf(""), productInfo.iconPictureId)
            .putString(StringPool.sf(""), productInfo.iconPictureName)
            .send()
    }

    private fun go2Game(gameV2Bean: GameV2Bean, isTuiJian : Boolean = false) {
        // Passes the product id and name to GameSdkFacade, then logs the tap with the bean's
        // fields; isTuiJian picks between two logged values.
        GameSdkFacade.getInstance().sendEvent(gameV2Bean.prdId, gameV2Bean.productName)
        Logger.EventBuilder(StringPool.sf(""))
            .putString(StringPool.sf(""), StringPool.sf(if (isTuiJian) "" else ""))
            .putString(StringPool.sf(""), StringPool.sf(""))
            .putString(StringPool.sf(""), gameV2Bean.prdId)
            .putString(StringPool.sf(""), gameV2Bean.productName)
            .putInt(StringPool.sf(""), gameV2Bean.iconPictureId)
            .putString(StringPool.sf(""), gameV2Bean.iconPictureName)
            .send()
    }
}
