/*
 * Shows one category's game list as a lazily loaded pager page, with the category given as a
 * StyleConfig fragment argument. initData calls refreshData, which calls fetchData and asks
 * OutsideJumpGameListViewModel for a page. The LiveData observer set up in initView then replaces
 * or extends the adapter data and updates the load-more state. The adapter's data list is shared
 * by the exposure listener, the paging lookup and the click handler, which reads items by position
 * to report exposure, pick the next-page value and open detail pages with analytics events.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.base.page.ViewPagerLazyFragment
import com.biz.base.page.fragmentArgument
import com.blankj.utilcode.util.DebouncingUtils
import com.lanmelor.AnalyticsEvents
import com.lanmelor.ItemWrapper
import com.lanmelor.Logger
import com.lanmelor.CardItem
import com.lanmelor.OutsideJumpListItem
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.OutsideGameBannerProvider
import com.lanmelor.OutsideJumpGameTodayProvider
import com.lanmelor.BeginTimeProvider
import com.lanmelor.FastestMakeImageProvider
import com.lanmelor.GameItemProvider
import com.lanmelor.GameItemProvider2
import com.lanmelor.GameCategoryItemProvider
import com.lanmelor.StyleConfig
import com.lanmelor.TypedPayload
import com.lanmelor.TypedPayload3
import com.lanmelor.TypedTimeRecord
import com.scwang.smartrefresh.header.MaterialHeader
import com.daltatix.yhyyb.databinding.PageOutsideJumpGameListBinding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener
import com.daltatix.yhyyb.utils.WanUtil

class OutsideJumpGameListFragment : ViewPagerLazyFragment<PageOutsideJumpGameListBinding>() {

    /**
     * Scoped to the activity, so the activity's other pages share it; this page only forwards list
     * scroll states to it.
     */
    private val outsideJumpGameViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[OutsideJumpGameViewModel::class.java]
    }
    private val outsideJumpGameListAdapter by lazy {
        OutsideJumpGameListAdapter()
    }

    /**
     * Read from the fragment arguments; when it is null, fetchData returns at once and the page
     * stays in the loading state.
     */
    var classificationBean: StyleConfig? by fragmentArgument()

    /** 列表曝光监听 */
    private val onItemExposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun dataSize(): Int = outsideJumpGameListAdapter.data.size

        // Only the three card-carrying item types count, each keyed by its card's prdId; positions
        // out of range and all other types give false with null.
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            val item = outsideJumpGameListAdapter.data.getOrNull(position) ?: return false to null
            return when (item) {
                is ItemWrapper -> true to item.item.prdId
                is CardItem -> true to item.card.prdId
                is TypedPayload3 -> true to item.payload.prdId
                else -> false to null
            }
        }

        // Looks the item up again by position and stops quietly if it no longer holds a card, then
        // sends an exposure event with the card's product fields and the category name, or an
        // empty name when there is no category.
        override fun onMarkItemExposure(position: Int, markKeyword: String) {
            Logger.log(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("") + position + ObfuscatedStrings.decode("") + markKeyword
            )
            val item = outsideJumpGameListAdapter.data.getOrNull(position) ?: return
            val card = when (item) {
                is ItemWrapper -> item.item
                is CardItem -> item.card
                is TypedPayload3 -> item.payload
                else -> null
            } ?: return

            AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), card.prdId)
                .putString(ObfuscatedStrings.decode(""), card.productName)
                .putString(
                    ObfuscatedStrings.decode(""),
                    classificationBean?.name ?: ""
                )
                .putInt(ObfuscatedStrings.decode(""), card.periodNum)
                .putLong(ObfuscatedStrings.decode(""), card.iconPictureId)
                .putString(ObfuscatedStrings.decode(""), card.iconPictureName)
                .send()
        }

    }

    /**
     * Example: for category 0 with loading more, if the last item with itemType 5 is a
     * TypedTimeRecord, its beginTimeStr is sent. If no such item exists or the cast fails, an
     * empty string is sent instead. Refreshes and all other ids always send an empty string.
     */
    private fun fetchData(isRefresh: Boolean) {
        val bean = classificationBean ?: return
        // When loading more for id 0, the last item of type 5 supplies the paging value
        OutsideJumpGameListViewModel.getViewModel(this).requestHotRecommendArea(bean.id, isRefresh,
            if (bean.id == 0L && !isRefresh) (outsideJumpGameListAdapter.data.findLast { it.itemType == 5 }
                as? TypedTimeRecord)?.beginTimeStr ?: ""
            else ""
        )
    }

    /**
     * Resets the exposure listener before the first-page request, so the listener starts from a
     * clean state for the new list.
     */
    private fun refreshData() {
        binding.statusLayout.showLoading()
        onItemExposureListener.reset()
        fetchData(true)
    }

    /**
     * The first load takes the same path as pull-to-refresh and the empty-state retry.
     */
    override fun initData() {
        refreshData()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = PageOutsideJumpGameListBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvGame.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGame.adapter = outsideJumpGameListAdapter
        // One scroll listener tracks exposure; the second passes scroll states on to the shared
        // activity view model.
        binding.rvGame.addOnScrollListener(onItemExposureListener)
        binding.rvGame.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                outsideJumpGameViewModel.onListScrollStateChange(newState)
            }
        })
        binding.swipeRefreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // The refresh animation is not stopped here; the observer calls finishRefresh when a first
        // page arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.statusLayout.setEmptyRetryListener{
            refreshData()
        }

        val style = classificationBean
        // Only category id -2 shows the gradient background with two fixed colors; any other id,
        // or no category, hides it.
        if (style != null && style.id == -2L) {
            binding.bgGradientView.visibility = View.VISIBLE
            binding.bgGradientView.startColor = Color.parseColor(ObfuscatedStrings.decode(""))
            binding.bgGradientView.endColor = Color.parseColor(ObfuscatedStrings.decode(""))
        } else {
            binding.bgGradientView.visibility = View.GONE
        }

        outsideJumpGameListAdapter.addItemProvider(OutsideGameBannerProvider())
        outsideJumpGameListAdapter.addItemProvider(OutsideJumpGameTodayProvider())
        outsideJumpGameListAdapter.addItemProvider(BeginTimeProvider())
        outsideJumpGameListAdapter.addItemProvider(FastestMakeImageProvider())
        outsideJumpGameListAdapter.addItemProvider(GameItemProvider())
        outsideJumpGameListAdapter.addItemProvider(GameItemProvider2())
        outsideJumpGameListAdapter.addItemProvider(GameCategoryItemProvider())
        // Category -2 gets a preload count of 0, so more is requested only at the very end of the
        // list; other categories request it two items early.
        outsideJumpGameListAdapter.loadMoreModule.preLoadNumber = if (classificationBean?.id == -2L) 0 else 2
        outsideJumpGameListAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        outsideJumpGameListAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800L)) {
                return@setOnItemClickListener
            }
            // Items that are not OutsideJumpListItem are ignored.
            val item = adapter.data[position] as? OutsideJumpListItem ?: return@setOnItemClickListener
            when (item) {
                is ItemWrapper, is CardItem, is TypedPayload3 -> {
                    val card = when (item) {
                        is ItemWrapper -> item.item
                        is CardItem -> item.card
                        is TypedPayload3 -> item.payload
                        else -> null
                    } ?: return@setOnItemClickListener
                    // With no context, for example after detaching, navigation is skipped but the
                    // event below is still sent.
                    context?.let {
                        val src = ObfuscatedStrings.decode("")
                        WanUtil.openWebPageWithLongAndExtra(
                            it,
                            src,
                            card.periodId,
                            classificationBean?.name ?: ""
                        )
                    }
                    // Sends the same product fields as the exposure event, plus one extra fixed
                    // field.
                    AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), card.prdId)
                        .putString(ObfuscatedStrings.decode(""), card.productName)
                        .putString(
                            ObfuscatedStrings.decode(""),
                            classificationBean?.name ?: ""
                        )
                        .putInt(ObfuscatedStrings.decode(""), card.periodNum)
                        .putLong(ObfuscatedStrings.decode(""), card.iconPictureId)
                        .putString(ObfuscatedStrings.decode(""), card.iconPictureName)
                        .send()
                }
                is TypedPayload -> {
                    // Only TypedPayload items open the "more" activity; other list item types do
                    // nothing when tapped.
                    context?.let {
                        OutsideJumpGameActiveNewMoreActivity.start(it)
                    }
                }
            }
        }

        OutsideJumpGameListViewModel.getViewModel(this).outsideJumpGameListLiveData.observe(viewLifecycleOwner) {
            // A first page replaces all data and sets the status view. For example, an empty first
            // page shows the empty view, which offers retry. A later page is appended to the
            // existing data.
            if (it.isFirst) {
                binding.swipeRefreshLayout.finishRefresh()
                outsideJumpGameListAdapter.setNewInstance(it.gameList.toMutableList())
                if (it.gameList.isEmpty()) {
                    binding.statusLayout.showEmpty()
                } else {
                    binding.statusLayout.showContent()
                }
            } else {
                outsideJumpGameListAdapter.addData(it.gameList)
            }
            // hasMore keeps load-more active; false ends paging until the next refresh.
            if (it.hasMore) {
                outsideJumpGameListAdapter.loadMoreModule.loadMoreComplete()
            } else {
                outsideJumpGameListAdapter.loadMoreModule.loadMoreEnd()
            }
            // Items shown after new data arrives are checked for exposure without waiting for a
            // scroll.
            onItemExposureListener.onUserVisible(binding.rvGame)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks the visible items again when the page comes back into view.
        onItemExposureListener.onUserVisible(binding.rvGame)
    }
}
