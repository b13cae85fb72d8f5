/*
 * Drives the outside-jump guild search screen under Robolectric, with one BackendStandIn document
 * answering its requests. openSearch follows the real launch path: a plain AppCompatActivity calls
 * OutsideGameGuildsSearchActivity.start, and the intent it fired builds the screen. The first test
 * reads the recommended list, runs a typed search, checks the results and the keyword history kept
 * by AdRewardManager, then goes back. The second test seeds the history and checks that delete-all
 * waits for a confirmation. texts turns the laid-out rows into the names the assertions compare.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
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
class OutsideGameGuildsSearchActivityTest {

    /**
     * The one document feeds both lists: guildList gives the search result "Dragons" and
     * content.records gives the recommended "Owls". current 1 of pages 1 leaves no next page to
     * load.
     */
    private val backend = BackendStandIn(
        """{"guildList":[{"id":7,"name":"Dragons","guildNo":"G7","ownerUserNickname":"Ann"}],
            "content":{"records":[{"id":8,"name":"Owls","description":"night"}],"current":1,"pages":1}}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)

    /**
     * Because the screen is built from the caller's nextStartedActivity, it receives exactly the
     * extras that start puts on the intent.
     */
    private fun openSearch(): OutsideGameGuildsSearchActivity {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OutsideGameGuildsSearchActivity.start(caller, null)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(OutsideGameGuildsSearchActivity::class.java, intent).setup().get()
    }

    /**
     * This reads only the children the RecyclerView has laid out, not the adapter's data, and
     * mapNotNull drops any row that lacks the id.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun aTypedWordFindsGuildsAndGoesIntoTheHistory() {
        val search = openSearch()
        val recommended = search.findViewById<RecyclerView>(R.id.rvRecommendGuilds)
        // The list fills asynchronously, so the assertion waits for the first row.
        waitUntil { recommended.childCount > 0 }
        assertEquals(listOf("Owls"), texts(recommended, R.id.tvGuildsName))

        search.findViewById<EditText>(R.id.etSearch).setText("drag")
        // Setting the text alone starts no search; the tvSearch tap does.
        search.findViewById<View>(R.id.tvSearch).performClick()
        val results = search.findViewById<RecyclerView>(R.id.rvGameList)
        // Both conditions must hold, so the names are read only once the result list is on screen
        // and has rows.
        waitUntil { results.isShown && results.childCount > 0 }
        assertEquals(listOf("Dragons"), texts(results, R.id.tvGuildsName))
        // The keyword is kept as typed, as the single history entry.
        assertEquals(listOf("drag"), AdRewardManager.getInstance().historyListF)

        search.findViewById<View>(R.id.ivBack).performClick()
        waitUntil { recommended.isShown }
        // One chip is expected, for the one history entry "drag".
        assertEquals(1, search.findViewById<FlexboxLayout>(R.id.flowLayout).childCount)
    }

    @Test
    fun deletingAllHistoryAsksFirst() {
        // The entry is seeded before the screen opens, so the screen finds it when it starts.
        AdRewardManager.getInstance().recordHistoryF("old")
        val search = openSearch()
        // Delete-all is reached only after switching the history into edit mode.
        search.findViewById<View>(R.id.ivSwitchEdit).performClick()
        search.findViewById<View>(R.id.tvEditDeleteAll).performClick()
        waitUntil { search.findViewById<View>(R.id.tvConfirm) != null }
        // Until the confirmation is tapped, the seeded entry must still be there.
        assertEquals(listOf("old"), AdRewardManager.getInstance().historyListF)

        search.findViewById<View>(R.id.tvConfirm).performClick()
        waitUntil { AdRewardManager.getInstance().historyListF.isEmpty() }
        // Once the history is empty, the whole history section is GONE.
        assertEquals(View.GONE, search.findViewById<View>(R.id.searchHistoryView).visibility)
    }
}
