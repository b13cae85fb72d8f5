/*
 * Checks how the outside-jump list view model turns one page of backend records into list rows.
 * Every call to rows makes a fresh view model, sends one request and waits for the posted state.
 * The state's mixed rows are mapped to labels: a time header, a game id, a header, or the class
 * name for anything else. The backend reports current 1 of pages 2, so every state must have more
 * to load.
 */
package com.daltatix.yhyyb.home.outside_jump

import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import com.lanmelor.ItemWrapper
import com.lanmelor.TypeItem
import com.lanmelor.TypedTimeRecord
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutsideJumpGameListViewModelTest {

    private val backend = BackendStandIn(
        """{"code":200,"label":"seed","config":{"current":1,"pages":2,"records":[
           {"prdId":"a","beginTimeStr":"10:00"},{"prdId":"b","beginTimeStr":"10:00"},{"prdId":"c","beginTimeStr":"11:00"}]}}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)

    /**
     * lastBeginTime is the start time of the previous page's last row; the new page adds a header
     * only where its times differ from it.
     */
    private fun rows(classifyId: Long, isRefresh: Boolean, lastBeginTime: String): List<String> {
        val vm = OutsideJumpGameListViewModel()
        vm.requestHotRecommendArea(classifyId, isRefresh, lastBeginTime)
        HomeTabHost.idleUntil { vm.outsideJumpGameListLiveData.value != null }
        val state = vm.outsideJumpGameListLiveData.value!!
        assertEquals(true, state.hasMore)
        return state.gameList.map {
            when (it) {
                is TypedTimeRecord -> "time ${it.beginTimeStr}"
                is ItemWrapper -> it.item.prdId
                is TypeItem -> "header"
                else -> it.javaClass.simpleName
            }
        }
    }

    /** The "starting soon" list heads each start time once, carrying on from the previous page's last time. */
    @Test
    fun startTimeHeadersOnlyWhereTheTimeChanges() {
        // a and b start at "10:00", the same as the given last time, so no header comes before
        // them; c at "11:00" gets one.
        assertEquals(listOf("a", "b", "time 11:00", "c"), rows(0L, false, "10:00"))
    }

    /** The fastest-make list opens its first page with its header image; other categories list the games as they come. */
    @Test
    fun fastestMakeListStartsWithItsHeader() {
        // Category -2 on a refresh opens with the header, and each game comes as a TypedPayload3
        // row rather than a plain wrapper; category 5 lists just the ids.
        assertEquals(listOf("header", "TypedPayload3", "TypedPayload3", "TypedPayload3"), rows(-2L, true, ""))
        assertEquals(listOf("a", "b", "c"), rows(5L, true, ""))
    }
}
