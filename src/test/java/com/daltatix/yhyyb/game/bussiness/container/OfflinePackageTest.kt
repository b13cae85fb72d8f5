/*
 * Checks how GameProxyController prepares a game's web resources before the page loads, and how an
 * interceptor chain answers the page's requests. Each test records the controller's
 * DownloadListener calls, in order, in Events. runMain drains the main looper, and the
 * MockWebServer's request count shows whether anything went over the network. The chain test
 * builds a CachingWebResourceLoader and an OfflineResourceInterceptor over temporary folders. Koin
 * is stopped after every test so the next one can start its own context.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.net.Uri
import android.os.Looper
import com.lanmelor.CachingWebResourceLoader
import com.lanmelor.GameInfo
import com.lanmelor.InterceptorChain
import com.lanmelor.OfflineResourceInterceptor
import com.lanmelor.ResourceInterceptor
import com.lanmelor.WordFilter
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OfflinePackageTest {
    /**
     * Gives each test fresh folders for the unzipped package and the cache, removed after the
     * test.
     */
    @get:Rule val dir = TemporaryFolder()
    /**
     * Never started here by hand: server.url starts it on first use, so requestCount counts every
     * fetch the code under test makes.
     */
    private val server = MockWebServer()

    /**
     * Runs even when a test fails, so neither the server's port nor the global Koin context leaks
     * into the next test.
     */
    @After fun stop() { server.shutdown(); stopKoin() }

    /**
     * Records each listener call as a short string in call order, so a whole sequence can be
     * checked with one list.
     */
    private class Events : GameProxyController.DownloadListener {
        val seen = mutableListOf<String>()
        var chain: ResourceInterceptor? = null
        override fun onNeedDownloadOfflinePackage(needDownload: Boolean) { seen += "need=$needDownload" }
        override fun onCreateWebRequestCall(resourceInterceptor: ResourceInterceptor?) { chain = resourceInterceptor; seen += "chain" }
        override fun onDownloadOfflinePackageProgress(progress: Float) { seen += "progress" }
        override fun onComplete() { seen += "complete" }
    }

    /**
     * Only enabled and visible change between tests. The template points at the mock server, so
     * any fetch of the game's page shows in server.requestCount.
     */
    private fun game(enabled: Boolean, visible: Boolean) = GameInfo("g10", "Offline Game", GameInfo.TaskConfig(ratio = 0.5,
        enabled = enabled, visible = visible, template = server.url("/g10/index.html?v=2").toString()))

    /**
     * A GET sub-resource request that carries only its URL; every other field is fixed.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Idles the main looper 40 times with 25 ms of real sleep in between, about one second, so
     * work posted back from other threads reaches the listener before the asserts.
     */
    private fun runMain() {
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    @Test
    fun aPackagedGameStopsAtTheOfflinePackageDatabase() {
        // GameBusinessDatabase builds its Room database under a hidden name; Room refuses an empty name
        var uncaught: Throwable? = null
        // The exception is raised while the looper runs, not inside the call below, so it is
        // captured by the thread's uncaught handler instead of a try/catch.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught = e }
        val events = Events()
        GameProxyController().requestGameSuccess(game(enabled = true, visible = false), events)
        runMain()
        assertTrue(uncaught is IllegalArgumentException)
        // Ties the exception to the database class named in the companion, not to some other
        // argument check.
        assertTrue(uncaught!!.stackTrace.any { it.className.startsWith(GameBusinessDatabase_Name) })
        assertEquals(emptyList<String>(), events.seen) // nothing is downloaded or served before it
    }

    @Test
    fun aGameWithoutOfflinePackageOrCacheLoadsAtOnce() {
        val events = Events()
        // With both switches off, the listener sees only that no download is needed and then
        // completion.
        GameProxyController().requestGameSuccess(game(enabled = false, visible = false), events)
        runMain()
        assertEquals(listOf("need=false", "complete"), events.seen)
        // Zero requests shows the template page was not fetched ahead of the game.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun theInterceptorChainServesPackagedFilesAndPassesTheRestOn() {
        // The unzipped package holds only index.html, so any other file name in it is missing.
        val unzipped = dir.newFolder("unzip")
        File(unzipped, "index.html").writeText("<html>offline</html>")
        val prefix = server.url("/g10").toString()
        // The filter's only word is text/css, with a 1 MiB cache (1 shl 20 bytes); the css request
        // at the end is the one that goes to the server.
        val chain = InterceptorChain(listOf(
            CachingWebResourceLoader(dir.newFolder("cache"), 1L shl 20, WordFilter().apply { addWord("text/css") }),
            OfflineResourceInterceptor(prefix, unzipped.path)
        ))

        // A file that exists under prefix in the unzipped folder is answered from disk with status
        // 200.
        val served = chain.call(request("$prefix/index.html"))!!
        assertEquals(200, served.statusCode)
        assertEquals("<html>offline</html>", served.data.bufferedReader().readText())
        assertNull(chain.call(request("$prefix/missing.js"))) // not in the package: the page loads it itself
        assertNull(chain.call(request("$prefix/../secret.txt"))) // outside the package's folder
        // A URL outside the package's prefix is not the package's, so the chain returns null.
        assertNull(chain.call(request(server.url("/other/index.html").toString())))
        assertEquals(0, server.requestCount) // html is not a cached type here

        // One queued css response. The chain fetches it, so requestCount goes from 0 to 1.
        server.enqueue(MockResponse().setHeader("Content-Type", "text/css").setBody("a{}"))
        val css = chain.call(request(server.url("/g10/site.css").toString()))!!
        assertEquals("a{}", css.data.bufferedReader().readText())
        assertEquals(1, server.requestCount)
    }

    private companion object {
        /**
         * Prefix matched against stack frame class names in the database test.
         */
        val GameBusinessDatabase_Name = "com.daltatix.yhyyb.game.bussiness.db.GameBusinessDatabase"
    }
}
