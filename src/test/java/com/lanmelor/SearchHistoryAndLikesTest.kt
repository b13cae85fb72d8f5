package com.lanmelor

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules the search pages' history and the short-video cards' like counts rest on. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryAndLikesTest {

    @After
    fun stop() = stopKoin() // the Application starts Koin once per test; Robolectric keeps statics

    @Test
    fun aSearchWordGoesFirstOnceAndTheHistoryKeepsTen() {
        val store = AdRewardManager.getInstance()
        store.removeConfigKeyD() // the stores outlive a test: MmkvManager keeps them
        (1..11).forEach { store.recordRecentSearch("w$it") }
        store.recordRecentSearch("w5")

        assertEquals(listOf("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"), store.recentSearches)
        store.removeRecentSearch("w11")
        assertEquals(9, store.recentSearches.size)
    }

    @Test
    fun likeCountsShowInTenThousandsRoundedDownAndALikeTogglesOnce() {
        val video = GameFeedItem(showLikeCount = 9999)
        assertEquals("9999", video.getLikeCountText())
        video.toggleLiked()
        assertEquals("1", video.getLikeCountText())
        video.toggleLiked()
        assertEquals("9999", video.getLikeCountText())
        assertEquals("1.9", GameFeedItem(showLikeCount = 19_999).getLikeCountText())
    }
}
