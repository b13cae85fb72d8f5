/*
 * Loads paged game-center card data, a single card's detail and a total withdraw amount, and
 * publishes each result to its own LiveData. Every public method launches in viewModelScope, turns
 * a callback-based GameApiRequests call into a suspend point with suspendCoroutine, then writes
 * the resumed result to LiveData. The paged request shares the mutable page counter across calls:
 * a refresh resets it to 1 and each successful response advances it only while more pages remain.
 * Failed requests are logged and become null or Result.failure instead of exceptions.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.lanmelor.GameApiRequests
import com.lanmelor.Logger3
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ResultCallback
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2CenterBean
import com.daltatix.yhyyb.home.game_list_v2.GameListV2ViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GameMoreOutsideJumpViewModel : ViewModel() {

    companion object {
        /**
         * Returns the instance held in the owner's ViewModelStore, so every caller passing the
         * same owner shares one set of LiveData and one page counter.
         */
        fun get(owner: ViewModelStoreOwner): GameMoreOutsideJumpViewModel {
            val pt = owner.let {
                ViewModelProvider(it).get(GameMoreOutsideJumpViewModel::class.java)
            }
            return pt
        }
    }

    /**
     * 好耍游戏提现卡片列表的信息
     */
    data class GoodGameQuickBuckPage(
        val bean: GameV2CenterBean,
        val isHasMore: Boolean
    )

    /**
     * 好耍游戏提现卡片详情的信息
     */
    data class GoodGameQuickBuckDetail(
        val detailValue: GameListV2ViewModel.GameItemWrapper
    )

    // 外跳和好耍的提现卡片LiveData
    val goodGameQuickBuckLiveData = MutableLiveData<GoodGameQuickBuckPage>()

    /*
    外跳和好耍游戏的点击卡片，请求卡片详情结果的通知
    */
    val goodGameQuickBuckDetailLiveData = MutableLiveData<Result<GoodGameQuickBuckDetail>>()

    // 外跳和好耍提现到账的触达总金额
    val goodGameQuickBuckAmountLiveData = MutableLiveData<Float>()

    /**
     * 记录刷新（加载更多）的分页页数
     * 第一次默认是第一页
     */
    private var page: Int = 1

    /**
     * 每页卡片数量
     */
    private val pageSize: Int = 10

    /**
     * 外跳和好耍游戏的提现卡片区域
     */
    fun refreshGoodGameQuickBuckArea(isRefresh: Boolean) {
        // Each call starts an independent coroutine, so overlapping refresh and load-more calls
        // can each read and advance page.
        viewModelScope.launch {
            var hasMore = false

            // Without a refresh the request uses whatever page the last successful response left,
            // which is how load-more reaches the next page.
            if (isRefresh) {
                // 下拉刷新，强制第一页
                page = 1
            }

            // 主动请求外跳和好耍的所有数据（用于提现的引导和入口）

            val bean: GameV2CenterBean? = suspendCoroutine {
                GameApiRequests.requestGameCenterFiltered(
                    page,
                    pageSize,
                    0,
                    object : ResultCallback<GameV2CenterBean?> {
                        override fun onResult(
                            success: Boolean,
                            bean: GameV2CenterBean?,
                            code: String?,
                            message: String?
                        ) {
                            // A failure resumes with null so the code after suspension takes the
                            // fallback branch; success may also resume with a null bean, which
                            // lands in that same branch.
                            if (!success) {
                                val tag = ObfuscatedStrings.decode("")
                                val tips = ObfuscatedStrings.decode("") + message
                                Logger3.log(tag, tips)
                                // Each branch resumes exactly once; a second resume would throw,
                                // and a missing one would leave the coroutine suspended until the
                                // scope is cancelled.
                                it.resume(null)
                            } else {
                                it.resume(bean)
                            }
                        }
                    })
            }

            if (bean != null) {
                with(bean.productPage) {
                    // For example, current 2 of pages 5 sets page to 3 and hasMore to true;
                    // current 5 of 5 leaves page and hasMore unchanged, so hasMore stays false.
                    if (current < pages) {
                        // 解析是否还有更多
                        // 给下一页赋值
                        page = current + 1
                        hasMore = true
                    }
                }

                // 提现卡片列表数据
                goodGameQuickBuckLiveData.value = GoodGameQuickBuckPage(bean, hasMore)
            } else {
                // 请求失败：空的当前页，结束刷新与加载更多；提现金额保持上次的
                val lastAmount = goodGameQuickBuckLiveData.value?.bean?.withdrawCardAmount ?: 0f
                // The fallback page keeps current equal to the requested page and hasMore false,
                // and it carries over the previous withdrawCardAmount, or 0f if nothing was loaded
                // yet. Because page is not advanced, the next load-more retries the same page.
                goodGameQuickBuckLiveData.value = GoodGameQuickBuckPage(
                    GameV2CenterBean(GameV2CenterBean.ProductPage(current = page), withdrawCardAmount = lastAmount), hasMore
                )
            }
        }
    }

    /**
     * 获取外跳或者好耍卡片类型的详情
     * @param prdId String 卡片id
     * @param shouldDownloadDirectly Boolean 是否直接下载，不跳转详情
     */
    fun requestGoodGameQuickDetail(prdId: String, shouldDownloadDirectly: Boolean = false) {

        viewModelScope.launch {

            val detail: Result<GoodGameQuickBuckDetail> = suspendCoroutine {
                GameApiRequests.requestGameV2Bean(
                    prdId,
                    object : ResultCallback<GameV2Bean?> {
                        override fun onResult(
                            success: Boolean,
                            bean: GameV2Bean?,
                            s: String?,
                            msg: String?
                        ) {
                            // Unlike the list request, a successful call with a null bean is also
                            // treated as failure here.
                            if (!success || bean == null) {
                                val tag = ObfuscatedStrings.decode("")
                                val tips = ObfuscatedStrings.decode("") + msg
                                Logger3.log(tag, tips)

                                // msg can be null, in which case the exception carries no message.
                                val failed = Result.failure<GoodGameQuickBuckDetail>(Exception(msg))
                                it.resume(failed)
                            } else {
                                it.resume(Result.success(GoodGameQuickBuckDetail(GameListV2ViewModel.GameItemWrapper.produceNewGameItem(bean))))
                            }
                        }
                    }
                )
            }
            // Failures are delivered too, so observers must check the Result rather than expect
            // only successes.
            goodGameQuickBuckDetailLiveData.value = detail

        }
    }

    /**
     * 首页外跳和好耍游戏的提现入口
     */
    fun refreshGoodGameQuickBuckArea() {
        // This overload uses different request arguments and touches only the amount LiveData, not
        // page or the card list.
        viewModelScope.launch {
            // 主动请求外跳和好耍总的提现金额（用于提现金额的引导条）
            val bean: GameV2CenterBean? = suspendCoroutine {
                GameApiRequests.requestGameCenterFiltered(
                    0,
                    0,
                    1,
                    object : ResultCallback<GameV2CenterBean?> {
                        override fun onResult(
                            success: Boolean,
                            bean: GameV2CenterBean?,
                            code: String?,
                            message: String?
                        ) {
                            if (!success) {
                                val tag = ObfuscatedStrings.decode("")
                                val tips = ObfuscatedStrings.decode("") + message
                                Logger3.log(tag, tips)
                                it.resume(null)
                            } else {
                                it.resume(bean)
                            }
                        }
                    })
            }

            // On failure nothing is posted, so observers keep showing the last known amount.
            if (bean != null) {
                // 获取外跳和好耍的所有提现金额
                goodGameQuickBuckAmountLiveData.value = bean.withdrawCardAmount
            }
        }
    }
}
