/*
 * Checks ApkDownloadManager.instance.download against a MockWebServer. A 200 body must land byte
 * for byte in the named file. A 404 must report an IOException and leave neither the file nor a
 * ".tmp" file beside it. Result implements ApkDownloadTask.Listener and keeps the outcome. await
 * polls it for up to ten seconds, idling the main looper so that listener calls queued there can
 * run.
 */
package com.daltatix.yhyyb.utils

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ApkDownloadManagerTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        stopKoin() // the Application starts Koin once per test; Robolectric keeps statics
    }

    /**
     * done turns true on either outcome. Progress and cancel are ignored.
     */
    private class Result : ApkDownloadTask.Listener {
        var file: File? = null
        var error: IOException? = null
        override fun onProgress(progress: ApkDownloadTask.Progress) {}
        override fun onComplete(showFile: File) { file = showFile }
        override fun onCancel() {}
        override fun onError(e: IOException) { error = e }
        val done get() = file != null || error != null
    }

    private fun await(result: Result) {
        // After 10,000 ms await returns without failing, and the assertions that follow report
        // what is missing.
        val end = System.currentTimeMillis() + 10_000
        while (!result.done && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun downloadsTheApkToTheNamedFile() {
        // The 20,000 bytes cycle through 0 to 250 (byte 251 is 0 again), so a shifted or shortened
        // write no longer matches.
        val bytes = ByteArray(20_000) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(okio.Buffer().write(bytes)))
        val name = File(folder.root, "game.apk").path
        val result = Result()
        // The name is a full path inside the temporary folder, which the rule removes after the
        // test.
        ApkDownloadManager.instance.download(server.url("/game.apk").toString(), name, result)
        await(result)
        assertNotNull(result.file)
        assertArrayEquals(bytes, result.file!!.readBytes())
    }

    @Test
    fun failedDownloadReportsErrorAndLeavesNoFile() {
        server.enqueue(MockResponse().setResponseCode(404))
        val name = File(folder.root, "missing.apk").path
        val result = Result()
        ApkDownloadManager.instance.download(server.url("/missing.apk").toString(), name, result)
        await(result)
        assertTrue(result.error != null)
        assertFalse(File(name).exists())
        // A partial ".tmp" file must not remain either.
        assertFalse(File("$name.tmp").exists())
    }
}
