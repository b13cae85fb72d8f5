/*
 * Runs the "more games" activity and its category pages under Robolectric against a local backend
 * that serves one fixed JSON document, chosen per test. Each test first calls startBackend, which
 * fills the backend field; stop() shuts that backend down and stops Koin after every test.
 * openMore launches the activity the way a caller would, then builds it from the intent the caller
 * started. hostCategory puts a single page into a ViewPager2 and waits for its view.
 * aFailedRefreshEnds shuts the backend down before pulling the list, so the refresh is bound to
 * fail.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.stopOnMainLooper
import com.daltatix.yhyyb.home.stoppedOnHiddenColour
import com.daltatix.yhyyb.home.waitUntil
import com.daltatix.yhyyb.views.ViewPagerFragmentAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lanmelor.GameItem
import com.lanmelor.ListItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameListMoreTest {

    /**
     * Stays null until startBackend runs; stop() reaches it through ?. so a test that starts no
     * backend still cleans up, while tests use !! only after starting one.
     */
    private var backend: BackendStandIn? = null

    /**
     * Starts a backend that serves doc; each test starts its own because each needs a different
     * answer.
     */
    private fun startBackend(doc: String) {
        backend = BackendStandIn(doc).also { it.start() }
    }

    @After
    fun stop() {
        backend?.shutdown()
        stopKoin() // the Application starts Koin once per test; Robolectric keeps statics
    }

    /**
     * launch only records an intent on the caller's shadow; nextStartedActivity takes that intent,
     * so the extras from (3, "home", "") reach the activity built from it.
     */
    private fun openMore(): GameListMoreActivity {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GameListMoreActivity.launch(caller, 3, "home", "")
        return Robolectric.buildActivity(GameListMoreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /** Hosted as GameListMoreActivity hosts its category pages (its tabs stop on a hidden colour first). */
    private fun <F : Fragment> hostCategory(page: F): F {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The pager gets a generated id before the adapter is set; every page here is a fragment
        // that the pager adds itself.
        val pager = ViewPager2(host).apply { id = View.generateViewId() }
        // MATCH_PARENT gives the pager a size, so that it lays out and creates the page at all.
        host.setContentView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pager.adapter = ViewPagerFragmentAdapter(host).setFragmentList(listOf(page))
        // The pager creates the fragment during layout rather than when the adapter is set, so the
        // test waits for the view.
        waitUntil { page.view != null }
        return page
    }

    /**
     * With an empty tabList the page shows its empty state; tapping retry must send a second
     * request, since the first one went out when the activity opened.
     */
    @Test
    fun withoutCategoriesTheMoreListShowsEmptyAndRetryAsksAgain() {
        startBackend("""{"tabList":[]}""")
        val more = openMore()
        val retry = more.findViewById<View>(R.id.status_empty_retry)
        waitUntil { retry.isShown }

        retry.performClick()
        waitUntil { backend!!.requestCount >= 2 }
    }

    @Test
    fun categoriesStopAtTheTabsHiddenColour() {
        // One category is enough to reach the tab building, where setup throws and
        // stopOnMainLooper hands back what it threw.
        startBackend("""{"tabList":[{"name":"Puzzle","type":3}]}""")
        val stop = stopOnMainLooper { openMore() }
        assertTrue(stoppedOnHiddenColour(stop, GameListMoreActivity::class.java, "updateTab"))
    }

    /**
     * Five rows are expected: the two category games, then the header, then the random games from
     * the same answer; data[1] being "Tetris" shows the category games keep the order of records.
     */
    @Test
    fun aCategoryPageListsItsGamesThenGoesOnWithRandomOnes() {
        startBackend(
            """{"productPage":{"current":1,"pages":1,"records":[{"prdId":"g1","productName":"Snake"},
               {"prdId":"g2","productName":"Tetris"}]},"randomSeed":"s1"}"""
        )
        val page = hostCategory(GameListMoreFragment().apply { categoryBean = GameV2CategoryBean("Puzzle", 3) })
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvGameList)
        val adapter = list.adapter as GameListMoreListAdapter
        waitUntil { adapter.data.size >= 5 }
        assertEquals("Tetris", (adapter.data[1] as GameItem).game.productName)
        assertTrue(adapter.data[2] is ListItemType) // the random games come under their own header
        assertTrue((adapter.data[3] as GameItem).isTypeTwo)
    }

    /**
     * The adapter is taken before the view is detached and is checked again after the view is made
     * anew; a second run of the first random load would add a second header.
     */
    @Test
    fun aCategoryPageWhoseViewIsMadeAgainListsEachNextPageOnce() {
        startBackend(
            """{"productPage":{"current":1,"pages":1,"records":[{"prdId":"g1","productName":"Snake"},
               {"prdId":"g2","productName":"Tetris"}]},"randomSeed":"s1"}"""
        )
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = GameListMoreFragment().apply { categoryBean = GameV2CategoryBean("Puzzle", 3) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rvGameList).adapter as GameListMoreListAdapter
        waitUntil { adapter.data.size >= 5 }
        // commitNow applies the detach at once, so the view is destroyed before the attach below
        // creates it again.
        host.supportFragmentManager.beginTransaction().detach(page).commitNow() // the view goes, the page stays
        host.supportFragmentManager.beginTransaction().attach(page).commitNow()
        waitUntil { adapter.data.size >= 5 }
        assertEquals(1, adapter.data.count { it is ListItemType }) // the random games' first page came once
    }

    /**
     * Category type 10 goes to the outside-jump page, which shows withdrawCardAmount 2.5 as the
     * text "2.5" and lists the records as cards.
     */
    @Test
    fun anOutsideJumpCategoryPageListsItsCardsUnderTheWithdrawAmount() {
        startBackend("""{"productPage":{"current":1,"pages":1,"records":[{"prdId":"o1","productName":"Farm"}]},"withdrawCardAmount":2.5}""")
        val page = hostCategory(GameListMoreOutsideJumpFragment().apply { categoryBean = GameV2CategoryBean("Earn", 10) })

        waitUntil { page.requireView().findViewById<TextView>(R.id.tvMoney)?.text?.toString() == "2.5" }
        val cards = page.requireView().findViewById<RecyclerView>(R.id.rvGameList).adapter as GameListMoreOutsideJumpAdapter
        assertEquals(listOf("Farm"), cards.data.map { it.productName })
    }

    /** Pulls [page]'s list down with the backend gone: the failed refresh ends, so the list can be pulled again. */
    private fun aFailedRefreshEnds(page: Fragment) {
        // With the backend shut down, every request from here on fails.
        backend!!.shutdown()
        HomeTabHost.idleUntil(1) { false } // what was on its way settles
        val pull = page.requireView().findViewById<SmartRefreshLayout>(R.id.srlGameList)
        // autoRefresh returns true only when it starts a refresh; while that refresh is still
        // running, further calls return false.
        assertTrue(pull.autoRefresh())
        waitUntil { pull.autoRefresh() } // a new pull starts once the failed refresh has ended
    }

    @Test
    fun aCategoryPageWhoseRefreshFailsCanBePulledAgain() {
        startBackend("""{"productPage":{"current":1,"pages":1,"records":[{"prdId":"g1","productName":"Snake"}]},"randomSeed":"s1"}""")
        val page = hostCategory(GameListMoreFragment().apply { categoryBean = GameV2CategoryBean("Puzzle", 3) })
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rvGameList).adapter as GameListMoreListAdapter
        // Three rows here: the one category game, the header, and at least one random game.
        waitUntil { adapter.data.size >= 3 }
        aFailedRefreshEnds(page)
    }

    @Test
    fun anOutsideJumpCategoryPageWhoseRefreshFailsCanBePulledAgainAndKeepsItsAmount() {
        startBackend("""{"productPage":{"current":1,"pages":1,"records":[{"prdId":"o1","productName":"Farm"}]},"withdrawCardAmount":2.5}""")
        val page = hostCategory(GameListMoreOutsideJumpFragment().apply { categoryBean = GameV2CategoryBean("Earn", 10) })
        val cards = page.requireView().findViewById<RecyclerView>(R.id.rvGameList).adapter as GameListMoreOutsideJumpAdapter
        waitUntil { cards.data.isNotEmpty() }
        aFailedRefreshEnds(page)
        // The amount shown before the failed refresh must still read "2.5" afterwards.
        assertEquals("2.5", page.requireView().findViewById<TextView>(R.id.tvMoney).text.toString())
    }
}
