/*
 * Tests TiktokFragment, the video feed tab, hosted through HomeTabHost.host with a BackendStandIn
 * started per test, since each test needs its own videoList. The first test expects Lottie to fail
 * while a card binds, then inspects the card that was already laid out. The second test checks the
 * empty state and its retry. The third calls TiktokCardListener directly to drive the tip dialog,
 * the like request and the share sheet. stop runs after every test: it releases TiktokPlayManager,
 * shuts down any backend and stops Koin.
 */
package com.daltatix.yhyyb.home.tiktok

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.home.HomeTabHost
import com.daltatix.yhyyb.home.waitUntil
import com.lanmelor.GameFeedItem
import com.lanmelor.TiktokPlayManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TiktokFragmentTest {

    /**
     * Nullable because openFeed creates it. stop uses ?. so teardown also works when no backend
     * was started.
     */
    private var backend: BackendStandIn? = null

    /**
     * Passing the fragment in lets a caller keep hold of it even when openFeed throws.
     */
    private fun openFeed(doc: String, fragment: TiktokFragment = TiktokFragment()): TiktokFragment {
        backend = BackendStandIn(doc).also { it.start() } // the fragment is made as HomeActivity.createHomeTabs makes it
        HomeTabHost.host(fragment)
        // A failure raised while waiting for resume propagates out of openFeed.
        waitUntil { fragment.isResumed }
        return fragment
    }

    @After
    fun stop() {
        // TiktokPlayManager is reached statically, so it is released here to keep one test's
        // player out of the next.
        TiktokPlayManager.release()
        backend?.shutdown()
        stopKoin() // the Application starts Koin once per test; Robolectric keeps statics
    }

    @Test
    fun theFeedShowsItsVideosGameAndStopsOnTheHiddenLikeAnimation() {
        // Created outside the assertThrows block so that its view can still be inspected after the
        // throw.
        val feed = TiktokFragment()
        // The like view's animation is a hidden (here empty) asset name: Lottie can't load it (at once or later).
        val stop = assertThrows(IllegalStateException::class.java) {
            openFeed("""{"videoList":[{"id":1,"url":"https://example.invalid/1.mp4","product":{"prdId":"g1","productName":"Snake"}}]}""", feed)
            // This keeps idling, so a failure raised after resume is still thrown inside the
            // block.
            waitUntil { false }
        }
        // The exception message is matched in full.
        assertEquals("Unable to parse composition", stop.message)
        // ViewPager2's first child is its internal RecyclerView, which holds the card views.
        val list = feed.requireView().findViewById<ViewPager2>(R.id.vpTiktok).getChildAt(0) as RecyclerView
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Snake", card.findViewById<TextView>(R.id.tvGameName).text.toString())
        // For this card the tips block is GONE.
        assertEquals(View.GONE, card.findViewById<View>(R.id.clTips).visibility)
        // Only the feed load reached the backend before the failure.
        assertEquals(1, backend!!.requestCount)
    }

    @Test
    fun anEmptyFeedShowsTheEmptyStateAndRetryAsksAgain() {
        val fragment = openFeed("""{"videoList":[]}""")
        val retry = fragment.requireView().findViewById<View>(R.id.status_empty_retry)
        // An empty videoList ends in the empty state, and the retry button shows.
        waitUntil { retry.isShown }

        retry.performClick()
        // The retry must send at least a second request.
        waitUntil { backend!!.requestCount >= 2 }
        // The second answer is empty too, so the pager holds no more than one item.
        assertTrue(fragment.requireView().findViewById<ViewPager2>(R.id.vpTiktok).adapter!!.itemCount <= 1)
    }

    @Test
    fun aCardsTipLikeAndShareReachTheFeedbackTheBackendAndTheShareSheet() {
        val fragment = openFeed("""{"videoList":[]}""")
        // The test waits for the feed request, so the later counts begin from one.
        waitUntil { backend!!.requestCount >= 1 }
        // The cards call the listener the fragment hands its adapter; they stop before binding it (see above).
        val cards = TiktokCardListener(fragment)
        // Only id and url are set; every other field takes its default.
        val video = GameFeedItem(id = 5, url = "https://example.invalid/5.mp4")
        val page = fragment.requireActivity()

        cards.onTipClick(video, 0)
        // The tip dialog is found through the activity; tvKnown closes it.
        waitUntil { page.findViewById<View>(R.id.tvKnown) != null }
        page.findViewById<View>(R.id.tvKnown).performClick()
        waitUntil { page.findViewById<View>(R.id.tvKnown) == null }

        cards.onLikeClick(video, 0)
        // The like sends the second request.
        waitUntil { backend!!.requestCount >= 2 }

        cards.onShareClick(video, 0)
        waitUntil { page.findViewById<View>(R.id.ivWx) != null }
        page.findViewById<View>(R.id.ivWx).performClick()
        waitUntil { backend!!.requestCount >= 3 && ShadowToast.shownToastCount() > 0 } // no share link came back
        // Tapping the share target has closed the sheet.
        assertNull(page.findViewById<View>(R.id.ivWx))
    }
}
