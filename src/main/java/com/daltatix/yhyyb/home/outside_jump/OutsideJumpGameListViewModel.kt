/*
 * Loads one page of game list rows for a category and publishes them as a GameListState through
 * LiveData. requestHotRecommendArea runs in viewModelScope and waits for up to three
 * callback-based RewardApi fetches in turn. It then builds a mixed OutsideJumpListItem list whose
 * shape depends on classifyId. The page and randomSeed values persist between calls, so each call
 * continues where the last stopped, and a refresh resets both first.
 */
package com.daltatix.yhyyb.home.outside_jump

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.lanmelor.ActivityListBean
import com.lanmelor.CardItem
import com.lanmelor.ComponentItem
import com.lanmelor.ConfigBundle
import com.lanmelor.ActivityConfigEvent
import com.lanmelor.ItemWrapper
import com.lanmelor.ProductList
import com.lanmelor.RewardApi
import com.lanmelor.SdkSettings
import com.lanmelor.TypeItem
import com.lanmelor.TypedPayload
import com.lanmelor.TypedPayload3
import com.lanmelor.TypedTimeRecord
import com.lanmelor.OutsideJumpListItem
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class OutsideJumpGameListViewModel : ViewModel() {

    companion object {
        /**
         * Callers sharing an owner get the same instance, and so the same LiveData and paging
         * state.
         */
        fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): OutsideJumpGameListViewModel =
            ViewModelProvider(viewModelStoreOwner)[OutsideJumpGameListViewModel::class.java]
    }

    /**
     * Next page to request: reset to 1 on refresh and moved past the server's current page after a
     * load that reports more pages.
     */
    private var page = 1
    /**
     * Sent with each page request, replaced by the response label after every successful load, and
     * cleared on refresh.
     */
    private var randomSeed = ""

    /**
     * 热门推荐
     */
    val outsideJumpGameListLiveData = MutableLiveData<GameListState>()

    /**
     * isFirst carries the request's isRefresh flag, which lets observers choose between replacing
     * and appending gameList.
     */
    data class GameListState(
        val classifyId: Long,
        val isFirst: Boolean,
        val gameList: List<OutsideJumpListItem>,
        val hasMore: Boolean
    )

    private val pageSize = 10

    /**
     * lastBeginTime is read only when classifyId is 0. It keeps a continued page from repeating
     * the time header already shown.
     */
    fun requestHotRecommendArea(
        classifyId: Long, isRefresh: Boolean,
        lastBeginTime: String
    ) {
        viewModelScope.launch {
            if (isRefresh) {
                page = 1
                randomSeed = "" //重置
            }

            // Each suspendCoroutine waits until its RewardApi callback resumes it, so the fetches
            // run one after another.
            val productList = suspendCoroutine<ConfigBundle?> { continuation ->
                RewardApi.fetchConfigBundle(classifyId, page, pageSize, randomSeed) { _, it, _, _ ->
                    continuation.resume(it)
                }
            }
            // 仅在第一页且 classifyId 为 -1 时请求额外数据
            val configBundle = suspendCoroutine<ActivityListBean?> { continuation ->
                if (page == 1 && classifyId == -1L) {
                    RewardApi.fetchActivityList { _, it, _, _ ->
                        continuation.resume(it)
                    }
                } else {
                    continuation.resume(null)
                }
            }
            // The config is stored in SdkSettings before the event is posted, so subscribers
            // reading the settings on that event see the new value.
            if (configBundle != null) {
                SdkSettings.getInstance().setConfig(configBundle)
                EventBus.getDefault().post(ActivityConfigEvent())
            }
            val pc = configBundle?.let { ComponentItem(data = it) }
            val activityList = suspendCoroutine<ProductList?> { continuation ->
                if (page == 1 && classifyId == -1L) {
                    RewardApi.fetchProductList { _, it, _, _ ->
                        continuation.resume(it)
                    }
                } else {
                    continuation.resume(null)
                }
            }
            val mc = activityList?.let { TypedPayload(payload = it) }

            if (productList != null) {
                val gameList = mutableListOf<OutsideJumpListItem>()
                when {
                    classifyId == -1L -> {
                        if (pc != null) gameList.add(pc)
                        if (mc != null) gameList.add(mc)
                        gameList.addAll(productList.config.records.map { CardItem(card = it) })
                    }

                    classifyId == 0L -> {
                        // 按开始时间分组，时间变化时插入时间标题
                        val list = mutableListOf<OutsideJumpListItem>()
                        // Example: with lastBeginTime "A" and records at A, A, B, the rows are
                        // item, item, header B, item.
                        var beginTimeStr = lastBeginTime
                        for (item in productList.config.records) {
                            if (item.beginTimeStr != beginTimeStr) {
                                beginTimeStr = item.beginTimeStr
                                list.add(TypedTimeRecord(beginTimeStr = item.beginTimeStr))
                            }
                            list.add(ItemWrapper(item = item))
                        }
                        gameList.addAll(list)
                    }

                    classifyId == -2L -> {
                        // The header row goes only at the top of the first page, so later pages
                        // append without it.
                        if (page == 1) {
                            gameList.add(TypeItem())
                        }
                        gameList.addAll(productList.config.records.map { TypedPayload3(payload = it) })
                    }

                    else -> {
                        gameList.addAll(productList.config.records.map { ItemWrapper(item = it) })
                    }
                }
                // Example: current 2 of 3 pages gives hasMore true and page 3. Current 3 of 3
                // leaves page unchanged and hasMore false.
                var hasMore = productList.config.current < productList.config.pages
                if (hasMore) {
                    page = productList.config.current + 1
                }
                randomSeed = productList.label
                outsideJumpGameListLiveData.value =
                    GameListState(classifyId, isRefresh, gameList, hasMore)
            } else {
                outsideJumpGameListLiveData.value =
                    GameListState(classifyId, isRefresh, mutableListOf(), isRefresh) //保持空列表
            }

        }
    }

}
