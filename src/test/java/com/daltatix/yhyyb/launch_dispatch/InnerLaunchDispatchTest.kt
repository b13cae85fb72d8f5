package com.daltatix.yhyyb.launch_dispatch

import com.daltatix.yhyyb.AppStart
import com.lanmelor.GameSwitchEvent
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InnerLaunchDispatchTest {

    @After
    fun stop() = stopKoin()

    /**
     * A relaunch as the notification, widgets and shortcuts make it (createIntent) reaches the dispatcher;
     * the dispatch types are hidden strings and the three hidden extra keys are one key, so the type read
     * back is the game's JSON and matches no type: the relaunch closes without opening anything.
     */
    @Test
    fun aRelaunchFromAnEntryReachesTheDispatcherAndStopsAtTheHiddenTypes() {
        val app = RuntimeEnvironment.getApplication()
        val entry = InnerLaunchDispatchActivity.createIntent(
            app, "", "", GameSwitchEvent(gameAppId = "g1", gameName = "Game One")
        )
        val activity = Robolectric.buildActivity(InnerLaunchDispatchActivity::class.java, entry).setup().get()

        assertTrue(AppStart.idleUntil(5) { activity.isFinishing })
        assertNull(AppStart.nextStarted(1))
    }
}
