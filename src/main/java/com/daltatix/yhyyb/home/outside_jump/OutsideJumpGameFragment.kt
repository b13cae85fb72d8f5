/*
 * Builds the home page tab that lists external games by category, with a rotating search hint,
 * guild entry points and activity entries. An activity-scoped view model supplies all data:
 * initView wires click handlers and LiveData observers once, lazyInitData starts the
 * classification and guild-config requests, and the classification observer then builds one tab
 * and one OutsideJumpGameListFragment per category. Guild popups (recommendations, guide, audit
 * results, join tips) are added into the flDialogContainer layer as the view model emits. EventBus
 * events, received between onCreateView and onDestroyView, toggle activity entries and move the
 * pager to a requested category.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.biz.base.page.ViewPagerLazyFragment
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanmelor.ActivityConfigEvent
import com.lanmelor.ClassifyKey
import com.lanmelor.CountedItem
import org.greenrobot.eventbus.EventBus
import com.lanmelor.Logger
import com.lanmelor.SdkSettings
import com.lanmelor.StringPool
import com.lanmelor.StyleConfig
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutOutsideJumpGameTabItem2Binding
import com.daltatix.yhyyb.databinding.LayoutOutsideJumpGameTabItemBinding
import com.daltatix.yhyyb.databinding.PageOutsideJumpGameBinding
import com.daltatix.yhyyb.home.game_list_v2.SearchGameHotKeyBanner
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsApplyAuditResultView
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsExplanationsTipsDialog
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsFloatingActionButton
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsGuideView
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsJoinTipsDialog
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsRecommendView
import com.daltatix.yhyyb.home.outside_jump.guilds.search.OutsideGameGuildsSearchActivity
import com.daltatix.yhyyb.home.outside_jump.search.OutsideGameSearchActivity
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.views.ViewPagerFragmentAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.Subscribe

/**
 * 主界面的外部跳转游戏页
 */
class OutsideJumpGameFragment : ViewPagerLazyFragment<PageOutsideJumpGameBinding>() {
    /**
     * Holds the recommendation popup while it is on screen; a non-null value stops a second popup
     * from being created and is reported to the view model on secondary resume. It is cleared only
     * in the popup's onDismiss callback.
     */
    private var guildsRecommendView: GuildsRecommendView? = null
    /**
     * Scoped to the host activity, so every fragment that asks the same activity's provider for
     * this class shares this instance and its LiveData.
     */
    private val outsideJumpGameViewModel: OutsideJumpGameViewModel by lazy {
        ViewModelProvider(requireActivity())[OutsideJumpGameViewModel::class.java]
    }
    private val outsideJumpGameRecentlyPlayAdapter: OutsideJumpGameRecentlyPlayAdapter by lazy {
        OutsideJumpGameRecentlyPlayAdapter()
    }

    private val outsideJumpGameClassificationAdapter: OutsideJumpGameClassificationAdapter by lazy { OutsideJumpGameClassificationAdapter() }

