package com.daltatix.yhyyb.home.game_list_v2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.game_list_v2.list237.GameList237Fragment
import com.lanmelor.CenterBeanItem
import com.lanmelor.GameCenterItem2
import com.lanmelor.GameCategoryItem
import com.lanmelor.GameListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import androidx.core.view.isVisible
import com.daltatix.yhyyb.home.HomeVm
import com.daltatix.yhyyb.web.WzWebViewActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
class GameListV2FragmentTest {

    private val backend = BackendStandIn(
        """{"code":200,"records":[{"prdId":"g3","productName":"Tetris"}],
           "categoryList":[{"id":1,"name":"Puzzle","productList":[{"prdId":"g4","productName":"Racer"}]}],"productPage":{"current":1,"pages":1,"records":[
           {"prdId":"g1","productName":"Star Jump"},{"prdId":"g2","productName":"Snake"}]}}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)

    @After
    fun stop() {
        HomeTabHost.closeAll()
    }

    /** The home game tab (as HomeActivity creates it) fills its list from the backend; laying it out stops at the hidden toolbar colour. */
    @Test
    fun gameTabFillsFromTheBackendThenStopsAtTheToolbarColour() {
        val fragment = GameListV2Fragment.newInstance(false, "", "")
        HomeTabHost.host(fragment)
        val error = HomeTabHost.idleUntil { false }

        val recentPlay = fragment.gameListV2Adapter.data.filterIsInstance<GameListItem>().single()
        assertEquals(listOf("g3"), recentPlay.data.map { it.prdId })
        assertEquals("updateToolbarColor", HomeTabHost.stopFrame(error, GameListV2Fragment::class.java.name))
    }

    /** Past that line: the tab's own list draws every area through its providers, and tapping a game hands it to the game SDK. */
    @Test
    fun tappingAGameSendsItToTheGameSdk() {
        val fragment = GameListV2Fragment.newInstance(false, "", "")
        HomeTabHost.host(fragment)
        HomeTabHost.idleUntil { false }
        val adapter = fragment.gameListV2Adapter
        fragment.binding.gameRecyclerView.adapter = null // its scroll listener reaches the hidden colour
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
        screen.setContentView(list)
        list.adapter = adapter
        val sent = HomeTabHost.SentGames().start()
        // load-more brings the next area each time the list's end shows
        assertNull(HomeTabHost.idleUntil { adapter.data.any { it is CenterBeanItem } })
        for (i in adapter.data.indices) {
            list.scrollToPosition(i)
            assertNull(HomeTabHost.idleUntil(2) { list.findViewHolderForAdapterPosition(i) != null })
        }
        for ((area, game) in listOf(GameCenterItem2::class.java to "Snake", GameCategoryItem::class.java to "Racer")) {
            list.scrollToPosition(adapter.data.indexOfFirst { area.isInstance(it) })
            HomeTabHost.idleUntil(1) { false }
            HomeTabHost.tapRowShowing(list, game)
        }
        sent.stop()
        assertEquals(listOf("g2", "g4"), sent.ids)
    }

    /** The 237 layout (the other ConfigKeys choice) shows the recently played games from the backend; a tap starts one. */
    @Test
    fun list237ShowsRecentGamesAndStartsATappedOne() {
        val activity = HomeTabHost.host(GameList237Fragment.newInstance(false, "", ""))
        val sent = HomeTabHost.SentGames().start()
        val root = activity.window.decorView
        HomeTabHost.idleUntil { HomeTabHost.find(root) { it is android.widget.TextView && it.text == "Tetris" } != null }
        HomeTabHost.tapRowShowing(root, "Tetris")
        sent.stop()
        assertEquals(listOf("g3"), sent.ids)
    }

    /** When home asks for the speed-pass entry, the game tab shows it; a tap opens the speed-pass page. */
    @Test
    fun speedPassEntryShowsWhenHomeAsksAndOpensItsPage() {
        val fragment = GameListV2Fragment.newInstance(false, "", "")
        val activity = HomeTabHost.host(fragment)
        HomeTabHost.idleUntil(1) { false }
        val entry = fragment.binding.speedPassEnterView
        assertFalse(entry.isVisible)

        HomeVm.get(activity).showSpeedPassEnter()
        assertTrue(entry.isVisible)
        entry.performClick()
        assertEquals(WzWebViewActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
