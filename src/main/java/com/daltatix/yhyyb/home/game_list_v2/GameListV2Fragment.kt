/*
 * Shows the home game list as a two-column grid fed by an activity-scoped GameListV2ViewModel, and
 * sends exposure and click analytics for each module on it. initView sets up the layout, the item
 * decoration, the scroll-driven toolbar colours, pull-to-refresh and load-more, then starts the
 * first load with gameListInitial. The LiveData observers registered in initData take pages into
 * gameListV2Adapter, either replacing the list on a refresh or appending to it, and they also swap
 * single rows in place and react to dialogs, search hot words and entry views. Item providers
 * forward their callbacks as numeric module types to onItemClick, onItemExposure and onMoreClick,
 * and modular turns each type into a module name. The itemExposure set holds keys so each item's
 * exposure is reported once until the next refresh, and firstMoreGameRecommendPos decides which
 * column each game card's margins are laid out for.
 */
package com.daltatix.yhyyb.home.game_list_v2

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
import androidx.recyclerview.widget.RecyclerView
import com.biz.base.page.AbstractFragment
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.AdRewardManager
import com.lanmelor.AppInfo
import com.lanmelor.AppLaunchHelper
import com.lanmelor.BaseItem
import com.lanmelor.CategoryListItem
import com.lanmelor.GameBannerProvider
import com.lanmelor.GameItem2
import com.lanmelor.GameItemData
import com.lanmelor.GameSdkFacade
import com.lanmelor.GameStaggeredDelegate
import com.lanmelor.GameStyleCallback
import com.lanmelor.Logger
import com.lanmelor.Logger3
import com.lanmelor.ProductInfo
import com.lanmelor.SectionData
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2CategoryAreaBean
import com.daltatix.yhyyb.databinding.PageGameListV2Binding
import com.daltatix.yhyyb.home.AppUpdateDialog
import com.daltatix.yhyyb.home.EmbedGameV2Dialog
import com.daltatix.yhyyb.home.HomeDialogPopManager
import com.daltatix.yhyyb.home.HomeVm
import com.daltatix.yhyyb.home.TestFragment
import com.daltatix.yhyyb.home.classification.GameClassificationActivity
import com.daltatix.yhyyb.home.game_list_v2.more.GameListMoreActivity
import com.daltatix.yhyyb.home.game_list_v2.more.OutsideJumpDetailDialog
import com.daltatix.yhyyb.home.joint_search.JointGameSearchActivity
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.views.OffsetLinearLayoutManager
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The layout binding comes from getBinding, and the view wiring in initView depends on the
 * adapter, providers and view model declared below.
 */
class GameListV2Fragment : AbstractFragment<PageGameListV2Binding>() {

    /**
     * Evaluated once on first access and then fixed for this fragment instance; it hides the
     * search views in initView and skips requestSearchInfo after each refresh.
     */
    private val isAppStoreAuditMode by lazy {
        AdRewardManager.getInstance().isVipOrSpecial()
    }

    /**
     * Built lazily, so the callbacks below can read gameListV2Adapter.data: by the time a callback
     * fires, the instance already exists.
     */
    internal val gameListV2Adapter: GameListV2Adapter by lazy {
        GameListV2Adapter(object : GameListV2Adapter.GameListCallback {
            override fun onItemClick(position: Int) {
                // getOrNull returns null for a position that is out of range, such as one left
                // over from a list that has since changed, instead of throwing.
                val data = gameListV2Adapter.data.getOrNull(position)

                // Rows other than GameItem2 are ignored.
                val item = data as? GameItem2 ?: return

                // This is reported through onItemExposure with type 9, so repeated calls for the
                // same product send nothing until itemExposure is cleared.
                this@GameListV2Fragment.onItemExposure(9, position, item.bean)
            }

            override fun onBannerClick() {
                // Only the first CategoryListItem in the list is used; with none present nothing
                // is sent.
                val data = gameListV2Adapter.data.firstOrNull { it is CategoryListItem }

                val item = data as? CategoryListItem ?: return

                // 曝光过不埋点
                if (itemExposure.contains(ExposureKey(6, ""))) return

                // Module name for type 6, from modular; it is shared by every per-category event
                // below.
                val modular = this@GameListV2Fragment.modular(6)

                // Sends one event per category and puts the category name in two of its fields; an
                // empty category list sends no per-category events but still reaches the report
                // below.
                item.categories.forEach {
                    Logger.EventBuilder(StringPool.decodedBase64(""))
                        .putString(
                            StringPool.decodedBase64(""),
                            StringPool.decodedBase64("")
                        )
                        .putString(
                            StringPool.decodedBase64(""),
                            modular
                        )
                        .putString(
                            StringPool.decodedBase64(""),
                            it.name
                        )
                        .putString(
                            StringPool.decodedBase64(""),
                            it.name
                        ).send()
                }

                // A separate report through Logger3, sent once per handled banner click.
                Logger3.report(
                    StringPool.decodedBase64(""),
                    StringPool.decodedBase64("")
                )

                // Records the key (6, "") so later banner clicks return early until a refresh
                // clears itemExposure.
                this@GameListV2Fragment.itemExposure.add(ExposureKey(6, ""))
            }
        })
    }

    /**
     * Set to false by afterRefreshGameList after the first refresh it handles, and never set back
     * for this fragment instance.
     */
    private var mIsFirstLoad = true

    /**
     * 添加加载更多游戏推荐模块后，第一张游戏卡片的位置。
     *
     * 该值为 adapter 列表中真实位置，初始值为 -1（当前列表尚未添加加载更多游戏推荐模块）。
     */
    private var firstMoreGameRecommendPos = -1

    /**
     * Pixel height of the scroll range over which the toolbar fades; if context is null on first
     * access, 20dp converted by ConvertUtils is used instead, and the lazy value is then cached.
     */
    private val toolbarGradientH by lazy {
        context?.resources?.getDimensionPixelSize(R.dimen.wan_dp_20) ?: ConvertUtils.dp2px(20f)
    }

    /**
     * 当前主题渐变色
     */
    private var startColor = Color.WHITE

