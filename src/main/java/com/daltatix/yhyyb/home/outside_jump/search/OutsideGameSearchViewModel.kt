/*
 * Drives the outside-game search screen. The hot, history and default entry points copy the
 * keyword into the input box and start a fresh search. That search records the keyword in history,
 * switches the view to type 2 and raises the loading flag. Callback-based RewardApi calls are
 * wrapped in suspendCoroutine inside viewModelScope, and their results are published as
 * SearchResult. The page counter and currentKeyword are the shared state: refreshSearch resets
 * them, a successful response advances page, and continueSearch reuses them for the next page.
 */
package com.daltatix.yhyyb.home.outside_jump.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.AdRewardManager
import com.lanmelor.HotKeywordsAndProducts
import com.lanmelor.PagedRecords
import com.lanmelor.ProductInfo
import com.lanmelor.SettingsWrapper
import com.lanmelor.RewardApi
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OutsideGameSearchViewModel : ViewModel() {
    /** 搜索结果页，当前页码 */
    private var page: Int = 1
    /** 搜索结果每页条数 */
    private val pageSize = 10
    /** 当前搜索关键词 */
    private var currentKeyword: String = ""

    /** 页面切换 */
    val gameSearchPageSwitchLiveData = MutableLiveData<Int>()
    /** 更新搜索输入框 */
    val updateSearchKeywordInputLiveData = MutableLiveData<String>()
    /** 搜索历史 */
    val gameSearchHistoryLiveData = MutableLiveData<MutableList<String>>()
    /** 搜索结果 */
    val gameSearchResultLiveData = MutableLiveData<SearchResult>()
    /** 游戏搜索数据 */
    val gameSearchInfoLiveData = MutableLiveData<HotKeywordsAndProducts>()
    /** 标记搜索中 */
    val gameSearchLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * 热搜
     */
    fun hotSearch(keyword: String) {
        updateSearchKeywordInputLiveData.value = keyword
        refreshSearch(keyword)
    }

    /**
     * 历史搜索
     */
    fun historySearch(keyword: String) {
        updateSearchKeywordInputLiveData.value = keyword
        refreshSearch(keyword)
    }

    /**
     * 默认搜索
     */
    fun defaultSearch(keyword: String) {
        updateSearchKeywordInputLiveData.value = keyword
        refreshSearch(keyword)
    }

    /**
     * 页面切换
     */
    fun pageSwitch(type: Int) {
        gameSearchPageSwitchLiveData.value = type
    }

    /**
     * 刷新搜索
     * [keyword] 搜索关键词
     */
    fun refreshSearch(keyword: String) {
        // Reset before search so it takes the first-page branch; currentKeyword is also what late
        // responses are checked against.
        page = 1
        currentKeyword = keyword
        search(keyword)
    }

    /**
     * 搜索
     */
    private fun search(keyword: String) {
        viewModelScope.launch {
            // Snapshot of the page this request asks for; if page has moved by the time the answer
            // arrives, the answer is dropped.
            val requestPage = page
            // Only first-page requests touch history, the page switch and the loading flag;
            // continueSearch calls skip all three.
            if (page == 1) {
                AdRewardManager.getInstance().recordHistoryE(keyword)
                refreshHistory()
                pageSwitch(2)
                gameSearchLoadingLiveData.value = true
            }

            val gameSearchResult: SettingsWrapper? = suspendCoroutine { continuation ->
                RewardApi.fetchSettingsWrapper(
                    page,
                    pageSize,
                    keyword
                ) { _, result, _, _ ->
                    continuation.resume(result)
                }
            }
            // A new search started meanwhile: this answer belongs to the old one
            if (keyword != currentKeyword || requestPage != page) return@launch

            // A failed fetch publishes an empty list with hasMore true and leaves page unchanged,
            // so the next continueSearch asks for the same page again.
            if (gameSearchResult == null) {
                // 加载失败
                gameSearchResultLiveData.value = SearchResult(mutableListOf(), page == 1, true)
            } else {
                val productFind: PagedRecords = gameSearchResult.settings
                val records: MutableList<ProductInfo> = mutableListOf()
                records.addAll(productFind.records)
                val firstPage: Boolean = page == 1
                val hasMore: Boolean

                // The next page comes from the server's current value, not the local counter. With
                // current 1 and pages 3, page becomes 2 and hasMore is true; with current 3 and
                // pages 3, page stays and hasMore is false.
                if (productFind.current < productFind.pages) {
                    hasMore = true
                    page = productFind.current + 1
                } else {
                    hasMore = false
                }

                gameSearchResultLiveData.value = SearchResult(records, firstPage, hasMore)
            }
        }
    }

    /**
     * 继续搜索
     */
    fun continueSearch() {
        // Relies on the keyword and page left by refreshSearch and by the last successful
        // response.
        search(currentKeyword)
    }

    /**
     * 刷新搜索历史
     */
    fun refreshHistory() {
        // The list is re-read from AdRewardManager after every change instead of being edited
        // here, so the LiveData mirrors whatever that manager holds.
        val historyListE = AdRewardManager.getInstance().historyListE
        gameSearchHistoryLiveData.value = historyListE
    }

    /**
     * 删除搜索历史
     */
    fun deleteHistory(keyword: String) {
        AdRewardManager.getInstance().removeHistoryEItem(keyword)
        refreshHistory()
    }

    /**
     * 删除所有搜索历史
     */
    fun deleteAllHistory() {
        AdRewardManager.getInstance().removeHistoryE()
        refreshHistory()
    }

    /**
     * 获取搜索相关数据
     */
    fun requestSearchInfo() {
        viewModelScope.launch {
            val hotKeywordsAndProducts: HotKeywordsAndProducts? = suspendCoroutine { continuation ->
                RewardApi.fetchHotKeywordsAndProducts { _, result, _, _ ->
                    continuation.resume(result)
                }
            }
            // A null response publishes nothing, so observers keep the previous hot keywords and
            // products.
            if (hotKeywordsAndProducts != null) {
                gameSearchInfoLiveData.value = hotKeywordsAndProducts
            }
        }
    }

    /**
     * 搜索结果
     */
    data class SearchResult(
        /** 结果数据列表 */
        val items: MutableList<ProductInfo>,
        /** 是否第一页 */
        val firstPage: Boolean,
        /** 是否还有下一页 */
        val hasMore: Boolean
    )
}
