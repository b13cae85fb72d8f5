/*
 * Loads a category's game list page by page: it first pages through results for the category's
 * type, then keeps going with random results driven by a page counter and a seed. requestGameList
 * runs in viewModelScope, waits on a callback-based request inside suspendCoroutine, and builds
 * list items from the response. It then advances the paging state and posts a GameListState to
 * gameListLiveData. Page counters, mode and seed live in the ViewModel between calls, so each call
 * continues from where the last response left off, and a refresh resets them.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.lanmelor.GameApiRequests
import com.lanmelor.GameItem
import com.lanmelor.ListItemType
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ResultCallback
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.bean.GameV2CenterBean
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GameMoreListViewModel : ViewModel() {

    companion object {
        /**
         * Going through ViewModelProvider means callers sharing the same owner get the same
         * instance, so paging state survives across calls from that screen.
         */
        fun get(owner: ViewModelStoreOwner): GameMoreListViewModel =
            ViewModelProvider(owner).get(GameMoreListViewModel::class.java)
    }

    /**
     * Each finished request posts one state here, including failures, so observers can always end
     * their refresh or load-more indicator.
     */
    val gameListLiveData = MutableLiveData<GameListState>()

    /**
     * Next page for normal mode; advanced to current + 1 only after a successful normal response.
     */
    private var page = 1
    /**
     * Next page for random mode; kept apart from page so switching modes starts random paging at
     * 1.
     */
    private var pageMore = 1
    private val pageSize = 10
    private var requestType = RequestType.NORMAL
    /**
     * Taken from the last random response and sent back with the next random request.
     */
    private var randomSeed = ""

    fun requestGameList(categoryBean: GameV2CategoryBean, isRefresh: Boolean) {
        viewModelScope.launch {
            Logger.log(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("") + categoryBean.name + ObfuscatedStrings.decode("") + page +
                    ObfuscatedStrings.decode("") + pageSize + ObfuscatedStrings.decode("") + isRefresh
            )
            // A refresh drops all paging state, so the next request starts again with normal page
            // 1 and no seed.
            if (isRefresh) {
                page = 1
                pageMore = 1
                requestType = RequestType.NORMAL
                randomSeed = ""
            }
            // Suspends until the callback resumes, with the response on success or null on
            // failure; each callback path resumes exactly once.
            val gameV2CenterBean = suspendCoroutine<GameV2CenterBean?> {
                if (requestType == RequestType.RANDOM) {
                    GameApiRequests.requestGameCenterFull(
                        pageMore,
                        pageSize,
                        randomSeed,
                        false,
                        object : ResultCallback<GameV2CenterBean> {
                            override fun onResult(
                                success: Boolean,
                                t: GameV2CenterBean?,
                                code: String?,
                                msg: String?
                            ) {
                                if (!success) {
                                    Logger.log(
                                        ObfuscatedStrings.decode(""),
                                        ObfuscatedStrings.decode("") + msg + ObfuscatedStrings.decode("") +
                                            categoryBean.name + ObfuscatedStrings.decode("") + pageMore +
                                            ObfuscatedStrings.decode("") + pageSize +
                                            ObfuscatedStrings.decode("") + isRefresh
                                    )
                                    it.resume(null)
                                } else {
                                    it.resume(t)
                                }
                            }
                        }
                    )
                } else {
                    // Normal mode asks for the current page filtered by the category's type, with
                    // 0 as the fourth argument.
                    GameApiRequests.requestGameCenterByRange(
                        page,
                        pageSize,
                        categoryBean.type,
                        0,
                        object : ResultCallback<GameV2CenterBean> {
                            override fun onResult(
                                success: Boolean,
                                t: GameV2CenterBean?,
                                code: String?,
                                msg: String?
                            ) {
                                if (!success) {
                                    Logger.log(
                                        ObfuscatedStrings.decode(""),
                                        ObfuscatedStrings.decode("") + msg + ObfuscatedStrings.decode("") +
                                            categoryBean.name + ObfuscatedStrings.decode("") + page +
                                            ObfuscatedStrings.decode("") + pageSize +
                                            ObfuscatedStrings.decode("") + isRefresh
                                    )
                                    it.resume(null)
                                } else {
                                    it.resume(t)
                                }
                            }
                        }
                    )
                }
            }

            if (gameV2CenterBean != null) {
                val productPage = gameV2CenterBean.productPage
                val gameList = mutableListOf<MultiItemEntity>()
                // A header item leads only the first random page, and only when that page has
                // records.
                if (requestType == RequestType.RANDOM && pageMore == 1 && productPage.records.isNotEmpty()) {
                    gameList.add(ListItemType())
                }
                productPage.records.forEach { item ->
                    gameList.add(GameItem(item, requestType))
                }
                // Worked out before page is advanced below, so it reflects the page just loaded,
                // not the next one.
                val normalFirst = requestType == RequestType.NORMAL && page == 1
                val hasMore = when (requestType) {
                    RequestType.NORMAL -> {
                        // Example: current 1 of 3 pages sets page to 2 and reports more; at
                        // current 3 of 3 the mode switches to random while page stays at 3.
                        if (productPage.current < productPage.pages) {
                            page = productPage.current + 1
                            true
                        } else {
                            // Normal pages exhausted: continue with random results
                            requestType = RequestType.RANDOM
                            // Reports more even after normal paging ends, so the next load-more
                            // fetches random page 1.
                            true
                        }
                    }
                    else -> {
                        // Random paging ends only when a response comes back with no records.
                        pageMore = productPage.current + 1
                        val moreRecords = gameV2CenterBean.productPage.records.isNotEmpty()
                        randomSeed = gameV2CenterBean.randomSeed
                        moreRecords
                    }
                }
                gameListLiveData.value = GameListState(gameList, normalFirst, hasMore)
            } else {
                // A failure on the first random page reports neither a first normal page nor more
                // pages.
                if (requestType == RequestType.RANDOM && pageMore == 1) {
                    gameListLiveData.value = GameListState(ArrayList(), false, false)
                } else {
                    // Failed: end the refresh and the load-more; a pull tries again
                    gameListLiveData.value = GameListState(ArrayList(), requestType == RequestType.NORMAL && page == 1, false)
                }
            }
        }
    }

    /**
     * Items, whether they fill a fresh first normal page, and whether more can be loaded; the
     * flags are exposed only through the two methods.
     */
    data class GameListState(val items: MutableList<MultiItemEntity>, private val normalFirst: Boolean, private val hasMore: Boolean) {
        fun isNormalFirstPage() = normalFirst
        fun hasMorePages() = hasMore
    }

    /**
     * Plain Int constants, which is also what GameItem receives along with each record.
     */
    private object RequestType {
        const val NORMAL = 1
        const val RANDOM = 2
    }
}
