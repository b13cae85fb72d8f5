/*
 * Drives WanUtil's WeChat and Alipay sign-in and PayBridge.payFromJson, recording the values of
 * interest from each callback in answers. A single idle of the main looper lets queued callbacks
 * arrive before the checks. Both sign-ins must report (false, null). The unparsable request is
 * answered first, with false only. The purchase is answered second, with false and a JSON string.
 */
package com.daltatix.yhyyb.utils

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.lanmelor.PayBridge
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat / Alipay sign-in and pay end in the stand-ins' answers (not signed in, unpaid), handled by the app. */
@RunWith(RobolectricTestRunner::class)
class SignInAndPayTest {

    /**
     * Each entry holds the values picked from one callback, in arrival order, so indexes follow
     * arrival rather than call order.
     */
    private val answers = mutableListOf<List<Any?>>()

    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun weChatAndAlipaySignInEndNotSignedIn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // WeChat sign-in is given the application and Alipay the activity; both must answer false
        // with a null result.
        WanUtil.loginWithWeChat(RuntimeEnvironment.getApplication()) { ok, result, _, _ -> answers += listOf(ok, result) }
        WanUtil.loginWithAlipay(activity) { ok, result, _, _ -> answers += listOf(ok, result) }
        idle()
        assertEquals(listOf(false, null), answers[0])
        assertEquals(listOf(false, null), answers[1])
    }

    @Test
    fun aPurchaseEndsUnpaidAndABadRequestIsRefused() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Its answer is recorded as ok and the JSON, but it lands at index 1 because the bad
        // request answers first.
        PayBridge.payFromJson("""{"payMode":1,"commodityID":"vip-month","commodityNum":1}""") { ok, json, _, _ ->
            answers += listOf(ok, json)
        }
        PayBridge.payFromJson("not json") { ok, _, _, _ -> answers += listOf(ok) }
        idle()
        // answers[0] holds only ok, so it comes from the "not json" callback, which arrived before
        // the purchase's.
        assertEquals(listOf(false), answers[0])
        assertFalse(answers[1][0] as Boolean)
        JSONObject(answers[1][1] as String) // the unpaid answer handed on to the page as JSON, with no order
    }
}
