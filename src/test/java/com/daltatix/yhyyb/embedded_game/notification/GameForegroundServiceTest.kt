package com.daltatix.yhyyb.embedded_game.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.daltatix.yhyyb.AppStart
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.embedded_game.timing.NotificationWidgetsTimingManager
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@RunWith(RobolectricTestRunner::class)
class GameForegroundServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn("""{"voList":[{"prdId":"g1","productName":"Game One","income":"0.5"}]}""")

    @get:Rule val backendRunning = BackendRunning(backend)

    /** An entry's PendingIntent as buildRemoteViews made it under [requestCode]. */
    private fun entry(context: Context, requestCode: Int): Intent {
        val intent = InnerLaunchDispatchActivity.createIntent(context, "", "", com.lanmelor.GameSwitchEvent())
        val pending = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE)
        return shadowOf(pending).savedIntent
    }

    /**
     * The service stops in onCreate where it asks for the notification service under a hidden (empty) name
     * (GameForegroundService.kt:108, `getSystemService(ObfuscatedStrings.decode("")) as NotificationManager`).
     * The test answers that name so that what lies beyond it runs: the resident notification, and its
     * refresh on NotificationWidgetsTimingManager's signal with game entries that open InnerLaunchDispatchActivity.
     */
    @Test
    fun aRefreshPostsTheGameEntriesThatOpenTheirGame() {
        Shadow.extract<ShadowContextImpl>(app.baseContext)
            .setSystemService("", app.getSystemService(NotificationManager::class.java))
        val controller = Robolectric.buildService(GameForegroundService::class.java).create()
        val service = controller.get()
        assertTrue(shadowOf(service).lastForegroundNotification != null)

        NotificationWidgetsTimingManager.requestAppWidgetNotification()

        assertTrue(AppStart.idleUntil(10) { shadowOf(service).lastForegroundNotification.contentView != null })
        // request codes: 2 the first notification, 3 the whole view, 4 the first game
        val game = entry(service, 4).getStringExtra(InnerLaunchDispatchActivity.EXTRA_DISPATCH_EXTRA)
        assertTrue(game, game!!.contains("\"gameAppId\":\"g1\""))
        controller.destroy()
    }
}
