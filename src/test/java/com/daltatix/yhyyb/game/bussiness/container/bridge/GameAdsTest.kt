/*
 * Exercises the ad and event calls a game page makes through the bridge that
 * OutsideGameBridge.create returns, hosted by a bare Activity once the privacy agreement is
 * accepted and the scene SDK has started. Each call passes a JSON request with the ad position
 * under the empty key, plus a Page that keeps a copy of every answer. The tests read the answers'
 * statuses, GameStorage's per-game reward count and the backend's request count. The main looper
 * is advanced 500 ms at a time so loads, shows and rewards can post their answers.
 */
package com.daltatix.yhyyb.game.bussiness.container.bridge

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.FrameLayout
import com.daltatix.yhyyb.MainApplication
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.lanmelor.AdRewardManager
import com.lanmelor.AppInfo
import com.lanmelor.GameInfo
import com.lanmelor.GameStorage
import com.lanmelor.JsCallback
import com.lanmelor.PrivacyCallback
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * Ads and events a game page sends through its container bridge, as OutsideGameBridge.create makes it
 * (GameContainerBridgeInterfaceProxy hands the page's calls to these members).
 */
@RunWith(RobolectricTestRunner::class)
class GameAdsTest {

    /**
     * Every backend request gets code 200 with an empty data object.
     */
    private val backend = BackendStandIn("""{"code":200,"data":{}}""")
    private lateinit var activity: Activity
    /**
     * bridge() uses this game unless a test passes its own GameInfo.
     */
    private val game = GameInfo("game-42", "Puzzle")

    @get:Rule val backendRunning = BackendRunning(backend)

    @Before
    fun start() {
        // A plain Activity is enough as host, since each bridge call takes it as an argument.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the privacy agreement and the SDK start the splash runs after it
        AppInfo.checkPrivacyAgreement(activity, object : PrivacyCallback {
            // The scene SDK starts only on agreement, and GameBusinessSdk.getAdHandler depends on
            // it.
            override fun onAgreed() = MainApplication.initSceneSdk(RuntimeEnvironment.getApplication(), activity)
            override fun onRejected(code: Int) {}
        })
        (ShadowAlertDialog.getLatestAlertDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        // Runs whatever the agreement and the SDK start posted, before any test uses the bridge.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The listener ignores sync events, because these tests watch only the answers to the page.
     */
    private fun bridge(game: GameInfo = this.game) = OutsideGameBridge.create(game, activity.toString(), object : OutsideGameBridge.GameBridgeListener {
        override fun onSyncTaskBegin(info: com.yao.guang.adsource.mediatomsource.SyncStageEvent) {}
        override fun onSyncTaskEnd(info: com.lanmelor.TaskValue) {}
        override fun onSyncTaskSuccess(info: com.lanmelor.AdConfig) {}
        override fun onVideoAdGetReward(info: com.yao.guang.adsource.mediatomsource.VideoRewardEvent) {}
    })

    /** Records the status ("" is the hidden key) of each answer the page gets. */
    private class Page : JsCallback {
        // Each answer is copied through its string form, so later changes to the same object by
        // the caller do not alter what was recorded.
        val answers = mutableListOf<JSONObject>()
        // opt gives null when an answer lacks the empty key, so such an answer shows as null in
        // the list.
        val statuses get() = answers.map { it.opt("") }
        override fun callback(json: JSONObject) {
            answers += JSONObject(json.toString())
        }
    }

    /**
     * 500 ms of looper time with no real sleep; the network checks below poll on their own.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun rewardVideoAskedByTheGameLoadsShowsAndCountsTheReward() {
        val page = Page()
        // Compared with the count before the call rather than with zero, since GameStorage may
        // already hold a count for this game.
        val rewardsBefore = GameStorage.getStoredIntB(game.key)
        val requestsBefore = backend.requestCount

        bridge().handleActivity(activity, JSONObject().put("", "reward-pos"), page) // the page's displayVideoAd
        idle()

        // One video ask gets three answers, with statuses 1, 4 and 6 in that order.
        assertEquals(listOf<Any>(1, 4, 6), page.statuses)
        assertEquals(rewardsBefore + 1, GameStorage.getStoredIntB(game.key))
        val deadline = System.currentTimeMillis() + 5000
        // Polls up to 5 s of real time, because the report goes out over the network rather than
        // on the looper; two more requests are expected.
        while (backend.requestCount < requestsBefore + 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("the watched ad is reported to the backend", requestsBefore + 2, backend.requestCount)
    }

    @Test
    fun videoLoadedByTheGameShowsOnlyWhenTheGameShowsIt() {
        val b = bridge()
        val page = Page()
        val rewardsBefore = GameStorage.getStoredIntB(game.key)

        b.showActivityDialog(activity, JSONObject().put("", "video-pos"), page) // the page's loadAd
        idle()
        // However many answers the load gave, the show below must add more.
        val loadedAnswers = page.answers.size
        assertTrue("the load is answered", loadedAnswers >= 1)
        assertEquals("not shown by the load", rewardsBefore, GameStorage.getStoredIntB(game.key))

        b.reportData(JSONObject().put("", "video-pos")) // the page's showAd
        idle()
        assertTrue("shown, rewarded and closed are answered", page.answers.size > loadedAnswers)
        assertEquals(rewardsBefore + 1, GameStorage.getStoredIntB(game.key))
    }

    @Test
    fun adFreeTimeLetsTheGameSkipItsAdsUntilItRunsOut() {
        // remainFreeAdTime is in milliseconds: 60_000 gives one minute of ad-free time and 0 gives
        // none.
        fun redPacketGame(freeAdMs: Long) = GameInfo("game-43", "Red packet",
            GameInfo.TaskConfig(ratio = 0.0, expired = true, vipState = GameInfo.VipState(remainFreeAdTime = freeAdMs)))
        val free = bridge(redPacketGame(60_000))
        val canFree = Page()
        free.handleResult(JSONObject(), canFree) // the page's canFreeVideoAd
        val skipped = Page()
        free.handleActivity(activity, JSONObject().put("", "reward-pos"), skipped)
        idle()
        // With free time left, canFreeVideoAd answers true and the reward ask answers 100 at once,
        // instead of the video's 1, 4, 6.
        assertEquals(listOf<Any>(true), canFree.statuses)
        assertEquals("skipped without a video", listOf<Any>(100), skipped.statuses)

        val watched = Page()
        bridge(redPacketGame(0)).handleActivity(activity, JSONObject().put("", "reward-pos"), watched)
        idle()
        // With zero free time, the same ask goes through the full video flow.
        assertEquals(listOf<Any>(1, 4, 6), watched.statuses)
    }

    @Test
    fun bannerAskedByTheGameIsRenderedIntoTheContainer() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val page = Page()

        bridge().showAdInContainer(activity, container, JSONObject().put("", "banner-pos"), page) // the page's loadAdView
        idle()

        assertTrue("loaded and shown are answered", page.answers.size >= 2)
        // The ad is rendered into a FrameLayout added as the container's first child, and that
        // slot holds exactly one view.
        val slot = container.getChildAt(0) as FrameLayout
        assertEquals(1, slot.childCount)
    }

    @Test
    fun aCachedAdIsServedAtOnceUntilItIsShown() {
        val b = bridge()
        val first = Page()
        b.openPageForResult(activity, JSONObject().put("", "cached-pos"), first) // the page's preloadAd
        // Checked before idle: a fresh load answers only once the looper runs.
        assertTrue("a new load answers later", first.answers.isEmpty())
        idle()
        assertEquals(1, first.answers.size)

        val second = Page()
        b.openPageForResult(activity, JSONObject().put("", "cached-pos"), second)
        // There is no idle before this check, so a cached ad is answered within the call itself.
        assertEquals("served from the cache at once", 1, second.answers.size)

        // the game's video load takes the cached ad; once shown it is not served again
        b.showActivityDialog(activity, JSONObject().put("", "cached-pos"), Page())
        idle()
        val rewardsBefore = GameStorage.getStoredIntB(game.key)
        b.reportData(JSONObject().put("", "cached-pos"))
        idle()
        // Showing the cached ad rewards exactly once.
        assertEquals(rewardsBefore + 1, GameStorage.getStoredIntB(game.key))
        val third = Page()
        b.openPageForResult(activity, JSONObject().put("", "cached-pos"), third)
        // Again no idle: an empty list shows the shown ad was not served from the cache.
        assertTrue("a shown ad is loaded anew", third.answers.isEmpty())
    }

    @Test
    fun aSecondAskWhileTheAdLoadsIsAnsweredToo() {
        val b = bridge()
        val first = Page()
        val second = Page()
        // Both asks come before the looper runs. Each page must get exactly one answer, so the
        // second is not dropped while the first load is pending.
        b.openPageForResult(activity, JSONObject().put("", "busy-pos"), first)
        b.openPageForResult(activity, JSONObject().put("", "busy-pos"), second)
        idle()
        assertEquals(1, first.answers.size)
        assertEquals(1, second.answers.size)
    }

    @Test
    fun noAdFlagTurnsAdsOffButAnsweringTheGameIntentionDoesNot() {
        // The host ad handler exists only after the SDK has started in start().
        val host = GameBusinessSdk.getAdHandler()!!
        // Stores the value that makes isAdDisabled read false, so that setNoAd alone decides the
        // flag below.
        AdRewardManager.getInstance().saveIntC0(1) // HomeVm, after the liked classifications are sent
        assertFalse(host.isAdDisabled)
        host.setNoAd(true)
        assertTrue(host.isAdDisabled)
        // Turned back off so the flag does not carry into later tests that use the same host.
        host.setNoAd(false)
    }

    @Test
    fun theGamesOwnEventsReachTheAnalyticsSdk() {
        val tracked = java.util.concurrent.CopyOnWriteArrayList<JSONObject>() // the SDK tracks on its own thread
        val listener = object : SAEventListener {
            override fun trackEvent(event: JSONObject) { tracked += event }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        }
        // The listener is added before the call and removed before the asserts, so it gathers only
        // this test's events.
        SensorsDataAPI.sharedInstance().addEventListener(listener)

        bridge().reportEvent(JSONObject().put("", JSONObject().put("score", 9))) // the page's track
        // the SDK's own events (app start, end) may come between: wait for the page's
        val pageEvent = { tracked.firstOrNull { it.optJSONObject("properties")?.has("score") == true } }
        val end = System.currentTimeMillis() + 3000
        // Polls up to 3 s of real time, since the SDK tracks on its own thread.
        while (pageEvent() == null && System.currentTimeMillis() < end) Thread.sleep(50)
        SensorsDataAPI.sharedInstance().removeEventListener(listener)

        assertEquals(9, pageEvent()!!.getJSONObject("properties").getInt("score"))
    }
}
