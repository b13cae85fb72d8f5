package com.daltatix.yhyyb.game.bussiness.container

import com.daltatix.yhyyb.game.bussiness.container.bridge.OutsideGameBridge
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.lanmelor.GameInfo
import com.lanmelor.RedBagTask
import com.yao.guang.adsource.mediatomsource.SdkBridgeCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The enhanced red packet's dialogs follow the game start and the page's task syncs; each stops at its hidden mask colour. */
@RunWith(RobolectricTestRunner::class)
class EnhancedRedPacketRewardTest {
    private var game: GameOpening? = null

    @After fun stop() { game?.stop() }

    /** A new user's game whose backend answers every hidden key with [answer]. */
    private fun open(answer: String) = GameOpening("""{"code":200,"":$answer}""").also { game = it; it.start() }

    private fun play(game: GameOpening, layout: RedBagTask): OutsideGameBridge {
        val task = GameInfo("g12", "Enhanced Game", GameInfo.TaskConfig(ratio = 0.5, expired = true, layout = layout))
        game.openContainer(task)
        return game.play(task, EnhancedRedPacketOutsideGameUIBuilder(game.activity, game.tag, NoBuilderCallback))
    }

    /** The dialog file where the page's task sync stopped, the backend giving [videoSettings] as the task's new state. */
    private fun dialogAfterSync(videoSettings: String): String? {
        val game = open(videoSettings)
        val bridge = play(game, RedBagTask(progress = 1, maxProgress = 5))
        return game.hiddenColourStop {
            bridge.syncTask(JSONObject(), object : SdkBridgeCallback { override fun callback(json: JSONObject) = Unit })
            game.idle(3000)
        }
    }

    @Test
    fun aFirstStepTaskShowsItsGoalWhenTheGameStarts() {
        val game = open("{}")
        assertEquals("GameEnhancedRedPacketProcess1Dialog.kt", game.hiddenColourStop {
            play(game, RedBagTask(checkpoint = RedBagTask.CheckpointTask(checkpoint = 5, first = 1)))
        })
    }

    @Test
    fun aSyncWithMoreRewardsShowsTheReward() =
        assertEquals("GameEnhancedRedPacketProcess2Dialog.kt", dialogAfterSync("""{"":3}"""))

    @Test
    fun aClaimedTaskBreaksThePiggyBankThenOffersTheClaim() =
        assertEquals("GameEnhancedRedPacketProcess4Dialog.kt", dialogAfterSync("""{"":true}"""))
}
