/*
 * Shows a paged list of game items under a header that displays an amount and offers a withdraw
 * action, all fed by GameMoreOutsideJumpViewModel. initData adds the header once and then
 * refreshes, which resets exposure tracking and asks for the first page. The list observer set up
 * in initView replaces the list on page one and appends on later pages, then sets the load-more
 * state and reports visible items for exposure. Item clicks request a detail, the tvGo button
 * launches or downloads the app, and each action sends a logged event.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractFragment
import com.biz.base.page.fragmentArgument
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.AppLaunchHelper
import com.lanmelor.Logger
import com.lanmelor.Logger3
import com.lanmelor.StringPool
import com.scwang.smartrefresh.header.MaterialHeader
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.databinding.PageGameListV2MoreOutsideJumpBinding
import com.daltatix.yhyyb.home.withdraw.RedPacketWithdrawDialogFragment
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameListMoreOutsideJumpFragment :
    AbstractFragment<PageGameListV2MoreOutsideJumpBinding>() {

    /**
     * Created lazily, and also read by the exposure listener for its size and bounds checks.
     */
    private val adapter by lazy {
        GameListMoreOutsideJumpAdapter()
    }

    /**
     * Stays null until initialHeaderView runs with a context, so every updateMoney call on it uses
     * a safe call.
     */
    private var headerView: GameListMoreOutsideHeaderView? = null

    /**
     * Makes sure the header is built and added to the adapter only on the first initData, so
     * repeated calls do not stack duplicate headers.
     */
    private var isCreate = false

    /**
     * Read from the fragment arguments; item clicks request a detail only when it is non-null, and
     * its name goes into the exposure logs.
     */
    var categoryBean: GameV2CategoryBean? by fragmentArgument()


    private fun ballRedPacketWithdraw() {
        context?.let {
            RedPacketWithdrawDialogFragment.show(
                it,
                "",
                "",
                false,
                0.0,
                "",
                "",
                it.toString()
            ) {
                // When the withdraw dialog's closing block runs, the area is asked for again
                // through the view model.
                GameMoreOutsideJumpViewModel.get(this)
                    .refreshGoodGameQuickBuckArea()
            }
        }
    }

    private fun fetchData(isRefresh: Boolean) {
        // isRefresh is true from refreshData and false from the load-more listener.
        GameMoreOutsideJumpViewModel.get(this)
            .refreshGoodGameQuickBuckArea(isRefresh)
    }

    private fun initialHeaderView() {
        // If the fragment is detached, this returns early and headerView stays null.
        context ?: return
        headerView = GameListMoreOutsideHeaderView(context!!).apply {
            callback = object : GameListMoreOutsideHeaderView.WithdrawCallback {
                override fun onWithdraw() {
                    ballRedPacketWithdraw()
                }
            }
        }

        adapter.addHeaderView(headerView!!)
    }

    private fun refreshData() {
        // Clears the exposure state before page one is loaded, so items in the reloaded list can
        // be reported again.
        onItemExposureListener.reset()
        fetchData(true)
    }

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
        with(viewModel) {
            // The page number decides between replace and append. For example, current == 1
            // replaces the whole list, while current == 2 adds its records after the ones already
            // shown.
            goodGameQuickBuckLiveData.observe(viewLifecycleOwner) {
                val data = mutableListOf<GameV2Bean>()
                val centerBean = it.bean
                data.addAll(centerBean.productPage.records)
                // Only the first page updates the header amount and ends the pull-to-refresh
                // animation.
                if (centerBean.productPage.current == 1) {
                    headerView?.updateMoney(it.bean.withdrawCardAmount)


                    binding.srlGameList.finishRefresh()
                    adapter.setNewInstance(data)
                } else {
                    adapter.addData(data)
                }

                // When there are more pages, load-more stays armed; otherwise the adapter shows
                // its end state.
                if (it.isHasMore) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }


                // New items can appear on screen without any scrolling, so visible items are
                // checked after each delivery.
                onItemExposureListener.onUserVisible(binding.rvGameList)
            }

            goodGameQuickBuckDetailLiveData.observe(viewLifecycleOwner) { result ->
                try {
                    // getOrThrow throws when the result holds a failure, which sends control to
                    // the toast in the catch block.
                    val centerBean = result.getOrThrow()
                    OutsideJumpDetailDialog
                        .show(requireContext(), centerBean.detailValue)
                } catch (e: Exception) {
                    ToastUtils.showShort(StringPool.decode(""))
                }
            }

            // A separate stream that updates only the header amount, without reloading the list.
            goodGameQuickBuckAmountLiveData.observe(viewLifecycleOwner) {
                headerView?.updateMoney(it)
            }
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }

        // Clicks on the same view less than 800 ms apart are ignored.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) return@setOnItemClickListener

            // A position whose entry is not a GameV2Bean ends the handler silently.
            val bean = adapter.data[position] as? GameV2Bean ?: return@setOnItemClickListener
            // The detail is requested only when a category argument is set, but the click event
            // below is logged either way.
            if (categoryBean != null) {
                viewModel.requestGoodGameQuickDetail(
                    prdId = bean.prdId
                )
            }


            Logger.EventBuilder(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), bean.prdId)
                .putString(StringPool.decode(""), bean.productName)
                .send()

        }

        adapter.addChildClickViewIds(R.id.tvGo)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) return@setOnItemChildClickListener
            val bean = adapter.data[position] as? GameV2Bean ?: return@setOnItemChildClickListener

            when (view.id) {
                R.id.tvGo -> {
                    // An installed package is launched directly. Otherwise the detail is requested
                    // with a flag to download straight away.
                    val isInstalled = AppLaunchHelper.isPackageInstalled(bean.packageName)
                    if (isInstalled) {
                        AppLaunchHelper.launchAppOnMainThread(bean.packageName)
                    } else {
                        viewModel.requestGoodGameQuickDetail(
                            prdId = bean.prdId,
                            shouldDownloadDirectly = true
                        )
                    }

                    // Three cases set the logged type: not activated and not installed, installed,
                    // and the rest. For example, isActivate = true with the app not installed
                    // falls to the last branch.
                    val type = if (!bean.isActivate && !isInstalled) {
                        StringPool.decode("")
                    } else if (isInstalled) {
                        StringPool.decode("")
                    } else {
                        StringPool.decode("")
                    }

                    Logger.EventBuilder(StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), type)
                        .putString(StringPool.decode(""), bean.prdId)
                        .putString(StringPool.decode(""), bean.productName)
                        .send()
                }
            }
        }
    }


    // === 公开方法：供外部调用 ===

    fun recordShowEvent() {
        // Returns when the view is not created yet, so the binding is not touched.
        if (view == null) return
        if (binding == null) return

        onItemExposureListener.onUserVisible(binding.rvGameList)
    }

    /**
     * A public entry point that reloads the area through the view model once the view exists.
     */
    fun refreshGoodGameQuickBuckArea() {
        if (view == null) return
        if (binding == null) return

        GameMoreOutsideJumpViewModel.get(this).refreshGoodGameQuickBuckArea()
    }

    /* 埋点相关 */

    private val onItemExposureListener =
        object : ItemExposureOnScrollListener<String>() {
            override fun dataSize(): Int = adapter.data.size

            // Out-of-range positions give (false, null) and valid ones give (true, prdId). For
            // example, with 5 items, position 5 yields (false, null).
            override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
                val bean = if (position < 0 || position >= adapter.data.size) {
                    null
                } else {
                    adapter.data[position] as GameV2Bean
                }
                return Pair(bean != null, bean?.prdId)
            }

            override fun onMarkItemExposure(position: Int, markKeyword: String) {
                Logger3.info(
                    StringPool.decode(""),
                    StringPool.decode("") + (categoryBean?.name ?: "") + "，" + position + StringPool.decode("") + markKeyword
                )

                // The bounds are checked again before indexing, because this is called separately
                // from shouldMarkExposure.
                if (position < 0 || position >= adapter.data.size) return

                val bean = adapter.data[position] as GameV2Bean

                Logger.EventBuilder(StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(StringPool.decode(""), categoryBean?.name ?: "")
                    .putString(StringPool.decode(""), bean.productName)
                    .putString(StringPool.decode(""), bean.prdId)
                    .putString(StringPool.decode(""), bean.productName)
                    .send()
            }
        }

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): PageGameListV2MoreOutsideJumpBinding {
        // attachToParent is false, so the fragment machinery attaches the root view itself.
        return PageGameListV2MoreOutsideJumpBinding.inflate(inflater, parent, false)
    }
}
