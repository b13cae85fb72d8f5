/*
 * Checks that the permission requester asks for its listed permissions one at a time. It starts
 * the game SDK, asks for camera and microphone from a plain activity, and answers the first system
 * request with a denial through Activity's own result path. It then expects the microphone request
 * to follow, with only the camera put on its cooldown. The main looper is idled after each step so
 * that posted work has run before the shadow activity is read.
 */
package com.daltatix.yhyyb.game.bussiness.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.game.bussiness.GameOpenTest
import com.lanmelor.CooldownStore
import com.lanmelor.PermissionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The permissions a game page asks for (GameBaseFragment.requestPermission), one after another in PermissionAsKDialog. */
@RunWith(RobolectricTestRunner::class)
class PermissionAskTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aDeniedPermissionWaitsADayItselfWhileTheNextOneIsAsked() {
        GameOpenTest.startGameSdk()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val camera = Manifest.permission.CAMERA
        val microphone = Manifest.permission.RECORD_AUDIO
        PermissionManager.PermissionRequester.setPermissions(listOf(camera, microphone)).setCallback(null).requestPermissions(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        // Only the camera is in the first request. This shows the permissions are asked in turn,
        // not together.
        assertEquals(listOf(camera), asked.requestedPermissions.toList())

        // the system's answer, as Activity takes it: "deny"
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.java, asked.requestCode),
            ClassParameter.from(Intent::class.java, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED))))
        // Idling lets the denial reach the requester and lets its next request go out. Only after
        // that can lastRequestedPermission change.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(microphone), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // isExpired is false for the denied camera, so its cooldown is running. The microphone has
        // not been answered yet and still counts as expired.
        assertFalse(CooldownStore.isExpired(camera))
        assertTrue(CooldownStore.isExpired(microphone))
    }
}
