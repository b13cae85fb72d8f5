/*
 * Loads a paged list of resettable games and publishes each page, with the reset counts, through
 * gameResetListLiveData. queryGameReset turns the callback-based GameApi.fetchStyleSlot into a
 * suspending call. It wraps every returned record as an unselected ResetItem and moves the shared
 * page counter forward while pages remain. A refresh restarts from page 1, and each emitted state
 * carries that refresh flag.
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.GameApi
import com.lanmelor.ProductInfo2
import com.lanmelor.StyleSlot
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class GameResetViewModel : ViewModel() {

    data class ResetListState(
        val refresh: Boolean,
        val items: MutableList<ResetItem>,
        val resetCount: Int,
        val resetCountPerWeek: Int,
        val hasMore: Boolean
    )

    data class ResetItem constructor(
        val game: ProductInfo2,
        var selected: Boolean
    )

    val gameResetListLiveData = MutableLiveData<ResetListState>()

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a non-null response that
     * reports further pages.
     */
    private var page = 1
    private val size = 10

    fun queryGameReset(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                page = 1
            }
            // The coroutine waits here until the continuation handed to ResetSlotCallback is
            // resumed with a StyleSlot or null.
            val result = suspendCoroutine<StyleSlot?> { continuation ->
                GameApi.fetchStyleSlot(page, size, ResetSlotCallback(continuation))
            }

            // On a null result page is left unchanged and hasMore stays true, so the next load
            // asks for the same page again.
            if (result == null) {
                gameResetListLiveData.value = ResetListState(
                    refresh = isRefresh,
                    items = ArrayList(),
                    resetCount = 0,
                    resetCountPerWeek = 0,
                    hasMore = true
                )
            } else {
                val hasMore: Boolean
                // more pages remain: the next query asks for the page after the current one
                if (result.style.current < result.style.pages) {
                    page = result.style.current + 1
                    hasMore = true
                } else {
                    // On the last page, e.g. current 3 of pages 3, page is not advanced.
                    hasMore = false
                }
                val list = ArrayList<ResetItem>()
                result.style.records.map { ResetItem(game = it, selected = false) }.let { list.addAll(it) }
                gameResetListLiveData.value = ResetListState(
                    refresh = isRefresh,
                    items = list,
                    resetCount = result.width,
                    resetCountPerWeek = result.height,
                    hasMore = hasMore
                )
            }
        }
    }

}
