/*
 * Shows a home game list page built from two RecyclerViews: a header list (recently played,
 * banners and outside-jump cards) and a two-column main list that is filled in segments with
 * load-more. Data flows from an activity-scoped GameListV2ViewModel and from HomeVm, through
 * LiveData and a channel, into the two adapters. The item providers call back into the fragment to
 * report clicks and exposures. The itemExposure set is the shared state that limits exposure
 * events to one per key until the header list arrives again. initView sets up the layout, the
 * scroll-driven toolbar colors and search, then starts loading, and the observers wired in
 * initData react to the results.
 */
package com.daltatix.yhyyb.home.game_list_v2.list237

import android.animation.ArgbEvaluator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.biz.base.page.AbstractFragment
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.appbar.AppBarLayout
import com.lanmelor.AdRewardManager
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppContext
import com.lanmelor.CategoryListItem
import com.lanmelor.GameBannerProvider
import com.lanmelor.GameItem2
import com.lanmelor.GameItemData
import com.lanmelor.GameSdkFacade
import com.lanmelor.GameStaggeredDelegate
import com.lanmelor.Logger
import com.lanmelor.ProductInfo
import com.lanmelor.SectionData
import com.lanmelor.StringPool
import com.lanmelor.GameStyleCallback
import com.lanmelor.UiUtils
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2CategoryAreaBean
import com.daltatix.yhyyb.databinding.PageGameList237V2Binding
import com.daltatix.yhyyb.home.AppUpdateDialog
import com.daltatix.yhyyb.home.EmbedGameV2Dialog
import com.daltatix.yhyyb.home.HomeDialogPopManager
import com.daltatix.yhyyb.home.HomeVm
import com.daltatix.yhyyb.home.TestFragment
import com.daltatix.yhyyb.home.classification.GameClassificationActivity
import com.daltatix.yhyyb.home.game_list_v2.GameListV2Adapter
import com.daltatix.yhyyb.home.game_list_v2.GameListV2ClassificationItemProvider
import com.daltatix.yhyyb.home.game_list_v2.GameListV2RecentlyPlayProvider
import com.daltatix.yhyyb.home.game_list_v2.GameListV2Style1Provider
import com.daltatix.yhyyb.home.game_list_v2.GameListV2Style3Provider
import com.daltatix.yhyyb.home.game_list_v2.GameListV2ViewModel
import com.daltatix.yhyyb.home.game_list_v2.SearchGameHotKeyBanner
import com.daltatix.yhyyb.home.game_list_v2.more.GameListMoreActivity
import com.daltatix.yhyyb.home.joint_search.JointGameSearchActivity
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.views.OffsetLinearLayoutManager
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * Results of the gameListInitial call made at the end of initView arrive through the observers
 * registered in initData, which update the adapters, status layout and dialogs.
 */
class GameList237Fragment : AbstractFragment<PageGameList237V2Binding>() {

