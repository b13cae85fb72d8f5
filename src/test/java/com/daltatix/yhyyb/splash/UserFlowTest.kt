/*
 * Checks where the start goes after its backend calls, through AppStart.agreeAndWait, for two
 * backend documents. A document that yields no user info leads to the Oasas home. A document with
 * a user id leads to HomeActivity and sets GameBusinessSdk.userTag to that id. Each test starts
 * its own backend, and stop shuts it down and stops Koin.
 */
package com.daltatix.yhyyb.splash

import com.daltatix.yhyyb.AppStart
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.home.HomeActivity
import com.daltatix.yhyyb.oasas.OasasHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** NewSplashActivity.determineUserFlow: where the start goes after the backend calls. */
@RunWith(RobolectricTestRunner::class)
class UserFlowTest {

    private var backend: BackendStandIn? = null

    /**
     * Assigns the property of the same name, so stop can shut this backend down.
     */
    private fun backend(doc: String) {
        backend = BackendStandIn(doc).also { it.start() }
    }

    @After
    fun stop() {
        backend?.shutdown()
        stopKoin()
    }

    @Test
    fun withoutUserInfoTheStartOpensTheOasasHome() {
        backend("[]") // not a JSON object: every request fails, the user info too

        assertEquals(OasasHomeActivity::class.java.name, AppStart.agreeAndWait()?.component?.className)
    }

    @Test
    fun theActivatedUserTagsTheGameSdk() {
        backend("""{"code":200,"data":{"userId":"10001","token":"t"},"":"Player One"}""")

        assertEquals(HomeActivity::class.java.name, AppStart.agreeAndWait()?.component?.className)
        // The tag is the document's userId, "10001".
        assertEquals("10001", GameBusinessSdk.userTag)
    }
}
