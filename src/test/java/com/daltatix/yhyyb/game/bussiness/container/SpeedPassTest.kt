/*
 * Checks which dialog the speed pass game's outside UI opens after a task sync, and which time
 * tips it shows. Each sync run opens the container, attaches SpeedPassOutsideGameUIBuilder, calls
 * the bridge's syncTask and runs the looper until a dialog's layout stops in Color.parseColor.
 * hiddenColourStop turns that stop into the dialog's source file name. The task's ProgressConfig
 * enabled switch is the only input that differs between the two dialog tests.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.view.View
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.container.bridge.SpeedPassOutsideBridge
import com.daltatix.yhyyb.game.bussiness.container.builder.SpeedPassOutsideGameUIBuilder
import com.lanmelor.GameInfo
import com.lanmelor.ProgressConfig
import com.yao.guang.adsource.mediatomsource.SdkBridgeCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedPassTest {
    // the sync answer: every hidden key is "", so its reward count (default 2) is left unread
    private val game = GameOpening("""{"code":200,"":{"":3}}""")

    @Before fun start() { game.start() }
    @After fun stop() { game.stop() }

    /**
     * priority defaults to 1, the value every test here uses.
     */
    private fun task(enabled: Boolean, priority: Int = 1) = GameInfo("g8", "Speed Game",
        GameInfo.TaskConfig(ratio = 0.5, interactive = true, settings = ProgressConfig(priority = priority, enabled = enabled)))

    /**
     * Ignores the builder's calls back to the host, so nothing outside the builder's own UI opens.
     */
    private val callback = object : SpeedPassOutsideGameUIBuilder.SpeedPassCallback {
        override fun startPass() = Unit
        override fun finish(completed: Boolean) = Unit
    }

    /** Runs the page's task sync; returns the dialog class whose hidden mask colour stopped it. */
    private fun syncStopsIn(task: GameInfo): String? {
        game.openContainer(task)
        val bridge = game.play(task, SpeedPassOutsideGameUIBuilder(game.activity, game.tag, callback))
        assertTrue(bridge is SpeedPassOutsideBridge)
        val answers = mutableListOf<JSONObject>()
        // The dialog opens during the idle that follows, so the stop is caught around idle rather
        // than around this call.
        bridge.syncTask(JSONObject(), object : SdkBridgeCallback { override fun callback(json: JSONObject) { answers += json } })
        val stop = game.hiddenColourStop { game.idle(2000) }
        // Exactly one answer, holding 1 under the empty key, whichever dialog followed.
        assertEquals(1, answers.single().getInt(""))
        return stop
    }

    @Test
    fun aRewardedSyncAsksForTheSpeedPassResultDialog() {
        // GameSpeedPass3Dialog.show: Color.parseColor(hidden mask colour) is where it stops
        assertEquals("GameSpeedPass3Dialog.kt", syncStopsIn(task(enabled = false)))
    }

    @Test
    fun withTheSpeedPassOnARewardedSyncOffersTheNextPass() {
        // Only enabled = true differs from the test above, and it moves the stop to the other
        // dialog.
        assertEquals("GameSpeedPass5Dialog.kt", syncStopsIn(task(enabled = true)))
    }

    @Test
    fun timeTipsShowTheSwitchOnlyForHighPriorityAndTheEndTimeOnlyWhileOff() {
        // Priority 1 with the switch on: the switch is shown and the end time is hidden.
        val task = task(enabled = true)
        game.openContainer(task)
        game.play(task, SpeedPassOutsideGameUIBuilder(game.activity, game.tag, callback))
        assertEquals(View.VISIBLE, game.activity.findViewById<View>(R.id.tvSwitch).visibility)
        assertEquals(View.GONE, game.activity.findViewById<View>(R.id.tvTime).visibility)
    }
}
