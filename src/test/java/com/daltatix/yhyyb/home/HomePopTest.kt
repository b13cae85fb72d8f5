/*
 * Drives HomeVm's cold-start, hot-start and resume pop-up choices against a BackendStandIn,
 * reading the LiveData each choice fills. Before each test the store, AdRewardManager's session,
 * the ad config and the SDK's initialised flag are reset, and the backend is started. After each
 * test the two dialog singletons are dismissed, the backend is shut down and Koin is stopped.
 * Answers arrive on other threads, so await runs the main looper in 50 ms steps until a value
 * appears. On time-out it returns null, which lets a test also assert that nothing came.
 */
package com.daltatix.yhyyb.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.launch_dispatch.LaunchDispatchActivity
import com.daltatix.yhyyb.splash.NewSplashActivity
import com.lanmelor.AdRewardManager
import com.lanmelor.AvatarInfo
import com.lanmelor.ClassifyListBean
import com.lanmelor.GameInfo2
import com.lanmelor.GameSdkFacade
import com.lanmelor.GameList
import com.lanmelor.MmkvProvider
import com.lanmelor.ProductSummary
import com.lanmelor.SdkSettings
import com.lanmelor.StringPool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The home pop-ups that HomeVm chooses at a cold start. HomeActivity stops at createHomeTabs
 * (hidden colour), so HomeVm and HomeDialogPopManager are driven as HomeActivity drives them, in an activity.
 */
@RunWith(RobolectricTestRunner::class)
class HomePopTest {

