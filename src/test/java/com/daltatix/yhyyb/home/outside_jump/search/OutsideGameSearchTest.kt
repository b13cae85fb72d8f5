package com.daltatix.yhyyb.home.outside_jump.search

import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.stoppedOnHiddenColour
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

    private val backend = BackendStandIn("{}")

    @get:Rule val backendRunning = BackendRunning(backend)

    @Test
    fun theOutsideGameSearchStopsAtItsResultListsHiddenDividerColour() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OutsideGameSearchActivity.start(caller, "farm", null) // as the outside-jump tab opens it
        val intent = shadowOf(caller).nextStartedActivity

        val stop = assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(OutsideGameSearchActivity::class.java, intent).setup()
        }
        assertTrue(stoppedOnHiddenColour(stop, OutsideGameSearchResultFragment::class.java, "initView"))
    }
}
