/*
 * Robolectric tests that drive JsBridge, JsBridge2, EmbedGameJsBridge and GameHostBridge as page
 * script would, then check what each call leaves behind: a loaded script URL, a started activity,
 * the last fragment added, a backend request count or a stored value. open runs before each test:
 * it starts the game SDK facade, opens a WzWebViewActivity through WanUtil.openWebPage and keeps
 * that activity's WebView. The BackendRunning rule serves one fixed JSON reply to every request.
 * idle() runs the work the bridges post by advancing the main looper. The last test calls every
 * @JavascriptInterface method by reflection with placeholder arguments and collects the ones that
 * throw.
 */
package com.lanmelor

import android.content.Intent
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.embedded_game.GameRewardDetailFragment
import com.daltatix.yhyyb.home.withdraw.EnhancedRedPacketSignDialogFragment
import com.daltatix.yhyyb.home.withdraw.EnhancedRedPacketWithdrawDialogFragment
import com.daltatix.yhyyb.home.withdraw.RedPacketWithdrawDialogFragment
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.web.CommonWebDialogFragment
import com.daltatix.yhyyb.web.WzWebViewActivity
import com.daltatix.yhyyb.web.WzWebViewActivityTest
import com.daltatix.yhyyb.web.business.WzWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's page bridges, called as a page calls them: JsBridge through the object the H5 page's
 * WebView holds; JsBridge2 and EmbedGameJsBridge are added under the same hidden (empty) name before it,
 * so they are made as WzWebView makes them. The H5 dialogs open from the bridges that open them.
 */
@RunWith(RobolectricTestRunner::class)
class JsBridgesTest {

    /**
     * Every request gets this same reply, so the tests can tell calls apart only by count, not by
     * endpoint.
     */
    private val backend = BackendStandIn("""{"code":200,"data":{"vip":1}}""")
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var page: WzWebViewActivity
    private lateinit var webView: WebView
    /**
     * This is read afresh on each access, so it follows whichever WebView open() stored.
     */
    private val wzWebView get() = wzOf(webView)

    /**
     * The WebView must sit somewhere below a WzWebView, because the loop climbs parent by parent
     * and has no stop short of one.
     */
    private fun wzOf(web: WebView): WzWebView = web.parent.let { var v = it; while (v !is WzWebView) v = v.parent; v }

    @get:Rule val backendRunning = BackendRunning(backend)

    @Before
    fun open() {
        GameSdkFacade.getInstance().initSdk(app) // as MainApplication.initSceneSdk does once the privacy terms are agreed
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WanUtil.openWebPage(host, "https://example.org/h5")
        // The WzWebViewActivity is built from the intent that the host just started, taken from
        // the application's started-activity queue.
        page = Robolectric.buildActivity(WzWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        webView = WzWebViewActivityTest.webViewIn(page.window.decorView)!!
    }

    /**
     * Each round advances the main looper by 50 ms of fake time. With more than one round, it also
     * sleeps 20 ms of real time so that background threads can finish and post back. For example,
     * idle(100) gives up to 5 s of fake time and 2 s of real time.
     */
    private fun idle(times: Int = 1) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (times > 1) Thread.sleep(20)
    }

    /**
     * The last URL the WebView loaded; once a bridge has answered the page, this differs from the
     * page address.
     */
    private fun lastJs() = shadowOf(webView).lastLoadedUrl

    /**
     * Takes the next intent from the application's started-activity queue; it is null when none is
     * left.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Takes the last fragment in the activity's fragment manager as the most recently shown
     * dialog; it is null when there are none.
     */
    private fun shownDialog(activity: FragmentActivity = page) =
        activity.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun jsBridgeFromThePageAnswersPayAndVipCallsThroughTheStandIns() {
        val bridge = WzWebViewActivityTest.pageBridge(webView) as JsBridge
        bridge.payOrderWithCommodity("""{"payMode":1,"commodityID":"vip-month","commodityNum":1}""")
        // Three rounds give the pay call's background work time to finish and post its answer to
        // the page.
        idle(3)
        assertNotEquals("the unpaid answer went back to the page", "https://example.org/h5", lastJs())

        bridge.vipInfo()
        idle(100)
        // The count includes any request the pay call made, so exactly one means vipInfo reached
        // this server once and the pay call did not reach it at all.
        assertEquals(1, backend.requestCount)

        bridge.updateRedPacketAmount(3.5)
        idle()
        // A delta of 0.0 means the stored amount must equal 3.5 exactly.
        assertEquals(3.5, AdRewardManager.getInstance().doubleZ, 0.0)
    }

