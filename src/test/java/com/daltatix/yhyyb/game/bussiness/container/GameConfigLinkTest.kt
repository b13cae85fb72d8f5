package com.daltatix.yhyyb.game.bussiness.container

import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.game.bussiness.GameOpenTest
import com.daltatix.yhyyb.game.bussiness.GameOpenTest.Companion.idle
import com.daltatix.yhyyb.game.bussiness.container.builder.SimpleOutsideGameUIBuilder
import com.yao.guang.adsource.mediatomsource.GameConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A game's config, asked of the SDK when the container loads the game, reaches the task the container builds its UI by. */
@RunWith(RobolectricTestRunner::class)
class GameConfigLinkTest {

    // the server's task config; its keys are hidden (""), so this is the mode (1: the simple outside UI)
    private val backend = BackendStandIn("""{"":1}""")

    @get:Rule val backendRunning = BackendRunning(backend)

    @Before
    fun start() {
        GameOpenTest.startGameSdk()
    }

    @Test
    fun theConfigTheSdkLoadsPicksTheOutsideUi() {
        val container = GameOpenTest.openGame().getGameFragment()!!
        val proxy = container.bridgeInterfaceProxy
        // dispatchGameState's run types are hidden (all ""), so every run takes its first branch (onGameReady);
        // past that stop, its load branch: fetchGame asks the SDK for the game's config
        GameContainerBridgeInterfaceProxy::class.java.getDeclaredMethod("fetchGame", GameConfig::class.java)
            .apply { isAccessible = true }.invoke(proxy, GameConfig("game-1", "Game One"))
        repeat(100) { if (proxy.currentTask()?.config == null) { Thread.sleep(20); idle() } }
        assertEquals(1, proxy.currentTask()?.config?.mode)
        val uiBuilder = GameContainerFragment::class.java.getDeclaredField("uiBuilder").apply { isAccessible = true }.get(container)
        assertTrue(uiBuilder is SimpleOutsideGameUIBuilder)
    }
}
