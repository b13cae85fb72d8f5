/*
 * OasasHomeActivity is started the way start sends it. It fills its grid from productList, hands a
 * tapped game to HomeTabHost.SentGames, and opens the agreement page from its settings. The second
 * test replaces the backend with one that answers "[]" and checks that AppStart.agreeAndWait ends
 * at the Oasas home.
 */
package com.daltatix.yhyyb.oasas

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltatix.yhyyb.AppStart
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.waitUntil
import com.daltatix.yhyyb.web.WzWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OasasHomeActivityTest {

    /**
     * A var, so the second test can put a new instance here. The rule keeps the instance it was
     * built with.
     */
    private var backend = BackendStandIn(
        """{"productList":[{"prdId":"g1","productName":"Snake","rotatingColor":"#FF8800"},
                           {"prdId":"g2","productName":"Tetris","rotatingColor":"#0088FF"}]}"""
    )
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects the ids of the games the home sends out. start and stop bracket each test.
     */
    private val opened = HomeTabHost.SentGames()

    @get:Rule val backendRunning = BackendRunning(backend)

    @Before
    fun start() {
        opened.start()
    }

    @After
    fun stop() {
        opened.stop()
    }

    @Test
    fun gridShowsTheBackendsGamesOpensOneAndTheSettingsOpenTheAgreement() {
        OasasHomeActivity.start(app) // as the splash sends an Oasas user
        val home = Robolectric.buildActivity(OasasHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.rvGameList)
        // Two products give two cells: index 0 is "Snake" (g1) and index 1 is "Tetris" (g2).
        waitUntil { grid.childCount == 2 }
        assertEquals("Tetris", grid.getChildAt(1).findViewById<TextView>(R.id.tvGameName).text.toString())

        grid.getChildAt(1).performClick()
        waitUntil { opened.ids.isNotEmpty() }
        // Only the tapped game's id, g2, is sent.
        assertEquals(listOf("g2"), opened.ids)

        home.findViewById<View>(R.id.ivSetting).performClick()
        // The settings view appears asynchronously, and its rl1 row opens the agreement.
        waitUntil { home.findViewById<View>(R.id.rl1) != null }
        home.findViewById<View>(R.id.rl1).performClick()
        assertEquals(WzWebViewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStartWhoseUserInfoCantBeHadLeadsToTheOasasHome() {
        // The rule's backend is shut down, and a new one answering a bare array is started.
        backend.shutdown()
        backend = BackendStandIn("[]").also { it.start() } // no answer parses as the user's info
        assertEquals(OasasHomeActivity::class.java.name, AppStart.agreeAndWait()?.component?.className)
    }
}
