/*
 * Holds the state of a game search and publishes everything the search screens observe through
 * LiveData. refreshSearch resets paging and stores keyword and type, and continueSearch reuses
 * them for the next page. search wraps the callback-based RewardApi request in a coroutine. On the
 * first page it first records the keyword in history, switches the page and signals loading.
 * Afterwards it drops answers that belong to an older search, advances the page from the server's
 * paging data and posts a SearchResult. History is read from and written through AdRewardManager,
 * and every change is followed by refreshHistory.
 */
package com.daltatix.yhyyb.home.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.AdRewardManager
import com.lanmelor.GameItem5
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmelor.Logger
import com.lanmelor.RewardApi
import com.lanmelor.StringPool
import com.daltatix.yhyyb.bean.GameV2CenterBean
import com.daltatix.yhyyb.bean.GameV2SearchInfoBean
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GameSearchViewModel : ViewModel() {
    private var currentKeyword: String = ""
    private var currentSearchType: String = ""
    /**
     * The next page to request. It is reset to 1 by refreshSearch and moved forward only when a
     * response reports more pages.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * search posts 2 here whenever a first page is requested.
     */
    val gameSearchPageSwitchLiveData = MutableLiveData<Int>()
    fun pageSwitch(type: Int) {
        gameSearchPageSwitchLiveData.value = type
    }

    val updateSearchKeywordInputLiveData = MutableLiveData<String>()
    /**
     * Puts the keyword into the input field, then starts a fresh search. It differs from
     * historySearch only in the type string passed along.
     */
    fun hotSearch(keyword: String) {
        updateSearchKeywordInputLiveData.value = keyword
        refreshSearch(keyword, StringPool.decode(""))
    }

    fun historySearch(keyword: String) {
        updateSearchKeywordInputLiveData.value = keyword
        refreshSearch(keyword, StringPool.decode(""))
    }

    val gameSearchHistoryLiveData = MutableLiveData<List<String>>()
    /**
     * Removes one keyword from the stored recent searches, then republishes the list so the
     * history view updates.
     */
    fun deleteHistory(keyword: String) {
        AdRewardManager.getInstance().removeRecentSearch(keyword)
        refreshHistory()
    }

    fun refreshHistory() {
        val local = AdRewardManager.getInstance().recentSearches
        gameSearchHistoryLiveData.value = local
    }

    fun deleteAllHistory() {
        // After AdRewardManager's removeConfigKeyD call, the list is re-read, so observers see
        // whatever is stored afterwards.
        AdRewardManager.getInstance().removeConfigKeyD()
        refreshHistory()
    }

    fun refreshSearch(keyword: String, type: String) {
        // Resetting page to 1 makes search treat this as a new search: history is recorded,
        // loading is shown, and the result replaces the list.
        page = 1
        currentKeyword = keyword
        currentSearchType = type
        search(keyword, type)

    }

    /**
     * Does not touch page, so it requests the page stored by the previous response.
     */
    fun continueSearch() {
        search(currentKeyword, currentSearchType)
    }

    /**
     * firstPage tells observers whether to replace or append items. hasMore tells them whether to
     * keep load-more armed.
     */
    data class SearchResult(
        val items: MutableList<MultiItemEntity>,
        val firstPage: Boolean,
        val hasMore: Boolean,
    )

    private fun search(keyword: String, type: String) {
        viewModelScope.launch {
            // Captured before suspending so the check after the response can tell whether another
            // search reset or advanced page meanwhile.
            val requestPage = page
            if (page == 1) {
                // 记录，展示结果列表。
                AdRewardManager.getInstance().recordRecentSearch(keyword)
                refreshHistory()
                pageSwitch(2)
                gameSearchLoadingLiveData.value = true
            }
            // Suspend until the callback-based request delivers its result
            val resp = suspendCoroutine<GameV2CenterBean?> { continuation ->
                RewardApi.requestGameCenterPage(page, pageSize, keyword) { _, it, _, _ -> continuation.resume(it) }
            }
            // A new search started meanwhile: this answer belongs to the old one
            if (keyword != currentKeyword || requestPage != page) return@launch
            // A null response leaves items null, which is handled below.
            val items = resp?.let { response ->
                val data = response.productPage
                val apkList = data.records.mapTo(ArrayList<MultiItemEntity>()) { GameItem5(it) }
                val isFirstPage = page == 1
                // Example: current 2 of 5 pages gives hasMore true and sets page to 3. Current 5
                // of 5 gives false and leaves page at 5.
                val hasMore = data.current < data.pages
                if (hasMore) {
                    page = data.current + 1
                }
                if (isFirstPage) {
                    // The analytics event with the total hit count is sent only once per search,
                    // on its first page.
                    Logger.newEvent(StringPool.decode(""))
                        .putString(StringPool.decode(""), keyword)
                        .putString(StringPool.decode(""), type)
                        .putInt(StringPool.decode(""), response.productPage.total)
                        .send()
                }
                SearchResult(
                    apkList,
                    isFirstPage,
                    hasMore
                )
            }
            // On failure, an empty result with hasMore true is posted. On a first page the
            // fragment shows its empty state, and on a later page load-more stays armed so
            // scrolling again retries.
            if (items == null) {
                gameSearchResultLiveData.value = SearchResult(arrayListOf(), page == 1, true)
            } else {
                gameSearchResultLiveData.value = items
            }
        }
    }

    val gameSearchResultLiveData = MutableLiveData<SearchResult>()
    val gameSearchInfoLiveData = MutableLiveData<GameV2SearchInfoBean>()
    /**
     * A null response is ignored, so observers keep the previously delivered info.
     */
    fun requestSearchInfo() {
        viewModelScope.launch {
            val info = suspendCoroutine<GameV2SearchInfoBean?> { continuation ->
                RewardApi.fetchSearchInfo { _, it, _, _ -> continuation.resume(it) }
            }
            if (info != null) {
                gameSearchInfoLiveData.value = info
            }

        }
    }

    /**
     * Only search writes this, and only the value true, at the start of a first-page request.
     */
    val gameSearchLoadingLiveData = MutableLiveData<Boolean>()
}
