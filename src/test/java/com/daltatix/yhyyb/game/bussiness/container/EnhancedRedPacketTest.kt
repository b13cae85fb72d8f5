/*
 * Robolectric tests for a game whose task config has expired set, which gets the enhanced red
 * packet UI and bridge. A GameOpening is started before each test and stopped after it;
 * freeVideoAnswer builds the task with a given amount of free ad time, opens the container, plays
 * it through the enhanced builder, sends the page's request to the bridge and returns the single
 * boolean the bridge calls back with. The first test also walks the view tree to find the piggy
 * bank view.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.view.View
import com.daltatix.yhyyb.game.bussiness.container.bridge.EnhancedRedPacketOutsideBridge
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketPiggyBankView
import com.lanmelor.GameInfo
import com.lanmelor.RedBagTask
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
class EnhancedRedPacketTest {
    private val game = GameOpening("""{"code":200}""")

    @Before fun start() { game.start() }
    @After fun stop() { game.stop() }

    /**
     * The free ad time goes into the VIP state in milliseconds; the layout sets progress to 1 of
     * 5.
     */
    private fun task(freeAdMillis: Long) = GameInfo("g11", "Enhanced Game", GameInfo.TaskConfig(ratio = 0.5, expired = true,
        layout = RedBagTask(progress = 1, maxProgress = 5), vipState = GameInfo.VipState(remainFreeAdTime = freeAdMillis)))

    /** What the bridge answers the page's "may this video ad be skipped?" (the proxy's canFreeVideoAd). */
    private fun freeVideoAnswer(freeAdMillis: Long): Boolean {
        val task = task(freeAdMillis)
        game.openContainer(task)
        val bridge = game.play(task, EnhancedRedPacketOutsideGameUIBuilder(game.activity, game.tag, NoBuilderCallback))
        // Confirms the bridge was chosen for the expired config before it is called.
        assertTrue(bridge is EnhancedRedPacketOutsideBridge)
        val answers = mutableListOf<JSONObject>()
        // Collects every callback, so the later single() can check the bridge answered exactly
        // once.
        bridge.handleResult(JSONObject(), object : SdkBridgeCallback { override fun callback(json: JSONObject) { answers += json } })
        // Gives any answer posted to the looper time to arrive.
        game.idle(300)
        // single() fails if there is no answer or more than one; the answer's boolean field is the
        // bridge's reply.
        return answers.single().getBoolean("")
    }

    @Test
    fun thePiggyBankShowsAndVideoAdsAreSkippedWhileFreeAdTimeRemains() {
        // 60,000 ms (one minute) of free ad time remains, so the ad may be skipped.
        assertTrue(freeVideoAnswer(60_000))
        // Walks the views level by level from the decor view; takeIf ends the sequence at the
        // first level with no children, and single() requires exactly one piggy bank view.
        val bank = generateSequence(listOf<View>(game.activity.window.decorView)) { level ->
            level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<EnhancedRedPacketPiggyBankView>().single()
        assertEquals(View.VISIBLE, bank.visibility)
    }

    @Test
    fun withoutFreeAdTimeVideoAdsMustBeWatched() {
        // With 0 ms left the bridge must answer false.
        assertEquals(false, freeVideoAnswer(0))
    }
}
