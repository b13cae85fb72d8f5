/*
 * Shows the games of one category as a paged list with pull-to-refresh, load-more, click handling
 * and analytics. The category comes from the fragment argument. initData and pull-to-refresh
 * restart exposure tracking and ask GameClassificationListViewModel for page one, while load-more
 * asks it for the next page. The observer of classificationListLiveData replaces or appends
 * adapter rows, sets the load-more footer, and then checks again which rows are on screen.
 * Exposures of and clicks on GameItem rows both send analytics events carrying the category name
 * and a value chosen by isHomePage.
 */
package com.daltatix.yhyyb.home.classification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.ViewPagerLazyFragment
import com.biz.base.page.fragmentArgument
import com.blankj.utilcode.util.DebouncingUtils
import com.lanmelor.AnalyticsEvents
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmelor.GameItem
import com.lanmelor.GameSdkFacade
import com.lanmelor.Logger
import com.lanmelor.StringPool
import com.scwang.smartrefresh.header.MaterialHeader
import com.daltatix.yhyyb.bean.GameV2ClassificationBean
import com.daltatix.yhyyb.databinding.PageGameClassificationListBinding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameClassificationListFragment(
    private val isHomePage: Boolean = true
) : ViewPagerLazyFragment<PageGameClassificationListBinding>() {
    /**
     * Kept in the fragment arguments; while it is null, fetchData sends no request and the list
     * stays empty.
     */
    var classificationBean: GameV2ClassificationBean? by fragmentArgument()

    private val adapter: GameClassificationListAdapter by lazy { GameClassificationListAdapter() }

    /**
     * The listener decides when to call onMarkItemExposure; this fragment calls onUserVisible
     * after each data update and on resume, and reset before each reload of page one.
     */
    private val onItemExposureListener: ItemExposureOnScrollListener<String> =
        object : ItemExposureOnScrollListener<String>() {
            override fun dataSize(): Int = adapter.data.size

            // Only GameItem rows are tracked, keyed by their product id; header rows such as
            // ListItemType and out-of-range positions return false with no key.
            override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
                val item = adapter.data.getOrNull(position) ?: return false to null
                if (item !is GameItem) return false to null
                return true to item.game.prdId
            }

            override fun onMarkItemExposure(position: Int, markKeyword: String) {
                Logger.log(
                    StringPool.decode(""),
                    StringPool.decode("") + "${classificationBean?.name ?: ""}，$position" + StringPool.decode("") + markKeyword
                )
                val item = adapter.data.getOrNull(position)
                if (item !is GameItem) return
                // Rows from the second request phase (isTypeTwo) get a suffix on the category
                // name, which keeps them apart from first-phase rows in the event.
                var classificationName: String = classificationBean?.name ?: ""
                if (item.isTypeTwo) classificationName += StringPool.decode("")
                AnalyticsEvents.EventBuilder(StringPool.decode(""))
                    .putString(
                        StringPool.decode(""),
                        if (isHomePage) StringPool.decode("") else StringPool.decode("")
                    )
                    .putString(StringPool.decode(""), classificationName)
                    .putString(StringPool.decode(""), item.game.productName)
                    .putString(StringPool.decode(""), item.game.prdId)
                    .putString(StringPool.decode(""), item.game.productName)
                    .putInt(StringPool.decode(""), item.game.iconPictureId)
                    .putString(StringPool.decode(""), item.game.iconPictureName)
                    .send()
            }
        }

    override fun initView() {

        binding.rvGameList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGameList.adapter = adapter
        binding.rvGameList.addOnScrollListener(onItemExposureListener)
        // 构建刷新动画
        binding.srlGameList.setRefreshHeader(MaterialHeader(requireContext()))
        // 下拉刷新
        binding.srlGameList.setOnRefreshListener {
            refreshData()
        }
        // Load-more fires once the list is within two rows of its end, so the next page is
        // requested before the user reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = 2
        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        // RecyclerView 点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800L)) return@setOnItemClickListener
            val item: MultiItemEntity =
                adapter.data[position] as? MultiItemEntity ?: return@setOnItemClickListener
            when (item) {
                is GameItem -> {
                    val game = item.game
                    GameSdkFacade.getInstance().sendEvent(game.prdId, game.productName)
                    GameSdkFacade.getInstance().isInitialized = true

                    var classificationName: String = classificationBean?.name ?: ""
                    if (item.isTypeTwo) classificationName += StringPool.decode("")
                    AnalyticsEvents.EventBuilder(StringPool.decode(""))
                        .putString(
                            StringPool.decode(""),
                            if (isHomePage) StringPool.decode("") else StringPool.decode("")
                        )
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), classificationName)
                        .putString(StringPool.decode(""), game.prdId)
                        .putString(StringPool.decode(""), game.productName)
                        .putInt(StringPool.decode(""), game.iconPictureId)
                        .putString(StringPool.decode(""), game.iconPictureName)
                        .send()
                }
            }
        }

        // obtain(this) scopes the ViewModel to this fragment, so fetchData reaches the same
        // instance and each category page keeps its own paging state.
        val viewModel: GameClassificationListViewModel = GameClassificationListViewModel.obtain(this)
        viewModel.classificationListLiveData.observe(viewLifecycleOwner) {
            // 关闭刷新动画
            if (it.isRefreshing()) {
                // Only a first-phase page-one result stops the refresh spinner and replaces every
                // row; every later page is appended.
                binding.srlGameList.finishRefresh()
                adapter.setNewInstance(it.getItems())
            } else {
                adapter.addData(it.getItems())
            }
            // hasMoreData is true for every first-phase page, so the footer stays open until the
            // second phase returns its last page.
            if (it.hasMoreData()) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
            // New rows may be visible without any scrolling, so exposure is checked here as well.
            onItemExposureListener.onUserVisible(binding.rvGameList)
        }
    }

    override fun onResume() {
        super.onResume()
        recordShowEvent()
    }

    fun recordShowEvent() {
        // Returns while no view exists, before the view is created or after it is destroyed, so
        // binding is never read then.
        if (view == null) return
        if (binding == null) return
        onItemExposureListener.onUserVisible(binding.rvGameList)
    }

    override fun initData() {
        // 加载数据
        adapter.setNewInstance(mutableListOf())
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Exposure tracking is restarted before page one is requested, because the new rows take
        // over the old positions.
        onItemExposureListener.reset()
        fetchData(true)
    }

    /**
     * 获取数据
     *
     * @param isRefresh 是否是刷新
     */
    private fun fetchData(isRefresh: Boolean) {
        val classificationBean: GameV2ClassificationBean = classificationBean ?: return
        GameClassificationListViewModel.obtain(this).queryProductInfoByCategory(classificationBean.id, isRefresh)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageGameClassificationListBinding =
        PageGameClassificationListBinding.inflate(inflater, container, false)
}
