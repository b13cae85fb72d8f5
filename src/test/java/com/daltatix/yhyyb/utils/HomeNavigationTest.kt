/*
 * Checks the two ways a game or page returns home. GameHostBridge.goHome must start HomeActivity
 * in a new, cleared task. EmbedGameJsBridge.returnHomeAndShowRecommend must pick OasasHomeActivity
 * when the cached login has oasasFlag set. gameOnTop sets up a plain Activity before each test, so
 * one is running when the bridges are called.
 */
package com.daltatix.yhyyb.utils

import android.app.Activity
import android.content.Intent
import com.daltatix.yhyyb.home.HomeActivity
import com.daltatix.yhyyb.oasas.OasasHomeActivity
import com.lanmelor.AdRewardManager
import com.lanmelor.EmbedGameJsBridge
import com.lanmelor.GameHostBridge
import com.lanmelor.GameJsonParser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Going home from a game or page: WanUtil.navigateWithEvent / navigateHome as the bridges call them. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun gameOnTop() {
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun goingHomeFromAGameStartsHomeInANewClearedTask() {
        GameHostBridge().goHome()

        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Each flag is tested on its own bit, so both must be set on the intent.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun anOasasUserGoesToTheOasasHome() {
        // !! makes the test fail if parsing an empty object gives null. Setting oasasFlag on the
        // result is what makes the Oasas home the expected target.
        GameJsonParser.parseGameInfo(JSONObject())!!.let {
            it.oasasFlag = true
            // the login cache as the start writes it (setLoginInfo writes more values under the same hidden key after it)
            AdRewardManager.getInstance().cacheLoginInfo(it)
        }

        EmbedGameJsBridge().returnHomeAndShowRecommend()

        // The return is read from the application's started activities.
        assertEquals(OasasHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
