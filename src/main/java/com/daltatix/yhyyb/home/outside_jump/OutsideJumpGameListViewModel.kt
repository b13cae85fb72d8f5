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
import com.lanmelor.ConfigUpdatedEvent
import com.lanmelor.ItemWrapper
import com.lanmelor.ProductList
import com.lanmelor.RewardApi
import com.lanmelor.SdkSettings
import com.lanmelor.TypeItem
import com.lanmelor.TypedPayload
import com.lanmelor.TypedPayload3
import com.lanmelor.TypedTimeRecord
import com.lanmelor.i46
import com.lanmelor.qc3
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class OutsideJumpGameListViewModel : ViewModel() {

    companion object {
        fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): OutsideJumpGameListViewModel =
            ViewModelProvider(viewModelStoreOwner)[OutsideJumpGameListViewModel::class.java]
    }

    private var page = 1
    private var randomSeed = ""

    /**
     * 热门推荐
     */
    val outsideJumpGameListLiveData = MutableLiveData<GameListState>()

    data class GameListState(
        val classifyId: Long,
        val isFirst: Boolean,
        val gameList: List<qc3>,
        val hasMore: Boolean
    )

    private val pageSize = 10

    fun requestHotRecommendArea(
        classifyId: Long, isRefresh: Boolean,
        lastBeginTime: String
    ) {
        viewModelScope.launch {
            if (isRefresh) {
                page = 1
                randomSeed = "" //重置
            }

            val productList = suspendCoroutine<ProductList?> { continuation ->
                RewardApi.fetchGameList(classifyId, page, pageSize, randomSeed) {
                    continuation.resume(it)
                }
            }
            // 仅在第一页且 classifyId 为 -1 时请求额外数据
            val configBundle = suspendCoroutine<ConfigBundle?> { continuation ->
                if (page == 1 && classifyId == -1L) {
                    RewardApi.fetchConfig {
                        continuation.resume(it)
                    }
                } else {
                    continuation.resume(null)
                }
            }
            if (configBundle != null) {
                SdkSettings.getInstance().setConfig(configBundle)
                i46.f().q(ConfigUpdatedEvent())
            }
            val pc = configBundle?.let { ComponentItem(data = it) }
            val activityList = suspendCoroutine<ActivityListBean?> { continuation ->
                if (page == 1 && classifyId == -1L) {
                    RewardApi.fetchActivityList {
                        continuation.resume(it)
                    }
                } else {
                    continuation.resume(null)
                }
            }
            val mc = activityList?.let { TypedPayload(data = it) }

            if (productList != null) {
                val gameList = mutableListOf<qc3>()
                when {
                    classifyId == -1L -> {
                        if (pc != null) gameList.add(pc)
                        if (mc != null) gameList.add(mc)
                        gameList.addAll(productList.config2.list.map { CardItem(data = it) })
                    }

                    classifyId == 0L -> {
                        // 按开始时间分组，时间变化时插入时间标题
                        val list = mutableListOf<qc3>()
                        var beginTimeStr = lastBeginTime
                        for (item in productList.config2.list) {
                            if (item.beginTimeStr != beginTimeStr) {
                                beginTimeStr = item.beginTimeStr
                                list.add(TypedTimeRecord(data = item.beginTimeStr))
                            }
                            list.add(ItemWrapper(data = item))
                        }
                        gameList.addAll(list)
                    }

                    classifyId == -2L -> {
                        if (page == 1) {
                            gameList.add(TypeItem())
                        }
                        gameList.addAll(productList.config2.list.map { TypedPayload3(data = it) })
                    }

                    else -> {
                        gameList.addAll(productList.config2.list.map { ItemWrapper(data = it) })
                    }
                }
                var hasMore = productList.config2.currentPage < productList.config2.totalPage
                if (hasMore) {
                    page = productList.config2.currentPage + 1
                }
                randomSeed = productList.label2
                outsideJumpGameListLiveData.value =
                    GameListState(classifyId, isRefresh, gameList, hasMore)
            } else {
                outsideJumpGameListLiveData.value =
                    GameListState(classifyId, isRefresh, mutableListOf(), isRefresh) //保持空列表
            }

        }
    }

}
