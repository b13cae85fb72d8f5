/*
 * Robolectric tests for the outside-game UI builder and game bridge each task config selects, and
 * for the exit, detail and reward paths built on them. Every test starts the game SDK, then
 * loadedGame opens a game from a tap, hands it a config through the container's proxy and makes
 * the page report its launch. The private uiBuilder and gameBridge fields are read by reflection
 * to check the choice. Later tests press back, tap the container's views or call the page bridge,
 * idle the main looper, and check the dialogs shown, the activities started or the values shown.
 * The backend answers every request with one body.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.daltatix.yhyyb.game.bussiness.GameOpenTest
import com.daltatix.yhyyb.game.bussiness.GameOpenTest.Companion.idle
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.activity.GameBusinessActivity
import com.daltatix.yhyyb.game.bussiness.container.builder.CommonOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.RedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.SimpleOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.SpeedPassOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.bridge.EnhancedRedPacketOutsideBridge
import com.daltatix.yhyyb.game.bussiness.container.bridge.RedPacketOutsideBridge
import com.daltatix.yhyyb.game.bussiness.container.bridge.SpeedPassOutsideBridge
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPassExitMoreDialog
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.embedded_game.GameRewardDetailFragment
import com.daltatix.yhyyb.home.HomeActivity
import com.lanmelor.AdRewardManager
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameJsonParser
import com.lanmelor.OutsideAppStoreHolder
import com.lanmelor.GameInfo
import com.lanmelor.GameAdListener
import com.lanmelor.GameSdkFacade
import com.lanmelor.TaskProgress
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.lanmelor.SyncTaskBridge
import com.lanmelor.findSessionHolder
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The outside-game UI and game bridge each game mode gets, and the exit dialog of the mode. */
@RunWith(RobolectricTestRunner::class)
class GameContainerModeTest {

    private val backend = BackendStandIn("""{"code":200,"data":{"":[{"":"Other Game"}]}}""")
    /**
     * A getter, so it always returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule val backendRunning = BackendRunning(backend)

    @Before
    fun start() {
        // Each test needs the SDK started before a game can be opened.
        GameOpenTest.startGameSdk()
    }

    /**
     * Each flag is off by default, so a test can turn on one mode at a time; the ratio is fixed at
     * 0.5.
     */
    private fun config(mode: Int = 0, interactive: Boolean = false, expired: Boolean = false, silent: Boolean = false) =
        GameInfo.TaskConfig(ratio = 0.5, mode = mode, interactive = interactive, expired = expired, silent = silent)

    /** Opens a game from a tap and loads it with [config] through the container's proxy; the page reports it launched. */
    private fun loadedGame(config: GameInfo.TaskConfig?): GameBusinessActivity {
        val game = GameOpenTest.openGame()
        val container = game.getGameFragment()!!
        // The config reaches the container through the proxy's startGame, the same entry a loaded
        // game uses.
        container.bridgeInterfaceProxy.startGame("", GameInfo("game-1", "Game One", config))
        idle()
        // The page's finishGameLaunch call finishes the launch; the idle after it lets the UI that
        // follows be built.
        GameOpenTest.pageCall(GameOpenTest.webViewIn(container.requireView())!!, "finishGameLaunch", "{}")
        idle()
        return game
    }

    /**
     * Reads the fragment's private builder, which the tests compare by type.
     */
    private fun GameBusinessActivity.uiBuilder(): Any? =
        GameContainerFragment::class.java.getDeclaredField("uiBuilder").apply { isAccessible = true }.get(getGameFragment())

    /**
     * Reads the proxy's private bridge in the same way.
     */
    private fun GameBusinessActivity.gameBridge(): Any? =
        GameContainerBridgeInterfaceProxy::class.java.getDeclaredField("gameBridge").apply { isAccessible = true }
            .get(getGameFragment()!!.bridgeInterfaceProxy)

    @Test
    fun eachModeGetsItsOutsideUiAndBridge() {
        // A null config gives the common UI and the sync-task bridge.
        loadedGame(null).let {
            assertTrue(it.uiBuilder() is CommonOutsideGameUIBuilder)
            assertTrue(it.gameBridge() is SyncTaskBridge)
            // The session is looked up by the activity's toString and must carry the game's id as
            // its key.
            assertEquals("game-1", findSessionHolder(it.toString())?.getSession()?.key) // the session the bridges log and report under
        }
        // Mode 1 alone gives the simple UI.
        loadedGame(config(mode = 1)).let { assertTrue(it.uiBuilder() is SimpleOutsideGameUIBuilder) }
        // interactive alone gives the speed pass UI and bridge.
        loadedGame(config(interactive = true)).let {
            assertTrue(it.uiBuilder() is SpeedPassOutsideGameUIBuilder)
            assertTrue(it.gameBridge() is SpeedPassOutsideBridge)
        }
        // expired alone gives the enhanced red packet UI and bridge.
        loadedGame(config(expired = true)).let {
            assertTrue(it.uiBuilder() is EnhancedRedPacketOutsideGameUIBuilder)
            assertTrue(it.gameBridge() is EnhancedRedPacketOutsideBridge)
        }
        // silent alone gives the red packet UI and bridge.
        loadedGame(config(silent = true)).let {
            assertTrue(it.uiBuilder() is RedPacketOutsideGameUIBuilder)
            assertTrue(it.gameBridge() is RedPacketOutsideBridge)
        }
    }

