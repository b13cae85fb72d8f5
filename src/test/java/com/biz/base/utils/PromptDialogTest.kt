/*
 * Checks under Robolectric that a PromptDialog shown through XPopup displays its title and cancel
 * text, hides an empty subtitle, and on confirm runs its callback and goes away.
 */
package com.biz.base.utils

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.biz.base.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromptDialogTest {

    @After
    fun stopApp() = stopKoin() // the Application starts Koin once per test; Robolectric keeps statics

    @Test
    fun promptShowsItsTextsAndConfirmRunsCallbackAndDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var confirmed = false
        XPopup.Builder(activity)
            .asCustom(PromptDialog(activity, "Delete all?", "", "Yes", "No", { confirmed = true }, {}))
            .show()
        // The looper is drained so that work queued by show runs before any view is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<View>(android.R.id.content)
        assertEquals("Delete all?", content.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The empty second text argument is expected to leave the subtitle view gone.
        assertEquals(View.GONE, content.findViewById<TextView>(R.id.tvSubTitle).visibility)
        assertEquals("No", content.findViewById<TextView>(R.id.tvCancel).text.toString())

        content.findViewById<TextView>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
        // After the click and another drain the title view can no longer be found, which shows
        // that the dialog was dismissed.
        assertNull(content.findViewById<TextView>(R.id.tvTitle))
    }
}
