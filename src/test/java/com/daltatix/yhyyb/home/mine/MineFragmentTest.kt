/*
 * Hosts the mine tab, checks that its web view loads a page under the local backend's base URL,
 * then calls the JS bridge the tab registered and expects the toast it shows.
 */
package com.daltatix.yhyyb.home.mine

import android.os.Looper
import android.webkit.WebView
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.waitUntil
import com.daltatix.yhyyb.web.business.WzWebView
import com.lanmelor.JsBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /**
     * An empty object serves every request; the test needs only the base URL and the loaded page.
     */
    private val backend = BackendStandIn("{}")

    @After
    fun stop() {
        backend.shutdown()
        stopKoin() // the Application starts Koin once per test; Robolectric keeps statics
    }

    @Test
    fun mineTabLoadsItsPageFromTheBackendAndAnswersItsBridge() {
        // start returns the base URL that the tab's page must begin with.
        val baseUrl = backend.start()
        val fragment = MineFragment.create() // as HomeActivity.createHomeTabs makes it
        HomeTabHost.host(fragment)
        waitUntil { fragment.isResumed }

        val wzWebView = fragment.requireView().findViewById<WzWebView>(R.id.wzWebView)
        // WzWebView keeps the real WebView as the first child of its unifiedWebView container.
        val webView = wzWebView.findViewById<android.view.ViewGroup>(R.id.unifiedWebView).getChildAt(0) as WebView
        val loaded = shadowOf(webView).lastLoadedUrl
        // The trailing slash is trimmed, so a loaded URL that joins the base and a path still
        // matches.
        assertTrue("$loaded", loaded.startsWith(baseUrl.trimEnd('/')))

        // The three bridges are added under hidden (here empty) names, so the last one added answers to "".
        val bridge = shadowOf(webView).getJavascriptInterface("") as JsBridge
        bridge.showWelfareCenterRewardDialog("50")
        // The toast is posted to the main looper, so it exists only after idle runs the queued
        // work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("50", ShadowToast.getTextOfLatestToast())
    }
}