    /**
     * Scoped to the hosting activity, so the same instance is returned for as long as that
     * activity lives.
     */
    private val gameListV2ViewModel by lazy {
        ViewModelProvider(requireActivity())[GameListV2ViewModel::class.java]
    }

    /**
     * 曝光防重复，刷新列表时清空。
     */
    internal val itemExposure = HashSet<ExposureKey>()

    /**
     * 游戏列表页面
     * @param isColdStart 是否为首次启动
     * @param source 页面来源
     * @param extra 额外业务数据
     */
    companion object {
        // The extra string is stored only when it is non-null, so a reader of that key gets its
        // default when no extra was passed.
        fun newInstance(isColdStart: Boolean, source: String, extra: String?): GameListV2Fragment {
            val fragment = GameListV2Fragment()
            val args = Bundle()
            args.putBoolean(StringPool.decodedBase64(""), isColdStart)
            args.putString(StringPool.decodedBase64(""), source)
            if (extra != null) args.putString(StringPool.decodedBase64(""), extra)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns before doing anything when the fragment is detached; mIsFirstLoad then stays true,
     * so the cold-start call is tried again on the next refresh.
     */
    private fun afterRefreshGameList(data: List<BaseItem>) {
        val activity = activity ?: return
        val homeVM = HomeVm.get(activity)
        // 只在第一次刷新时触发
        if (mIsFirstLoad) {
            // Falls back to false when arguments are missing or lack the key.
            val isColdStart = arguments?.getBoolean(StringPool.decodedBase64(""), false) ?: false
            homeVM.coldStartBallV2(isColdStart, arguments?.getString(StringPool.decodedBase64("")))
            mIsFirstLoad = false
        }
    }

    /**
     * Banner 切换更新到当前渐变色
     */
    private fun onSelectBanner2UpdateToolbarColor(data: GameItemData) {
        // Color.parseColor throws IllegalArgumentException for a string that is not a valid
        // colour, so displayText must hold one.
        startColor = Color.parseColor(data.displayText)
        // Reapplies the gradient at the current scroll offset, so a new banner colour shows up at
        // once without waiting for a scroll.
        updateToolbarColor(binding.gameRecyclerView.computeVerticalScrollOffset())
        binding.bgGradientView2.setStartColor(startColor)
    }

    /**
     * 更新 Toolbar 颜色
     */
    private fun updateToolbarColor(scrollOffset: Int) {
        // Parsed on every call; this colour is used only once the offset has passed the gradient
        // zone.
        val endColor = Color.parseColor(StringPool.decodedBase64(""))
        // Guards the division below; with a height of zero the views keep their current colours.
        if (toolbarGradientH == 0) {
            return
        }
        // Example: with toolbarGradientH = 60 and scrollOffset = 30, fraction = 0.5, so
        // bgGradientView2 and the title image both get alpha 0.5 and the background sits halfway
        // between startColor and white; at an offset of 90, fraction = 1.5 and the solid branch
        // runs.
        val fraction = scrollOffset / toolbarGradientH.toFloat()
        // 超出渐变区域后变为纯色效果
        if (fraction > 1.0f) {
            // Past the zone the gradient overlay is fully transparent, the title image is fully
            // opaque, and the background stays plain white.
            binding.bgGradientView2.setAlpha(0.0f)
            binding.gameTitleImg2.setAlpha(1f)
            binding.bgGradientView.setBackgroundColor(Color.WHITE)
            binding.bgSearch.setColor(endColor)
        } else {
            // 更新渐变色
            binding.bgGradientView2.setAlpha(1f - fraction)
            binding.gameTitleImg2.setAlpha(fraction)

            val argbEvaluator = ArgbEvaluator()
            // ArgbEvaluator.evaluate returns an Object, so the result is cast, with white used if
            // the cast fails; fraction 0 gives startColor and fraction 1 gives white.
            val resultColor = argbEvaluator.evaluate(fraction, this.startColor, Color.WHITE) as? Int
                ?: Color.WHITE
            binding.bgGradientView.setBackgroundColor(resultColor)
            // Inside the gradient zone the search box is white, and it takes endColor once
            // scrolled past the zone.
            binding.bgSearch.setColor(Color.WHITE)
        }
    }

    // 记录当前搜索的hot_keyword
    private var currentBannerHotKeyword = ""

    /**
     * 跳转搜索页面
     */
    private fun goSearch() {
        // Does nothing when the fragment has no context.
        context?.let {
            // A shared-element transition that animates bgSearch into the search page, using the
            // transition name passed here.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                binding.bgSearch,
                StringPool.decodedBase64("")
            )
            // Passes the hot keyword currently shown, which both the hot-word observer and the
            // banner page listener keep up to date.
            JointGameSearchActivity.start(it, currentBannerHotKeyword, options.toBundle())
        }
    }

    /**
     * Registers the fragment's observers and sends the page-view event; results from the loads
     * started in initView and on refresh come back through these observers.
     */
    override fun initData() {

        // Incremented each time initData runs.
        AdRewardManager.getInstance().incrementLaunchCounter()

        // A single observer handles both refresh pages and appended pages; isRefresh chooses
        // whether the list is replaced or extended.
        gameListV2ViewModel.gameListSegmentLiveData.observe(this@GameListV2Fragment) {
            if (it.isRefresh) {
                // Clearing the set lets every item report its exposure again after a refresh.
                this@GameListV2Fragment.itemExposure.clear()
                binding.swipeRefreshLayout.finishRefresh()
                // setList replaces the whole list; positions held from before the refresh no
                // longer match.
                gameListV2Adapter.setList(it.dataList)
                // 判断是否需要重新设置顶部渐变色
                val sectionData = gameListV2Adapter.data.firstOrNull { it is SectionData } as? SectionData
                val item = sectionData?.data?.getOrNull(0)
                if (item != null) {
                    // 默认选中第一个
                    onSelectBanner2UpdateToolbarColor(item)

                    // banner的第一张图曝光
                    onBannerItemExposure(0, item)
                }

                // On the first refresh this triggers the cold-start call; later refreshes change
                // nothing there.
                afterRefreshGameList(gameListV2Adapter.data)
                // 审核模式不加载搜索接口
                if (!this@GameListV2Fragment.isAppStoreAuditMode) {
                    gameListV2ViewModel.requestSearchInfo()
                }
                // An empty refresh page switches the status layout to its empty view, whose retry
                // starts another refresh.
                if (it.dataList.isNotEmpty()) {
                    binding.statusLayout.showContent()
                } else {
                    binding.statusLayout.showEmpty()
                }
            } else {
                // Appends a load-more page; itemExposure is kept, so items already reported stay
                // deduplicated.
                gameListV2Adapter.addData(it.dataList)
            }

            // Runs only when the page that arrives is the last one and no position is set yet.
            // Example: if the first GameItem2 sits at index 5, the value becomes 5 (odd) and the
            // decoration mirrors the columns; if there is no GameItem2, indexOfFirst gives -1 and
            // the check runs again on the next segment.
            if (it.page == it.totalPage && firstMoreGameRecommendPos < 0) {
                // 重新计算第一张卡片的位置
                firstMoreGameRecommendPos = gameListV2Adapter.data.indexOfFirst { item -> item is GameItem2 }
            }

            // loadMoreEnd stops further load-more requests, while loadMoreComplete lets the next
            // one fire.
            if (it.isLastPage) {
                gameListV2Adapter.loadMoreModule.loadMoreEnd()
            } else {
                gameListV2Adapter.loadMoreModule.loadMoreComplete()
            }
        }

        // 刷新最近玩过入口
        gameListV2ViewModel.refreshRecentPlayLiveData.observe(this@GameListV2Fragment) {
            // Replaces the row whose type is 0 with the new value; when no such row exists nothing
            // changes.
            val recentlyPlay = gameListV2Adapter.data

            val rpIndex = recentlyPlay.indexOfFirst { item ->
                item.type == 0
            }
            if (rpIndex < 0) return@observe
            // Writes straight into the adapter's backing list and then notifies only that row, so
            // no other row is rebound.
            recentlyPlay[rpIndex] = it

            gameListV2Adapter.notifyItemChanged(rpIndex)
        }

        // 刷新极速领币区域
        gameListV2ViewModel.refreshGoodGameQuickBuckAreaRewardLiveData.observe(
            this@GameListV2Fragment
        ) {
            // Same in-place swap as above, for the row whose type is 8.
            val data = gameListV2Adapter.data
            val position = data.indexOfFirst { item ->
                item.type == 8
            }
            if (position < 0) return@observe
            data[position] = it
            gameListV2Adapter.notifyItemChanged(position)
        }

        // getOrThrow rethrows a failed Result, and the catch turns that failure, or any exception
        // from showing the dialog, into a short toast.
        gameListV2ViewModel.goodGameQuickBuckDetailLiveData.observe(this) {
            try {
                val showInfo = it.getOrThrow()
                OutsideJumpDetailDialog.show(requireContext(), showInfo)
            } catch (e: Exception) {
                ToastUtils.showShort(StringPool.decodedBase64(""))
            }
        }

        // false shows a toast only; true opens the wallet page and then shows a different toast,
        // and both do nothing when detached.
        gameListV2ViewModel.getTurntablePickChangeResultLiveData.observe(this@GameListV2Fragment) {
            if (!it) {
                context?.let { context ->
                    UiUtils.showShortToast(
                        context,
                        StringPool.decodedBase64(""),
                    )
                }
            } else {
                context?.let { context ->
                    WanUtil.openWalletPage(context)
                    UiUtils.showShortToast(
                        context,
                        StringPool.decodedBase64(""),
                    )
                }
            }
        }

        // 版本升级监听
        gameListV2ViewModel.versionUpgradeLiveData.observe(this@GameListV2Fragment) {
            // A type above 1 opens the update dialog and waits for onSkip before refreshing; a
            // null value or a type of 1 or less refreshes straight away.
            if (it != null && it.type > 1) {
                val onDismissCallback = object : AppUpdateDialog.UpdateCallback {
                    override fun onSkip() {
                        // The list refresh and the game-intention request run here only when the
                        // user skips; if the dialog is closed some other way, nothing here
                        // refreshes the list.
                        gameListV2ViewModel.refreshGameList()
                        HomeVm.get(requireActivity()).gameIntentionRequest()
                    }
                }
                // 跳过更新后再刷新列表
                AppUpdateDialog.showDialog(requireContext(), it, onDismissCallback)
            } else {
                gameListV2ViewModel.refreshGameList()
                HomeVm.get(requireActivity()).gameIntentionRequest()
            }
        }

        // 免广告时间监听
        gameListV2ViewModel.updateRemainSkipAdMillisLiveData.observe(this@GameListV2Fragment) {
            // Passes each remaining ad-free value straight to the tips view.
            binding.adFreeTimeTips.show(it)
        }

        // 搜索热词数据监听
        gameListV2ViewModel.gameSearchInfoLiveData.observe(this@GameListV2Fragment) {
            // 更新当前的hot_keyword
            if (it.hotKeywordList.isNotEmpty()) {
                // Updated only when the list is non-empty, so an empty response keeps the previous
                // keyword while the banner below gets an empty list.
                val keyword = it.hotKeywordList.firstOrNull()
                currentBannerHotKeyword = keyword?.keyword ?: ""
            }
            // 更新banner的内容
            searchHotKeyBanner.setDatas(it.hotKeywordList.map { hotKeyword -> hotKeyword.keyword })
        }

        // These observers use the activity-scoped HomeVm and are registered only while an activity
        // is attached.
        activity?.let { fragmentActivity ->
            val homeVM = HomeVm.get(fragmentActivity)

            // 二次启动的游戏弹窗
            homeVM.embedGameSecondLaunchV2Live.observe(this@GameListV2Fragment) { data ->
                if (data != null) activity?.let {
                    // onPlayMore is left empty, so choosing "play more" in this dialog does
                    // nothing from this fragment.
                    HomeDialogPopManager.instance.showEmbedGameV2(it, data, object : EmbedGameV2Dialog.DialogCallback {
                        override fun onPlayMore() {
                        }
                    })
                }
            }

            // Same as the dialog above but through the highlighted variant; null values are
            // ignored.
            homeVM.embedGameTiktokVideoLive.observe(this@GameListV2Fragment) { data ->
                if (data != null) {
                    activity?.let {
                        HomeDialogPopManager.instance.showEmbedGameV2Highlighted(it, data, object : EmbedGameV2Dialog.DialogCallback {
                            override fun onPlayMore() {
                            }
                        })
                    }
                }
            }

            // 极速通行证入口
            homeVM.speedPassEnterLive.observe(this@GameListV2Fragment) {
                // Any emission shows the entry, whatever its payload.
                binding.speedPassEnterView.show()
            }
            // 福利中心入口
            homeVM.welfareCenterEnterLive.observe(this@GameListV2Fragment) {
                // Null values leave the entry as it is.
                it?.let { bean -> binding.welfareCenterEnterView.show(bean) }
            }
            // 刷新游戏列表
            homeVM.gameIntentionRefreshLive.observe(this@GameListV2Fragment) {
                // Only true triggers a refresh.
                if (it) gameListV2ViewModel.refreshGameList()
            }
        }

        // The source argument is added to the event only when it is non-empty.
        val fromSource = arguments?.getString(StringPool.decodedBase64(""), "") ?: ""
        Logger.newEvent(StringPool.decodedBase64(""))
            .putString(StringPool.decodedBase64(""), StringPool.decodedBase64(""))
            .apply {
                if (fromSource.isNotEmpty()) {
                    putString(StringPool.decodedBase64(""), fromSource)
                }
            }.send()
    }

    /**
     * Sets up the title gesture, the grid and its decoration, scroll colours, refresh and
     * load-more, the search views and the status layout, and then starts the initial load.
     */
    override fun initView() {

        // 按住标题 5 秒复制加密的设备信息，否则长按进入测试页
        if (StringPool.decodedBase64("") == StringPool.decodedBase64("")) {
            // Pressing down starts a 5-second coroutine, and lifting the finger cancels it; if the
            // press lasts the full 5 seconds, an encrypted string built from a prefix and the
            // device id is copied to the clipboard and a toast is shown.
            binding.gameTitleImg.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The Job is kept in gameTitlePressedJob so ACTION_UP can cancel it;
                    // lifecycleScope also cancels it when the lifecycle ends.
                    gameTitlePressedJob = lifecycleScope.launch {
                        delay(5000) // 5000ms = 5s
                        // Exceptions from encryption or the clipboard are caught and ignored, so
                        // no toast is shown when one occurs.
                        try {
                            ClipboardUtils.copyText(
                                WanUtil.encrypt(
                                    StringPool.decodedBase64("") + AppInfo.getDeviceId(AppInfo.getAppContext()),
                                    StringPool.decodedBase64(""),
                                    StringPool.decodedBase64("")
                                ).toString()
                            )
                            context?.let {
                                UiUtils.showShortToast(it, StringPool.decodedBase64(""))
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // 抬起取消
                    gameTitlePressedJob?.cancel()
                }
                // Returning false leaves the touch unconsumed, so the view's other handling goes
                // on.
                false
            }
        } else {
            // Long press starts an Intent for TestFragment and returns false, leaving the long
            // click unconsumed.
            binding.gameTitleImg.setOnLongClickListener {
                startActivity(Intent(activity, TestFragment::class.java))
                false
            }
        }

        // 游戏卡片占一列，其余占满两列
        val gridLayoutManager = OffsetLinearLayoutManager(requireContext(), 2)
        // Each GameItem2 takes one of the two spans; every other row, and any position outside the
        // data such as a footer, takes both.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val data = gameListV2Adapter.data.getOrNull(position)
                return if (data is GameItem2) {
                    1
                } else {
                    2
                }
            }
        }
        // OffsetLinearLayoutManager is built with a span count of 2 and given the span lookup
        // above.
        binding.gameRecyclerView.layoutManager = gridLayoutManager

        binding.gameRecyclerView.adapter = gameListV2Adapter
        // Providers are registered right after the adapter is attached and before initView starts
        // the initial load.
        initialAdapterProvider()
        // Spacing is decided per row from its data type and from firstMoreGameRecommendPos, which
        // is set when the last page arrives.
        binding.gameRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Without a context no offsets are set beyond the super call's defaults.
                val context = context ?: return

                // getChildAdapterPosition can return -1 for a view being removed; getOrNull then
                // gives null and the full-width branch applies.
                val position = parent.getChildAdapterPosition(view)
                val data = gameListV2Adapter.data.getOrNull(position)

                val smallSpanOffset = context.resources.getDimensionPixelSize(R.dimen.wan_dp_4)
                val itemSpaceOffset = context.resources.getDimensionPixelSize(R.dimen.wan_dp_8)

                when (data) {
                    is GameItem2 -> {
                        outRect.top = smallSpanOffset
                        outRect.bottom = smallSpanOffset

                        // Until the first card position is known, game cards get no side margins.
                        if (firstMoreGameRecommendPos < 0) {
                            // 落到这里说明小卡片还没有添加，所以小卡片属于全宽模式。
                            outRect.left = 0
                            outRect.right = 0
                            return
                        }

                        // Parity maps a position to a column only while GameItem2 rows run in one
                        // unbroken block from firstMoreGameRecommendPos. Example: with a start of
                        // 4, position 4 is on the left and gets itemSpaceOffset on its left and
                        // smallSpanOffset on its right, and position 5 gets the mirror; the gap
                        // between the columns is twice smallSpanOffset.
                        if (firstMoreGameRecommendPos % 2 == 0) {
                            // 开始位置为偶数，偶数位置在左边
                            if (position % 2 == 0) {
                                // 位于左边的
                                outRect.left = itemSpaceOffset
                                outRect.right = smallSpanOffset
                            } else {
                                // 位于右边的
                                outRect.left = smallSpanOffset
                                outRect.right = itemSpaceOffset
                            }
                        } else {
                            // 开始位置为奇数，左右镜像
                            if (position % 2 == 0) {
                                // 位于右边的
                                outRect.left = smallSpanOffset
                                outRect.right = itemSpaceOffset
                            } else {
                                // 位于左边的
                                outRect.left = itemSpaceOffset
                                outRect.right = smallSpanOffset
                            }
                        }
                    }

                    else -> {
                        // Full-width rows get no side margins.
                        outRect.left = 0
                        outRect.right = 0

                        // Only adapter position 0 gets the larger top offset.
                        if (position == 0) {
                            // 第一项顶部使用较大间隔
                            outRect.top = itemSpaceOffset
                            outRect.bottom = smallSpanOffset

                            return
                        }

                        // 其他上下都使用小间隔
                        outRect.top = smallSpanOffset
                        outRect.bottom = smallSpanOffset
                    }
                }

            }
        })
        // The background alpha and toolbar colours are recomputed from the total vertical offset
        // on every scroll callback, not from dy.
        binding.gameRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 获取滚动的偏移量
                val scrollOffset = binding.gameRecyclerView.computeVerticalScrollOffset()
                // 未滚动时隐藏背景
                if (scrollOffset <= 0) {
                    // At the top of the list the solid background is hidden, so only the gradient
                    // shows.
                    binding.bgGradientView.setAlpha(0.0f)
                } else {
                    binding.bgGradientView.setAlpha(1.0f)
                }

                updateToolbarColor(scrollOffset)
            }
        })

        // Pull-to-refresh resets firstMoreGameRecommendPos to -1 before asking for a new list.
        binding.swipeRefreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting here makes the decoration lay out cards full-width until the last page of
            // the new list arrives and the position is found again.
            this@GameListV2Fragment.firstMoreGameRecommendPos = -1
            gameListV2ViewModel.refreshGameList()
        }

        // The load-more listener fires when the list is within 3 rows of its end, not only at the
        // very bottom.
        gameListV2Adapter.loadMoreModule.preLoadNumber = 3
        gameListV2Adapter.loadMoreModule.setOnLoadMoreListener {
            // The next page comes back through gameListSegmentLiveData with isRefresh false and is
            // appended.
            gameListV2ViewModel.loadGameList()
        }

        // Audit mode fixes visibility for this view's lifetime, since isAppStoreAuditMode is read
        // once.
        if (this@GameListV2Fragment.isAppStoreAuditMode) {
            // 强制隐藏搜索相关内容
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

        // Debouncing stops a double tap from opening the search page twice.
        ClickUtils.applySingleDebouncing(binding.bgSearch) {
            this@GameListV2Fragment.goSearch()
        }
        // 设置搜索Banner
        binding.searchBanner.addBannerLifecycleObserver(context as FragmentActivity)
            .setAdapter(searchHotKeyBanner)
            .setOrientation(Banner.VERTICAL)
            .setLoopTime(3000L)
            .setUserInputEnabled(false)
            .setIntercept(false)
            .setStartPosition(0)
            .setOnBannerListener { _, _ ->
                this@GameListV2Fragment.goSearch()
            }.addOnPageChangeListener(object : OnPageChangeListener {
                // The banner is vertical, cycles every 3 seconds, does not take user swipes, and
                // opens search on tap.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                // The bounds check guards against positions outside the current data; the cast
                // relies on the banner holding the keyword strings set by the hot-word observer.
                override fun onPageSelected(position: Int) {
                    // 切换hotKeyword时更新
                    if (position >= 0 && position < searchHotKeyBanner.itemCount) {
                        currentBannerHotKeyword = searchHotKeyBanner.getData(position) as String
                    }
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })

        // Debounced; opens the help page when attached and logs the tap even when detached.
        ClickUtils.applySingleDebouncing(binding.speedPassEnterView) {
            // 打开极速通行证页面
            activity?.let {
                WanUtil.openHelpPage(it, StringPool.decodedBase64(""))
            }
            Logger.newEvent(StringPool.decodedBase64(""))
                .putString(StringPool.decodedBase64(""), StringPool.decodedBase64(""))
                .send()
        }

        // The empty-view retry shows loading again and refreshes the list; the result is shown by
        // the segment observer.
        binding.statusLayout.apply {
            setEmptyRetryListener {
                binding.statusLayout.showLoading()
                gameListV2ViewModel.refreshGameList()
            }
            // The loading view stays up until the first refresh segment switches it to content or
            // empty.
            showLoading()
        }
        // Starts the initial load; its pages are handled by the observers registered in initData.
        gameListV2ViewModel.gameListInitial(requireContext())
    }

    /**
     * Registers one provider per row kind, each mapping its callbacks to a module type: 0 recently
     * played, 1 banner, 2 to 5 styles 1 to 4, 7 classification, 8 outside jump, 9 game area, 11
     * fun play.
     */
    private fun initialAdapterProvider() {
        // 最近玩过
        gameListV2Adapter.addItemProvider(GameListV2RecentlyPlayProvider(object : GameListV2RecentlyPlayProvider.GameListV2Callback {
            override fun onGameExposure(data: GameV2Bean) {
                // Reported with position -1, since the recently-played row does not pass one.
                this@GameListV2Fragment.onItemExposure(0, -1, data)
            }

            override fun onGameClick(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemClick(0, position, data)
            }

            override fun onGameItemExposure(position: Int, data: GameV2Bean) {
                // This callback does not report an exposure; it asks the view model to delete the
                // recently played product by prdId.
                gameListV2ViewModel.deleteRecentlyPlay(data.prdId)
            }
        }))
        // banner
        gameListV2Adapter.addItemProvider(GameListV2BannerProvider(object : GameListV2BannerProvider.BannerListener {

            // Kind 5 with a gameBean is handled as a type-1 game click; kind 6 with textData opens
            // a web page by periodId and logs its own event; any other kind, or missing data, does
            // nothing.
            override fun onItemClick(position: Int, data: GameItemData) {
                val gameV2Bean = data.gameBean
                val aeData = data.textData
                if (data.kind == 5 && gameV2Bean != null) {
                    this@GameListV2Fragment.onItemClick(1, position, gameV2Bean)
                } else if (data.kind == 6 && aeData != null) {
                    context?.let {
                        WanUtil.openWebPageWithLongAndExtra(
                            it,
                            StringPool.decodedBase64(""),
                            aeData.periodId,
                            "",
                        )
                    }
                    Logger.EventBuilder(StringPool.decodedBase64(""))
                        .putString(
                            StringPool.decodedBase64(""),
                            StringPool.decodedBase64("")
                        )
                        .putString(StringPool.decodedBase64(""), StringPool.decodedBase64(""))
                        .putString(
                            StringPool.decodedBase64(""),
                            this@GameListV2Fragment.modular(1)
                        )
                        .putString(
                            StringPool.decodedBase64(""),
                            aeData.prdId
                        )
                        .putString(
                            StringPool.decodedBase64(""),
                            aeData.productName
                        )
                        .putInt(
                            StringPool.decodedBase64(""),
                            aeData.periodNum
                        )
                        .putLong(
                            StringPool.decodedBase64(""),
                            aeData.bannerPictureId
                        )
                        .putString(
                            StringPool.decodedBase64(""),
                            aeData.bannerPictureName
                        )
                        .send()
                }
            }

            override fun onItemExposure(position: Int, data: GameItemData) {
                // The banner's exposure callback recolours the toolbar, while page selection below
                // reports the analytics exposure.
                this@GameListV2Fragment.onSelectBanner2UpdateToolbarColor(data)
            }

            override fun onPageSelected(position: Int, data: GameItemData) {
                this@GameListV2Fragment.onBannerItemExposure(position, data)
            }
        }))
        // 样式1
        gameListV2Adapter.addItemProvider(GameListV2Style1Provider(object : GameStyleCallback {
            override fun onMoreClick(position: Int) {
                // Each style provider passes its own row position as the more page's default type.
                this@GameListV2Fragment.onMoreClick(2, position)
            }

            override fun onItemClick(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemClick(2, position, data)
            }

            override fun onItemExposure(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemExposure(2, position, data)
            }
        }))
        // 样式2
        gameListV2Adapter.addItemProvider(GameListV2Style2Provider(object : GameStyleCallback {
            override fun onMoreClick(position: Int) {
                this@GameListV2Fragment.onMoreClick(3, position)
            }

            override fun onItemClick(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemClick(3, position, data)
            }

            override fun onItemExposure(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemExposure(3, position, data)
            }
        }))
        // 样式3
        gameListV2Adapter.addItemProvider(GameListV2Style3Provider(object : GameStyleCallback {
            override fun onMoreClick(position: Int) {
                this@GameListV2Fragment.onMoreClick(4, position)
            }

            override fun onItemClick(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemClick(4, position, data)
            }

            override fun onItemExposure(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemExposure(4, position, data)
            }
        }))
        // 样式4
        gameListV2Adapter.addItemProvider(GameListV2Style4Provider(object : GameStyleCallback {
            override fun onMoreClick(position: Int) {
                this@GameListV2Fragment.onMoreClick(5, position)
            }

            override fun onItemClick(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemClick(5, position, data)
            }

            override fun onItemExposure(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemExposure(5, position, data)
            }
        }))
        // 游戏分类
        gameListV2Adapter.addItemProvider(GameListV2ClassificationItemProvider(object : GameListV2ClassificationItemProvider.ClassificationListener {
            override fun onItemClick(
                position: Int,
                data: GameV2Bean,
                categoryBean: GameV2CategoryAreaBean
            ) {
                // Type 7 passes the category, so modular returns the category name and the
                // exposure key includes the category id.
                this@GameListV2Fragment.onItemClick(7, position, data, categoryBean)
            }

            override fun onItemExposure(
                position: Int,
                data: GameV2Bean,
                categoryBean: GameV2CategoryAreaBean
            ) {
                this@GameListV2Fragment.onItemExposure(7, position, data, categoryBean)
            }

            override fun onMoreClick(categoryBean: GameV2CategoryAreaBean) {
                // Opens the classification page for this category and logs nothing.
                this@GameListV2Fragment.onMoreClick2Classification(categoryBean)
            }
        }))
        // 外部跳转区域
        gameListV2Adapter.addItemProvider(GameListV2OutsideJumpProvider(object : GameListV2OutsideJumpProvider.OutsideJumpCallback {
            override fun onMoreClick(position: Int) {
                // Both "more" and item clicks here open the more page with type 8 and a fixed
                // default of 10, whatever the position.
                this@GameListV2Fragment.onMoreClick(8, 10)
            }

            override fun onItemClick(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onMoreClick(8, 10)

                // Item clicks also log a click event with the product id and name.
                Logger.EventBuilder(StringPool.decodedBase64(""))
                    .putString(
                        StringPool.decodedBase64(""),
                        StringPool.decodedBase64("")
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        StringPool.decodedBase64("")
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.prdId
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.productName
                    )
                    .send()
            }

            override fun onItemExposure(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemExposure(8, position, data)
            }

            override fun onGoClick(position: Int, data: GameV2Bean) {
                // An installed package is launched directly; otherwise the game detail is
                // requested with the flag true.
                val isInstalled = AppLaunchHelper.isPackageInstalled(data.packageName)
                if (isInstalled) {
                    AppLaunchHelper.launchAppOnMainThread(data.packageName)
                } else {
                    gameListV2ViewModel.requestGameDetail(data.prdId, true)
                }

                // Checked in order: not activated and not installed, then installed, then the rest
                // (activated but not installed).
                val action = when {
                    data.isActivate.not() && isInstalled.not() -> StringPool.decodedBase64("")
                    isInstalled -> StringPool.decodedBase64("")
                    else -> StringPool.decodedBase64("")
                }
                Logger.EventBuilder(StringPool.decodedBase64(""))
                    .putString(
                        StringPool.decodedBase64(""),
                        StringPool.decodedBase64("")
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        action
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.prdId
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.productName
                    )
                    .send()
            }
        }))
        // 游戏区域
        gameListV2Adapter.addItemProvider(GameStaggeredDelegate(object : GameStyleCallback {
            // Only clicks are forwarded from the game area; its more and exposure callbacks are
            // left empty.
            override fun onItemClick(position: Int, data: GameV2Bean) {
                this@GameListV2Fragment.onItemClick(9, position, data)
            }

            override fun onMoreClick(position: Int) {
            }

            override fun onItemExposure(position: Int, data: GameV2Bean) {
            }

        }))
        gameListV2Adapter.addItemProvider(GameListV2OutsideJumpFunPlayProvider(object : GameListV2OutsideJumpFunPlayProvider.FunPlayCallback {

            override fun onItemExposure2(position: Int, data: ProductInfo) {
                // Deduplicated by (11, prdId) and recorded only after the event is sent.
                val exposureKey = ExposureKey(11, data.prdId)
                if (itemExposure.contains(exposureKey)) {
                    return
                }
                Logger.EventBuilder(StringPool.decodedBase64(""))
                    .putString(
                        StringPool.decodedBase64(""),
                        StringPool.decodedBase64("")
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        modular(11)
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.productName
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.prdId
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.productName
                    )
                    .putInt(
                        StringPool.decodedBase64(""),
                        data.periodNum
                    )
                    .putLong(
                        StringPool.decodedBase64(""),
                        data.posterPictureId
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.posterPictureName
                    ).send()
                itemExposure.add(exposureKey)
            }

            override fun onItemClick(position: Int, data: ProductInfo) {
                // Opens the web page by periodId when attached; the click event is sent either way
                // and is not deduplicated.
                context?.let {
                    WanUtil.openWebPageWithLongAndExtra(
                        it,
                        StringPool.decodedBase64(""),
                        data.periodId,
                        "",
                    )
                }
                Logger.EventBuilder(StringPool.decodedBase64(""))
                    .putString(
                        StringPool.decodedBase64(""),
                        StringPool.decodedBase64("")
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        StringPool.decodedBase64("")
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.prdId
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.productName
                    )
                    .putInt(
                        StringPool.decodedBase64(""),
                        data.periodNum
                    )
                    .putLong(
                        StringPool.decodedBase64(""),
                        data.posterPictureId
                    )
                    .putString(
                        StringPool.decodedBase64(""),
                        data.posterPictureName
                    ).send()
            }

        }))
        // Registered with no callbacks, so rows it binds send no events through this fragment.
        gameListV2Adapter.addItemProvider(GameBannerProvider())
    }

    /**
     * 获取模块名称，通过 [ExposureKey.type] 。
     *
     * 子分类需要传递 [categoryBean] 参数。
     *
     * @param type 见 [ExposureKey]
     * @param categoryBean 子分类。见描述。
     *
     * @return 模块名称。
     */
    private fun modular(type: Int, categoryBean: GameV2CategoryAreaBean? = null): String {
        // A category overrides type, so any type with a categoryBean returns the category name.
        if (categoryBean != null) {
            return categoryBean.name
        }

        // Type 7 has no entry, so without a categoryBean it returns "", as any unknown type does.
        return when (type) {
            0 -> StringPool.decodedBase64("")
            1 -> StringPool.decodedBase64("")
            2 -> StringPool.decodedBase64("")
            3 -> StringPool.decodedBase64("")
            4 -> StringPool.decodedBase64("")
            5 -> StringPool.decodedBase64("")
            6 -> StringPool.decodedBase64("")
            // type = 7 是游戏分类模块，以 categoryBean 形式传递模块名字。
            8 -> StringPool.decodedBase64("")
            9 -> StringPool.decodedBase64("")
            11 -> StringPool.decodedBase64("")

            else -> ""
        }
    }

    /**
     * banner item曝光上报
     */
    private fun onBannerItemExposure(index: Int, data: GameItemData) {
        // Kind 5 goes through onItemExposure as type 1; kind 6 is deduplicated by (1, prdId), the
        // same shape of key, so a kind-5 and a kind-6 item with the same prdId share one key;
        // other kinds report nothing.
        val gameV2Bean = data.gameBean
        val aeData = data.textData
        if (data.kind == 5 && gameV2Bean != null) {
            this@GameListV2Fragment.onItemExposure(1, index, gameV2Bean)
        } else if (data.kind == 6 && aeData != null) {
            val exposureKey = ExposureKey(1, aeData.prdId)
            if (itemExposure.contains(exposureKey)) {
                return
            }
            Logger.EventBuilder(StringPool.decodedBase64(""))
                .putString(
                    StringPool.decodedBase64(""),
                    StringPool.decodedBase64("")
                )
                .putString(
                    StringPool.decodedBase64(""),
                    modular(1)
                )
                .putString(
                    StringPool.decodedBase64(""),
                    aeData.productName
                )
                .putString(
                    StringPool.decodedBase64(""),
                    aeData.prdId
                )
                .putString(
                    StringPool.decodedBase64(""),
                    aeData.productName
                )
                .putInt(
                    StringPool.decodedBase64(""),
                    aeData.periodNum
                )
                .putLong(
                    StringPool.decodedBase64(""),
                    aeData.posterPictureId
                )
                .putString(
                    StringPool.decodedBase64(""),
                    aeData.posterPictureName
                )
                .send()
            // Added only after a successful send, so a throw inside send leaves the key
            // unrecorded.
            itemExposure.add(exposureKey)
        }
    }

    /**
     * item曝光上报
     *
     * @param type 参考 [ExposureKey] 里的 type。
     * @param position item位置（在recyclerView中的位置）
     * @param gameBean 游戏Bean
     */
    private fun onItemExposure(
        type: Int, position: Int, gameBean: GameV2Bean,
        categoryBean: GameV2CategoryAreaBean? = null
    ) {
        // Only type 7 passes a category, so its key also includes the category id.
        val exposureKey = ExposureKey(type, gameBean.prdId, categoryBean?.id)
        if (itemExposure.contains(exposureKey)) {
            return
        }
        // The module name and the picture id and name chosen below fill the event; the picture is
        // chosen by type the same way onItemClick chooses it.
        val modular = modular(type, categoryBean)
        // banner用旋转图，样式3用banner图，type 9用关卡图，其他都是用icon。
        val imageId = when (type) {
            1 -> {
                gameBean.rotatingPictureId
            }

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
        val imageName = when (type) {
            1 -> {
                gameBean.rotatingPictureName
            }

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
        // The event is sent before the key is added, so a second call made from inside this send
        // would report again.
        Logger.EventBuilder(StringPool.decodedBase64(""))
            .putString(
                StringPool.decodedBase64(""),
                StringPool.decodedBase64("")
            )
            .putString(
                StringPool.decodedBase64(""),
                modular
            )
            .putString(
                StringPool.decodedBase64(""),
                gameBean.productName
            )
            .putString(
                StringPool.decodedBase64(""),
                gameBean.prdId
            )
            .putString(
                StringPool.decodedBase64(""),
                gameBean.productName
            )
            .putInt(
                StringPool.decodedBase64(""),
                imageId
            ).putString(
                StringPool.decodedBase64(""),
                imageName
            )
            .send()
        // 记录曝光
        itemExposure.add(exposureKey)
    }

    /**
     * item点击事件
     *
     * @param type 模块类型，见 [modular]
     */
    private fun onItemClick(
        type: Int,
        position: Int,
        gameBean: GameV2Bean,
        categoryBean: GameV2CategoryAreaBean? = null
    ) {
        // Every click sends the SDK event and sets isInitialized; clicks are never deduplicated.
        GameSdkFacade.getInstance().sendEvent(gameBean.prdId, gameBean.productName)
        GameSdkFacade.getInstance().isInitialized = true
        val modular = modular(type, categoryBean)
        // banner用旋转图，样式3用banner图，type 9用关卡图，其他都是用icon。
        val imageId = when (type) {
            1 -> {
                gameBean.rotatingPictureId
            }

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
        val imageName = when (type) {
            1 -> {
                gameBean.rotatingPictureName
            }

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
        Logger.EventBuilder(StringPool.decodedBase64(""))
            .putString(
                StringPool.decodedBase64(""),
                StringPool.decodedBase64("")
            )
            .putString(
                StringPool.decodedBase64(""),
                StringPool.decodedBase64("")
            )
            .putString(
                StringPool.decodedBase64(""),
                modular
            )
            .putString(
                StringPool.decodedBase64(""),
                gameBean.prdId
            )
            .putString(
                StringPool.decodedBase64(""),
                gameBean.productName
            )
            .putInt(
                StringPool.decodedBase64(""),
                imageId
            ).putString(
                StringPool.decodedBase64(""),
                imageName
            )
            .send()
    }

    /**
     * 点击“更多”
     *
     * @param type 模块类型，见 [modular]
     * @param defaultType 更多页面默认展示的类型
     */
    private fun onMoreClick(type: Int, defaultType: Int) {
        // The more page opens before the type check, so type 6 still opens it but sends no event.
        val modular = modular(type)
        context?.let {
            GameListMoreActivity.launch(it, defaultType, StringPool.decodedBase64(""), modular)
        }

        if (type == 6) {
            // 点击不上报
            return
        }

        Logger.EventBuilder(StringPool.decodedBase64(""))
            .putString(
                StringPool.decodedBase64(""),
                StringPool.decodedBase64("")
            )
            .putString(
                StringPool.decodedBase64(""),
                StringPool.decodedBase64("")
            )
            .putString(
                StringPool.decodedBase64(""),
                modular
            )
            .send()
    }

    /**
     * 点击游戏分类的“更多”按钮。
     *
     * 注意：游戏分类的点击曝光类型为 7
     *
     * @param categoryBean 游戏分类
     *
     * @see GameClassificationActivity
     */
    private fun onMoreClick2Classification(categoryBean: GameV2CategoryAreaBean) {
        // Does nothing when the fragment has no context.
        context?.let {
            GameClassificationActivity.start(
                it,
                categoryBean.id,
                StringPool.decodedBase64(""),
                categoryBean.name
            )
        }
    }

    /**
     * Key for the exposure set: type is the module type, markKeyWord a product id or "", and
     * categoryType an optional category id.
     */
    data class ExposureKey(
        val type: Int,
        val markKeyWord: String,
        val categoryType: Int? = null
    ) {
        // 未指定分类时只比较 type 和 markKeyWord
        override fun equals(other: Any?): Boolean {
            // When this key's categoryType is null, a key with any categoryType but the same type
            // and markKeyWord counts as equal.
            val key = other as? ExposureKey ?: return false
            return if (categoryType == null) {
                type == key.type && markKeyWord == key.markKeyWord
            } else {
                type == key.type && markKeyWord == key.markKeyWord && categoryType == key.categoryType
            }
        }

        override fun hashCode(): Int {
            // Example: type 2, markKeyWord hash h and categoryType null give (62 + h) * 31 + 0; a
            // null categoryType hashes the same as 0.
            return (type * 31 + markKeyWord.hashCode()) * 31 + (categoryType ?: 0)
        }

        override fun toString(): String {
            // Joins type, markKeyWord and categoryType between separator strings; a null
            // categoryType is printed as "null".
            return StringPool.decodedBase64("") + type + StringPool.decodedBase64("") + markKeyWord +
                StringPool.decodedBase64("") + categoryType
        }
    }

    /**
     * Built on first use, either in initView's banner setup or in the hot-word observer, and
     * shared by both.
     */
    private val searchHotKeyBanner by lazy {
        SearchGameHotKeyBanner()
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageGameListV2Binding {
        // attachToParent is false, so container only supplies layout params and the fragment
        // machinery adds the view itself.
        return PageGameListV2Binding.inflate(inflater, container, false)
    }

    /**
     * Holds the pending 5-second title-press coroutine so ACTION_UP can cancel it.
     */
    private var gameTitlePressedJob: Job? = null
}