    @Test
    fun backInACommonGameShowsTheExitDialogWhoseExitLeadsHome() {
        val game = loadedGame(null)
        // In a common game, back opens the exit dialog, whose tvExit is clicked next.
        game.onBackPressed()
        idle()
        game.findViewById<View>(R.id.tvExit).performClick()
        idle()
        // Exiting starts HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theExitDialogsShortcutAsksForTheGamesShortcutAndStaysInTheGame() {
        val game = loadedGame(null)
        game.onBackPressed()
        idle()
        game.findViewById<View>(R.id.tvShortcut).performClick()
        idle()
        // A missing tvExit shows the dialog was dismissed.
        assertNull(game.findViewById<View>(R.id.tvExit)) // the dialog closed
        assertFalse(game.isFinishing)
        // Drains every started activity and checks none of them is HomeActivity, so the game was
        // not left.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == HomeActivity::class.java.name })
    }

    @Test
    fun aCommonGamesFirstStartAndItsDetailTapOpenTheHostsRewardDetail() {
        val game = loadedGame(null)
        val details = { game.supportFragmentManager.fragments.filterIsInstance<GameRewardDetailFragment>() }
        // One detail fragment already exists after the game's first start.
        assertEquals(1, details().size) // this game's first start
        // commitNow removes it at once, so the count is zero before the tap.
        game.supportFragmentManager.beginTransaction().remove(details().single()).commitNow()
        game.findViewById<View>(R.id.laDetail).performClick()
        idle()
        // The tap adds the detail fragment back, so the count is one again.
        assertEquals(1, details().size)
    }

    @Test
    fun theExitDialogsCloseButtonShowsAndClosesIt() {
        val game = loadedGame(null)
        game.onBackPressed()
        idle()
        val close = game.findViewById<ImageView>(R.id.ivClose)
        // The close button must be visible and have a drawable before it is clicked.
        assertTrue(close.isShown && close.drawable != null) // the placeholder art
        close.performClick()
        idle()
        assertNull(game.findViewById<View>(R.id.tvExit))
    }