    /**
     * One document carries the user data, the game list and the welfare image, so different
     * requests can each read the fields they need.
     */
    private val doc = """{"code":200,"data":{"userId":"10001","token":"t","usable":true},
        "gameList":[{"prdId":"g1","productName":"Star Jump"}],"imageUrl":"welfare.png"}"""
    private var backend = BackendStandIn(doc)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        MmkvProvider.getStore(StringPool.decode("")).clear()
        AdRewardManager.getInstance().resetSession()
        SdkSettings.getInstance().setAdConfig(GameList())
        GameSdkFacade.getInstance().setInitialized(false)
        backend.start()
    }

    @After
    fun stop() {
        EmbedGameWinningIdeaV2Dialog.dismiss()
        GameIntentionDialog.dismiss()
        backend.shutdown()
        stopKoin()
    }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each round moves the main looper's clock 50 ms and then sleeps 20 ms of real time so other
     * threads can answer. The deadline is real time, so await(1) gives up after about one second.
     */
    private fun <T> await(seconds: Int = 10, get: () -> T?): T? {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Each cold start gets a fresh host activity.
     */
    private fun coldStart(): HomeVm = HomeVm.get(host()).also { it.coldStartBallV2(false, "game") }

    @Test
    fun winningIdeaGameFromTheSplashPopsFirstThenOnceADayGivesWayToWelfare() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent starts LaunchDispatchActivity. The splash is then built from the
        // intent that activity started.
        Robolectric.buildActivity(LaunchDispatchActivity::class.java, launcher).setup()
        Robolectric.buildActivity(NewSplashActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Accepting the latest alert dialog lets the splash go on and start HomeActivity.
        ShadowAlertDialog.getLatestAlertDialog()
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(HomeActivity::class.java.name, await(20) { shadowOf(app).nextStartedActivity }?.component?.className)

        val first = coldStart()
        // The first cold start picks the winning-idea game from the game list and leaves the
        // welfare ball empty.
        val game = await { first.embedGameWinningIdeaLive.value }!!
        assertEquals("Star Jump", game.gameList[0].productName)
        assertNull(first.welfareCenterBallLive.value)

        // HomeActivity.showEmbedGameWinningIdea hands it to the pop manager with the tab's place
        HomeDialogPopManager.instance.showEmbedGameWinningIdeaV2(host(), game, IntArray(2), 120, 80)
        assertTrue(EmbedGameWinningIdeaV2Dialog.isShowing())

        // A second cold start in the same test no longer offers the winning idea and shows the
        // welfare ball instead.
        val next = coldStart()
        assertEquals("welfare.png", await { next.welfareCenterBallLive.value }?.imageUrl)
        assertNull(next.embedGameWinningIdeaLive.value)
    }

    @Test
    fun aGameIntentionQuestionHoldsTheColdStartPopUntilAnswered() {
        // This ad-config game list is what the winning-idea pop offers once the question is
        // answered, hence "Rope" below.
        SdkSettings.getInstance().setAdConfig(GameList(listOf(ProductSummary(prdId = "g2", productName = "Rope"))))
        SdkSettings.getInstance().setUserProfile(ClassifyListBean(listOf(AvatarInfo(7, "Puzzle"))))
        val vm = HomeVm.get(host())
        vm.gameIntentionRequest()
        assertEquals("Puzzle", vm.gameIntentionBallLive.value!!.classifyList[0].name)

        vm.coldStartBallV2(false, "game")
        // While the question is unanswered the cold start must not fill the winning-idea LiveData
        // within one second.
        assertNull(await(1) { vm.embedGameWinningIdeaLive.value })

        // An answer with no categories releases the held pop.
        vm.gameIntentionResponse(emptyList(), "game")
        assertEquals("Rope", await { vm.embedGameWinningIdeaLive.value }?.gameList?.get(0)?.productName)
    }

    @Test
    fun auditedUsersGetNoHomePopUps() {
        AdRewardManager.getInstance().setLoginInfo(GameInfo2().apply { appStoreAuditSwitch = true })
        val vm = coldStart()
        // The elvis operator lets one wait cover both LiveData; null after 2 s means neither was
        // set.
        assertNull(await(2) { vm.welfareCenterBallLive.value ?: vm.cplGameTabGuideUILive.value })
        // Zero requests shows that the audit switch ends the cold start before any backend call.
        assertEquals(0, backend.requestCount)
    }

    @Test
    fun withoutBackendAnswersTheColdStartFallsThroughToTheCplTabGuide() {
        // Shutting down first makes every request of the cold start fail.
        backend.shutdown()
        val vm = coldStart()
        // When no answers come, welfare, speed pass and sign-up stay null, and the CPL tab guide
        // is set.
        assertEquals(true, await { vm.cplGameTabGuideUILive.value })
        assertNull(vm.welfareCenterBallLive.value)
        assertNull(vm.speedPassLive.value)
        assertNull(vm.signUpPopLive.value)
    }

    @Test
    fun aClipboardInviteCodeIsBoundThroughTheBackendAtColdStart() {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "INVITE-42"))
        coldStart()
        // takeIf turns an empty cachedText into null, so await keeps polling until the code is
        // stored.
        assertEquals("INVITE-42", await { AdRewardManager.getInstance().cachedText.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aHotStartOffersTheDailyCashSignInWhenTheBackendSaysSo() {
        backend.shutdown()
        // The new document carries the sign-in fields: show 1, type 2 and maxAmount "8.8".
        backend = BackendStandIn("""{"code":200,"show":1,"type":2,"maxAmount":"8.8"}""").also { it.start() }
        val vm = HomeVm.get(host())
        vm.hotStartBall("game")
        assertEquals("8.8", await { vm.signUpPopLive.value }?.maxAmount)
    }

    @Test
    fun backOnHomeAfterAGameFromTheWinningIdeaPopTheResumePopsComeOnce() {
        GameSdkFacade.getInstance().initSdk(app) // as MainApplication.initSceneSdk does once the privacy terms are agreed
        val activity = host()
        val vm = HomeVm.get(activity)
        vm.homeActResume("game")
        // The first resume shows no welfare ball.
        assertNull(await(1) { vm.welfareCenterBallLive.value })

        val game = GameList(listOf(ProductSummary(prdId = "g3", productName = "Tower")))
        HomeDialogPopManager.instance.showEmbedGameWinningIdeaV2(activity, game, IntArray(2), 120, 80)
        // Tapping the dialog's game view starts that game, so the next resume counts as coming
        // back from it.
        activity.findViewById<android.view.View>(com.daltatix.yhyyb.R.id.ivGameStyleA).performClick()

        vm.homeActResume("game")
        assertEquals("welfare.png", await { vm.welfareCenterBallLive.value }?.imageUrl)
        // After that resume the SDK is no longer marked initialised.
        assertTrue(!GameSdkFacade.getInstance().isInitialized)
    }
}
