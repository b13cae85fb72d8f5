/*
 * Runs a paged keyword search and its history for a screen that shows either recommendations or
 * results. A new search resets the page and keyword. A coroutine then records the keyword in
 * AdRewardManager's history, republishes the history, switches to the result page and raises the
 * loading flag before it waits for RewardApi. continueSearch asks for the next page with the
 * stored keyword. The page counter and current keyword are shared by all pending requests, so
 * answers that no longer match are dropped. Two further requests load hot words and picks for
 * platform games and for outside games.
 */
package com.daltatix.yhyyb.home.joint_search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.AdRewardManager
import com.lanmelor.GameItemData
import com.lanmelor.HotKeywordsAndProducts
import com.lanmelor.PageResponse2
import com.lanmelor.RewardApi
import com.daltatix.yhyyb.bean.GameV2SearchInfoBean
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 联合搜索（平台游戏 + 外部跳转游戏）
 */
class JointGameSearchViewModel : ViewModel() {
    /** 搜索结果页，当前页码 */
    private var page = 1
    /** 搜索结果每页条数 */
    private val pageSize = 10
    /** 当前搜索关键词 */
    private var currentKeyword: String = ""

    /** 页面切换：1-推荐页，2-结果页 */
    val gameSearchPageSwitchLiveData = MutableLiveData<Int>()
    /** 更新搜索输入框 */
    val updateSearchKeywordInputLiveData = MutableLiveData<String>()
    /** 搜索历史 */
    val gameSearchHistoryLiveData = MutableLiveData<List<String>>()
    /** 搜索结果 */
    val gameSearchResultLiveData = MutableLiveData<SearchResult>()
    /** 标记搜索中 */
    val gameSearchLoadingLiveData = MutableLiveData<Boolean>()
    /** 平台游戏搜索数据 */
    val gameSearchInfoLiveData = MutableLiveData<GameV2SearchInfoBean>()
    /** 外部跳转游戏搜索数据 */
    val outsideGameSearchInfoLiveData = MutableLiveData<HotKeywordsAndProducts>()

    /**
     * 搜索结果
     */
    data class SearchResult(
        /** 是否第一页 */
        val isRefresh: Boolean,
        /** 结果数据列表 */
        val list: MutableList<GameItemData>,
        /** 是否还有下一页 */
        val hasMore: Boolean
    )

    fun pageSwitch(type: Int) {
        gameSearchPageSwitchLiveData.value = type
    }

    fun historySearch(keyword: String) {
        updateSearchKeywordInputLiveData.value = keyword
        // Puts the history keyword into the input box before restarting the search from page one.
        refreshSearch(keyword)
    }

    fun refreshSearch(keyword: String) {
        page = 1
        currentKeyword = keyword
        search(keyword)
    }

    fun continueSearch() {
        // Uses the page left by the last answer; after a first page reporting current 1 of 3
        // pages, this asks for page 2.
        search(currentKeyword)
    }

    private fun search(keyword: String) {
        viewModelScope.launch {
            // Remembered so the answer can be matched against the page that was asked for.
            val requestPage = page
            if (page == 1) {
                AdRewardManager.getInstance().recordHistoryG(keyword)
                refreshHistory()
                pageSwitch(2)
                gameSearchLoadingLiveData.value = true
            }
            // viewModelScope resumes on the main thread, so the LiveData below are set directly.
            val resp = suspendCoroutine<PageResponse2?> { continuation ->
                RewardApi.fetchKeywordPage(page, pageSize, keyword) { _, result, _, _ ->
                    continuation.resume(result)
                }
            }
            // A new search started meanwhile: this answer belongs to the old one
            if (keyword != currentKeyword || requestPage != page) return@launch
            // A failed request still publishes an empty page with hasMore true, so the list can
            // ask again; page is left unchanged, so the same page is requested.
            if (resp == null) {
                // 加载失败
                gameSearchResultLiveData.value = SearchResult(page == 1, mutableListOf(), true)
            } else {
                val data = resp.pageResult
                val isRefresh = page == 1
                // For example, current 2 of 5 pages sets page to 3; on the last page, current 5 of
                // 5, hasMore is false and page stays put.
                val hasMore = data.current < data.pages
                if (hasMore) {
                    page = data.current + 1
                }
                gameSearchResultLiveData.value =
                    SearchResult(isRefresh, data.records.toMutableList(), hasMore)
            }
        }
    }

    fun refreshHistory() {
        // The list always comes from AdRewardManager, so each add or delete is followed by this
        // call to keep the screen in step.
        gameSearchHistoryLiveData.value = AdRewardManager.getInstance().historyList
    }

    fun deleteHistory(keyword: String) {
        AdRewardManager.getInstance().removeHistoryGItem(keyword)
        refreshHistory()
    }

    fun deleteAllHistory() {
        AdRewardManager.getInstance().removeHistoryG()
        refreshHistory()
    }

    /**
     * 平台游戏热搜与推荐
     */
    fun requestSearchInfo() {
        viewModelScope.launch {
            val info = suspendCoroutine<GameV2SearchInfoBean?> { continuation ->
                RewardApi.fetchSearchInfo { _, result, _, _ -> continuation.resume(result) }
            }
            // A failed request leaves the last published info in place.
            if (info != null) {
                gameSearchInfoLiveData.value = info
            }
        }
    }

    /**
     * 外部跳转游戏热搜与推荐
     */
    fun requestOutsideSearchInfo() {
        viewModelScope.launch {
            val info = suspendCoroutine<HotKeywordsAndProducts?> { continuation ->
                RewardApi.fetchHotKeywordsAndProducts { _, result, _, _ -> continuation.resume(result) }
            }
            if (info != null) {
                outsideGameSearchInfoLiveData.value = info
            }
        }
    }
}
