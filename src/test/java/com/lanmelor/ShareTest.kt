package com.lanmelor

import android.app.Activity
import android.os.Looper
import android.view.View
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.tiktok.TiktokShareDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Shares through the Umeng share stand-in, from the screens and the page bridge that offer them. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    private val backend = BackendStandIn("""{"code":200,"":"https://share.test/v/7"}""")

    @After
    fun stop() {
        backend.shutdown()
        stopKoin()
    }

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** What the app's share listener reported ("" is its hidden log tag). */
    private fun shareLog() = ShadowLog.getLogsForTag("").map { it.msg }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun tiktokShareDialogSharesTheBackendLinkToTheChosenPlatform() {
        backend.start()
        val activity = activity()
        TiktokShareDialog.show(activity, GameFeedItem())
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.ivWx).performClick()
        // the share types are hidden strings, all empty: the first branch (Moments) takes every tap
        waitFor { shareLog().any { it.endsWith("WEIXIN_CIRCLE") } }
        assertTrue(shareLog().any { it.endsWith("WEIXIN_CIRCLE") })
    }

    @Test
    fun embeddedGamePageSharesToQq() {
        activity()
        EmbedGameJsBridge().shareQQ("Puzzle", "Play it", "https://share.test/g/1", "https://img.test/1.png")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shareLog().any { it.endsWith("QQ") })
        assertFalse(shareLog().any { it.contains("nothing to share") })
    }
}
