/*
 * Exercises GameSearchHistoryView on its own inside a bare Activity, with no backend.
 * refreshHistoryItem puts one item per keyword into the flow layout, and a HistoryListener records
 * each callback as a string so that the order of events can be compared. A tap in normal mode
 * opens a keyword. After ivSwitchEdit, a tap deletes instead, and tvEditDeleteAll reports
 * delete-all.
 */
package com.daltatix.yhyyb.home.search

import android.app.Activity
import android.os.Looper
import com.daltatix.yhyyb.R
import com.google.android.flexbox.FlexboxLayout
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameSearchHistoryViewTest {

    @After
    fun stopApp() = stopKoin() // the Application starts Koin once per test; Robolectric keeps statics

    @Test
    fun tapOpensAKeywordAndInEditModeDeletesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GameSearchHistoryView(activity)
        activity.setContentView(view)
        val events = mutableListOf<String>()
        // Each event string carries the kind, the position and the keyword, so one list comparison
        // checks all three.
        view.listener = object : GameSearchHistoryView.HistoryListener {
            override fun onItemClick(position: Int, keyword: String) { events += "open $position $keyword" }
            override fun onItemDelete(position: Int, keyword: String) { events += "delete $position $keyword" }
            override fun onDeleteAll() { events += "delete all" }
        }
        // Items follow list order: index 0 is "tetris" and index 1 is "snake".
        view.refreshHistoryItem(listOf("tetris", "snake"))
        val items = view.findViewById<FlexboxLayout>(R.id.flowLayout)
        assertEquals(2, items.childCount)

        // In normal mode this yields "open 1 snake".
        items.getChildAt(1).performClick()
        view.findViewById<android.view.View>(R.id.ivSwitchEdit).performClick()
        // Without this idle, the next item tap would fall inside the debounce window and be
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the items' taps are debounced
        // Now in edit mode, the same kind of tap yields "delete 0 tetris" instead of an open.
        items.getChildAt(0).performClick()
        view.findViewById<android.view.View>(R.id.tvEditDeleteAll).performClick()

        // Exactly three events are expected, which also shows that an edit-mode tap doesn't open
        // the keyword as well.
        assertEquals(listOf("open 1 snake", "delete 0 tetris", "delete all"), events)
    }
}
