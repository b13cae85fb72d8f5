/*
 * Tests the game classification screens against a backend whose document holds two categories and
 * a single page with one game. Screens are built in Robolectric activities and waited on with
 * HomeTabHost.idleUntil, which runs the main looper and returns any error that stopped it or
 * reached the thread's handler. stopFrame then names the GameClassificationAdapter method where an
 * empty colour stopped the list. SentGames records games posted on the event bus, and closeAll
 * after each test tears down activities hosted by HomeTabHost so their fragments leave the bus.
 */
package com.daltatix.yhyyb.home.classification

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.bean.GameV2ClassificationBean
import com.daltatix.yhyyb.home.HomeTabHost
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameClassificationTest {

    private val backend = BackendStandIn(
        """{"code":200,"categoryList":[{"id":21,"name":"Puzzle"},{"id":22,"name":"Racing"}],
           "productPage":{"current":1,"pages":1,"records":[{"prdId":"g7","productName":"Star Jump"}]}}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)

    @After
    fun stop() {
        HomeTabHost.closeAll()
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so text
     * in hidden parts of the screen does not count.
     */
    private fun shows(activity: AppCompatActivity, text: String) =
        HomeTabHost.find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } != null

    /** The classification screen the game list's "more" opens: categories and the first one's games; a tap starts the game. */
    @Test
    fun classificationScreenShowsCategoriesAndStartsATappedGame() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // start only asks the caller to start the activity. The intent is taken from the
        // application's started queue, and the activity is built from it by hand.
        GameClassificationActivity.start(caller, 99, "", "Puzzle")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(intent)
        val activity = Robolectric.buildActivity(GameClassificationActivity::class.java, intent).setup().get()
        // The listener is registered before the tap so the game posted on the bus is recorded.
        val sent = HomeTabHost.SentGames().start()
        // null means "Star Jump" appeared before any error stopped the looper.
        assertNull(HomeTabHost.idleUntil { shows(activity, "Star Jump") })

        assertEquals(true, shows(activity, "Puzzle") && shows(activity, "Racing"))
        HomeTabHost.tapRowShowing(activity.window.decorView, "Star Jump")
        // Stopped before the next tap, so later events are not recorded and the listener leaves
        // the shared bus.
        sent.stop()
        assertEquals(listOf("g7"), sent.ids)

        // choosing another category highlights it with the hidden colour, which stops the category list
        HomeTabHost.tapRowShowing(activity.window.decorView, "Racing")
        // idleUntil { false } runs until time-out or an error, so it returns the error expected
        // from convert.
        assertEquals("convert", HomeTabHost.stopFrame(HomeTabHost.idleUntil { false }, GameClassificationAdapter::class.java.name))
    }

    /** The home classification tab selects its first category, whose hidden highlight colour stops the list. */
    @Test
    fun homeTabStopsAtTheSelectedCategoryColour() {
        HomeTabHost.host(GameClassificationFragment())
        // The fragment selects its first category on its own, so no tap is needed before waiting
        // for the error.
        val error = HomeTabHost.idleUntil { false }
        assertEquals("convert", HomeTabHost.stopFrame(error, GameClassificationAdapter::class.java.name))
    }

    @Test
    fun aCategoryPageTheSystemMakesAgainStillListsItsCategorysGames() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = GameClassificationListFragment(false).apply { classificationBean = GameV2ClassificationBean(21, "Puzzle") }
        // commitNow adds the page at once, so it is part of the activity's state when that state
        // is saved.
        first.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The Bundle receives the activity's saved state, fragment manager included.
        val state = Bundle().also { first.saveInstanceState(it) }

        // The page is rebuilt from the Bundle, and classificationBean is not set again here. To
        // list "Star Jump", it must recover its category from the saved state.
        val again = Robolectric.buildActivity(AppCompatActivity::class.java).setup(state).get() // the page comes back from the state alone
        assertNull(HomeTabHost.idleUntil { shows(again, "Star Jump") })
        assertTrue(shows(again, "Star Jump"))
    }

    @Test
    fun theCategoryBackgroundRoundsOnlyTheCornersAskedFor() {
        val view = ClassificationBgView(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        view.applyCornerRadii(topLeft = true, topRight = true)
        val r = view.resources.getDimension(R.dimen.wan_dp_12)
        // cornerRadii holds four x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So r in the first two pairs and 0 in the rest means only the top corners
        // are round.
        assertArrayEquals(floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f), (view.background as GradientDrawable).cornerRadii, 0f)
    }
}