    @Test
    fun thePagesExitCallLeavesTheGameForHome() {
        val game = loadedGame(null)
        // The page's exitPage call is sent to the WebView found in the window.
        GameOpenTest.pageCall(GameOpenTest.webViewIn(game.window.decorView)!!, "exitPage", "{}")
        idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPageThatTakesOverBackGetsTheBackPressInsteadOfTheExitDialog() {
        val game = loadedGame(null)
        val page = GameOpenTest.webViewIn(game.window.decorView)!!
        // The page takes over the back press before back is pressed.
        GameOpenTest.pageCall(page, "takeOverBackpressed", """{"":true}""")
        idle()
        game.onBackPressed()
        idle()
        // No exit dialog opened; the back press went to the page as evaluated script instead.
        assertNull(game.findViewById<View>(R.id.tvExit))
        assertEquals("", shadowOf(page).lastEvaluatedJavascript) // the page's back handler (hidden script)
    }

    @Test
    fun theGameBridgeStillAnswersThePageAfterAnAdCloses() {
        val game = loadedGame(null)
        val page = GameOpenTest.webViewIn(game.window.decorView)!!
        // Simulates an ad closing before the page calls the bridge again.
        game.getGameFragment()!!.bridgeInterfaceProxy.notifyAdClosed() // as the dual-process container calls it
        GameOpenTest.pageCall(page, "canFreeBannerAd", """{"callback":"cb"}""")
        idle()
        // The bridge answers by evaluating the callback the page named, so the script begins with
        // cb(.
        assertTrue(shadowOf(page).lastEvaluatedJavascript.startsWith("cb("))
    }

    @Test
    fun theHostsRewardDialogsReportToTheContainerByItsKey() {
        val seen = mutableListOf<String>()
        // Records each callback with its context key, in the order the callbacks arrive.
        val listener = object : GameAdListener {
            override fun onProgressChanged(progress: Double, contextKey: String) { seen += "progress $progress $contextKey" }
            override fun onSelectedChanged(selected: Boolean, contextKey: String) { seen += "selected $selected $contextKey" }
            override fun onLuckyUserChanged(isLuckyUser: Boolean, contextKey: String) { seen += "lucky $isLuckyUser $contextKey" }
            override fun onDialogDismissed(flag: Boolean, firstEvent: Boolean, secondEvent: Boolean, thirdEvent: Boolean, contextKey: String) {
                seen += "dismissed $firstEvent $contextKey"
            }
        }
        // The listener is registered through static SDK calls and is removed again before the
        // assertion, so it does not outlive the test.
        GameBusinessSdk.addAdListener(listener) // as the dual-process container listens
        // what the host's withdraw and reward-detail dialogs call as their pages report and close
        GameSdkFacade.getInstance().reportValue(0.5, "c1")
        GameSdkFacade.getInstance().setNotificationEnabled(true, "c1")
        GameSdkFacade.getInstance().setPrivacy(true, "c1")
        GameSdkFacade.getInstance().configureTracking(false, true, false, false, "c1")
        GameBusinessSdk.removeAdListener(listener)
        // Each facade call reaches one listener method in order: reportValue gives progress,
        // setNotificationEnabled gives selected, setPrivacy gives lucky, and configureTracking's
        // second argument arrives as firstEvent true.
        assertEquals(listOf("progress 0.5 c1", "selected true c1", "lucky true c1", "dismissed true c1"), seen)
    }

    @Test
    fun theHostsWithdrawDialogHandsItsAmountToTheRunningRedPacket() {
        // silent selects the red packet UI; its display starts with a balance of 1.25.
        val game = loadedGame(GameInfo.TaskConfig(ratio = 0.5, silent = true,
            display = TaskProgress(gameType = 1, maxCheckpoint = 2, nextCheckpoint = 5, redBagBalance = 1.25)))
        // The balance of 1.25 is shown with one decimal as "1.2".
        assertEquals("1.2", game.findViewById<TextView>(R.id.tvMoney).text.toString())
        // RedPacketWithdrawDialogFragment's page reports the new amount under the container's key
        GameSdkFacade.getInstance().reportValue(3.0, game.toString())
        idle()
        // The reported amount of 3.0 replaces the shown balance.
        assertEquals("3.0", game.findViewById<TextView>(R.id.tvMoney).text.toString())
    }

    @Test
    fun backOrMoreInASpeedPassGameStopsAtTheExitDialogsHiddenShadeColour() {
        val game = loadedGame(config(interactive = true))
        // assertThrows runs the lambda at once, so the exception must come from within
        // onBackPressed and the click themselves, not from a later looper turn.
        assertThrows(StringIndexOutOfBoundsException::class.java) { game.onBackPressed() }
        assertThrows(StringIndexOutOfBoundsException::class.java) { game.findViewById<View>(R.id.ivMore).performClick() }
    }

    @Test
    fun backInAnEnhancedRedPacketGameShowsItsOwnExitDialog() {
        val game = loadedGame(config(expired = true))
        game.onBackPressed()
        idle()
        // vGameWithdrawTips exists only in the enhanced game's own exit dialog.
        assertTrue(game.findViewById<View>(R.id.vGameWithdrawTips) != null) // GameEnhanceRedPacketExitMoreDialog, not the common one
    }

    @Test
    fun theSpeedPassExitDialogConfirmsLeaving() {
        // past its hidden shade colour: the dialog as GameSpeedPassExitMoreDialog.show builds it
        val game = loadedGame(config(interactive = true))
        var left = false
        val dialog = GameSpeedPassExitMoreDialog(game, GameInfo("game-1", "Game One"), object : ConfirmDialogListener {
            override fun onConfirm() {
                left = true
            }
        })
        XPopup.Builder(game).asCustom(dialog).show()
        idle()
        game.findViewById<View>(R.id.tvConfirm).performClick()
        // Checked without idling, so the confirm click calls the listener synchronously.
        assertTrue(left)
    }

    @Test
    fun leavingAGameClosesItsPageWhenHomeIsThereAndOtherwiseBringsHomeBack() {
        var game = loadedGame(config(mode = 1))
        // In mode 1, ivMore is the exit button.
        game.findViewById<View>(R.id.ivMore).performClick() // SimpleOutsideGameUIBuilder's exit
        idle()
        // no home in the stack: GameHostBridge.launchHomeIfNeeded starts it (with its hidden URI as the tab) and the page stays
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The game page stays open while Home is brought back.
        assertFalse(game.isFinishing)

        // runCatching keeps the test going when the HomeActivity setup throws; the activity is
        // still created, so it is part of the stack.
        runCatching { Robolectric.buildActivity(HomeActivity::class.java).setup() } // in the stack; stops at its hidden tab colour
        game = loadedGame(config(mode = 1))
        game.findViewById<View>(R.id.ivMore).performClick()
        // With Home present, leaving finishes the game page.
        assertTrue(game.isFinishing)
    }

    @Test
    fun anAuditUsersGameShowsOnlyTheMoreButtonWhichAsksBeforeLeaving() {
        GameJsonParser.parseGameInfo(JSONObject())!!.let {
            it.auditSwitch = true
            // The audit flag is written into the login cache before the game loads, so the
            // container reads it.
            AdRewardManager.getInstance().cacheLoginInfo(it) // the login cache as the start writes it
        }
        val game = loadedGame(null)
        // An audit user gets this builder in place of any mode's UI.
        assertTrue(game.uiBuilder() is OutsideAppStoreHolder)
        game.findViewById<View>(R.id.ivMore).performClick()
        idle()
        // ivMore opens the exit dialog instead of leaving at once.
        assertTrue(game.findViewById<View>(R.id.tvExit) != null) // GameExitMoreDialog
    }
}
