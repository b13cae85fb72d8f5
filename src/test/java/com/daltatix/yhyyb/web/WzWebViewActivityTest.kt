/*
 * Tests WzWebViewActivity as WanUtil.openWebPage opens it: the loaded URL, the WebView settings,
 * the JsBridge the page sees, back-key takeover, the timeout-and-retry path, and a download
 * request. openPage checks that the started intent targets WzWebViewActivity and builds the
 * activity from it. webViewIn finds the WebView in the window's view tree. pageBridge reads the
 * JavaScript interface registered under a given name. idle advances the main looper by 50 ms, and
 * until repeats that against a wall-clock limit.
 */
package com.daltatix.yhyyb.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.utils.WanUtil
import com.lanmelor.JsBridge
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The H5 page: opened by the app's own call, its bridge attached, and what a page's bridge call does. */
@RunWith(RobolectricTestRunner::class)
class WzWebViewActivityTest {

    /**
     * Serves the APK body for the download test; the request count also shows that a broken
     * request made no call.
     */
    private val server = MockWebServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    private fun openPage(url: String): WzWebViewActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WanUtil.openWebPage(host, url)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WzWebViewActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(WzWebViewActivity::class.java, started).setup().get()
    }

    /**
     * Advances Robolectric's main-looper clock by 50 ms and runs every task that falls due in that
     * window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Returns true as soon as done holds, and false after the given seconds; for example, until(1)
     * { false } spends about a second idling and then returns false.
     */
    private fun until(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    companion object {
        /**
         * A depth-first search in child order that returns the first WebView, or null when the
         * tree has none.
         */
        fun webViewIn(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
            else -> null
        }

        /** The bridge object the page sees (the app adds its bridges under hidden names, all empty here). */
        fun pageBridge(webView: WebView): Any = shadowOf(webView).getJavascriptInterface("")
    }

    @Test
    fun thePageLoadsWithItsBridgeAndItsDownloadCallFetchesAndInstallsTheApk() {
        // Only one response is queued: the 4096-byte body the download must write.
        server.enqueue(MockResponse().setBody(okio.Buffer().write(ByteArray(4096) { 7 })))
        val page = server.url("/page.html").toString()
        val activity = openPage(page)
        val webView = webViewIn(activity.window.decorView)!!
        // The page URL is loaded as given.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // with the bridges attached, file pages reach no other origin and a secure page loads no plain-HTTP parts
        assertFalse(webView.settings.allowUniversalAccessFromFileURLs)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        // The cast fails the test if the registered interface is not a JsBridge.
        val bridge = pageBridge(webView) as JsBridge

        // The url points at the server, and packageName becomes the file name checked below under
        // StorageDirs.getRootPath().
        bridge.downloadAndInstall(
            """{"url":"${server.url("/game.apk")}","packageName":"com.example.game","downloadWay":2}"""
        )
        // The install step shows up as an ACTION_VIEW activity start.
        assertTrue(until { shadowOf(app).nextStartedActivity?.let { it.action == Intent.ACTION_VIEW } == true })
        val apk = File(com.lanmelor.StorageDirs.getRootPath(), "com.example.game")
        // The whole 4096-byte body has been written.
        assertEquals(4096L, apk.length())
    }

    @Test
    fun thePageTakesOverTheBackKeyOnlyWhileItAsks() {
        val activity = openPage("https://example.org/page")
        val bridge = pageBridge(webViewIn(activity.window.decorView)!!) as JsBridge

        // The idle lets the bridge call take effect before back is pressed.
        bridge.takeOverBackPressed(true)
        idle()
        activity.onBackPressed()
        // While the page holds the back key, back does not close the activity.
        assertFalse(activity.isFinishing)

        bridge.takeOverBackPressed(false)
        idle()
        activity.onBackPressed()
        // Once released, back finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageThatTimedOutShowsWhenItsRetryLoads() {
        val activity = openPage("https://example.org/page")
        val webView = webViewIn(activity.window.decorView)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)) // the page never finishes: the load times out
        // After the timeout the status view's retry button is on screen.
        val retry = activity.findViewById<View>(com.daltatix.yhyyb.R.id.status_empty_retry)
        assertTrue(retry.isShown)

        retry.performClick()
        // The test calls the clients itself: page started, then progress 100, as a finished load
        // would report them.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://example.org/page", null)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        idle()
        // A completed load shows the web container and hides the retry.
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.daltatix.yhyyb.R.id.webContainer).visibility)
        assertFalse(retry.isShown)
    }

    @Test
    fun aBrokenDownloadRequestStartsNothing() {
        val activity = openPage("https://example.org/page")
        (pageBridge(webViewIn(activity.window.decorView)!!) as JsBridge).downloadAndInstall("not json")
        // A second of idling gives any download the broken request might trigger a chance to
        // start.
        until(1) { false }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Both the activity check and the request count must stay at nothing.
        assertEquals(0, server.requestCount)
    }
}
