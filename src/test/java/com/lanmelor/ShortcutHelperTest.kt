/*
 * Robolectric tests that ask for shortcuts through EmbedGameJsBridge, GameHostBridge and JsBridge,
 * then read the results back from the shadow ShortcutManager. pageOnTop runs first: it turns on
 * pin support in the shadow and starts a plain activity for the calls that need one. The shadow
 * lists a requested pin straight away. The already-pinned case is observed through
 * ShortcutResultEvent posts on the default EventBus.
 */
package com.lanmelor

import android.app.Activity
import android.content.pm.ShortcutManager
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** Pinned game shortcuts (ShortcutHelper) and the dynamic shortcut (ShortcutHelper2), from the bridges that ask for them. */
@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val shortcuts get() = app.getSystemService(ShortcutManager::class.java)
    private lateinit var page: Activity

    class Results {
        val events = mutableListOf<ShortcutResultEvent>()

        @Subscribe
        fun on(event: ShortcutResultEvent) {
            events += event
        }
    }

    @Before
    fun pageOnTop() {
        // Makes the shadow report pin support before any request is made.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true)
        page = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun aGameShortcutFromThePageIsPinnedAndOpensInnerLaunchDispatch() {
        EmbedGameJsBridge().addEmbedGameShortcutV2("g1", "", "Game One", "scene")

        // single() fails if the bridge pinned no shortcut or more than one.
        val pinned = shortcuts.pinnedShortcuts.single()
        assertEquals("Game One", pinned.shortLabel.toString())
        assertEquals(InnerLaunchDispatchActivity::class.java.name, pinned.intent!!.component!!.className)
    }

    @Test
    fun aShortcutAlreadyPinnedIsReportedAndNotAskedForAgain() {
        EmbedGameJsBridge().addEmbedGameShortcutV2("g1", "", "Game One", "scene")
        val results = Results()
        EventBus.getDefault().register(results)
        try {
            // Only events posted while the subscriber is registered are caught, and unregistering
            // in finally stops it from catching later tests' events even if the call throws.
            GameHostBridge().addGameShortcut(page, "g1", "Game One", "")
        } finally {
            EventBus.getDefault().unregister(results)
        }

        // A single event that carries true with the game's id and name, together with a single
        // pinned shortcut, shows that the repeat call was reported and not pinned a second time.
        assertEquals(listOf(ShortcutResultEvent(true, "g1", "Game One", "")), results.events)
        assertEquals(1, shortcuts.pinnedShortcuts.size)
    }

    @Test
    fun theRedPacketAmountFromThePageNamesTheDynamicShortcut() {
        // A dynamic proxy gives a JsBridge.Listener whose every method does nothing and returns
        // null, which is enough for this call.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JsBridge.Listener::class.java)) { _, _, _ -> null }

        JsBridge(listener as JsBridge.Listener).updateRedPacketAmount(12.345)

        val dynamic = shortcuts.dynamicShortcuts.single()
        // The amount 12.345 gives the label 12.34, two decimals.
        assertEquals("12.34", dynamic.shortLabel.toString())
        assertEquals(InnerLaunchDispatchActivity::class.java.name, dynamic.intent!!.component!!.className)
    }
}
