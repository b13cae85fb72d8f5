/*
 * Robolectric tests that open WzWebViewActivity from a plain host activity, take the JsBridge
 * registered on its WebView and call its ad methods as page script would. openPage must run first
 * in every test, because it fills page and webView, which idle, answered and the checks then read.
 * After each ad call the main looper advances 500 ms of fake time. A test counts the page as
 * answered when the WebView's last loaded URL is no longer the start address.
 */
package com.daltatix.yhyyb.web.business

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.daltatix.yhyyb.web.WzWebViewActivity
import com.lanmelor.JsBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Ads a web page asks for through the bridge WzWebView adds to its WebView. */
@RunWith(RobolectricTestRunner::class)
class WebPageAdsTest {

    /**
     * Stops the Koin context after every test, because a context left running would make the next
     * test's application fail when it starts Koin again.
     */
    @After
    fun stop() = stopKoin()

    private lateinit var page: WzWebViewActivity
    private lateinit var webView: WebView

    /** Opens the page as WzWebViewActivity.start does, and finds the bridge the page calls ("" is its hidden name). */
    private fun openPage(): JsBridge {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WzWebViewActivity.start(host, "https://page.test/")
        // The page is built from the intent that start() handed to the host, so it gets the same
        // extras a real launch would.
        page = Robolectric.buildActivity(WzWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The first WebView found depth-first under the window's decor view is taken as the page's
        // WebView.
        webView = find(page.window.decorView) { it is WebView } as WebView
        return shadowOf(webView).getJavascriptInterface("") as JsBridge
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Children are searched in index order, and the first match found below any child ends the
        // search, so the result is the first match in pre-order.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * This advances 500 ms of fake time on the main looper so that posted and delayed UI work
     * runs; no real time passes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The page is answered by a script (its text is a hidden format, so empty here). */
    private fun answered() = shadowOf(webView).lastLoadedUrl != "https://page.test/"

    @Test
    fun videoAdAskedByThePageIsShownAndAnswered() {
        val bridge = openPage()
        bridge.displayVideoAd("video-pos", "tag")
        idle()
        assertTrue(answered())
    }

    @Test
    fun insertAndNewVideoAdsAskedByThePageAreAnswered() {
        val bridge = openPage()
        bridge.displayInsertAd("insert-pos", "tag")
        idle()
        assertTrue(answered())

        // Reloads the start page so that lastLoadedUrl is reset and answered() can show a fresh
        // answer to the second request.
        webView.loadUrl("https://page.test/")
        bridge.newDisplayVideoAd("video-pos", "tag")
        idle()
        assertTrue(answered())
    }

    @Test
    fun feedAdIsPlacedOverThePageAndRemovedWhenThePageClosesIt() {
        val bridge = openPage()
        bridge.displayFeedAd("feed-pos", "view-1")
        idle()
        val webContainer = page.findViewById<ViewGroup>(com.daltatix.yhyyb.R.id.webContainer)
        // The ad slot is taken to be the first LinearLayout found depth-first under webContainer.
        val slot = find(webContainer) { it is LinearLayout } as LinearLayout
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("the feed ad is rendered in its slot", 1, slot.childCount)

        bridge.closeFeedAd("view-1")
        idle()
        // A null parent shows that the slot was detached from the view tree, not just hidden.
        assertEquals(null, slot.parent)
    }
}
