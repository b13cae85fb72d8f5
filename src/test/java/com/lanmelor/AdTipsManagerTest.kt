/*
 * A Robolectric test that gives AdTipsManager an ad unit name, asks it to show tips on a plain
 * activity, and checks the views added to that activity's content frame. The source must be set
 * before showTipsIfNeeded runs. clearSource and removeTips at the end reset the manager so that
 * later tests start without a source.
 */
package com.lanmelor

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.biz.base.R
import com.biz.base.utils.AdTipsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdTipsManagerTest {

    @After
    fun stopApp() = stopKoin() // the Application starts Koin once per test; Robolectric keeps statics

    /**
     * Only direct children of android.R.id.content are checked, so a tips view nested deeper would
     * not be counted.
     */
    private fun tipsIn(activity: Activity): List<AdTipsView> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<AdTipsView>()
    }

    @Test
    fun shownAdSourceIsTippedOnTheTopActivityOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdTipsManager.showWithSource("ad-unit-7")
        AdTipsManager.showTipsIfNeeded(activity)
        // Advances 1100 ms of fake time so that posted and delayed work from showTipsIfNeeded has
        // run before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        val tips = tipsIn(activity)
        assertEquals(1, tips.size)
        // The check looks only at the start of the text, which is expected to begin with the 7
        // that ends the source string given above.
        assertTrue(tips[0].findViewById<TextView>(R.id.tv_ad_info).text.startsWith("7"))

        AdTipsManager.clearSource()
        AdTipsManager.removeTips(activity)
    }
}
