/*
 * Covers HomeActivity's start-up, its bottom tab bar and its exit dialog. Where the code stops by
 * throwing from Color.parseColor on an empty colour, HomeTabHost.stopFrame follows the error's
 * causes to the parseColor call. It returns the first method of the given class above it, so the
 * assertion pins down how far the code got. The bar and the dialog are put on a plain
 * AppCompatActivity, because HomeActivity stops before it would build them.
 */
package com.daltatix.yhyyb.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.databinding.PageHomeBinding
import com.lanmelor.HomeTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val backend = BackendStandIn("""{"code":200}""")

    @get:Rule val backendRunning = BackendRunning(backend)

    private fun stopFrame(error: Throwable?, className: String) = HomeTabHost.stopFrame(error, className)

    /** The home screen builds its tabs up to the hidden title colour, which is empty and stops it. */
    @Test
    fun homeStopsAtTheHiddenTabColour() {
        // runCatching keeps the error thrown out of setup so its stack can be read, instead of
        // failing the test.
        val error = runCatching { Robolectric.buildActivity(HomeActivity::class.java).setup() }.exceptionOrNull()
        assertEquals("createHomeTabs", stopFrame(error, HomeActivity::class.java.name))
    }

    /** HomeActivity's bottom bar: a tap reports the tab change, then the unselected tab's hidden colour stops its redraw. */
    @Test
    fun tappingABottomTabReportsTheChange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = PageHomeBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // Both tabs use the same icons and zeros; only the last two arguments differ, set to the
        // string itself.
        val tabs = listOf("game", "mine").map {
            HomeTab(null, R.mipmap.tab_game_sel, R.mipmap.tab_game, R.mipmap.tab_game_black, 0, 0, 0, it, it)
        }
        binding.homeBottomTabView.setTabItems(tabs)
        val events = mutableListOf<String>()
        binding.homeBottomTabView.selectedListener = object : HomeBottomTabView.TabSelectedListener {
            override fun onTabUnselected(index: Int) { events += "off $index" }
            override fun onTabSelected(index: Int) { events += "on $index" }
        }
        // One child view per tab item.
        assertEquals(2, binding.homeBottomTabView.childCount)

        // The click on the second tab first unselects tab 0, then selects tab 1. The error is kept
        // so the recorded events can still be checked.
        val error = runCatching { binding.homeBottomTabView.getTabAt(1)!!.performClick() }.exceptionOrNull()
        assertEquals(listOf("off 0", "on 1"), events)
        // updateTab throws only after both listener calls, so the listener sees the whole change
        // even though the redraw fails.
        assertEquals("updateTab", stopFrame(error, HomeBottomTab::class.java.name))
    }

    /** Back on the first tab asks before leaving; confirming closes the app's screens, cancelling stays. */
    @Test
    fun exitDialogConfirmClosesAndCancelStays() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Idling runs any pending fragment transaction before the fragments are searched.
        ExitDialogFragment.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        var dialog = activity.supportFragmentManager.fragments.filterIsInstance<ExitDialogFragment>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.exitCancelText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling removes the dialog and leaves the activity running.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ExitDialogFragment })
        assertTrue(!activity.isFinishing)

        // The dialog is shown again on the same activity, so confirm is tested after a cancel.
        ExitDialogFragment.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        dialog = activity.supportFragmentManager.fragments.filterIsInstance<ExitDialogFragment>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.exitConfirmText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
