/*
 * Puts each home pop-up dialog on screen through XPopup on a plain activity and taps its confirm
 * view. One shared callback object must count exactly one more confirm per dialog. The key-value
 * store is cleared before each test so written values don't carry into the next, and Koin is
 * stopped after it. A second test goes through HomeDialogPopManager instead: it finds the
 * last-game dialog as the newest child of the content view, then checks that its play-more tap
 * reaches the callback and takes the dialog off screen.
 */
package com.daltatix.yhyyb.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.LastGameDetail
import com.lanmelor.ActivityBanner
import com.lanmelor.AdRewardManager
import com.lanmelor.MmkvProvider
import com.lanmelor.ProductGroup
import com.lanmelor.ShowLimitConfig
import com.lanmelor.StringPool
import com.lanmelor.WelfareCenterInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home pop-up dialogs. Each one's show() stops at its hidden mask colour (Color.parseColor of an
 * empty string), so here each is put up the way show() puts it up, past that line. SpeedPassDialog and
 * BrandPageDialog stop again in onCreate (a Lottie animation from a hidden, empty URL) and are not here.
 */
@RunWith(RobolectricTestRunner::class)
class HomePopDialogsTest {

    /**
     * Lazy, so the activity is built on first use inside a test rather than when the instance is
     * made.
     */
    private val host by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val store get() = MmkvProvider.getStore(StringPool.decode(""))
    private var confirmed = 0
    private var dismissed = 0

    /**
     * The five callback interfaces share onConfirm and onDismiss, so one object and one counter
     * serve every dialog.
     */
    private val callbacks = object : WelfareCenterDialog.WelfareCenterDialogCallback,
        SpeedPass2Dialog.SpeedPass2DialogCallback, CPLFastMakeDialog.CPLFastMakeCallback,
        CPLGameGuideDialog.CPLGameGuideCallback,
        GameEnhancedRedPacketDailyCashDialog.GameEnhancedRedPacketDailyCashCallback {
        override fun onConfirm() { confirmed++ }
        override fun onDismiss() { dismissed++ }
    }

    @Before
    fun clean() = store.clear().let { }

    @After
    fun stop() = stopKoin()

    private fun put(popup: BasePopupView): BasePopupView {
        // Back press and outside touch are turned off, so only the confirm tap acts on the popup
        // during the test.
        XPopup.Builder(host).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show()
        // A popup XPopup has attached has a parent, so null here means it never reached the
        // screen.
        assertTrue("${popup.javaClass.simpleName} is on screen", popup.parent != null)
        return popup
    }

    @Test
    fun eachPopDialogTakesItsConfirmTapToItsCaller() {
        val dialogs = listOf(
            WelfareCenterDialog(host, WelfareCenterInfo("w.png"), callbacks) to R.id.ivBg,
            SpeedPass2Dialog(host, ActivityBanner(show = 1), callbacks) to R.id.ivEnter,
            CPLFastMakeDialog(host, callbacks) to R.id.iv2,
            CPLGameGuideDialog(host, ProductGroup(button = "More", title = "Try"), callbacks) to R.id.ivMore,
            GameEnhancedRedPacketDailyCashDialog(host, ShowLimitConfig(2, "8.8", 1), callbacks) to R.id.tvConfirm,
        )
        // The i-th dialog, counted from 0, must bring confirmed to i + 1. For example, the third
        // dialog at i = 2 expects 3. The class name labels a failing assertion.
        dialogs.forEachIndexed { i, (popup, confirm) ->
            put(popup).findViewById<View>(confirm).performClick()
            assertEquals(popup.javaClass.simpleName, i + 1, confirmed)
        }
        assertTrue("the CPL guide, once shown, is not offered again", AdRewardManager.getInstance().isFlagL())
    }

    @Test
    fun theLastGamePopOffersToPlayMoreThroughThePopManager() {
        var playMore = 0
        val detail = LastGameDetail(prdId = "g1", productName = "Star Jump")
        HomeDialogPopManager.instance.showEmbedGameV2Highlighted(host, detail, object : EmbedGameV2Dialog.DialogCallback {
            override fun onPlayMore() { playMore++ }
        })
        val content = host.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The newest child of android.R.id.content is taken as the dialog the manager just showed.
        val popup = content.getChildAt(content.childCount - 1) as EmbedGameV2Dialog
        popup.findViewById<View>(R.id.tvPlayMore).performClick()
        assertEquals(1, playMore)
        // A null parent after the tap means the dialog has been removed from the view tree.
        assertEquals(null, popup.parent)
    }
}
