/*
 * Drives the red packet game's outside UI through GameOpening. The container opens,
 * RedPacketOutsideGameUIBuilder is attached, and views are read back from the container activity
 * after bridge events. The backend answers every call with the same document, so a task sync
 * replaces the shown progress with 3. Each test builds its GameInfo from a TaskProgress, which
 * sets the float's balance, level bar and bottom tips before any sync.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.view.View
import android.widget.TextView
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.container.bridge.RedPacketOutsideBridge
import com.daltatix.yhyyb.game.bussiness.container.builder.RedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.widget.RedPacketProcessFloatEnter
import com.lanmelor.GameInfo
import com.lanmelor.ProgressConfig
import com.lanmelor.TaskProgress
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
class RedPacketTest {
    // every hidden key is "": the sync answer's progress object is {"": 3}
    private val game = GameOpening("""{"code":200,"":{"":3}}""")

    /**
     * The backend is started before each test and stopped with Koin after it, so every test opens
     * a fresh container.
     */
    @Before fun start() { game.start() }
    @After fun stop() { game.stop() }

    /**
     * silent and settings mode 1 are the same for both tests; only the TaskProgress changes.
     */
    private fun task(progress: TaskProgress) = GameInfo("g7", "Red Packet Game",
        GameInfo.TaskConfig(ratio = 0.5, silent = true, display = progress, settings = ProgressConfig(mode = 1)))

    /**
     * Both helpers look the view up again on each call, so they read it as it is after the latest
     * event.
     */
    private fun float() = game.activity.findViewById<RedPacketProcessFloatEnter>(R.id.vRedPacketFloat)
    private fun text(id: Int) = game.activity.findViewById<TextView>(id).text.toString()

    @Test
    fun progressFollowsTheBridgesTaskSync() {
        // The 40 asserted below matches maxCheckpoint 2 over nextCheckpoint 5 as a percentage. The
        // balance of 1.25 shows as 1.2.
        val task = task(TaskProgress(gameType = 1, lastCheckpoint = 0, maxCheckpoint = 2, nextCheckpoint = 5,
            nextTaskRewardStr = "0.3", redBagBalance = 1.25))
        game.openContainer(task)
        val bridge = game.play(task, RedPacketOutsideGameUIBuilder(game.activity, game.tag, Listener()))
        // create picks the bridge class from the task, and this task gets the red packet bridge.
        assertTrue(bridge is RedPacketOutsideBridge)

        assertEquals(View.VISIBLE, float().visibility)
        assertEquals("1.2", text(R.id.tvMoney)) // balance rounded down to one decimal
        assertEquals(40f, game.activity.findViewById<com.daltatix.yhyyb.game.bussiness.widget.SimpleSectorProgressBar>(R.id.pbLevel).progress, 0.01f)

        val answers = mutableListOf<JSONObject>()
        // Collects the single answer to the page. idle gives the backend call 2.5 s of both real
        // and looper time to come back.
        bridge.syncTask(JSONObject(), object : SdkBridgeCallback { override fun callback(json: JSONObject) { answers += json } })
        game.idle(2500)

        assertEquals(1, answers.single().getInt(""))
        // After the sync, the money shows the backend's 3 with one decimal, in place of 1.2.
        assertEquals("3.0", text(R.id.tvMoney))
        assertEquals("3", text(R.id.tvBottomTips)) // a type-3 task shows the next task's name
    }

    @Test
    fun allTasksDoneShowsTheFinishedTipsInsteadOfTheNextTask() {
        // No balance and every task finished: the money falls back to nextTaskRewardStr, and the
        // bottom tips give way to the finished text.
        val task = task(TaskProgress(gameType = 1, hasFinishedAllTask = true, redBagBalance = 0.0, nextTaskRewardStr = "0.5"))
        game.openContainer(task)
        game.play(task, RedPacketOutsideGameUIBuilder(game.activity, game.tag, Listener()))

        assertEquals("0.5", text(R.id.tvMoney)) // no balance yet: the next reward is shown
        assertEquals(View.VISIBLE, game.activity.findViewById<View>(R.id.tvFinishedAllTaskTips).visibility)
        assertEquals(View.GONE, game.activity.findViewById<View>(R.id.llBottomTips).visibility)
    }

    /**
     * Ignores the builder's actions, since the tests only read its views.
     */
    private class Listener : RedPacketOutsideGameUIBuilder.ActionListener {
        override fun onRedPacketAction(text: String, point: Int) = Unit
        override fun onCancel() = Unit
    }
}
