package com.daltatix.yhyyb.home.game_list_v2

import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameListV2ViewModelTest {

    private val backend = BackendStandIn(
        """{"code":200,"records":[{"prdId":"g3"}],"productPage":{"current":1,"pages":1,"records":[{"prdId":"g1"},{"prdId":"g2"}]}}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)

    /** The list loads its areas segment by segment (each load-more asks for the next), then pages of more games until the last. */
    @Test
    fun loadsTheAreasInOrderThenPagesOfMoreGames() {
        val vm = GameListV2ViewModel()
        val seen = mutableListOf<GameListV2ViewModel.GameListSegment>()
        vm.gameListSegmentLiveData.observeForever { seen += it }
        vm.refreshGameList()
        for (n in 1..7) {
            HomeTabHost.idleUntil { seen.size == n }
            vm.loadGameList()
        }
        HomeTabHost.idleUntil { seen.size == 8 }

        assertEquals(listOf(true, false, false, false, false, false, false), seen.take(7).map { it.isRefresh })
        assertEquals(
            listOf("GameListItem", "GameCenterItem2", "GameCenterItem3", "", "GameCenterItem", "GameCenterItem4 CenterBeanItem", "GameItem2 GameItem2"),
            seen.take(7).map { s -> s.dataList.joinToString(" ") { it.javaClass.simpleName } })
        assertEquals(listOf(false, false, false, false, false, false, true), seen.take(7).map { it.isLastPage })
        assertEquals(8, seen.size) // a load after the last page answers again as the last page
    }

    /** A pull to refresh while the first areas still load starts the list over once: no area comes twice or is skipped. */
    @Test
    fun aRefreshDuringALoadStartsTheListOverOnce() {
        val vm = GameListV2ViewModel()
        val seen = mutableListOf<GameListV2ViewModel.GameListSegment>()
        vm.gameListSegmentLiveData.observeForever { seen += it }
        vm.refreshGameList()
        vm.refreshGameList()
        for (n in 1..2) {
            HomeTabHost.idleUntil { seen.size >= n }
            vm.loadGameList()
        }
        HomeTabHost.idleUntil { seen.size >= 3 }

        assertEquals(listOf("GameListItem", "GameCenterItem2", "GameCenterItem3"),
            seen.map { s -> s.dataList.joinToString(" ") { it.javaClass.simpleName } })
    }
}