    /**
     * Supplies the pager's pages; its fragment list is replaced wholesale each time a
     * classification list arrives.
     */
    private val vpAdapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this)
    }

    /**
     * Vertical banner adapter for hot search keywords, also queried by position to learn which
     * keyword is visible.
     */
    private val searchHotKeyBanner: SearchGameHotKeyBanner by lazy {
        SearchGameHotKeyBanner()
    }

    /**
     * Copy of the latest classification list, indexed by tab position; onTabSelected and the
     * ClassifyKey event read it to map a tab or an id to its entry.
     */
    private val classifyVOList = mutableListOf<StyleConfig>()
    /**
     * Passed to OutsideGameSearchActivity.start; stays empty until the first keyword list arrives.
     */
    private var currentBannerHotKeyword = "" // 当前搜索轮播图的关键词
    /**
     * Survives list reloads: the next list reselects the tab with this id, falling back to
     * position 0.
     */
    private var currentClassifyId: Long? =
        null // 当前的分类ID

    /**
     * Tab position of the category with id -2, which uses the alternate tab layout; -1 means no
     * such tab has been configured. updateTab compares tab tags with it to pick the matching
     * binding.
     */
    private var fastestMakePosition = -1

    /**
     * Opens the search activity with a shared-element transition anchored on the search
     * background, passing the current hot keyword; does nothing once the fragment is detached and
     * context is null.
     */
    private fun go2Search() {
        context?.let {
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                binding.bgSearch,
                StringPool.decode("")
            )
            OutsideGameSearchActivity.start(it, currentBannerHotKeyword, bundle.toBundle())
        }
    }

    /**
     * Shows the explanation dialog with the description from the cached guild config, or empty
     * text if the config has not loaded; "create" goes through the create-permission check, "join"
     * opens guild search with a null argument.
     */
    private fun showGuildsExplanationsTips() {
        val ctx = context ?: return
        GuildsExplanationsTipsDialog.show40(
            ctx,
            outsideJumpGameViewModel.guildsConfigInfo?.description.orEmpty(),
            object : GuildsExplanationsTipsDialog.TipsCallback {
                override fun onCreateClick() {
                    showGuildsJoinTips()
                }

                override fun onJoinClick() {
                    OutsideGameGuildsSearchActivity.start(ctx, null)
                }
            }
        )
    }

    /**
     * Only asks the view model whether creating a guild is allowed; the answer arrives through
     * allowCreateGuildsLiveData or disAllowCreateGuildsLiveData, whose observers open the create
     * page or the join tips dialog.
     */
    private fun showGuildsJoinTips() {
        outsideJumpGameViewModel.guildsAllowCreate()
    }

    /**
     * Runs once per view: registers listeners and LiveData observers bound to the fragment's
     * lifecycle, while the data requests start later in lazyInitData.
     */
    override fun initView() {
        binding.tbClassification.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTab(tab, true)
                // Bounds are checked because tab positions come from the mediator while
                // classifyVOList is refreshed separately, at the end of the list observer.
                if (classifyVOList.isNotEmpty()
                    && tab.position >= 0
                    && tab.position < classifyVOList.size
                ) {
                    val classifyBean = classifyVOList[tab.position]
                    currentClassifyId = classifyBean.id
                    updateHeader(classifyBean)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Keeps one page on each side of the current one alive.
        binding.vp2Classification.offscreenPageLimit = 1
        binding.vp2Classification.adapter = vpAdapter
        ClickUtils.applySingleDebouncing(binding.ivMineGuilds) {
            val ctx = context ?: return@applySingleDebouncing
            val mineGuildsInfo = outsideJumpGameViewModel.mineGuildsInfo
            // Only users already in a guild have a target page; with no guild info the tap does
            // nothing.
            if (mineGuildsInfo != null) {
                WanUtil.openWebPageWithLongAndTag(
                    ctx,
                    StringPool.decode(""),
                    mineGuildsInfo.guildId
                )

                Logger.EventBuilder(StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .send()
            }
        }
        // The sub-items lead to creating a guild (through the permission check), searching for a
        // guild, and the explanation dialog.
        binding.guildsFloatingActionButton.callback = object : GuildsFloatingActionButton.Callback2 {
            override fun onSubItem1Selected() {
                showGuildsJoinTips()
            }

            override fun onSubItem3Selected() {
                showGuildsExplanationsTips()
            }

            override fun onSubItem2Selected() {
                context?.let { OutsideGameGuildsSearchActivity.start(it, null) }
            }
        }
        // 搜索框
        ClickUtils.applySingleDebouncing(binding.bgSearch) {
            go2Search()
        }
        // Rotates keywords vertically every 3000 ms with swiping disabled, so the banner only
        // auto-advances; a tap opens search just like the search box.
        binding.searchBanner
            .addBannerLifecycleObserver(context as FragmentActivity)
            .setAdapter(searchHotKeyBanner)
            .setOrientation(Banner.VERTICAL)
            .setLoopTime(3000)
            .setUserInputEnabled(false)
            .setIntercept(false)
            .setStartPosition(0)
            .setOnBannerListener { _, _ ->
                go2Search()
            }
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Ignores positions outside the current data so getData is never called out of
                    // range.
                    if (position in 0 until searchHotKeyBanner.itemCount) {
                        currentBannerHotKeyword = searchHotKeyBanner.getData(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        binding.ivPersonRankEnter.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            // Uses the first configured activity flagged as type two; with no config, no such
            // activity or no link, the click does nothing.
            SdkSettings.getInstance().config?.acitivityList?.firstOrNull {
                it.isTypeTwo
            }?.linkUrl?.let {
                WanUtil.postFormToWeb(ctx, it, StringPool.decode(""))
            }
        }
        binding.speedPassEnterView.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            // Same lookup for type three; the event is logged only when a link was found and the
            // page opened.
            SdkSettings.getInstance().config?.acitivityList?.firstOrNull {
                it.isTypeThree
            }?.linkUrl?.let {
                WanUtil.postFormToWeb(ctx, it, StringPool.decode(""))
                Logger.newEvent(StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .send()
            }
        }
        outsideJumpGameRecentlyPlayAdapter.setOnItemClickListener { adapter, view, position ->
            context?.let { WanUtil.openCoursePage(it, StringPool.decode("")) }
        }
        outsideJumpGameClassificationAdapter.setOnItemClickListener { adapter, view, position ->
            if (outsideJumpGameClassificationAdapter.setSelected(position)) {
                binding.vp2Classification.setCurrentItem(position, false)
            }
        }

        // Rebuilds the tabs and pages on every emitted list; a null emission counts as an empty
        // list and shows the empty state.
        outsideJumpGameViewModel.outsideJumpClassifyListLiveData.observe(this) { classifyAndRandomInfo ->
            val classifyBeans =
                classifyAndRandomInfo?.classifyVOList ?: emptyList()
            if (classifyBeans.isNotEmpty()) {
                binding.statusLayout.showContent()
                // Called by the mediator for each page position. The category with id -2 gets the
                // alternate layout without a text label and records its position for updateTab;
                // every custom view is tagged with its position so updateTab can tell the two
                // layouts apart.
                val tabCatCallback = object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        if (position < classifyBeans.size) {
                            val classifyBean = classifyBeans[position]
                            if (classifyBean.id == -2L) {
                                fastestMakePosition = position
                                val view = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.layout_outside_jump_game_tab_item_2, null)
                                view.tag = position
                                tab.customView = view
                            } else {
                                val view = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.layout_outside_jump_game_tab_item, null)
                                val tabItemBinding = LayoutOutsideJumpGameTabItemBinding.bind(view)
                                tabItemBinding.tvTabItem.text = classifyBean.name
                                view.tag = position
                                tab.customView = view
                            }
                            // Position 0 starts in the selected style; later changes come through
                            // the tab listener.
                            updateTab(tab, position == 0)
                        }
                    }
                }
                TabLayoutMediator(
                    binding.tbClassification,
                    binding.vp2Classification,
                    tabCatCallback
                ).attach()

                // One list fragment per category, each given its entry before the adapter receives
                // it.
                val classificationList = classifyBeans.map {
                    OutsideJumpGameListFragment().apply {
                        classificationBean = it
                    }
                }
                vpAdapter.setFragmentList(classificationList).notifyDataSetChanged()
                // Restores the previously chosen category: for ids [0, -2, 7] and
                // currentClassifyId 7 the index is 2; for an id not in the list, or none chosen,
                // it is 0.
                val index = currentClassifyId?.let { classifyId ->
                    val index = classifyBeans.indexOfFirst { it.id == classifyId }
                    if (index < 0) 0 else index
                } ?: 0
                binding.vp2Classification.setCurrentItem(index, false)
                // Sets the header gradient for the restored category.
                updateHeader(classifyBeans[index])
                // Search hints and the user's guild state are requested only after a non-empty
                // list, the latter with the restored category id.
                outsideJumpGameViewModel.requestSearchInfo()
                outsideJumpGameViewModel.requestMineGuildsOnLazyInitData(currentClassifyId)
            } else {
                binding.statusLayout.showEmpty()
            }
            // Replaced even when the new list is empty, so ClassifyKey events and tab selections
            // match only the latest list.
            classifyVOList.clear()
            classifyVOList.addAll(classifyBeans)
        }

        outsideJumpGameViewModel.listScrollStateChangeLiveData.observe(this) { state ->
            binding.guildsFloatingActionButton.setState(state)
        }
        // Being in a guild swaps the floating guild menu for the "my guild" icon; having none
        // swaps them back.
        outsideJumpGameViewModel.mineGuildsInfoLiveData.observe(this) {
            if (it != null) {
                binding.ivMineGuilds.visibility = View.VISIBLE
                binding.guildsFloatingActionButton.visibility = View.GONE
            } else {
                binding.ivMineGuilds.visibility = View.GONE
                binding.guildsFloatingActionButton.visibility = View.VISIBLE
            }
        }
        // The first keyword becomes the search default at once, before the banner reports a page
        // selection; an empty list keeps the previous keyword.
        outsideJumpGameViewModel.gameSearchInfoLiveData.observe(this) { data ->
            if (data.hotKeywordList.isNotEmpty()) {
                currentBannerHotKeyword = data.hotKeywordList.firstOrNull()?.keyword.orEmpty()
            }
            binding.searchBanner.setDatas(data.hotKeywordList.map { it.keyword })
        }
        // Only one recommendation popup exists at a time: emissions while it is shown are ignored
        // here, and its contents change only through updateGuildsRecommendLiveData.
        outsideJumpGameViewModel.guildsRecommendListLiveData.observe(this) { list ->
            if (guildsRecommendView == null) {
                val ctx = context ?: return@observe
                val view = GuildsRecommendView(ctx).apply {
                    callback = object : GuildsRecommendView.RecommendCallback {
                        override fun onJoinClick(countedItem: CountedItem) {
                            outsideJumpGameViewModel.guildsJoin(countedItem, StringPool.decode(""))
                        }

                        override fun onItemClick(countedItem: CountedItem) {
                            WanUtil.openWebPageWithLongAndDefaultTag(
                                ctx,
                                StringPool.decode(""),
                                countedItem.item.id
                            )
                        }

                        // Clears the reference first so the next emission can show a new popup,
                        // then notifies the view model.
                        override fun onDismiss() {
                            guildsRecommendView = null
                            outsideJumpGameViewModel.guildsRecommendDismiss()
                        }
                    }
                }
                guildsRecommendView = view
                view.show(binding.flDialogContainer, list)
            }
        }
        // This observer and the next do nothing when no recommendation popup is shown.
        outsideJumpGameViewModel.updateGuildsRecommendLiveData.observe(this) {
            guildsRecommendView?.updateList(it)
        }
        outsideJumpGameViewModel.guildsRecommendDismissLiveData.observe(this) {
            guildsRecommendView?.dismiss()
        }
        outsideJumpGameViewModel.guildsGuideListLiveData.observe(this) {
            if (it) {
                context?.let { ctx ->
                    GuildsGuideView(ctx).also {
                        it.show(binding.flDialogContainer)
                    }
                }
            }
        }
        // A toast is shown for every result; status 1 refreshes the popup with the returned guild
        // list, status 0 opens a web page with the message value and closes the popup, and any
        // other code only toasts.
        outsideJumpGameViewModel.guildsEnterResultLiveData.observe(this) { enterResult ->
            context?.let {
                UiUtils.showShortToast(it, StringPool.decode(""))
            }
            if (enterResult.status.code == 1) {
                // 更新推荐列表
                guildsRecommendView?.updateList(enterResult.guildList)
            } else if (enterResult.status.code == 0) {
                context?.let {
                    WanUtil.openWebPageWithLongAndTag(
                        it,
                        StringPool.decode(""),
                        enterResult.message
                    )
                }
                guildsRecommendView?.dismiss()
            }
        }
        // The toast text is a decoded prefix followed by the message from the view model.
        outsideJumpGameViewModel.guildsEnterFailedLiveData.observe(this) { durationMessage ->
            context?.let { UiUtils.showShortToast(it, StringPool.decode("") + durationMessage) }
        }
        // A new audit-result view is added on each emission; confirm opens the user's guild page
        // only when guild info is cached, and retry opens guild search.
        outsideJumpGameViewModel.guildsApplyAuditResultLiveData.observe(this) { list ->
            val ctx = context ?: return@observe
            GuildsApplyAuditResultView(ctx).apply {
                callback = object : GuildsApplyAuditResultView.ResultCallback {
                    override fun onConfirm() {
                        outsideJumpGameViewModel.mineGuildsInfo?.let {
                            WanUtil.openWebPageWithLongAndTag(
                                ctx,
                                StringPool.decode(""),
                                it.guildId
                            )
                        }
                    }

                    override fun onRetry() {
                        OutsideGameGuildsSearchActivity.start(ctx, null)
                    }
                }
            }.also {
                it.show(binding.flDialogContainer, list)
            }
        }
        outsideJumpGameViewModel.allowCreateGuildsLiveData.observe(this) {
            val ctx = context ?: return@observe
            WanUtil.openDetailPage(ctx, StringPool.decode(""))
        }

        // Confirming the join tips leads back to the explanation dialog; cancel does nothing.
        outsideJumpGameViewModel.disAllowCreateGuildsLiveData.observe(this) {
            val ctx = context ?: return@observe
            GuildsJoinTipsDialog.show(
                ctx,
                it,
                object : GuildsJoinTipsDialog.JoinTipsCallback {
                    override fun onConfirm() {
                        showGuildsExplanationsTips()
                    }

                    override fun onCancel() {}
                }
            )
        }
        // Each emission adds a new SpeedPassPopView to the dialog container.
        outsideJumpGameViewModel.speedPassPopLiveData.observe(this) {
            val ctx = context ?: return@observe
            val view = SpeedPassPopView(ctx)
            view.show(binding.flDialogContainer, it)
        }
    }

    /**
     * Styles a tab's custom view for its selected state, skipping tabs without one. The tag check
     * picks the binding: the id -2 tab only toggles its indicator, while other tabs also switch to
     * bold white text when selected and back to normal weight with a decoded colour otherwise.
     */
    private fun updateTab(tab: TabLayout.Tab, selected: Boolean) {
        if (tab.customView == null) {
            return
        }
        val tag = tab.customView?.tag
        if (tag != null && fastestMakePosition != -1 && tag == fastestMakePosition) {
            val tabItemBinding = LayoutOutsideJumpGameTabItem2Binding.bind(tab.customView!!)
            tabItemBinding.vTabItem.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        } else {
            val tabItemBinding = LayoutOutsideJumpGameTabItemBinding.bind(tab.customView!!)
            tabItemBinding.vTabItem.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            tabItemBinding.tvTabItem.typeface =
                if (selected) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                    Typeface.NORMAL
                )
            tabItemBinding.tvTabItem.setTextColor(
                if (selected) Color.WHITE else Color.parseColor(
                    StringPool.decode("")
                )
            )
        }
    }

    /**
     * Picks the header gradient colours in three cases: id 0, id -2, and every other id.
     */
    private fun updateHeader(classifyBean: StyleConfig) {
        if (classifyBean.id == 0L) {
            binding.ivHeaderBg.setStartColor(Color.parseColor(StringPool.decode("")))
            binding.ivHeaderBg.setEndColor(Color.parseColor(StringPool.decode("")))
        } else if (classifyBean.id == -2L) {
            binding.ivHeaderBg.setStartColor(Color.parseColor(StringPool.decode("")))
            binding.ivHeaderBg.setEndColor(Color.parseColor(StringPool.decode("")))
        } else {
            binding.ivHeaderBg.setStartColor(Color.parseColor(StringPool.decode("")))
            binding.ivHeaderBg.setEndColor(Color.parseColor(StringPool.decode("")))
        }
    }

    override fun initData() {
    }

    /**
     * First visible time: shows the loading state, which the classification observer later
     * replaces with content or empty.
     */
    override fun lazyInitData() {
        super.lazyInitData()
        binding.statusLayout.showLoading()
        outsideJumpGameViewModel.requestClassifyList()
        outsideJumpGameViewModel.requestGuildsConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so the subscribers, which touch
        // binding, only run while the view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * If any configured activity is type three, shows the speed-pass entry and returns at once,
     * leaving the rank entry untouched; otherwise hides it and shows the rank entry only when a
     * type-two activity exists. With no config nothing changes.
     */
    @Subscribe
    fun onMessageEvent(event: ActivityConfigEvent) {
        SdkSettings.getInstance().config?.let { sdkSettings ->
            sdkSettings.acitivityList.firstOrNull {
                it.isTypeThree
            }?.let {
                binding.speedPassEnterView.show()
                return
            }
            binding.speedPassEnterView.hide()
            sdkSettings.acitivityList.firstOrNull {
                it.isTypeTwo
            }?.let {
                binding.ivPersonRankEnter.visibility = View.VISIBLE
            } ?: run {
                binding.ivPersonRankEnter.visibility = View.GONE
            }
        }
    }

    /**
     * Moves the pager to the given category if it is in the current list, and stores the id either
     * way so the next list reload selects it; before the first load only the id is stored.
     */
    @Subscribe
    fun onMessageEvent(event: ClassifyKey) {
        if (classifyVOList.isNotEmpty()) {
            val selectedIndex = classifyVOList.indexOfFirst { it.id == event.classifyId }
            if (selectedIndex >= 0) {
                try {
                    binding.vp2Classification.setCurrentItem(selectedIndex, false)
                } catch (ignore: Exception) {
                }
            }
        }
        currentClassifyId = event.classifyId
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Tells the view model whether the recommendation popup is currently shown when guild info is
     * requested again.
     */
    override fun onSecondaryResume() {
        super.onSecondaryResume()
        outsideJumpGameViewModel.requestMineGuildsOnSecondaryResume(guildsRecommendView != null)
    }

    /**
     * Inflated with attachToRoot false, as a fragment's root view must not be added to the
     * container by the inflater.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PageOutsideJumpGameBinding.inflate(inflater, container, false)
}
