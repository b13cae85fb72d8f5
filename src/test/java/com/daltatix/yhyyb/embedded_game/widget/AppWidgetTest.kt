/*
 * Robolectric tests that the widget adapters draw into AppWidgetManager's shadow and that the page
 * bridge's pin request binds a welfare widget. Each drawing test first binds a widget id to its
 * provider through placed, then calls the adapter's update with a WidgetRecord built the way the
 * record lookup would return it, and polls until the shadow holds a view for that id. Shared
 * static state is reset after every test: RomUtils' cached device data is cleared by reflection
 * and Koin is stopped, so the next test can start both again.
 */
package com.daltatix.yhyyb.embedded_game.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RomUtils
import com.daltatix.yhyyb.AppStart
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameWidgetBean
import com.daltatix.yhyyb.embedded_game.widget.shortcut.GameShortcutWidgetAdapter
import com.daltatix.yhyyb.embedded_game.widget.shortcut.GameShortcutWidgetProvider
import com.daltatix.yhyyb.embedded_game.widget.welfare.WelfareCenterWidgetProvider
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity
import com.lanmelor.AdRewardManager
import com.lanmelor.EmbedGameJsBridge
import com.lanmelor.GameSwitchEvent
import com.lanmelor.ShortcutInfo2
import com.lanmelor.WidgetRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The widgets past the database line: GameAppWidgetManager.updateAppWidget reads the widget's record from
 * AppDatabase (whose hidden Room name is empty, so it throws) and hands it to the adapter; here the adapters
 * get the record as that call gives it. The pin request comes from the page's bridge.
 */
@RunWith(RobolectricTestRunner::class)
class AppWidgetTest {

    /**
     * A getter, so each access fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter as well, so the manager belongs to the current application.
     */
    private val widgets get() = AppWidgetManager.getInstance(app)

    /**
     * Clears RomUtils' private static bean field, so its next query reads the Build values again,
     * including those a test has just set.
     */
    private fun forgetRom() = RomUtils::class.java.getDeclaredField("bean").apply { isAccessible = true }.set(null, null)

    @After
    fun stop() {
        forgetRom() // RomUtils keeps the phone it saw first
        // Koin allows only one global start at a time, so it is stopped so the next test's start
        // does not fail.
        stopKoin()
    }

    /**
     * Binds the id to the provider in the shadow, so the manager knows the widget, and returns the
     * id so a test can declare and place it in one step.
     */
    private fun placed(id: Int, provider: Class<*>): Int {
        shadowOf(widgets).bindAppWidgetId(id, ComponentName(app, provider))
        return id
    }

    @Test
    fun theGameWidgetDrawsTheStoredGamesAndOpensTheAppAtThem() {
        AdRewardManager.getInstance().saveGameWidgets(listOf(GameWidgetBean(prdId = "g1", productName = "Game One")))
        val id = placed(11, GameAppWidgetProvider::class.java)

        // The record's request code tells the adapter that this is the game entry widget.
        GameAppWidgetAdapter(id).update(app, widgets, WidgetRecord(id, AddWidgetRequestCode.GAME_ENTRY.code))

        // Drawing may finish on a later looper turn, so the test polls for the shadow's view.
        assertTrue(AppStart.idleUntil(10) { shadowOf(widgets).getViewFor(id) != null })
        // PendingIntent lookup matches intents by Intent.filterEquals, which ignores extras, so an
        // intent built with empty arguments finds the one the adapter registered.
        val intent = InnerLaunchDispatchActivity.createIntent(app, "", "", GameSwitchEvent())
        // The first game's request code is the widget id plus 1002; for widget 11 that is 1013.
        // FLAG_NO_CREATE returns the existing PendingIntent and never makes a new one.
        val firstGame = PendingIntent.getActivity(app, id + 1002, intent, PendingIntent.FLAG_NO_CREATE)
        // The saved intent is the adapter's own, so it carries the real dispatch extras.
        val extra = shadowOf(firstGame).savedIntent.getStringExtra(InnerLaunchDispatchActivity.EXTRA_DISPATCH_EXTRA)
        // The extra's JSON must name g1, the stored game, which shows a tap opens the app at that
        // game.
        assertTrue(extra, extra!!.contains("\"gameAppId\":\"g1\""))
    }

    @Test
    fun theShortcutWidgetShowsTheGameOfItsRecord() {
        val id = placed(12, GameShortcutWidgetProvider::class.java)
        // The shortcut's game goes into the record's config as Gson JSON, which is the form the
        // adapter reads.
        val config = GsonUtils.toJson(ShortcutInfo2(name = "Game One", gameId = "g1"))

        GameShortcutWidgetAdapter(id).update(app, widgets, WidgetRecord(id, AddWidgetRequestCode.GAME_SHORT_CUT.code, config))

        assertTrue(AppStart.idleUntil(10) { shadowOf(widgets).getViewFor(id) != null })
        // The name drawn in tvName comes from the record's config, not from the stored game list.
        assertEquals("Game One", shadowOf(widgets).getViewFor(id).findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun aWelfareWidgetAskedForByThePageIsPinnedForItsProvider() {
        // a Google phone whose launcher pins widgets (BitmapUtils.isPinWidgetSupported)
        ShadowBuild.setBrand("google")
        ShadowBuild.setManufacturer("Google")
        // Clears the cached device data, so RomUtils sees the brand and manufacturer set just
        // above.
        forgetRom()
        // The launcher in the shadow reports that it supports pin requests.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        Robolectric.buildActivity(Activity::class.java).setup()

        EmbedGameJsBridge().addWelfareCenterWidget2Desktop("{}")

        // Robolectric's pin request binds a new id to the provider, so exactly one welfare widget
        // must exist.
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(app, WelfareCenterWidgetProvider::class.java)).size)
    }
}
