/*
 * Shows the search landing page: search history, hot keywords and a wrapping grid of recommended
 * games, all fed by a GameSearchViewModel shared with the host activity. initView first connects
 * each view's listener to a ViewModel action, then observes the history and search-info LiveData,
 * and only then asks the ViewModel to load both, so the results reach observers that are already
 * registered. A tap on a recommendation is reported through the SDK and the Logger, and each batch
 * of recommendations shown is logged game by game.
 */
package com.daltatix.yhyyb.home.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.biz.base.page.AbstractFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lanmelor.GameSdkFacade
import com.lanmelor.Logger
import com.lanmelor.fi2
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.PageGameSearchRecommendBinding

class GameSearchRecommendFragment : AbstractFragment<PageGameSearchRecommendBinding>() {
    /**
     * Scoped to requireActivity, so every fragment of the same activity shares one ViewModel and
     * its data; lazy defers the lookup until the fragment is attached.
     */
    private val searchViewModel by lazy { ViewModelProvider(requireActivity())[GameSearchViewModel::class.java] }
    private val recommendAdapter by lazy { GameSearchRecommendAdapter() }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PageGameSearchRecommendBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvGameList.also {
            // Flexbox places items in rows that wrap and start at the left edge, so cards flow
            // like a grid with varying widths.
            val lm = FlexboxLayoutManager(requireContext())
            lm.flexDirection = FlexDirection.ROW
            lm.flexWrap = FlexWrap.WRAP
            lm.justifyContent = JustifyContent.FLEX_START
            it.layoutManager = lm
        }.adapter = recommendAdapter
        binding.rvGameList.isNestedScrollingEnabled = true
        recommendAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data.getOrNull(position) as? GameV2Bean ?: return@setOnItemClickListener
            GameSdkFacade.getInstance().sendEvent(item.prdId, item.productName)
            Logger.EventBuilder(fi2.a(""))
                .putString(fi2.a(""), fi2.a(""))
                .putString(fi2.a(""), fi2.a(""))
                .putString(fi2.a(""), item.prdId)
                .putString(fi2.a(""), item.productName)
                .putInt(fi2.a(""), item.iconPictureId)
                .putString(fi2.a(""), item.iconPictureName)
                .send()
        }
        binding.searchHistoryView.listener = object : GameSearchHistoryView.HistoryListener {

            override fun onItemClick(position: Int, keyword: String) {
                searchViewModel.historySearch(keyword)
            }

            override fun onItemDelete(position: Int, keyword: String) {
                searchViewModel.deleteHistory(keyword)
            }

            override fun onDeleteAll() {
                // History is cleared only in the dialog's callback, so dismissing the dialog
                // leaves it intact.
                GameSearchAllDeleteDialog.show(requireContext()) {
                    searchViewModel.deleteAllHistory()
                }
            }
        }
        binding.searchHotView.listener = object : GameSearchHotView.OnKeywordClickListener {
            override fun onKeywordClick(position: Int, keyword: String) {
                searchViewModel.hotSearch(keyword)
            }
        }
        searchViewModel.gameSearchHistoryLiveData.observe(this) {
            // With empty history the view is hidden and edit mode is turned off, so delete
            // controls are not still showing when entries come back.
            if (it.isEmpty()) {
                binding.searchHistoryView.isGone = true
                binding.searchHistoryView.switchEditMode(false)
            } else {
                binding.searchHistoryView.isVisible = true
            }
            // Runs in both branches, so the view's items always match the latest list.
            binding.searchHistoryView.refreshHistoryItem(it)
        }
        searchViewModel.gameSearchInfoLiveData.observe(this) {
            binding.searchHotView.refreshHotItem(it.hotKeywordList)
            // Passes a new ArrayList, so the adapter holds its own list rather than the one
            // carried by the LiveData value.
            recommendAdapter.setNewInstance(arrayListOf<GameV2Bean>().apply { addAll(it.productList) })
            // One event goes out per recommended game each time search info is emitted, so a
            // repeated emission logs the same games again.
            it.productList.forEach { game ->
                Logger.EventBuilder(fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), game.productName)
                    .putString(fi2.a(""), game.prdId)
                    .putString(fi2.a(""), game.productName)
                    .putInt(fi2.a(""), game.iconPictureId)
                    .putString(fi2.a(""), game.iconPictureName)
                    .send()
            }
        }
        // Called after the observers are registered, so the loaded history and search info go
        // straight to them.
        searchViewModel.refreshHistory()
        searchViewModel.requestSearchInfo()
    }

    override fun initData() {
    }

}
