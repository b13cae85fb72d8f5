/*
 * Robolectric tests for how NotificationWidgetsTimingManager refreshes the game entries and
 * welfare data behind the notification and widgets, driven by the app start, by the alarm
 * broadcast and by direct requests. Every test shares one backend whose request count the
 * assertions read, and the manager's private in-flight flag is cleared before each test.
 * nextRefresh must be called before the trigger: it subscribes to the manager's refreshState and,
 * on the first emission, captures the game names AdRewardManager then holds. Tests poll that
 * capture with AppStart.idleUntil and then check the backend's request count or the stored names.
 */
package com.daltatix.yhyyb.embedded_game.timing

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.daltatix.yhyyb.AppStart
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.embedded_game.notification.GameForegroundService
import com.daltatix.yhyyb.home.HomeActivity
import com.lanmelor.AdRewardManager
import com.lanmelor.GameJsonParser
import com.lanmelor.ObfuscatedStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** NotificationWidgetsTimingManager: the game entries and welfare data behind the notification and widgets. */
@RunWith(RobolectricTestRunner::class)
class WidgetDataRefreshTest {

    /**
     * A getter, so each access asks Robolectric for the application of the test that is running
     * now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One JSON body answers every request; its voList carries the two games, g1 "Game One" and g2
     * "Game Two", whose names the alarm test expects in this order.
     */
    private val backend = BackendStandIn(
        """{"code":200,"data":{"userId":"10001","token":"t"},"":"Player One",""" +
            """"voList":[{"prdId":"g1","productName":"Game One"},{"prdId":"g2","productName":"Game Two"}]}"""
    )

    /**
     * JUnit applies this rule around each test, so the backend is tied to each test's lifetime.
     */
    @get:Rule val backendRunning = BackendRunning(backend)

    @Before
    fun start() {
        // a request left running by an earlier test in this sandbox would drop the next one
        NotificationWidgetsTimingManager::class.java.getDeclaredField("requesting")
            .apply { isAccessible = true }.setBoolean(NotificationWidgetsTimingManager, false)
    }

    /** The game names stored when the next refresh signal goes out (null until it does). */
    private fun nextRefresh(): () -> List<String>? {
        // Written by the coroutine below and read by the returned lambda, so the caller sees the
        // names only after the signal has arrived.
        var seen: List<String>? = null
        // The Unconfined dispatcher runs the coroutine on the calling thread until its first
        // suspension, so the subscription is in place before nextRefresh returns and before the
        // test triggers a refresh.
        CoroutineScope(Dispatchers.Unconfined).launch {
            NotificationWidgetsTimingManager.refreshState.first()
            // Read at emission time, so the result is the widget list the refresh stored, mapped
            // to product names.
            seen = AdRewardManager.getInstance().gameWidgets.map { it.productName }
        }
        // Returns null until the emission; callers poll it inside idleUntil.
        return { seen }
    }

    /** The alarm's broadcast as NotificationWidgetsTimingManager.createPendingIntent builds it. */
    private fun alarm(type: OperationType) {
        // An explicit intent to the receiver that carries type.id as its only extra.
        val intent = Intent(app, NotificationWidgetsBroadcast::class.java)
            .putExtra(ObfuscatedStrings.decode(""), type.id)
        // Calls onReceive directly on a fresh receiver, so the test does not wait for AlarmManager
        // to deliver anything.
        NotificationWidgetsBroadcast().onReceive(app, intent)
    }

    @Test
    fun theStartFetchesTheGameEntriesAndStartsTheResidentNotification() {
        // Builds capabilities with internet access and sets them on the active network, so any
        // connectivity check made during the start sees the device as online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Subscribed before the start, so the refresh the start triggers is not missed.
        val refresh = nextRefresh()

        // The start must end by launching HomeActivity.
        assertEquals(HomeActivity::class.java.name, AppStart.agreeAndWait()?.component?.className)
        assertTrue(AppStart.idleUntil(10) { refresh() != null })
        // Drains the shadow's queue of started services until nextStartedService returns null; the
        // list doubles as the failure message.
        val services = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(services.toString(), GameForegroundService::class.java.name in services)
    }

    @Test
    fun theAlarmRefreshesTheGameEntriesFromTheBackend() {
        val refresh = nextRefresh()

        alarm(OperationType.appWidgetNotification)

        assertTrue(AppStart.idleUntil(10) { refresh() != null })
        // The names come back in voList order, which shows the alarm stored the backend's answer.
        assertEquals(listOf("Game One", "Game Two"), refresh())
    }

    @Test
    fun theWelfareAlarmFetchesTheWelfareWidgetAndNotification() {
        val refresh = nextRefresh()

        alarm(OperationType.welfareCenterNotification)

        assertTrue(AppStart.idleUntil(10) { refresh() != null })
        // A welfare alarm must reach the backend exactly twice, once for the widget and once for
        // the notification.
        assertEquals(2, backend.requestCount)
    }

    @Test
    fun aRefreshAskedWhileOneRunsIsDropped() {
        val refresh = nextRefresh()

        // The second call arrives while the first is still in flight.
        NotificationWidgetsTimingManager.requestAppWidgetNotification()
        NotificationWidgetsTimingManager.requestAppWidgetNotification()

        assertTrue(AppStart.idleUntil(10) { refresh() != null })
        // One request only, so the second call was dropped rather than queued.
        assertEquals(1, backend.requestCount)
    }

    @Test
    fun anAuditUserGetsNoWidgetRequest() {
        // Parses an empty JSON object, asserts the result is non-null, then marks the user as an
        // audit user.
        GameJsonParser.parseGameInfo(JSONObject())!!.let {
            it.auditSwitch = true
            AdRewardManager.getInstance().cacheLoginInfo(it) // the login cache as the start writes it
        }

        NotificationWidgetsTimingManager.requestIfNeeded()

        // The predicate never becomes true, so the loop idles for its whole allowance and gives
        // any request time to reach the backend before the zero count is checked.
        AppStart.idleUntil(1) { false }
        assertEquals(0, backend.requestCount)
    }
}
