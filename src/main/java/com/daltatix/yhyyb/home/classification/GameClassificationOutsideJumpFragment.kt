/*
 * Shows a paged, pull-to-refresh list of games with a withdraw header, fed by LiveData from
 * GameMoreOutsideJumpViewModel. initView wires the RecyclerView, refresh layout, observers and
 * click handlers. initData adds the header and requests the first page, and load-more requests
 * later pages. The page observer replaces the list when page 1 arrives and appends any other page.
 * An exposure scroll listener reports each visible product id as an analytics event; it is reset
 * on every refresh, so items can be reported again. Row taps request item detail, and the tvGo
 * button either launches the installed app or requests detail.
 */
package com.daltatix.yhyyb.home.classification

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.biz.base.page.ViewPagerLazyFragment
import com.biz.base.page.fragmentArgument
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppLaunchHelper
import com.lanmelor.Logger3
import com.lanmelor.ObfuscatedStrings
import com.scwang.smartrefresh.header.MaterialHeader
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2ClassificationBean
import com.daltatix.yhyyb.databinding.PageGameListV2MoreOutsideJumpBinding
import com.daltatix.yhyyb.home.game_list_v2.more.GameListMoreOutsideHeaderView
import com.daltatix.yhyyb.home.game_list_v2.more.GameListMoreOutsideJumpAdapter
import com.daltatix.yhyyb.home.game_list_v2.more.GameMoreOutsideJumpViewModel
import com.daltatix.yhyyb.home.game_list_v2.more.OutsideJumpDetailDialog
import com.daltatix.yhyyb.home.withdraw.RedPacketWithdrawDialogFragment
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameClassificationOutsideJumpFragment(private val isHomePage: Boolean = true) : ViewPagerLazyFragment<PageGameListV2MoreOutsideJumpBinding>() {

    /**
     * Read from the fragment arguments. Its name labels the log and analytics events, and row taps
     * request detail only when it is non-null.
     */
    var classificationBean: GameV2ClassificationBean? by fragmentArgument()

    private var headerView: GameListMoreOutsideHeaderView? = null

    /**
     * Guards initialHeaderView so that a second initData call does not add another header view to
     * the adapter.
     */
    private var isCreate = false

    private val adapter by lazy { GameListMoreOutsideJumpAdapter() }

    /**
     * Exposure keys are prdId strings taken from adapter.data at the reported position.
     */
    private val onItemExposureListener = object : ItemExposureOnScrollListener<String>() {

        override fun dataSize(): Int {
            return adapter.data.size
        }

        // Out-of-range positions return (false, null); for example, position 5 with 5 items is
        // rejected.
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            return if (position >= 0 && position < adapter.data.size) {
                true to adapter.data[position].prdId
            } else {
                false to null
            }
        }

        // Bounds are checked again before indexing adapter.data, so an out-of-range position only
        // logs and sends no event.
        override fun onMarkItemExposure(position: Int, markKeyword: String) {
            Logger3.log(ObfuscatedStrings.decode(""), "${ObfuscatedStrings.decode("")}${classificationBean?.name ?: ""}，$position${ObfuscatedStrings.decode("")}$markKeyword")
            if (position >= 0 && position < adapter.data.size) {
                val bean = adapter.data[position]
                AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), if (isHomePage) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), classificationBean?.name ?: "")
                    .putString(ObfuscatedStrings.decode(""), bean.productName)
                    .putString(ObfuscatedStrings.decode(""), bean.prdId)
                    .putString(ObfuscatedStrings.decode(""), bean.productName)
                    .send()
            }

        }

    }

    /**
     * Needs a context; with none, nothing is shown. The dialog's result callback re-requests the
     * area data, which updates the header and list through the observers.
     */
    private fun ballRedPacketWithdraw() {
        context?.let {
            RedPacketWithdrawDialogFragment.show(
                context = it, aid = "", openid = "", isNewUser = false, amount = 0.0, meta = "", bizTag = "", userKey = it.toString()
            ) { _ ->
                GameMoreOutsideJumpViewModel.get(this).refreshGoodGameQuickBuckArea()
            }
        }
    }

    /**
     * Refresh passes true and load-more passes false. The observer tells a first page from a later
     * one by productPage.current.
     */
    private fun fetchData(first: Boolean) {
        GameMoreOutsideJumpViewModel.get(this).refreshGoodGameQuickBuckArea(first)
    }

    /**
     * headerView stays null when there is no context, and later updateMoney calls are then skipped
     * through the safe call.
     */
    private fun initialHeaderView() {
        headerView = context?.let {
            GameListMoreOutsideHeaderView(it).apply {
                callback = object : GameListMoreOutsideHeaderView.WithdrawCallback {
                    override fun onWithdraw() {
                        ballRedPacketWithdraw()
                    }
                }
                adapter.addHeaderView(this)
            }
        }
    }

    /**
     * The exposure state is reset before the new request, so rows in the reloaded list count as
     * unseen.
     */
    private fun refreshData() {
        onItemExposureListener.reset()
        fetchData(true)
    }

    /**
     * isCreate is set only after the header is added; refreshData runs on every call.
     */
    override fun initData() {
        if (!isCreate) {
            initialHeaderView()
            isCreate = true
        }
        refreshData()
    }

    override fun initView() {
        binding.rvGameList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGameList.adapter = adapter
        binding.rvGameList.addOnScrollListener(onItemExposureListener)
        binding.srlGameList.setRefreshHeader(MaterialHeader(requireContext()))
        binding.srlGameList.setOnRefreshListener { refreshData() }

        val viewModel = GameMoreOutsideJumpViewModel.get(this)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.goodGameQuickBuckLiveData.observe(viewLifecycleOwner) { event ->
            with(event.bean) {
                val data = arrayListOf<GameV2Bean>()
                data.addAll(this.productPage.records)

                // On page 1 the header amount is updated, the refresh spinner is stopped and the
                // data is replaced; any other page is appended.
                if (productPage.current == 1) {
                    headerView?.updateMoney(event.bean.withdrawCardAmount)
                    binding.srlGameList.finishRefresh()
                    adapter.setNewInstance(data)
                } else {
                    adapter.addData(data)
                }

                // isHasMore selects loadMoreComplete, which allows the next load, or loadMoreEnd,
                // which stops paging.
                if (event.isHasMore) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
                // Runs the exposure check after new data arrives, so visible rows are reported
                // without waiting for a scroll.
                onItemExposureListener.onUserVisible(binding.rvGameList)
            }
        }

        viewModel.goodGameQuickBuckDetailLiveData.observe(viewLifecycleOwner) { result ->
            try {
                // getOrThrow throws on a failed result; the catch shows a toast instead of the
                // dialog.
                val quickBuckResultBean = result.getOrThrow()
                OutsideJumpDetailDialog.show(
                    context = requireContext(), wrapper = quickBuckResultBean.detailValue
                )
            } catch (e: Exception) {
                ToastUtils.showShort(ObfuscatedStrings.decode(""))
            }
        }

        // Updates only the header amount, without reloading the list.
        viewModel.goodGameQuickBuckAmountLiveData.observe(viewLifecycleOwner) { money ->
            headerView?.updateMoney(money)
        }

        adapter.loadMoreModule.setOnLoadMoreListener { fetchData(false) }

        // A second tap on the same view within 800 ms is ignored.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800L)) {
                return@setOnItemClickListener
            }
            val bean = adapter.data[position] as? GameV2Bean ?: return@setOnItemClickListener
            // Detail is requested only when classificationBean is set, but the analytics event is
            // sent in either case.
            if (classificationBean != null) {
                viewModel.requestGoodGameQuickDetail(bean.prdId)
            }
            AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), if (isHomePage) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), bean.prdId)
                .putString(ObfuscatedStrings.decode(""), bean.productName)
                .send()
        }

        // The view id has to be registered here, or the child click listener below never receives
        // tvGo clicks.
        adapter.addChildClickViewIds(R.id.tvGo)

        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800L)) {
                return@setOnItemChildClickListener
            }
            val bean = adapter.data[position] as? GameV2Bean ?: return@setOnItemChildClickListener
            val id = view.id
            if (id == R.id.tvGo) {
                // An installed app is launched. Otherwise detail is requested with true as the
                // second argument, unlike the plain row tap.
                val isInstalled = AppLaunchHelper.isInstalled(bean.packageName) // 是否安装
                if (isInstalled) {
                    AppLaunchHelper.launch(bean.packageName)
                } else {
                    viewModel.requestGoodGameQuickDetail(bean.prdId, true)
                }
                // Picks one of three labels: installed; activated but not installed; or neither.
                // For example, isActivate true with no install gives the second string of the
                // inner choice.
                val tips = if (bean.isActivate || isInstalled) {
                    if (isInstalled) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode("")
                } else {
                    ObfuscatedStrings.decode("")
                }
                AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), if (isHomePage) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), tips)
                    .putString(ObfuscatedStrings.decode(""), bean.prdId)
                    .putString(ObfuscatedStrings.decode(""), bean.productName)
                    .send()
            }

        }

    }

    /**
     * Each resume re-reports visible rows and re-requests the area data.
     */
    override fun onResume() {
        super.onResume()
        recordShowEvent()
        refreshGoodGameQuickBuckArea()
    }

    /**
     * Does nothing when the view or binding is absent, so a call before the view is created or
     * after it is destroyed has no effect.
     */
    fun recordShowEvent() {
        if (view == null) return
        if (binding == null) return
        onItemExposureListener.onUserVisible(binding.rvGameList)
    }

    /**
     * Uses the same view and binding guard as recordShowEvent before asking the view model to
     * refresh.
     */
    fun refreshGoodGameQuickBuckArea() {
        if (view == null) return
        if (binding == null) return
        GameMoreOutsideJumpViewModel.get(this).refreshGoodGameQuickBuckArea()
    }

    /**
     * Inflated with attachToParent false, which leaves attaching the root view to the fragment
     * machinery.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageGameListV2MoreOutsideJumpBinding {
        return PageGameListV2MoreOutsideJumpBinding.inflate(inflater, container, false)
    }

}
