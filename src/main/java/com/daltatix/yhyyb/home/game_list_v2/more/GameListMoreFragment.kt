/*
 * Shows a paged, pull-to-refresh list of games for one category, taken from a fragment argument.
 * Pull-to-refresh and load-more both call fetchData, which asks GameMoreListViewModel, obtained
 * for this fragment, for a list. Results come back through gameListLiveData: a normal first page
 * replaces the adapter contents, and any other result is appended. The load-more footer is then
 * completed or ended. The exposure scroll listener is reset before every refresh and is asked to
 * check the visible rows after each update. Tapping a GameItem row sends an SDK event and an
 * analytics event.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractFragment
import com.biz.base.page.fragmentArgument
import com.blankj.utilcode.util.DebouncingUtils
import com.lanmelor.AnalyticsEvents
import com.lanmelor.GameSdkFacade
import com.lanmelor.GameItem
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.scwang.smartrefresh.header.MaterialHeader
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.databinding.PageGameListV2MoreListBinding
import com.daltatix.yhyyb.utils.ItemExposureOnScrollListener

class GameListMoreFragment : AbstractFragment<PageGameListV2MoreListBinding>() {

    /**
     * Held through the fragmentArgument delegate; while it is null, fetchData does nothing and the
     * list stays empty.
     */
    var categoryBean: GameV2CategoryBean? by fragmentArgument()

    private val adapter by lazy { GameListMoreListAdapter() }

    /**
     * isRefresh goes straight to the view model: true from refreshData, false from the load-more
     * callback.
     */
    private fun fetchData(isRefresh: Boolean) {
        categoryBean?.let {
            GameMoreListViewModel.get(this).requestGameList(it, isRefresh)
        }
    }

    private fun refreshData() {
        // The exposure state is cleared before the first page is requested again, so exposure is
        // tracked against the new list.
        onItemExposureListener.reset()
        fetchData(true)
    }

    override fun initData() {
        refreshData()
    }

    override fun initView() {
        binding.rvGameList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGameList.adapter = adapter
        binding.rvGameList.addOnScrollListener(onItemExposureListener)

        binding.srlGameList.setRefreshHeader(MaterialHeader(requireContext()))
        binding.srlGameList.setOnRefreshListener { refreshData() }

        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so
        // each new view from initView gets exactly one observer.
        GameMoreListViewModel.get(this).gameListLiveData.observe(viewLifecycleOwner) {
            // finishRefresh runs only in this branch, so the refresh header is closed only when a
            // normal first page arrives.
            if (it.isNormalFirstPage()) {
                binding.srlGameList.finishRefresh()
                adapter.setNewInstance(it.items)
            } else {
                adapter.addData(it.items)
            }
            // loadMoreComplete keeps the load-more footer ready for the next page, while
            // loadMoreEnd shows the end state once no pages remain.
            if (it.hasMorePages()) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
            // New data arrives without any scroll, so the listener is asked directly to check the
            // rows now on screen.
            onItemExposureListener.onUserVisible(binding.rvGameList)
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) return@setOnItemClickListener
            // Only GameItem rows react; the cast fails for type-1 classification rows, so those
            // taps are ignored.
            val listItem = adapter.data[position] as? GameItem ?: return@setOnItemClickListener
            val game = listItem.game
            GameSdkFacade.getInstance().sendEvent(game.prdId, game.productName)

            // The category name, or empty if none, plus a suffix only for isTypeTwo items; for
            // example, name "A" with isTypeTwo false gives "A".
            val tabName =
                (categoryBean?.name ?: "") + (if (listItem.isTypeTwo) { ObfuscatedStrings.decode("") } else { "" })
            AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), tabName)
                .putString(ObfuscatedStrings.decode(""), game.prdId)
                .putString(ObfuscatedStrings.decode(""), game.productName)
                .putInt(ObfuscatedStrings.decode(""), game.iconPictureId)
                .putString(ObfuscatedStrings.decode(""), game.iconPictureName)
                .send()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belongs to the fragment and outlives its view, so its rows are dropped with
        // the view.
        adapter.setNewInstance(mutableListOf())
    }

    /**
     * Returns without effect when no view exists; otherwise it reports the rows that are visible
     * right now.
     */
    fun recordShowEvent() {
        if (view == null) {
            return
        }
        val binding = binding ?: return
        onItemExposureListener.onUserVisible(binding.rvGameList)
    }

    /**
     * This initializer runs when the fragment is constructed, so the listener already exists when
     * initView and initData use it.
     */
    private val onItemExposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun dataSize(): Int {
            return adapter.data.size
        }

        // Returns (true, prdId) for GameItem rows and (false, null) for other rows or for
        // positions outside the data.
        override fun shouldMarkExposure(position: Int): Pair<Boolean, String?> {
            val listItem = adapter.data.getOrNull(position) ?: return false to null
            return (listItem as? GameItem)?.let {
                true to it.game.prdId
            } ?: return false to null
        }

        // Logs the category type (-1 when there is no category), the position and the key, then
        // sends an exposure event with the same tab-name rule as a click.
        override fun onMarkItemExposure(position: Int, markKeyword: String) {
            Logger.debug(
                ObfuscatedStrings.decode(""),
                "${ObfuscatedStrings.decode("")}${categoryBean?.type ?: -1}，$position${ObfuscatedStrings.decode("")}$markKeyword"
            )
            // The row is read again here because the data may have changed since
            // shouldMarkExposure ran.
            val listItem = adapter.data.getOrNull(position) ?: return
            val listObj = listItem as? GameItem ?: return
            val tabName =
                (categoryBean?.name ?: "") + (if (listObj.isTypeTwo) { ObfuscatedStrings.decode("") } else { "" })
            AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), tabName)
                .putString(ObfuscatedStrings.decode(""), listObj.game.productName)
                .putString(ObfuscatedStrings.decode(""), listObj.game.prdId)
                .putString(ObfuscatedStrings.decode(""), listObj.game.productName)
                .putInt(ObfuscatedStrings.decode(""), listObj.game.iconPictureId)
                .putString(ObfuscatedStrings.decode(""), listObj.game.iconPictureName)
                .send()
        }

    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageGameListV2MoreListBinding {
        // The layout is not attached here; container only supplies the layout params.
        return PageGameListV2MoreListBinding.inflate(inflater, container, false)
    }
}
