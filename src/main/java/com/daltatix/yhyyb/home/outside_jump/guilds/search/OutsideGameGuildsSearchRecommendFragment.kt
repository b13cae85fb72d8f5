/*
 * Shows the guild search start page: a search history list, a paged list of recommended guilds,
 * and an optional activity banner. All state lives in the activity-scoped
 * OutsideGameGuildsSearchViewModel. History taps, single deletes and delete-all are forwarded to
 * that view model. Its two LiveData streams drive the history view and the recommend list.
 * Recommend pages arrive one batch at a time and are stacked in the adapter. The history refresh
 * is requested only after its observer has been attached.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractFragment
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppSessionManager
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.load
import com.daltatix.yhyyb.databinding.PageOutsideGameGuildsSearchRecommendBinding
import com.daltatix.yhyyb.home.search.GameSearchAllDeleteDialog
import com.daltatix.yhyyb.home.search.GameSearchHistoryView
import com.daltatix.yhyyb.utils.WanUtil

class OutsideGameGuildsSearchRecommendFragment :
    AbstractFragment<PageOutsideGameGuildsSearchRecommendBinding>() {

    /**
     * Scoped to the activity rather than this fragment, so this page and the result page share one
     * instance and observe the same LiveData.
     */
    internal val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            OutsideGameGuildsSearchViewModel::class.java
        )
    }

    private val guildsRecommendAdapter by lazy { OutsideGameGuildsRecommendAdapter() }

    /**
     * guildsRecommendList takes no page argument, so the view model decides which batch comes
     * back. The load-more listener below reuses the same call.
     */
    override fun initData() {
        searchViewModel.guildsRecommendList()
    }

    override fun initView() {
        binding.searchHistoryView.listener = object : GameSearchHistoryView.HistoryListener {
            override fun onItemClick(position: Int, keyword: String) {
                searchViewModel.historySearch(keyword)
            }

            override fun onItemDelete(position: Int, keyword: String) {
                searchViewModel.deleteHistory(keyword)
            }

            override fun onDeleteAll() {
                // Delete-all needs confirmation first: history is cleared only from the dialog
                // callback.
                GameSearchAllDeleteDialog.show(requireContext()) {
                    searchViewModel.deleteAllHistory()
                }
            }

        }
        binding.rvRecommendGuilds.adapter = guildsRecommendAdapter
        binding.rvRecommendGuilds.layoutManager = LinearLayoutManager(requireContext())
        guildsRecommendAdapter.loadMoreModule.setOnLoadMoreListener {
            searchViewModel.guildsRecommendList()
        }
        searchViewModel.gameSearchHistoryLiveData.observe(this) {
            // An empty history also leaves edit mode. Otherwise the view would come back in delete
            // mode when new history appears. The items are refreshed in both cases.
            if (it.isNotEmpty()) {
                binding.searchHistoryView.visibility = View.VISIBLE
            } else {
                binding.searchHistoryView.visibility = View.GONE
                binding.searchHistoryView.switchEditMode(false)
            }

            binding.searchHistoryView.refreshHistoryItem(it)
        }
        searchViewModel.guildRecommendListLiveData.observe(this){
            // An empty adapter takes the batch as its whole content; otherwise the batch is
            // appended. For example, two batches of 10 give 20 rows.
            if (guildsRecommendAdapter.data.isEmpty()) {
                guildsRecommendAdapter.setNewInstance(it.items)
            } else {
                guildsRecommendAdapter.addData(it.items)
            }
            // loadMoreEnd stops further load-more callbacks. loadMoreComplete re-arms the listener
            // for the next batch.
            if (it.hasMore) {
                guildsRecommendAdapter.loadMoreModule.loadMoreComplete()
            } else {
                guildsRecommendAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        // Show the first flagged activity banner; hide the image when there is none or no context
        val config = AppSessionManager.getInstance().getConfig()
        config?.acitivityList?.firstOrNull { it.isTypeOne }?.let { banner ->
            context?.let {
                binding.itemGameImg.load(banner.pictureUrl)
                // Context is checked again at click time, since the fragment may be detached by
                // then. A tap posts to the banner's linkUrl and sends an analytics event.
                binding.itemGameImg.setOnClickListener {
                    context?.let { context ->
                        WanUtil.postFormToWeb(
                            context, banner.linkUrl, ObfuscatedStrings.decode(
                                ""
                            )
                        )
                        AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            .send()
                    }
                }
            }
        } ?: {
            binding.itemGameImg.visibility = View.GONE
        }.invoke()

        searchViewModel.refreshHistory()
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageOutsideGameGuildsSearchRecommendBinding {
        // Passing false leaves attaching the root view to the caller.
        return PageOutsideGameGuildsSearchRecommendBinding.inflate(inflater, container, false)
    }

}
