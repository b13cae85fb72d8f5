package com.daltatix.yhyyb.home.outside_jump

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendRunning
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsExplanationsTipsDialog
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsFloatingActionButton
import com.daltatix.yhyyb.home.outside_jump.guilds.GuildsJoinTipsDialog
import com.daltatix.yhyyb.home.outside_jump.guilds.search.OutsideGameGuildsSearchActivity
import com.daltatix.yhyyb.home.game_list_v2.GameListV2ViewModel.GameItemWrapper
import com.daltatix.yhyyb.home.game_list_v2.more.OutsideJumpDetailDialog
import com.daltatix.yhyyb.home.game_list_v2.more.OutsideJumpDownloadProgressView
import com.daltatix.yhyyb.web.WzWebViewActivity
import com.lanmelor.OutsideGameBannerProvider
import com.lanmelor.StyleConfig
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import androidx.core.view.isVisible
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OutsideJumpTest {

    private val backend = BackendStandIn(
        """{"code":200,"classifyVOList":[{"id":5,"name":"Hot"},{"id":6,"name":"New"}],
           "config":{"current":1,"pages":1,"records":[
             {"prdId":"c1","productName":"Farm Story","periodId":42,"backgroundUrl":"bg","beginTimeStr":"10:00"}]},
           "current":1,"pages":1,"records":[
             {"prdId":"c1","productName":"Farm Story","periodId":42,"backgroundUrl":"bg","beginTimeStr":"10:00"}]}"""
    )

    @get:Rule val backendRunning = BackendRunning(backend)
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        HomeTabHost.closeAll()
    }

    private fun shows(root: View, text: String) =
        HomeTabHost.find(root) { it is TextView && it.isShown && it.text.toString() == text } != null

    /** The CPL tab loads its categories from the backend; the first unselected tab's hidden colour stops it. */
    @Test
    fun cplTabStopsAtTheUnselectedTabColour() {
        val fragment = OutsideJumpGameFragment()
        val activity = HomeTabHost.host(fragment)
        val error = HomeTabHost.idleUntil { false }
        assertEquals("updateTab", HomeTabHost.stopFrame(error, OutsideJumpGameFragment::class.java.name))
    }

    /** Past it: a category's list (as the CPL tab creates it) shows its games; a tap opens the game's task page. */
    @Test
    fun categoryListShowsGamesAndOpensTheTaskPage() {
        val fragment = OutsideJumpGameListFragment().apply { classificationBean = StyleConfig(5, "Hot") }
        val activity = HomeTabHost.host(fragment)
        HomeTabHost.idleUntil { shows(activity.window.decorView, "Farm Story") }

        HomeTabHost.tapRowShowing(activity.window.decorView, "Farm Story")
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WzWebViewActivity::class.java.name, page?.component?.className)
    }

    /** The "new games" screen lists the games under their start time; a tap opens the task page. */
    @Test
    fun newGamesScreenListsGamesUnderTheirStartTime() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OutsideJumpGameActiveNewMoreActivity.start(caller)
        val activity = Robolectric.buildActivity(OutsideJumpGameActiveNewMoreActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        HomeTabHost.idleUntil { shows(activity.window.decorView, "Farm Story") }

        assertTrue(shows(activity.window.decorView, "10:00"))
        HomeTabHost.tapRowShowing(activity.window.decorView, "Farm Story")
        assertEquals(WzWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** The detail dialog stops at its hidden bar colour when shown, and its own layout at the progress bar's hidden colour. */
    @Test
    fun detailDialogStopsAtItsHiddenColours() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val game = GameItemWrapper(GameV2Bean(prdId = "c1", productName = "Farm Story", packageName = "com.example.farm"))
        val shown = runCatching { OutsideJumpDetailDialog.show(activity, game) }.exceptionOrNull()
        assertEquals("show", HomeTabHost.stopFrame(shown, OutsideJumpDetailDialog.Companion::class.java.name))

        val built = runCatching { XPopup.Builder(activity).asCustom(OutsideJumpDetailDialog(activity, game)).show() }.exceptionOrNull()
        assertEquals("<init>", HomeTabHost.stopFrame(built, OutsideJumpDownloadProgressView::class.java.name))
    }

    /** The CPL tab's guild button (categories empty here, so the tab stops nowhere) with the backend's answer to "may I create". */
    private fun <T> withGuildButton(doc: String, use: (GuildsFloatingActionButton) -> T): T {
        backend.shutdown()
        val guilds = BackendStandIn(doc).also { it.start() }
        try {
            val fragment = OutsideJumpGameFragment()
            HomeTabHost.host(fragment)
            HomeTabHost.idleUntil(1) { false }
            return use(fragment.binding.guildsFloatingActionButton)
        } finally {
            guilds.shutdown()
        }
    }

    private fun tapGuildButton(doc: String, item: Int): Throwable? = withGuildButton(doc) { button ->
        button.findViewById<View>(R.id.actionMenu).performClick()
        button.findViewById<View>(item).performClick()
        HomeTabHost.idleUntil(3) { shadowOf(app).peekNextStartedActivity() != null }
    }

    /** The menu fans its items out from the button and folds them back onto it, where the next fan starts. */
    @Test
    fun theGuildMenuFoldsItsItemsBackOntoTheButton() = withGuildButton("""{"code":200}""") { button ->
        val item = button.findViewById<View>(R.id.subActionButton1)
        button.findViewById<View>(R.id.actionMenu).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotEquals(0f, item.translationX)
        button.findViewById<View>(R.id.actionMenu).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, item.translationX)
        assertEquals(0f, item.translationY)
    }

    /** Create asks the backend first: allowed opens the create page; join opens the guild search; the explanation stops at its hidden colour. */
    @Test
    fun guildButtonCreatesJoinsAndExplains() {
        assertNull(tapGuildButton("""{"code":200,"allow":1}""", R.id.subActionButton1))
        assertEquals(WzWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertNull(tapGuildButton("""{"code":200}""", R.id.subActionButton2))
        assertEquals(OutsideGameGuildsSearchActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        val explain = runCatching { tapGuildButton("""{"code":200}""", R.id.subActionButton3) }.exceptionOrNull()
        assertEquals("show40", HomeTabHost.stopFrame(explain, GuildsExplanationsTipsDialog.Companion::class.java.name))
    }

    /** Create refused, or the question failing: the join tips dialog stops at its hidden mask colour. */
    @Test
    fun createGuildRefusedStopsAtTheTipsDialogColour() {
        val error = tapGuildButton("""{"code":200,"allow":0,"msg":"full"}""", R.id.subActionButton1)
        assertEquals("show", HomeTabHost.stopFrame(error, GuildsJoinTipsDialog.Companion::class.java.name))
        val failed = tapGuildButton("[]", R.id.subActionButton1)
        assertEquals("show", HomeTabHost.stopFrame(failed, GuildsJoinTipsDialog.Companion::class.java.name))
    }

    /** The hot list (the CPL tab's first category) brings the activity list; with a speed pass in it the CPL tab shows the pass entry, which opens the pass page. */
    @Test
    fun speedPassEntryShowsWhenTheHotListBringsIt() {
        backend.shutdown()
        val pass = BackendStandIn("""{"code":200,"acitivityList":[{"type":3,"linkUrl":"https://example.com/pass"}]}""").also { it.start() }
        try {
            val tab = OutsideJumpGameFragment()
            HomeTabHost.host(tab)
            HomeTabHost.idleUntil(1) { false }
            val entry = tab.binding.speedPassEnterView
            assertFalse(entry.isVisible)

            HomeTabHost.host(OutsideJumpGameListFragment().apply { classificationBean = StyleConfig() })
            val error = HomeTabHost.idleUntil { false }
            assertTrue(entry.isVisible)
            // the hot list itself then stops at its activity banner's hidden indicator colour
            assertEquals("convert", HomeTabHost.stopFrame(error, OutsideGameBannerProvider::class.java.name))
            entry.performClick()
            assertEquals(WzWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        } finally {
            pass.shutdown()
        }
    }
}
