/*
 * Checks the outside-jump game search. The first test launches OutsideGameSearchActivity from the
 * intent that start fires and expects setup to throw inside
 * OutsideGameSearchResultFragment.initView. The second test skips the UI and drives
 * OutsideGameSearchViewModel directly. It swaps in a paged backend, records every SearchResult
 * posted to gameSearchResultLiveData in order, and checks that a stale next page never reaches it.
 */
package com.daltatix.yhyyb.home.outside_jump.search

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.stoppedOnHiddenColour
import com.daltatix.yhyyb.home.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutsideGameSearchTest {

    /**
     * An empty JSON object. The second test shuts this backend down and serves its own paged
     * document instead.
     */
    private val backend = BackendStandIn("{}")

    @get:Rule val backendRunning = BackendRunning(backend)

    @Test
    fun theOutsideGameSearchStopsAtItsResultListsHiddenDividerColour() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OutsideGameSearchActivity.start(caller, "farm", null) // as the outside-jump tab opens it
        val intent = shadowOf(caller).nextStartedActivity

        // The exception is kept so that the next line can check where it came from.
        val stop = assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(OutsideGameSearchActivity::class.java, intent).setup()
        }
        // The test passes only when stoppedOnHiddenColour ties the failure to the result
        // fragment's initView.
        assertTrue(stoppedOnHiddenColour(stop, OutsideGameSearchResultFragment::class.java, "initView"))
    }

    /** Past that line: a next page that answers after a new search has started belongs to the old search and is dropped. */
    @Test
    fun aNextPageAnsweredAfterANewSearchIsDropped() {
        // The rule's backend is shut down and a paged one is started in its place. The finally
        // block shuts the paged one down whatever the outcome.
        backend.shutdown()
        // current 1 of pages 2 gives continueSearch a second page to ask for. Every request, the
        // next-page one included, is answered with this same document.
        val paged = BackendStandIn("""{"settings":{"current":1,"pages":2,"records":[{"prdId":"c1","productName":"Farm"}]}}""")
        paged.start()
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val vm = ViewModelProvider(host).get(OutsideGameSearchViewModel::class.java)
            val answers = mutableListOf<OutsideGameSearchViewModel.SearchResult>()
            // observeForever needs no lifecycle owner, so each posted result is appended in the
            // order it arrives.
            vm.gameSearchResultLiveData.observeForever { answers += it }
            vm.hotSearch("farm")
            // This first answer is the first page for "farm".
            waitUntil { answers.size == 1 }
            vm.continueSearch() // the result list's load-more
            // The new search follows the load-more with no waiting in between, so the next-page
            // request is still open when "fish" starts.
            vm.hotSearch("fish")
            // answers.size > 2 is not expected to hold. The idle only gives a late next page time
            // to show up.
            HomeTabHost.idleUntil(2) { answers.size > 2 }
            // The expected answers are farm's first page and fish's first page. A stale next page
            // would add a false entry, for example [true, false, true].
            assertEquals(listOf(true, true), answers.map { it.firstPage })
        } finally {
            paged.shutdown()
        }
    }
}
