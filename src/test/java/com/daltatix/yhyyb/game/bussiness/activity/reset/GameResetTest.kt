package com.daltatix.yhyyb.game.bussiness.activity.reset

import android.app.Activity
import android.view.View
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.game.bussiness.GameOpenTest
import com.daltatix.yhyyb.game.bussiness.GameOpenTest.Companion.idle
import com.daltatix.yhyyb.game.bussiness.R
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameSdkFacade
import com.lanmelor.ProductInfo2
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Resetting game progress: GameSdkFacade.clearSession -> GameBusinessSdk.showResetPage -> GameResetActivity. */
@RunWith(RobolectricTestRunner::class)
class GameResetTest {

    // the reset list: a page of games (its keys are hidden, so all of them are "")
    private val backend = BackendStandIn("""{"code":200,"data":{"":{"":[{"":"game-7"}]}}}""")

    private val thread = Thread.currentThread()
    private val handler = thread.uncaughtExceptionHandler

    @Before
    fun start() {
        // the page's stop throws in a coroutine; SensorsData's handler, left by an earlier start, would end the JVM
        thread.setUncaughtExceptionHandler { _, _ -> }
        backend.start()
        GameOpenTest.startGameSdk()
    }

    @After
    fun stop() {
        thread.uncaughtExceptionHandler = handler
        backend.shutdown()
        stopKoin()
    }

    /** Runs the main looper until [done] or a throw; answers the throw. */
    private fun idleUntil(done: () -> Boolean): Throwable? {
        repeat(400) {
            try {
                idle()
            } catch (e: Throwable) {
                return e
            }
            if (done()) return null
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun clearingTheSessionOpensTheResetPageWhichAsksTheBackendForTheList() {
        Robolectric.buildActivity(Activity::class.java).setup()
        GameSdkFacade.getInstance().clearSession() // as the web page's bridge (EmbedGameJsBridge) asks
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GameResetActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(GameResetActivity::class.java, started).setup()
        // the list it gets is shown, then updateResetCount stops at Color.parseColor(hidden) (GameResetActivity.kt:50)
        idleUntil { backend.requestCount > 0 }
        assertEquals(1, backend.requestCount)
    }

    @Test
    fun theResetDialogSubmitsTheChosenGamesThenConfirms() {
        // past the page's stop: the dialog as GameResetDialog.show4 builds it for the chosen games
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        var confirmed = false
        val games = listOf(ProductInfo2.fromJson(JSONObject("""{"":"game-7"}"""))!!)
        XPopup.Builder(page).asCustom(GameResetDialog(page, games, object : ConfirmDialogListener {
            override fun onConfirm() {
                confirmed = true
            }
        })).show()
        idle()
        page.findViewById<View>(R.id.tvConfirm).performClick()
        idleUntil { confirmed }
        assertTrue(confirmed)
        assertEquals(1, backend.requestCount)
    }
}
