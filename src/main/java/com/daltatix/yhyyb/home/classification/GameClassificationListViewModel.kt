/*
 * Keeps the paging state of one category list and loads it from GameApiRequests in two phases.
 * Phase 1 (request type 1) advances pageList until the server reports its last page, then phase 2
 * (type 2) advances pageMore until its last page. A refresh resets both counters, the phase and
 * randomSeed. Each response becomes MultiItemEntity rows posted as a ClassificationListState.
 */
package com.daltatix.yhyyb.home.classification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmelor.GameApiRequests
import com.lanmelor.GameItem
import com.lanmelor.ListItemType
import com.daltatix.yhyyb.bean.GameV2CenterBean
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GameClassificationListViewModel : ViewModel() {
    val classificationListLiveData: MutableLiveData<ClassificationListState> = MutableLiveData()
    private var pageList = 1
    private var pageMore = 1
    private var requestType = 1
    private val pageSize = 10
    /**
     * Sent with every request and replaced by the seed from each response.
     */
    private var randomSeed = ""

    fun queryProductInfoByCategory(categoryId: Int, isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                pageList = 1
                pageMore = 1
                requestType = 1
                randomSeed = ""
            }
            val page = if (requestType == 1) pageList else pageMore
            val type = requestType
            // Turns the callback into a suspend call; a null response ends the coroutine without
            // posting state.
            val result = suspendCoroutine<GameV2CenterBean?> { cont ->
                GameApiRequests.requestGameCenter(categoryId, page, pageSize, type, randomSeed) { response ->
                    cont.resume(response)
                }
            }
            val data = result ?: return@launch
            val records = data.productPage
            val items = mutableListOf<MultiItemEntity>()
            // The first non-empty phase-2 page begins with a ListItemType header row.
            if (type == 2 && pageMore == 1 && records.records.isNotEmpty()) items.add(ListItemType())
            records.records.forEach { items.add(GameItem(it, type)) }
            // 是否有刷新
            val isRefresh = type == 1 && pageList == 1
            // 是否有加载更多
            val hasMore = when (type) {
                // With 3 pages, responses for pages 1 and 2 set pageList to 2 and 3; page 3
                // switches requestType to 2 while hasMore stays true, so load-more continues into
                // phase 2.
                1 -> {
                    if (records.current < records.pages) pageList = records.current + 1
                    else requestType = 2
                    true
                }

                else -> {
                    if (records.current < records.pages) pageMore = records.current + 1
                    // hasMore turns false on the last phase-2 page, which ends load-more in the
                    // fragment.
                    records.current < records.pages
                }
            }
            randomSeed = data.randomSeed
            classificationListLiveData.value = ClassificationListState(categoryId, type, items, isRefresh, hasMore)
        }
    }

    /**
     * isNormalFirst was computed before pageList advanced, so it is true only for phase-1 page 1.
     */
    data class ClassificationListState(
        val categoryId: Int,
        val type: Int,
        private val list: MutableList<MultiItemEntity>,
        private val isNormalFirst: Boolean,
        private val hasMore: Boolean
    ) {
        fun isLoadMore(): Boolean = type == 2

        fun isRefreshing(): Boolean = isNormalFirst

        fun hasMoreData(): Boolean = hasMore

        fun getItems(): MutableList<MultiItemEntity> = list
    }

    companion object {
        fun obtain(viewModelStoreOwner: ViewModelStoreOwner): GameClassificationListViewModel {
            return ViewModelProvider(viewModelStoreOwner).get(GameClassificationListViewModel::class.java)
        }
    }
}
