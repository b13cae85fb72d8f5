package com.daltatix.yhyyb

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.daltatix.yhyyb.launch_dispatch.LaunchDispatchActivity
import com.daltatix.yhyyb.splash.NewSplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The app's start as a user makes it: the launcher, the splash, "agree" on the privacy dialog. */
object AppStart {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts from the launcher, agrees to the privacy terms and returns the activity the splash hands over to. */
    fun agreeAndWait(seconds: Int = 20): Intent? {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LaunchDispatchActivity::class.java, launcher).setup()
        Robolectric.buildActivity(NewSplashActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return nextStarted(seconds)
    }

    fun nextStarted(seconds: Int): Intent? {
        var found: Intent? = null
        idleUntil(seconds) { shadowOf(app).nextStartedActivity?.also { found = it } != null }
        return found
    }

    /** Runs the main looper until [done] holds or [seconds] pass (network answers come on other threads). */
    fun idleUntil(seconds: Int, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }
}