    @Test
    fun jsBridge2OpensPagesDialogsAndSignInAndAnswersAppQuestions() {
        val bridge = JsBridge2(wzWebView)
        bridge.launchUrl("https://example.org/next", true, null, false, false, 0)
        idle()
        val next = nextStarted()!!
        // These launchUrl arguments open a new WzWebViewActivity instead of loading the URL into
        // the current page.
        assertEquals(WzWebViewActivity::class.java.name, next.component!!.className)

        bridge.launchUrlDialog("https://example.org/dialog", 300, 400, true)
        idle()
        assertTrue(shownDialog() is CommonWebDialogFragment)

        bridge.wxAuth()
        idle(3)
        assertEquals("", lastJs()) // the stand-in's "not signed in" answer, put in the page's hidden callback

        // checkAppInstalled reports 1 for an installed package, and the test's own package is
        // always installed.
        assertEquals(1, bridge.checkAppInstalled(app.packageName))
        assertTrue(bridge.appInfo().contains(app.packageName))

        bridge.goBack(true)
        idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun embedGameBridgeAndGameHostOpenTheH5Dialogs() {
        val bridge = EmbedGameJsBridge()
        bridge.showRedPacketWithdraw("{}", "100", "{}")
        idle()
        val withdraw = shownDialog() as RedPacketWithdrawDialogFragment
        // The withdraw dialog holds its own WebView, found inside the fragment's view, and that
        // WebView carries a JsBridge of its own.
        val dialogPage = WzWebViewActivityTest.webViewIn(withdraw.requireView())!!
        assertTrue(WzWebViewActivityTest.pageBridge(dialogPage) is JsBridge)
        JsBridge2(wzOf(dialogPage)).goBack(false) // the dialog's page closes it
        idle()
        // isAdded going false shows that goBack(false) from the dialog's page removed the dialog.
        assertFalse(withdraw.isAdded)
        bridge.showEnhanceRedPacketWithdraw("{}", "100", true, "extra", "task-1", "{}")
        idle()
        assertTrue(shownDialog() is EnhancedRedPacketWithdrawDialogFragment)

        val host = GameHostBridge()
        // GameHostBridge is handed the activity directly, so its dialogs are added to the page's
        // fragment manager.
        host.showEnhancedSignDialog(page, "page-1", "Sign in", true, "game", "120")
        idle()
        assertTrue(shownDialog() is EnhancedRedPacketSignDialogFragment)
        host.showRewardDetail(page, 1, "g1", "Star Jump", true, false, false, false, false, null, null, "g1")
        idle()
        assertTrue(shownDialog() is GameRewardDetailFragment)

        bridge.setNotificationOn(false)
        assertEquals(false, bridge.isNotificationOn())
        bridge.launchUrlNoAnim("https://example.org/game", false, "", false, false, 0)
        idle()
        // The safe calls make a missing start fail on the class-name check instead of throwing.
        assertEquals(WzWebViewActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun everyBridgeMethodTakesAPageCallWithoutFailing() {
        val failures = mutableListOf<String>()
        listOf(EmbedGameJsBridge(), JsBridge2(wzWebView), WzWebViewActivityTest.pageBridge(webView)).forEach { bridge ->
            bridge.javaClass.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }.forEach { m ->
                val args = m.parameterTypes.map {
                    // Each parameter gets a placeholder by its primitive type (false, 0, 0L or
                    // 0.0), and any other type, String included, gets "x".
                    when (it) {
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Long.TYPE -> 0L
                        java.lang.Double.TYPE -> 0.0
                        else -> "x"
                    }
                }
                try {
                    m.invoke(bridge, *args.toTypedArray())
                    // The posted work runs inside the try, so anything it throws is also recorded
                    // against this method.
                    idle()
                } catch (e: Throwable) {
                    // Method.invoke wraps whatever the method throws in an
                    // InvocationTargetException, so the cause is reported when there is one.
                    failures += "${bridge.javaClass.simpleName}.${m.name}: ${e.cause ?: e}"
                }
            }
        }
        // Comparing against an empty list prints every failing method in one assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
