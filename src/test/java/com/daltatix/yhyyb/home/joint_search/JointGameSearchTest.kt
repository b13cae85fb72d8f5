/*
 * Tests the joint search activity, its recommend page and its view model against a backend whose
 * one answer holds a kind-5 platform game and a kind-6 outside game, with pages 2 so that a
 * further page exists. The activity itself throws during setup, so the search is driven through
 * the recommend fragment hosted in an activity of its own. That fragment and the test share the
 * activity-scoped view model that holds the results.
 */
package com.daltatix.yhyyb.home.joint_search

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.waitUntil
import com.google.android.flexbox.FlexboxLayout
import com.lanmelor.AdRewardManager
import com.daltatix.yhyyb.home.stoppedOnHiddenColour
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
class JointGameSearchTest {

    private val backend = BackendStandIn(
        """{"pageResult":{"current":1,"pages":2,"records":[{"kind":5,"gameBean":{"prdId":"g1","productName":"Snake"}},
            {"kind":6,"textData":{"prdId":"o1","productName":"Farm"}}]}}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)

    @Test
    fun theJointSearchStopsAtItsResultListsHiddenDividerColour() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // start only records an intent on the caller's shadow; the next line takes it, and the
        // activity is built from it.
        JointGameSearchActivity.start(caller, "snake", null) // as the home game lists open it
        val intent = shadowOf(caller).nextStartedActivity

        // setup throws; stoppedOnHiddenColour then checks that initView of the result fragment is
        // where it stopped.
        val stop = assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(JointGameSearchActivity::class.java, intent).setup()
        }
        assertTrue(stoppedOnHiddenColour(stop, JointGameSearchResultFragment::class.java, "initView"))
        waitUntil { backend.requestCount >= 2 } // the recommend page before it asked for the hot words of both kinds
    }

    @Test
    fun aHistoryWordFindsPlatformAndOutsideGamesAndPagesOn() {
        // Recording "snake" before the page is created gives the history exactly one word, so the
        // flow layout has one child.
        AdRewardManager.getInstance().recordHistoryG("snake")
        // The recommend page in an activity of its own, as the joint search activity stops before showing it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, JointGameSearchRecommendFragment()).commitNow()
        val history = host.findViewById<View>(R.id.searchHistoryView).findViewById<FlexboxLayout>(R.id.flowLayout)
        assertEquals(1, history.childCount)

        history.getChildAt(0).performClick()
        // The provider is scoped to the host activity, so it returns the same view model the
        // fragment filled after the tap.
        val searches = ViewModelProvider(host)[JointGameSearchViewModel::class.java]
        waitUntil { searches.gameSearchResultLiveData.value != null }
        val first = searches.gameSearchResultLiveData.value!!
        assertEquals(listOf(5, 6), first.list.map { it.kind })
        // current 1 of pages 2 gives hasMore; as the first answer to a new word it is a refresh.
        assertTrue(first.isRefresh && first.hasMore)
        assertEquals(2, searches.gameSearchPageSwitchLiveData.value)

        searches.continueSearch()
        // The backend answers the next page with the same document, so the new value is told apart
        // from the first by identity, not by content.
        waitUntil { searches.gameSearchResultLiveData.value !== first }
        assertTrue(!searches.gameSearchResultLiveData.value!!.isRefresh)
    }
}
