/*
 * Runs a guild search screen: keyword searches, a stored search history and a paged list of
 * recommended guilds, each published through LiveData for the UI to observe. A search records the
 * keyword in AdRewardManager's history, republishes the history, switches the page to 2 and raises
 * the loading flag. It then suspends on a callback-based RewardApi request and publishes the
 * returned guilds. The recommendation list keeps its page cursor in this object, so repeated calls
 * to guildsRecommendList move forward one page at a time.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.AdRewardManager
import com.lanmelor.GuildItem
import com.lanmelor.GuildList
import com.lanmelor.PageResponse
import com.lanmelor.RewardApi
import com.lanmelor.RoomInfo
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class OutsideGameGuildsSearchViewModel : ViewModel() {

    /**
     * Page index the UI shows; search always sets 2, and other values come from callers of
     * pageSwitch.
     */
    val gameSearchPageSwitchLiveData: MutableLiveData<Int> = MutableLiveData()
    val updateSearchKeywordInputLiveData: MutableLiveData<String> = MutableLiveData()
    val gameSearchHistoryLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val gameSearchResultLiveData: MutableLiveData<List<GuildItem>> = MutableLiveData()
    val gameSearchLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var currentKeyword: String = ""

    /**
     * Reached through refreshSearch, which stores the keyword first, or through historySearch,
     * which also fills the input box.
     */
    private fun search(keyword: String) {
        viewModelScope.launch {
            // The keyword is stored and the history republished before the request, so it shows in
            // history even if the search returns nothing.
            AdRewardManager.getInstance().recordHistoryF(keyword)
            refreshHistory()
            pageSwitch(2)
            gameSearchLoadingLiveData.value = true
            // Suspend until the callback-based search request delivers its result
            val resp = suspendCoroutine<GuildList?> { cont ->
                RewardApi.requestGuildList(keyword, GuildSearchCallback(cont))
            }
            // A null response publishes an empty list, so earlier results are cleared rather than
            // left on screen.
            gameSearchResultLiveData.value = resp?.guildList ?: emptyList()
        }
    }

    fun deleteAllHistory() {
        AdRewardManager.getInstance().removeHistoryF()
        refreshHistory()
    }

    fun deleteHistory(keyword: String) {
        AdRewardManager.getInstance().removeHistoryFItem(keyword)
        refreshHistory()
    }

    /**
     * Next recommendation page to request, starting at 1; it moves only when the server reports
     * more pages.
     */
    private var guildsRecommendPage = 1
    private val guildsRecommendPageSize = 10

    data class GuildRecommendPage(
        val items: MutableList<GuildSelectItem>,
        val hasMore: Boolean,
    )

    /**
     * selected is a var so the UI can toggle it on the same item object.
     */
    data class GuildSelectItem(
        val guild: RoomInfo,
        var selected: Boolean = false,
    )

    val guildRecommendListLiveData: MutableLiveData<GuildRecommendPage> = MutableLiveData()

    fun guildsRecommendList() {
        viewModelScope.launch {
            val showResp = suspendCoroutine<PageResponse?> { cont ->
                RewardApi.fetchPageResponse(guildsRecommendPage, guildsRecommendPageSize, GuildRecommendCallback(cont))
            }
            if(showResp != null){
                val list = showResp.content
                val srcList = list.records
                val out = mutableListOf<GuildSelectItem>()
                    .apply {
                        addAll(srcList.map { GuildSelectItem(it, false) })
                    }
                var hasMore = false
                // Example: current 2 of 5 pages sets the cursor to 3 with hasMore true; current 5
                // of 5 leaves the cursor alone and hasMore false.
                if(list.current < list.pages){
                    guildsRecommendPage = list.current + 1
                    hasMore = true
                }
                guildRecommendListLiveData.value = GuildRecommendPage(
                    items = out,
                    hasMore = hasMore,
                )
            }
            else {
                // A null response leaves the cursor unchanged and reports hasMore true, so the
                // next call asks for the same page again.
                guildRecommendListLiveData.value = GuildRecommendPage(
                    items = mutableListOf(),
                    hasMore = true,
                )
            }
        }
    }

    fun historySearch(keyword: String) {
        updateSearchKeywordInputLiveData.value = keyword
        refreshSearch(keyword)
    }

    fun pageSwitch(type: Int) {
        gameSearchPageSwitchLiveData.value = type
    }

    fun refreshHistory() {
        // Replaces the whole published list with what AdRewardManager holds now.
        gameSearchHistoryLiveData.value = AdRewardManager.getInstance().historyListF
    }

    fun refreshSearch(keyword: String) {
        currentKeyword = keyword
        search(keyword)
    }
}
