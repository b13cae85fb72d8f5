/*
 * Loads paged records from RewardApi and flattens each page into rows for a multi-type list. Each
 * run of records sharing a beginTimeStr gets a TypedTimeRecord header, and every record becomes an
 * ItemWrapper. requestList drives the whole flow: a refresh resets the page counter, the
 * callback-based fetch is suspended on, and the rows are posted to outsideJumpGameListLiveData as
 * a PageResult. The page counter is the only state kept between calls, and it advances only when
 * the server reports further pages.
 */
package com.daltatix.yhyyb.home.outside_jump

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.ItemWrapper
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmelor.PagedRecords
import com.lanmelor.RewardApi
import com.lanmelor.TypedTimeRecord
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OutsideJumpGameActiveNewMoreVM : ViewModel() {
    /**
     * isFirst carries the isRefresh flag of the request that produced the result; hasMore is true
     * when the server's current page is below its page count.
     */
    data class PageResult(
        val isFirst: Boolean,
        val items: MutableList<MultiItemEntity>,
        val hasMore: Boolean
    )

    /**
     * Next 1-based page to fetch; a refresh resets it, and a page that has successors sets it to
     * current + 1.
     */
    private var page = 1
    private val pageSize = 10
    val outsideJumpGameListLiveData = MutableLiveData<PageResult>()

    /**
     * lastBeginTime is the begin time already shown, so a page continuing it adds no duplicate
     * header; with "A" passed and records A, A, B the rows are item, item, header B, item.
     */
    fun requestList(isRefresh: Boolean, lastBeginTime: String) {
        viewModelScope.launch {

            if (isRefresh) {
                page = 1
            }

            // The coroutine resumes once with the callback's result; a null result takes the
            // empty-page branch below.
            val records = suspendCoroutine<PagedRecords?> { continuation ->
                RewardApi.fetchPagedRecords(page, pageSize) { _, result, _, _ -> continuation.resume(result) }
            }

            if (records != null) {
                val newItem = mutableListOf<MultiItemEntity>()
                val newDatas = mutableListOf<MultiItemEntity>()
                var lastTime = lastBeginTime
                // Insert a time header whenever the begin time changes
                records.records.forEach { viewModel ->
                    if (viewModel.beginTimeStr != lastTime) {
                        lastTime = viewModel.beginTimeStr
                        newDatas.add(
                            TypedTimeRecord(
                                beginTimeStr = viewModel.beginTimeStr
                            )
                        )
                    }
                    newDatas.add(
                        ItemWrapper(
                            item = viewModel
                        )
                    )
                }
                newItem.addAll(newDatas)

                // Example: current 2 of pages 3 sets page to 3 with hasMore true, while current 3
                // of 3 leaves page unchanged with hasMore false.
                val hasMore = if (records.current < records.pages) {
                    page = records.current + 1
                    true
                } else {
                    false
                }
                outsideJumpGameListLiveData.value =
                    PageResult(isRefresh, newItem, hasMore)
            } else {
                // On a null fetch hasMore equals isRefresh, so a failed refresh still reports more
                // while a failed load-more reports none.
                outsideJumpGameListLiveData.value = PageResult(isRefresh, mutableListOf(), isRefresh)
            }
        }
    }
}
