/*
 * Runs the cold start from the launcher intent. LaunchDispatchActivity forwards to
 * NewSplashActivity, which asks for privacy consent in an AlertDialog. Agreeing must end at
 * HomeActivity, with AdRewardManager holding the user from the backend. Refusing must start
 * nothing and send no request. nextStarted polls for a started activity in wall-clock time and
 * idles the main looper between checks, so work that the start queues on the main looper can run.
 */
package com.daltatix.yhyyb.splash

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeActivity
import com.daltatix.yhyyb.launch_dispatch.LaunchDispatchActivity
import com.lanmelor.AdRewardManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ColdStartTest {

    /**
     * Every request gets this one document: code 200 with a userId and token, plus the "Player
     * One" text that the login's firstText must read.
     */
    private val backend = BackendStandIn(
        """{"code":200,"data":{"userId":"10001","token":"token-10001","usable":true},"":"Player One"}"""
    )
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule val backendRunning = BackendRunning(backend)

    /** The launcher hands over to the splash, which asks for the privacy agreement. */
    private fun openSplash(): AlertDialog {
        // The package's launch intent starts LaunchDispatchActivity, which must pass it on to the
        // splash.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LaunchDispatchActivity::class.java, launcher).setup()
        val toSplash = shadowOf(app).nextStartedActivity
        assertEquals(NewSplashActivity::class.java.name, toSplash.component!!.className)
        Robolectric.buildActivity(NewSplashActivity::class.java, toSplash).setup()
        // The consent prompt is found as the latest alert dialog that was shown.
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    /**
     * Returns the first started intent, or null once the time runs out; for example, 20 gives
     * 20,000 ms, checked about every 50 ms plus the idle time.
     */
    private fun nextStarted(seconds: Int): Intent? {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun agreeingLeadsFromTheLauncherToHomeWithTheUserFromTheBackend() {
        openSplash().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Up to 20 seconds, because the start makes several backend calls before it moves on.
        val home = nextStarted(20)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        // At least five requests must reach the backend on the way to home.
        assertTrue(backend.requestCount >= 5)
        assertEquals("Player One", AdRewardManager.getInstance().loginInfo.firstText)
    }

    @Test
    fun refusingThePrivacyTermsStopsTheStart() {
        openSplash().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Two seconds with no activity started.
        assertNull(nextStarted(2))
        // Refusing stops the start before any request is made.
        assertEquals(0, backend.requestCount)
    }
}