    /**
     * Last absolute AppBarLayout offset in pixels. Because it starts at 0, a first offset callback
     * of 0 is skipped by the equality check in the listener. onSelectBanner2UpdateToolbarColor
     * reuses it to repaint at the current scroll position.
     */
    private var appBarLayoutVerticalOffset = 0
    /**
     * Pending press job started on ACTION_DOWN of the title image and cancelled on ACTION_UP.
     */
    private var gameTitlePressedJob: Job? = null
    /**
     * Created on the first anchor list emission and reused afterwards; each later emission
     * detaches it before the new tabs are set.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    // 是否是在应用商店审核模式
    private val isAppStoreAuditMode: Boolean by lazy {
        // As written the lazy value is false, so search info is requested after each header
        // emission and the search views are made visible in initView.
        false
    }

    companion object {
        /**
         * Stores the three values as arguments under decoded keys. fromSnippet is only put when
         * non-null, so reading it back later can yield null.
         */
        fun newInstance(fromSplashMaskShowOnce: Boolean, fromFlash: String, fromSnippet: String?): GameList237Fragment {
            return GameList237Fragment().apply {
                arguments = Bundle().apply {
                    putBoolean(StringPool.decode(""), fromSplashMaskShowOnce)
                    putString(StringPool.decode(""), fromFlash)
                    fromSnippet?.let { putString(StringPool.decode(""), it) }
                }
            }
        }
    }

    /**
     * Main two-column list adapter. This callback handles the banner and item callbacks of the
     * adapter itself, while the per-style callbacks are added in initialAdapterProvider.
     */
    internal val gameListV2Adapter: GameListV2Adapter by lazy {
        GameListV2Adapter(object : GameListV2Adapter.GameListCallback {
            override fun onBannerClick() {
                // Only the first CategoryListItem in the list is used; with none present, nothing
                // is reported.
                val category = gameListV2Adapter.data.firstOrNull { it is CategoryListItem } as? CategoryListItem
                if (category == null) {
                    return
                }

                // The key has type 6 and a fixed keyword, so the per-category events are sent at
                // most once until itemExposure is cleared by the next header emission.
                val exposureKey = ExposureKey(6, "")
                if (!itemExposure.contains(exposureKey)) {
                    val moduleName = modular(6)
                    // Sends one event per category, each carrying the module name from modular(6)
                    // and the category name in two fields.
                    category.categories.forEach {
                        AnalyticsEvents.EventBuilder(StringPool.decode(""))
                            .putString(StringPool.decode(""), StringPool.decode(""))
                            .putString(StringPool.decode(""), moduleName)
                            .putString(StringPool.decode(""), it.name)
                            .putString(StringPool.decode(""), it.name)
                            .send()
                    }
                    Logger.log(StringPool.decode(""), StringPool.decode(""))
                    itemExposure.add(exposureKey)
                }
            }

            override fun onItemClick(position: Int) {
                // getOrNull guards against a stale position, and any row that is not a GameItem2
                // is ignored. The item goes to onItemExposure with index 9, so it gets the same
                // deduplication as other exposures.
                val gameListData = gameListV2Adapter.data.getOrNull(position)
                val gameItem2 = gameListData as? GameItem2 ?: return
                onItemExposure(9, position, gameItem2.bean)
            }
        })
    }
    /**
     * Adapter for the header RecyclerView; its providers are registered in initialAdapterProvider.
     */
    private val gameList237HeaderAdapter: GameList237HeaderAdapter by lazy { GameList237HeaderAdapter() }
    /**
     * Makes afterRefreshGameList run its cold-start call only once per fragment instance.
     */
    private var mIsFirstLoad = true

    /**
     * Adapter index of the first GameItem2, used by the spacing decoration to tell the left column
     * from the right. A value of -1 means it is not known yet.
     */
    internal var firstMoreGameRecommendPos = -1

    /**
     * Scroll distance in pixels over which the toolbar fades from the banner color to white. It
     * falls back to 20dp via ConvertUtils when no context is attached.
     */
    private val toolbarGradientH: Int by lazy {
        context?.resources?.getDimensionPixelSize(R.dimen.wan_dp_20) ?: ConvertUtils.dp2px(20.0f)
    }

    /**
     * Banner-derived start color of the toolbar gradient; it stays white until a banner item
     * supplies a color.
     */
    private var startColor = Color.WHITE

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its
     * LiveData.
     */
    private val gameListV2ViewModel: GameListV2ViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GameListV2ViewModel::class.java)
    }

    /**
     * Keys of exposures already reported. A key is added only after its event is sent, and the set
     * is cleared on each header list emission.
     */
    internal val itemExposure = hashSetOf<ExposureKey>()

    private val searchHotKeyBanner: SearchGameHotKeyBanner by lazy {
        SearchGameHotKeyBanner()
    }
    /**
     * Keyword handed to the search screen. It is set from the search info list and from the page
     * shown by the vertical banner.
     */
    private var currentBannerHotKeyword: String = ""

    override fun initData() {
        // Incremented on each initData call, before any observer runs.
        AdRewardManager.getInstance().incrementLaunchCounter()
        // On each header emission, exposures are cleared so the refreshed items report again, the
        // pull-to-refresh animation stops, and the new list is shown.
        gameListV2ViewModel.gameList237HeaderLiveData.observe(this) { list ->
            itemExposure.clear()
            binding.swipeRefreshLayout.finishRefresh()
            gameList237HeaderAdapter.setList(list)
            (gameList237HeaderAdapter.data.firstOrNull { it is SectionData } as? SectionData)?.data?.getOrNull(0)?.apply {
                onSelectBanner2UpdateToolbarColor(this)
                onBannerItemExposure(0, this)
            }

            // Performs the one-time cold-start step after header data arrives.
            afterRefreshGameList()
            if (!isAppStoreAuditMode) {
                gameListV2ViewModel.requestSearchInfo()
            }

            // The status layout depends only on the header list. An empty list shows the empty
            // state, whose retry listener refreshes again.
            if (list.isNotEmpty()) {
                binding.statusLayout.showContent()
            } else {
                binding.statusLayout.showEmpty()
            }
        }

        // Each anchor list rebuilds the tabs that link the tab layout, the main list and the app
        // bar.
        gameListV2ViewModel.gameList237AnchorLiveData.observe(this) { list ->
            if (tabLayoutMediator == null) {
                tabLayoutMediator = TabLayoutMediator(
                    requireContext(),
                    binding.tabLayout,
                    binding.gameRecyclerView,
                    binding.appBarLayout
                )
            } else {
                tabLayoutMediator?.detach()
            }
            tabLayoutMediator?.setTabs(list)
        }

        // launchWhenStarted suspends collection while the fragment is below STARTED. consumeAsFlow
        // lets the channel be collected only once.
        lifecycleScope.launchWhenStarted {
            gameListV2ViewModel.gameList237SegmentChannel.consumeAsFlow().collect { segment ->
                // 分段数据：刷新时替换列表，加载更多时追加
                if (segment.isRefresh) {
                    gameListV2Adapter.setList(segment.list)
                } else {
                    gameListV2Adapter.addData(segment.list)
                }
                // The position is computed only while it is negative. indexOfFirst returns -1 when
                // there is no GameItem2 yet, so the lookup repeats on the next segment. Example:
                // with three full-width rows before the first game, it becomes 3.
                if (firstMoreGameRecommendPos < 0) {
                    firstMoreGameRecommendPos = gameListV2Adapter.data.indexOfFirst { it is GameItem2 }
                }
                // Tells the load-more module either to allow another loadGameList237 call or to
                // show the end state.
                if (segment.hasMore) {
                    gameListV2Adapter.loadMoreModule.loadMoreComplete()
                } else {
                    gameListV2Adapter.loadMoreModule.loadMoreEnd()
                }
            }
        }

        gameListV2ViewModel.refreshRecentPlayLiveData.observe(this) {
            // Replaces the first header row whose type is 0 in place and rebinds only that row. If
            // there is no such row, the update is dropped.
            val headerList = gameList237HeaderAdapter.data
            val index = headerList.indexOfFirst { it.type == 0 }
            if (index < 0) return@observe
            headerList[index] = it
            gameList237HeaderAdapter.notifyItemChanged(index)
        }

        gameListV2ViewModel.versionUpgradeLiveData.observe(this) {
            // A type above 1 shows the update dialog and defers the list refresh and
            // game-intention request until the user skips. A null value or any type up to 1
            // refreshes at once.
            if (it != null && it.type > 1) {
                AppUpdateDialog.showDialog(requireContext(), it, object : AppUpdateDialog.UpdateCallback {
                    override fun onSkip() {
                        gameListV2ViewModel.refreshGameList237()
                        // 游戏意向刷新
                        val homeVm = HomeVm.get(requireActivity())
                        homeVm.gameIntentionRequest()
                    }
                })
            } else {
                gameListV2ViewModel.refreshGameList237()
                // 游戏意向刷新
                val homeVm = HomeVm.get(requireActivity())
                homeVm.gameIntentionRequest()
            }
        }
        gameListV2ViewModel.updateRemainSkipAdMillisLiveData.observe(this) {
            // Forwards the remaining ad-free time to the tips view.
            binding.adFreeTimeTips.show(it)
        }
        gameListV2ViewModel.gameSearchInfoLiveData.observe(this) {
            // An empty keyword list keeps the previous keyword but still resets the banner data.
            // Otherwise the last keyword is preselected until the banner reports a selected page.
            if (it.hotKeywordList.isNotEmpty()) {
                currentBannerHotKeyword = it.hotKeywordList.lastOrNull()?.keyword ?: ""
            }
            searchHotKeyBanner.setDatas(it.hotKeywordList.map { bean -> bean.keyword })
        }
        // The HomeVm observers are registered only if an activity is attached when initData runs.
        activity?.let {
            val homeVm = HomeVm.get(it)
            homeVm.embedGameSecondLaunchV2Live.observe(this) { detail ->
                detail ?: return@observe
                // Null details and a missing activity are both skipped before the dialog is shown.
                val compatActivity = activity ?: return@observe
                HomeDialogPopManager.instance.showEmbedGameV2(compatActivity, detail, object : EmbedGameV2Dialog.DialogCallback {
                    override fun onPlayMore() {
                    }
                })
            }
            homeVm.embedGameTiktokVideoLive.observe(this) { detail ->
                detail ?: return@observe
                val compatActivity = activity ?: return@observe
                HomeDialogPopManager.instance.showEmbedGameV2Highlighted(compatActivity, detail, object : EmbedGameV2Dialog.DialogCallback {
                    override fun onPlayMore() {
                    }
                })
            }
            // Every emission shows the speed pass entry, whatever its value.
            homeVm.speedPassEnterLive.observe(this) {
                binding.speedPassEnterView.show()
            }
            homeVm.welfareCenterEnterLive.observe(this) {
                // A null value leaves the welfare center entry as it is.
                it ?: return@observe
                binding.welfareCenterEnterView.show(it)
            }

            //游戏意向刷新成功后重新拉取我的游戏，游戏列表数据
            homeVm.gameIntentionRefreshLive.observe(this) {
                // Only a true value triggers another list refresh.
                if (it){
                    gameListV2ViewModel.refreshGameList237()
                }
            }
        }

        // 展示时通知埋点
        val et = arguments?.getString(StringPool.decode(""), "") ?: ""
        val eventBuilder = AnalyticsEvents.newEvent(StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
        if (et.isNotEmpty()) {
            eventBuilder.putString(StringPool.decode(""), et)
        }
        eventBuilder.send()
    }

    override fun initView() {
        // Picks between a timed press gesture and a long-press handler, depending on whether two
        // decoded strings are equal.
        if (StringPool.decode("") == StringPool.decode("")) {
            binding.gameTitleImg.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Each ACTION_DOWN replaces the stored job. If the finger stays down for
                        // 5000 ms, the encrypted identifier string is copied to the clipboard and
                        // a toast is shown. Exceptions from encrypting or copying are caught and
                        // ignored.
                        gameTitlePressedJob = lifecycleScope.launch {
                            delay(5000)
                            try {
                                val encrypt = WanUtil.encrypt("${StringPool.decode("")}${AppContext.getIdentifier(AppContext.getApp())}", StringPool.decode(""), StringPool.decode(""))
                                ClipboardUtils.copyText(encrypt.toString())
                                context?.let {
                                    UiUtils.showShortToast(it, StringPool.decode(""))
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Lifting the finger before 5000 ms cancels the delay, so nothing is
                        // copied.
                        gameTitlePressedJob?.cancel()
                    }
                }
                // Returning false leaves the touch event unconsumed.
                false
            }
        } else {
            binding.gameTitleImg.setOnLongClickListener {
                startActivity(Intent(activity, TestFragment::class.java))
                // Returning false marks the long click as not consumed.
                false
            }
        }
        binding.gameRecyclerHeader.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.gameRecyclerHeader.adapter = gameList237HeaderAdapter

        // Uses two spans: GameItem2 rows take one span, so games sit two per row, and every other
        // row spans both.
        binding.gameRecyclerView.layoutManager = OffsetLinearLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val data = gameListV2Adapter.data.getOrNull(position)
                    if (data is GameItem2) {
                        return 1
                    }
                    return 2
                }
            }
        }
        binding.gameRecyclerView.adapter = gameListV2Adapter

        initialAdapterProvider()
        // Header rows get wan_dp_4 spacing above and below. The first row gets the larger wan_dp_8
        // on top.
        binding.gameRecyclerHeader.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                context?.let {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val spacingVertical: Int =
                        it.resources
                            .getDimensionPixelSize(R.dimen.wan_dp_4)
                    val titleSpacingVertical: Int = it.resources.getDimensionPixelSize(R.dimen.wan_dp_8)
                    outRect.left = 0
                    outRect.right = 0
                    if (itemPosition == 0) {
                        outRect.top = titleSpacingVertical
                        outRect.bottom = spacingVertical
                    } else {
                        outRect.top = spacingVertical
                        outRect.bottom = spacingVertical
                    }
                }
            }
        })

        binding.gameRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                context?.let {
                    val itemPosition = parent.getChildAdapterPosition(view)

                    val itemData = gameListV2Adapter.data.getOrNull(itemPosition)
                    val spacingVertical: Int =
                        it.resources
                            .getDimensionPixelSize(R.dimen.wan_dp_4)
                    val spacingHorizontal: Int = it.resources.getDimensionPixelSize(R.dimen.wan_dp_8)

                    // 双列游戏项：按首个推荐项位置的奇偶性分配左右间距
                    if (itemData is GameItem2) {
                        outRect.top = spacingVertical
                        outRect.bottom = spacingVertical

                        // Example: if the first game is at position 3 (odd), position 3 gets
                        // wan_dp_8 on the left and wan_dp_4 on the right, and position 4 gets the
                        // reverse. This gives each column the wider margin on its outer edge.
                        if (firstMoreGameRecommendPos >= 0) {
                            if (firstMoreGameRecommendPos % 2 == 0) {
                                if (itemPosition % 2 == 0) {
                                    outRect.left = spacingHorizontal
                                    outRect.right = spacingVertical
                                } else {
                                    outRect.left = spacingVertical
                                    outRect.right = spacingHorizontal
                                }
                            } else {
                                if (itemPosition % 2 == 0) {
                                    outRect.left = spacingVertical
                                    outRect.right = spacingHorizontal
                                } else {
                                    outRect.left = spacingHorizontal
                                    outRect.right = spacingVertical
                                }
                            }
                        } else {
                            // Until the first game position is known, game rows get no horizontal
                            // spacing.
                            outRect.left = 0
                            outRect.right = 0
                        }
                    } else {
                        // Full-width rows get no side spacing, and the first row gets a wan_dp_8
                        // top.
                        outRect.left = 0
                        outRect.right = 0
                        if (itemPosition == 0) {
                            outRect.top = spacingHorizontal
                            outRect.bottom = spacingVertical
                        } else {
                            outRect.top = spacingVertical
                            outRect.bottom = spacingVertical
                        }
                    }
                }
            }
        })

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            val offset = abs(verticalOffset)
            // Skips repeated offsets, so colors are not recomputed for the same value.
            if (appBarLayoutVerticalOffset == offset) {
                return@OnOffsetChangedListener
            }
            appBarLayoutVerticalOffset = offset

            // Maps offsets 0 to totalScrollRange onto 0 to 1. At full collapse (1 or more), the
            // tab bar gets a white background.
            val progress = (offset.toFloat()) / layout.totalScrollRange

            if (progress >= 1) {
                binding.tabLayout.setBackgroundResource(R.color.white)
            } else {
                binding.tabLayout.setBackgroundResource(android.R.color.transparent)
            }

            // The gradient background view is hidden only at offset 0.
            if (appBarLayoutVerticalOffset <= 0) {
                binding.bgGradientView.alpha = 0F
            } else {
                binding.bgGradientView.alpha = 1F
            }

            // title布局
            updateToolbarColor(appBarLayoutVerticalOffset)
        })

        binding.swipeRefreshLayout.setRefreshHeader(ClassicsHeader(this.requireContext()))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh resets the first game position, so the next segment recomputes the
            // column spacing.
            firstMoreGameRecommendPos = -1
            gameListV2ViewModel.refreshGameList237()
        }
        // Starts a load-more request one item before the end of the list.
        gameListV2Adapter.loadMoreModule.preLoadNumber = 1
        gameListV2Adapter.loadMoreModule.setOnLoadMoreListener {
            gameListV2ViewModel.loadGameList237()
        }


        if (isAppStoreAuditMode) {
            binding.bgSearch.visibility = View.GONE
            binding.ivSearch.visibility = View.GONE
            binding.vLine.visibility = View.GONE
            binding.searchBanner.visibility = View.GONE
        } else {
            binding.bgSearch.visibility = View.VISIBLE
            binding.ivSearch.visibility = View.VISIBLE
            binding.vLine.visibility = View.VISIBLE
            binding.searchBanner.visibility = View.VISIBLE
        }


        // Debounced, so rapid taps open search only once.
        ClickUtils.applySingleDebouncing(binding.bgSearch) {
            goSearch()
        }

        binding.searchBanner.run {
            // Requires the host context to be a FragmentActivity, or the cast throws.
            addBannerLifecycleObserver(this@GameList237Fragment.context as FragmentActivity)
            setAdapter(searchHotKeyBanner)
            // Scrolls vertically on its own every 3000 ms, with swiping disabled, starting from
            // page 0.
            setOrientation(Banner.VERTICAL)
            setLoopTime(3000L)
            setUserInputEnabled(false)
            setIntercept(false)
            setStartPosition(0)
            // Tapping the banner opens search with the current keyword.
            setOnBannerListener { _, _ ->
                goSearch()
            }
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The bounds check keeps the keyword unchanged when the page index falls
                    // outside the banner data.
                    if (position >= 0 && position < searchHotKeyBanner.itemCount) {
                        currentBannerHotKeyword = searchHotKeyBanner.getData(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        ClickUtils.applySingleDebouncing(binding.speedPassEnterView) {
            // Opens the help page only when an activity is attached. The analytics event below is
            // sent in either case.
            activity?.let {
                WanUtil.openHelpPage(it, StringPool.decode(""))
            }

            AnalyticsEvents.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .send()
        }

        // Retrying from the empty state shows loading and refreshes; the result comes back through
        // the header observer.
        binding.statusLayout.setEmptyRetryListener {
            binding.statusLayout.showLoading()
            gameListV2ViewModel.refreshGameList237()
        }
        // Loading stays visible until the first header emission switches to content or to the
        // empty state.
        binding.statusLayout.showLoading()
        gameListV2ViewModel.gameListInitial(requireContext())
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageGameList237V2Binding =
        PageGameList237V2Binding.inflate(inflater, container, false)

    private fun afterRefreshGameList() {
        // Without an activity, mIsFirstLoad stays true, so the cold-start call waits for the next
        // header emission.
        if (activity == null) {
            return
        }
        val homeVm = HomeVm.get(activity)

        if (mIsFirstLoad) {
            // The boolean argument defaults to false, and the string argument may be null when
            // newInstance did not store it.
            val splashAdShowOnce = arguments?.getBoolean(StringPool.decode(""), false) ?: false
            homeVm.coldStartBallV2(splashAdShowOnce, arguments?.getString(StringPool.decode("")))
            mIsFirstLoad = false
        }
    }

    private fun goSearch() {
        // Without a context nothing happens. Otherwise search opens with a shared-element
        // transition from bgSearch and the current keyword.
        val context = context ?: return
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), binding.bgSearch, StringPool.decode(""))
        JointGameSearchActivity.start(context, currentBannerHotKeyword, options.toBundle())
    }

    /**
     * Registers the item providers. The first number each callback passes is the module index that
     * modular and the picture selection in onItemClick and onItemExposure rely on.
     */
    private fun initialAdapterProvider() {
        gameList237HeaderAdapter.apply {
            addItemProvider(GameListV2RecentlyPlayProvider(object : GameListV2RecentlyPlayProvider.GameListV2Callback {
                override fun onGameClick(position: Int, bean: GameV2Bean) {
                    onItemClick(0, position, bean)
                }

                override fun onGameExposure(bean: GameV2Bean) {
                    // The recently played block reports under index 0; onItemExposure does not use
                    // the position, so -1 has no effect.
                    onItemExposure(0, -1, bean)
                }

                override fun onGameItemExposure(position: Int, bean: GameV2Bean) {
                    // Item-level exposure of a recently played game calls deleteRecentlyPlay with
                    // its product id instead of sending an event.
                    gameListV2ViewModel.deleteRecentlyPlay(bean.prdId)
                }
            }))
            // GameBanner
            addItemProvider(GameList237V2BannerProvider(object : GameList237V2BannerProvider.BannerCallback {
                override fun onItemBound(position: Int, item: GameItemData) {
                    // Binding a banner item recolors the toolbar from that item.
                    onSelectBanner2UpdateToolbarColor(item)
                }

                override fun onItemClick(position: Int, item: GameItemData) {
                    val gameV2Bean = item.gameBean
                    val product = item.textData

                    // Kind 5 with a game bean is handled as a game click under index 1. Kind 6
                    // with product info opens a web page and sends a click event with the product
                    // and banner picture fields. Any other combination does nothing.
                    if (item.kind == 5 && gameV2Bean != null) {
                        // 游戏
                        onItemClick(1, position, gameV2Bean)
                    } else if (item.kind == 6 && product != null) {
                        // 外跳
                        context?.apply {
                            WanUtil.openWebPageWithLongAndExtra(this, StringPool.decode(""), product.periodId, "")
                        }

                        AnalyticsEvents.EventBuilder(StringPool.decode(""))
                            .putString(StringPool.decode(""), StringPool.decode(""))
                            .putString(StringPool.decode(""), StringPool.decode(""))
                            .putString(StringPool.decode(""), modular(1))
                            .putString(StringPool.decode(""), product.prdId)
                            .putString(StringPool.decode(""), product.productName)
                            .putInt(StringPool.decode(""), product.periodNum)
                            .putLong(StringPool.decode(""), product.bannerPictureId)
                            .putString(StringPool.decode(""), product.bannerPictureName)
                            .send()
                    }
                }

                override fun onPageSelected(position: Int, item: GameItemData) {
                    // Page selection reports exposure through onBannerItemExposure, which
                    // deduplicates.
                    onBannerItemExposure(position, item)
                }
            }))
            // OutsideJumpWithStart
            addItemProvider(GameList237V2OutsideJumpFunPlayProvider(object : GameList237V2OutsideJumpFunPlayProvider.OutsideJumpListener {
                override fun reportExposure(position: Int, product: ProductInfo) {
                    // Outside-jump exposures are deduplicated per product id under index 11.
                    val exposureKey = ExposureKey(11, product.prdId)
                    if (!itemExposure.contains(exposureKey)) {
                        AnalyticsEvents.EventBuilder(StringPool.decode(""))
                            .putString(StringPool.decode(""), StringPool.decode(""))
                            .putString(StringPool.decode(""), modular(11))
                            .putString(StringPool.decode(""), product.productName)
                            .putString(StringPool.decode(""), product.prdId)
                            .putString(StringPool.decode(""), product.productName)
                            .putInt(StringPool.decode(""), product.periodNum)
                            .putLong(StringPool.decode(""), product.posterPictureId)
                            .putString(StringPool.decode(""), product.posterPictureName)
                            .send()

                        itemExposure.add(exposureKey)
                    }
                }

                override fun reportClick(position: Int, product: ProductInfo) {
                    // Clicks are not deduplicated: each one opens the page and sends an event.
                    context?.apply {
                        WanUtil.openWebPageWithLongAndExtra(this, StringPool.decode(""), product.periodId, "")
                    }

                    AnalyticsEvents.EventBuilder(StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), product.prdId)
                        .putString(StringPool.decode(""), product.productName)
                        .putInt(StringPool.decode(""), product.periodNum)
                        .putLong(StringPool.decode(""), product.posterPictureId)
                        .putString(StringPool.decode(""), product.posterPictureName)
                        .send()
                }
            }))

            // GameBannerProvider takes no callback, so its items report nothing to this fragment.
            addItemProvider(GameBannerProvider())
        }

        // Main list providers: indices 2 to 5 for the four styles, 7 for classification and 9 for
        // staggered items.
        gameListV2Adapter.apply {
            addItemProvider(GameListV2Style1Provider(object : GameStyleCallback {
                override fun onItemClick(position: Int, bean: GameV2Bean) {
                    onItemClick(2, position, bean)
                }

                override fun onItemExposure(position: Int, bean: GameV2Bean) {
                    onItemExposure(2, position, bean)
                }

                override fun onMoreClick(position: Int) {
                    onMoreClick(2, position)
                }
            }))
            addItemProvider(GameList237V2Style2Provider(object : GameStyleCallback {
                override fun onItemClick(position: Int, bean: GameV2Bean) {
                    onItemClick(3, position, bean)
                }

                override fun onItemExposure(position: Int, bean: GameV2Bean) {
                    onItemExposure(3, position, bean)
                }

                override fun onMoreClick(position: Int) {
                    onMoreClick(3, position)
                }
            }))

            addItemProvider(GameListV2Style3Provider(object : GameStyleCallback {
                override fun onItemClick(position: Int, bean: GameV2Bean) {
                    onItemClick(4, position, bean)
                }

                override fun onItemExposure(position: Int, bean: GameV2Bean) {
                    onItemExposure(4, position, bean)
                }

                override fun onMoreClick(position: Int) {
                    onMoreClick(4, position)
                }
            }))

            addItemProvider(GameList237V2Style4Provider(object : GameStyleCallback {
                override fun onItemClick(position: Int, bean: GameV2Bean) {
                    onItemClick(5, position, bean)
                }

                override fun onItemExposure(position: Int, bean: GameV2Bean) {
                    onItemExposure(5, position, bean)
                }

                override fun onMoreClick(position: Int) {
                    onMoreClick(5, position)
                }
            }))

            addItemProvider(
                GameListV2ClassificationItemProvider(
                    object : GameListV2ClassificationItemProvider.ClassificationListener {
                        // Classification callbacks pass the category, so the module name comes
                        // from the category and the exposure keys include its id.
                        override fun onItemClick(position: Int, bean: GameV2Bean, category: GameV2CategoryAreaBean) {
                            onItemClick(7, position, bean, category)
                        }

                        override fun onItemExposure(position: Int, bean: GameV2Bean, category: GameV2CategoryAreaBean) {
                            onItemExposure(7, position, bean, category)
                        }

                        override fun onMoreClick(category: GameV2CategoryAreaBean) {
                            onMoreClick2Classification(category)
                        }
                    }
                )
            )

            // Staggered items report clicks under index 9 and leave the exposure and more
            // callbacks empty.
            addItemProvider(GameStaggeredDelegate(object : GameStyleCallback {
                override fun onItemClick(position: Int, bean: GameV2Bean) {
                    onItemClick(9, position, bean)
                }

                override fun onItemExposure(position: Int, bean: GameV2Bean) {
                    // nothing to do
                }

                override fun onMoreClick(position: Int) {
                    // nothing to do
                }

            }))
        }
    }

    /**
     * 获取模块名称
     */
    private fun modular(index: Int, category: GameV2CategoryAreaBean? = null): String {
        // A category overrides the index, which is how index 7 calls get their module name.
        if (category != null) {
            return category.name
        }
        // An index with no branch, such as 7 or 10, maps to the literal empty string.
        return when (index) {
            0 -> StringPool.decode("")
            1 -> StringPool.decode("")
            2 -> StringPool.decode("")
            3 -> StringPool.decode("")
            4 -> StringPool.decode("")
            5 -> StringPool.decode("")
            6 -> StringPool.decode("")
            8 -> StringPool.decode("")
            9 -> StringPool.decode("")
            11 -> StringPool.decode("")
            else -> ""
        }
    }

    // banner 曝光上报：游戏走通用曝光，外跳按商品去重上报
    private fun onBannerItemExposure(position: Int, item: GameItemData) {
        val gameV2Bean = item.gameBean
        val product = item.textData

        if (item.kind == 5 && gameV2Bean != null) {
            // 游戏
            onItemExposure(1, position, gameV2Bean)
        } else if (item.kind == 6 && product != null) {
            // 外跳
            val exposureKey = ExposureKey(1, product.prdId)
            // Outside-jump banner items use the key of index 1 and the product id, so each product
            // is reported once per header refresh.
            if (!itemExposure.contains(exposureKey)) {
                AnalyticsEvents.EventBuilder(StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(StringPool.decode(""), modular(1))
                    .putString(StringPool.decode(""), product.productName)
                    .putString(StringPool.decode(""), product.prdId)
                    .putString(StringPool.decode(""), product.productName)
                    .putInt(StringPool.decode(""), product.periodNum)
                    .putLong(StringPool.decode(""), product.posterPictureId)
                    .putString(StringPool.decode(""), product.posterPictureName)
                    .send()

                itemExposure.add(exposureKey)
            }
        }
    }

    private fun onItemClick(
        index: Int,
        position: Int,
        gameBean: GameV2Bean,
        categoryBean: GameV2CategoryAreaBean? = null
    ) {
        // 埋点

        GameSdkFacade.getInstance().sendEvent(gameBean.prdId,gameBean.productName)
        // Reports the product through GameSdkFacade and marks it initialized, then sends the click
        // event. This method does not navigate by itself.
        GameSdkFacade.getInstance().setInitialized(true)

        val module = modular(index, categoryBean)

        // Picture fields are chosen by index: 1 uses rotating, 4 uses banner, 9 uses game level,
        // and any other index uses icon. For example, a Style3 click (index 4) reports the banner
        // picture id and name.
        val iconType = when (index) {
            1 -> gameBean.rotatingPictureId
            4 -> {
                gameBean.bannerPictureId
            }

            9 -> {
                gameBean.gameLevelPictureId
            }

            else -> {
                gameBean.iconPictureId
            }
        }

        val iconName = when (index) {
            1 -> gameBean.rotatingPictureName
            4 -> {
                gameBean.bannerPictureName
            }

            9 -> {
                gameBean.gameLevelPictureName
            }

            else -> {
                gameBean.iconPictureName
            }
        }

        AnalyticsEvents.EventBuilder(StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .putString(StringPool.decode(""), module)
            .putString(StringPool.decode(""), gameBean.prdId)
            .putString(StringPool.decode(""), gameBean.productName)
            .putInt(StringPool.decode(""), iconType)
            .putString(StringPool.decode(""), iconName)
            .send()
    }

    private fun onItemExposure(
        index: Int,
        position: Int,
        gameBean: GameV2Bean,
        categoryBean: GameV2CategoryAreaBean? = null
    ) {
        // 游戏曝光上报
        val exposureKey = ExposureKey(index, gameBean.prdId, categoryBean?.id)
        // Nothing is sent or recorded for a key that is already present.
        if (!itemExposure.contains(exposureKey)) {
            val module = modular(index, categoryBean)
            val iconType = when (index) {
                1 -> gameBean.rotatingPictureId
                4 -> {
                    gameBean.bannerPictureId
                }

                9 -> {
                    gameBean.gameLevelPictureId
                }

                else -> {
                    gameBean.iconPictureId
                }
            }
            val iconName = when (index) {
                1 -> gameBean.rotatingPictureName
                4 -> {
                    gameBean.bannerPictureName
                }

                9 -> {
                    gameBean.gameLevelPictureName
                }

                else -> {
                    gameBean.iconPictureName
                }
            }
            AnalyticsEvents.EventBuilder(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), module)
                .putString(StringPool.decode(""), gameBean.productName)
                .putString(StringPool.decode(""), gameBean.prdId)
                .putString(StringPool.decode(""), gameBean.productName)
                .putInt(StringPool.decode(""), iconType)
                .putString(StringPool.decode(""), iconName)
                .send()

            itemExposure.add(exposureKey)
        }
    }

    private fun onMoreClick(index: Int, itemPosition: Int) {

        // 1. 跳转
        // 2. 放入源页面埋点

        val module = modular(index)

        context?.apply {
            // Opens the more list with the item position and the module name.
            GameListMoreActivity.launch(this, itemPosition, StringPool.decode(""), module)
        }

        // The click event is skipped only for index 6.
        if (index != 6) {
            AnalyticsEvents.EventBuilder(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), module)
                .send()
        }
    }

    private fun onMoreClick2Classification(category: GameV2CategoryAreaBean) {
        context?.apply {
            // Opens the classification screen with the category id and name, without sending any
            // analytics event.
            GameClassificationActivity.start(this, category.id, StringPool.decode(""), category.name)
        }
    }

    private fun onSelectBanner2UpdateToolbarColor(item: GameItemData) {
        // displayText must be a color string that Color.parseColor accepts, or it throws
        // IllegalArgumentException. The gradient is then reapplied at the current offset, so the
        // new color shows without scrolling.
        startColor = Color.parseColor(item.displayText)
        updateToolbarColor(appBarLayoutVerticalOffset)
        binding.bgGradientView2.setStartColor(startColor)
    }

    private fun updateToolbarColor(scrollOffset: Int) {
        // Parsed on every call, before the zero-height guard.
        val bgSearchColor = Color.parseColor(StringPool.decode(""))
        // title布局
        if (toolbarGradientH == 0) {
            // Returns early to avoid dividing by a zero gradient height.
            return
        }
        // Example: with a height of 60px and an offset of 30, progress is 0.5. bgGradientView2 and
        // gameTitleImg2 both get alpha 0.5, and the background sits halfway between startColor and
        // white. An offset of 90 gives 1.5, which snaps to white and sets the search background to
        // bgSearchColor.
        val progress = (scrollOffset.toFloat()) / toolbarGradientH
        if (progress > 1.toFloat()) {
            binding.bgGradientView2.alpha = 0F
            binding.gameTitleImg2.alpha = 1F
            binding.bgGradientView.setBackgroundColor(Color.WHITE)
            binding.bgSearch.setColor(bgSearchColor)
        } else {
            binding.bgGradientView2.alpha = 1 - progress
            binding.gameTitleImg2.alpha = progress

            // Falls back to white if the evaluator result is not an Int.
            val everyValue = ArgbEvaluator().evaluate(progress, startColor, Color.WHITE) as? Int ?: Color.WHITE
            binding.bgGradientView.setBackgroundColor(everyValue)
            binding.bgSearch.setColor(Color.WHITE)
        }
    }

    /**
     * Deduplication key for exposure events held in itemExposure.
     */
    data class ExposureKey(val type: Int, val markKeyWord: String, val categoryType: Int? = null) {

        override fun equals(other: Any?): Boolean {
            if (other !is ExposureKey) return false
            // When this key's categoryType is null, only type and markKeyWord are compared.
            if (categoryType == null) {
                return type == other.type && markKeyWord == other.markKeyWord
            }
            return type == other.type && markKeyWord == other.markKeyWord && categoryType == other.categoryType
        }

        override fun hashCode(): Int {
            // Computes (type * 31 + hash of markKeyWord) * 31 + hash of categoryType, using 0 for
            // null. For type 2 with keyword hash h and no category, that is (62 + h) * 31. Int
            // arithmetic wraps on overflow.
            var result = type * 31 + markKeyWord.hashCode()
            result *= 31
            result += categoryType?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            // Joins decoded labels with the three fields; a null categoryType prints as "null".
            return StringPool.decode("") + type + StringPool.decode("") + markKeyWord + StringPool.decode("") + categoryType + ""
        }
    }
}
