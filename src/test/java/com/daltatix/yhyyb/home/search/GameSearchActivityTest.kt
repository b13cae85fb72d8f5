/*
 * Covers the main game search, where GameSearchActivity hosts a GameSearchRecommendFragment and a
 * GameSearchResultFragment. The first test taps a hot keyword chip, reads the result list and the
 * AdRewardManager history, then presses back to the recommendations. The BackendStandIn document
 * carries both hotKeywordList and productPage, so one answer fills the hot words and the result
 * page. The second test repeats the stale-page check on GameSearchViewModel: a next page requested
 * before a new search must not reach gameSearchResultLiveData.
 */
package com.daltatix.yhyyb.home.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.waitUntil
import com.google.android.flexbox.FlexboxLayout
import com.lanmelor.AdRewardManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameSearchActivityTest {

    /**
     * There is one hot word, "snake", and one product on a single page (current 1, pages 1, total
     * 1).
     */
    private val backend = BackendStandIn(
        """{"hotKeywordList":[{"id":1,"keyword":"snake"}],
            "productPage":{"current":1,"pages":1,"total":1,"records":[{"prdId":"g1","productName":"Snake"}]}}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)

    @Test
    fun aHotWordFindsItsGamesAndGoesIntoTheHistory() {
        // Nothing in the app calls GameSearchActivity.launch (the home lists open the joint search): its own start.
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GameSearchActivity.launch(caller, null)
        val search = Robolectric.buildActivity(GameSearchActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The list is read once. Both fragments must already be added after setup, since first
        // throws when no fragment matches.
        val fragments = search.supportFragmentManager.fragments
        val recommend = fragments.first { it is GameSearchRecommendFragment }.requireView()
        // searchHotView and searchHistoryView each hold a flowLayout, so the lookup goes through
        // the section view to reach the right one.
        val hot = recommend.findViewById<View>(R.id.searchHotView).findViewById<FlexboxLayout>(R.id.flowLayout)
        // One chip is expected for the one hot keyword.
        waitUntil { hot.childCount == 1 }

        // Tapping the chip runs the search for its keyword, with no text typed.
        hot.getChildAt(0).performClick()
        val results = fragments.first { it is GameSearchResultFragment }.requireView().findViewById<RecyclerView>(R.id.rvGameList)
        waitUntil { results.isShown && results.childCount > 0 }
        assertEquals("Snake", results.getChildAt(0).findViewById<TextView>(R.id.tvGameName).text.toString())
        // The tapped keyword is recorded in recentSearches, just as a typed one would be.
        assertEquals(listOf("snake"), AdRewardManager.getInstance().recentSearches)

        // Back leaves the results for the recommend fragment instead of closing the activity.
        search.onBackPressed()
        waitUntil { recommend.isShown }
        // The history now shows exactly one chip, for "snake".
        assertEquals(1, recommend.findViewById<View>(R.id.searchHistoryView).findViewById<FlexboxLayout>(R.id.flowLayout).childCount)
    }

    /** A next page that answers after a new search has started belongs to the old search: the new one's first page stands alone. */
    @Test
    fun aNextPageAnsweredAfterANewSearchIsDropped() {
        // The rule's backend gives way to a paged one, which the finally block shuts down.
        backend.shutdown()
        // current 1 of pages 2 means continueSearch has a second page to request, and it gets this
        // same document back.
        val paged = BackendStandIn("""{"productPage":{"current":1,"pages":2,"total":2,"records":[{"prdId":"g1","productName":"Snake"}]}}""")
        paged.start()
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val vm = ViewModelProvider(host).get(GameSearchViewModel::class.java)
            val answers = mutableListOf<GameSearchViewModel.SearchResult>()
            vm.gameSearchResultLiveData.observeForever { answers += it }
            vm.hotSearch("snake")
            waitUntil { answers.size == 1 }
            vm.continueSearch() // the result list's load-more
            vm.hotSearch("tetris")
            // The condition is not expected to hold. The wait lets a late next page arrive, where
            // it would show up as a firstPage false entry.
            HomeTabHost.idleUntil(2) { answers.size > 2 }
            assertEquals(listOf(true, true), answers.map { it.firstPage })
        } finally {
            paged.shutdown()
        }
    }
}
