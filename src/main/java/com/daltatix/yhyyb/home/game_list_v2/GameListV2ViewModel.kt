package com.daltatix.yhyyb.home.game_list_v2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.BannerListBean
import com.lanmelor.BaseItem
import com.lanmelor.CategoryListItem
import com.lanmelor.CenterBeanItem
import com.lanmelor.GameCategoryItem
import com.lanmelor.GameCenterItem
import com.lanmelor.GameCenterItem2
import com.lanmelor.GameCenterItem3
import com.lanmelor.GameCenterItem4
import com.lanmelor.GameItem2
import com.lanmelor.GameListItem
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.RewardApi
import com.lanmelor.SectionData
import com.lanmelor.TabList
import com.lanmelor.TypedItem
import com.lanmelor.TypedItem2
import com.lanmelor.TypedPayload2
import com.lanmelor.UpgradeInfo
import com.lanmelor.UserRandomData
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2CategoryAreaBean
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.bean.GameV2CenterBean
import com.daltatix.yhyyb.bean.GameV2SearchInfoBean
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 首页游戏列表（v2 与 237 两种布局共用）。
 *
 * v2：列表按分段依次加载，见 [nextGameListSegment]，分段加载完后再分页加载更多游戏推荐。
 * 237：顶部区域一次加载，锚点 tab 与下方分段一一对应，随后分页加载更多游戏推荐。
 */
class GameListV2ViewModel : ViewModel() {

    /**
     * v2 列表一次加载的结果
     *
     * @param page 更多游戏推荐的当前页，分段阶段为 0
     * @param totalPage 更多游戏推荐的总页数，分段阶段为 -1
     */
    data class GameListSegment(
        val dataList: List<BaseItem>,
        val isRefresh: Boolean,
        val page: Int,
        val totalPage: Int,
        val isLastPage: Boolean,
    )

    /**
     * 237 列表一次加载的结果
     */
    data class GameList237Segment(
        val list: List<BaseItem>,
        val isRefresh: Boolean,
        val hasMore: Boolean,
    )

    /**
     * 外跳卡片详情
     *
     * @param entity 卡片游戏
     * @param downloadDirectly 打开详情后直接下载
     */
    class GameItemWrapper(val entity: GameV2Bean, private val downloadDirectly: Boolean = false) {

        fun isDownloading(): Boolean = downloadDirectly

        companion object {
            fun produceNewGameItem(bean: GameV2Bean, downloadDirectly: Boolean = false): GameItemWrapper =
                GameItemWrapper(bean, downloadDirectly)
        }
    }

    val gameListSegmentLiveData = MutableLiveData<GameListSegment>()

    val gameList237HeaderLiveData = MutableLiveData<List<BaseItem>>()

    val gameList237AnchorLiveData = MutableLiveData<List<TypedItem2>>()

    val gameList237SegmentChannel = Channel<GameList237Segment>(Channel.UNLIMITED)

    // 最近游玩
    val refreshRecentPlayLiveData = MutableLiveData<GameListItem>()

    // 好耍游戏极速领币区域
    val refreshGoodGameQuickBuckAreaRewardLiveData = MutableLiveData<GameCenterItem>()

    // 外跳卡片详情
    val goodGameQuickBuckDetailLiveData = MutableLiveData<Result<GameItemWrapper>>()

    // 转盘领取结果
    val getTurntablePickChangeResultLiveData = MutableLiveData<Boolean>()

    // 版本升级信息，请求失败为 null
    val versionUpgradeLiveData = MutableLiveData<UpgradeInfo?>()

    // 剩余免广告时间
    val updateRemainSkipAdMillisLiveData = MutableLiveData<Long>()

    // 搜索热词
    val gameSearchInfoLiveData = MutableLiveData<GameV2SearchInfoBean>()

    /**
     * 下一个要加载的分段
     */
    var nextGameListSegment = 0
        private set

    // 更多游戏推荐的分页
    private var morePage = 1
    private var moreRandomSeed = ""
    private var isLoading = false
    // 每次刷新递增，之前发起的加载结果不再生效
    private var loadGeneration = 0

    /**
     * 进入页面：先检查版本升级，页面根据结果刷新列表
     */
    fun gameListInitial(context: Context) {
        viewModelScope.launch {
            val upgradeInfo = suspendCoroutine<UpgradeInfo?> { cont ->
                RewardApi.fetchUpgradeInfo { success, data, _, message ->
                    if (!success) {
                        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
                    }
                    cont.resume(if (success) data else null)
                }
            }
            versionUpgradeLiveData.value = upgradeInfo
        }
    }

    fun refreshGameList() {
        loadGeneration++
        nextGameListSegment = 0
        morePage = 1
        moreRandomSeed = ""
        isLoading = false
        loadGameList()
    }

    fun loadGameList() {
        if (isLoading) return
        isLoading = true
        val generation = loadGeneration
        viewModelScope.launch {
            try {
                val isRefresh = nextGameListSegment == 0
                if (nextGameListSegment < SEGMENT_COUNT) {
                    val dataList = requestGameListSegment(nextGameListSegment)
                    if (generation != loadGeneration) return@launch
                    nextGameListSegment++
                    gameListSegmentLiveData.value = GameListSegment(dataList, isRefresh, 0, -1, false)
                } else {
                    val bean = requestMoreGame()
                    if (generation != loadGeneration) return@launch
                    if (bean == null) {
                        gameListSegmentLiveData.value = GameListSegment(emptyList(), isRefresh, morePage, morePage, true)
                    } else {
                        val pageInfo = bean.productPage
                        gameListSegmentLiveData.value = GameListSegment(
                            pageInfo.records.map { GameItem2(bean = it) },
                            isRefresh,
                            pageInfo.current,
                            pageInfo.pages,
                            pageInfo.current >= pageInfo.pages,
                        )
                        morePage = pageInfo.current + 1
                    }
                }
            } finally {
                if (generation == loadGeneration) isLoading = false
            }
        }
    }

    /**
     * v2 分段内容，按顺序：
     * 0 最近游玩、Banner、活动图；1 样式1；2 样式2；3 游戏分类；4 极速领币区域、外链推广专区；5 样式3、样式4
     */
    private suspend fun requestGameListSegment(segment: Int): List<BaseItem> {
        val list = mutableListOf<BaseItem>()
        when (segment) {
            0 -> {
                list.add(refreshRecentPlay())
                val banner = refreshBanner()
                if (banner.data.isNotEmpty()) list.add(banner)
                val activity = refreshGameListActivityInfo()
                if (activity.payloadValue.bannerList.isNotEmpty()) list.add(activity)
            }
            1 -> requestStyleArea(2)?.let { list.add(it) }
            2 -> requestStyleArea(3)?.let { list.add(it) }
            3 -> {
                val categories = refreshCategories()
                if (categories.isNotEmpty()) list.add(CategoryListItem(categories = categories))
                refreshCategoryArea().forEach { list.add(GameCategoryItem(categoryBean = it)) }
            }
            4 -> {
                refreshGoodGameQuickBuckArea()?.let { list.add(GameCenterItem(gameV2CenterBean = it)) }
                val funPlay = requestGameListSegmentOutsideJump()
                if (funPlay.payload.list.isNotEmpty()) list.add(funPlay)
            }
            5 -> {
                requestStyleArea(4)?.let { list.add(it) }
                requestStyleArea(5)?.let { list.add(it) }
            }
        }
        return list
    }

    fun refreshGameList237() {
        loadGeneration++
        morePage = 1
        moreRandomSeed = ""
        isLoading = false
        viewModelScope.launch {
            val header = mutableListOf<BaseItem>()
            header.add(requestGameList237HeaderRecentPlay())
            val banner = requestGameList237HeaderBanner()
            if (banner.data.isNotEmpty()) header.add(banner)
            val activity = requestGameList237HeaderActivityBanner()
            if (activity.payloadValue.bannerList.isNotEmpty()) header.add(activity)
            val funPlay = requestGameList237HeaderOutsideJump()
            if (funPlay.payload.list.isNotEmpty()) header.add(funPlay)
            gameList237HeaderLiveData.value = header

            // 锚点 tab 与分段一一对应
            val tabs = mutableListOf<TypedItem2>()
            val body = mutableListOf<BaseItem>()
            refreshTabList().forEach { tab ->
                val item = requestStyleArea(tab.type, tab.id)
                if (item != null) {
                    tabs.add(tab)
                    body.add(item)
                }
            }
            gameList237AnchorLiveData.value = tabs
            gameList237SegmentChannel.send(GameList237Segment(body, true, true))
        }
    }

    fun loadGameList237() {
        if (isLoading) return
        isLoading = true
        val generation = loadGeneration
        viewModelScope.launch {
            try {
                val bean = requestMoreGame()
                if (generation != loadGeneration) return@launch
                if (bean == null) {
                    gameList237SegmentChannel.send(GameList237Segment(emptyList(), false, false))
                } else {
                    val pageInfo = bean.productPage
                    morePage = pageInfo.current + 1
                    gameList237SegmentChannel.send(
                        GameList237Segment(
                            pageInfo.records.map { GameItem2(bean = it) },
                            false,
                            pageInfo.current < pageInfo.pages,
                        )
                    )
                }
            } finally {
                if (generation == loadGeneration) isLoading = false
            }
        }
    }

    /**
     * 返回首页时刷新，见 [refreshRecentPlayOnHomeResumeBody]
     */
    fun refreshRecentPlayOnHomeResume(isForceRefreshGameOnResume: Boolean) {
        viewModelScope.launch {
            refreshRecentPlayOnHomeResumeBody(isForceRefreshGameOnResume)
        }
    }

    /**
     * 刷新剩余免广告时间
     */
    fun getRemainSkipAdMillis() {
        val userInfo = GameBusinessSdk.getAdHandler()?.userInfo
        updateRemainSkipAdMillisLiveData.value = userInfo?.remainFreeAdTime ?: 0L
    }

    fun requestSearchInfo() {
        viewModelScope.launch {
            val info = suspendCoroutine<GameV2SearchInfoBean?> { cont ->
                RewardApi.fetchSearchInfo { success, data, _, message ->
                    if (!success) {
                        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
                    }
                    cont.resume(if (success) data else null)
                }
            }
            if (info != null) {
                gameSearchInfoLiveData.value = info
            }
        }
    }

    /**
     * 删除一条最近游玩，成功后刷新最近游玩
     */
    fun deleteRecentlyPlay(prdId: String) {
        viewModelScope.launch {
            val success = suspendCoroutine<Boolean> { cont ->
                RewardApi.reportStringAndNotify(prdId) { success, _, _, _ -> cont.resume(success) }
            }
            if (success) {
                refreshRecentPlayLiveData.value = refreshRecentPlay()
            }
        }
    }

    /**
     * 外跳卡片详情
     *
     * @param shouldDownloadDirectly 打开详情后直接下载
     */
    fun requestGameDetail(prdId: String, shouldDownloadDirectly: Boolean) {
        viewModelScope.launch {
            val detail = suspendCoroutine<Result<GameItemWrapper>> { cont ->
                RewardApi.requestGameV2Bean(prdId) { success, bean, _, message ->
                    if (!success || bean == null) {
                        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
                        cont.resume(Result.failure(Exception(message)))
                    } else {
                        cont.resume(Result.success(GameItemWrapper.produceNewGameItem(bean, shouldDownloadDirectly)))
                    }
                }
            }
            goodGameQuickBuckDetailLiveData.value = detail
        }
    }

    suspend fun refreshRecentPlay(): GameListItem = suspendCoroutine { cont ->
        RewardApi.fetchRecentPlay(RecentPlayListCallback(cont))
    }

    suspend fun refreshBanner(): SectionData = suspendCoroutine { cont ->
        RewardApi.fetchItemBatch(BannerListCallback(cont))
    }

    /**
     * 活动图
     */
    suspend fun refreshGameListActivityInfo(): TypedItem {
        val bannerList = suspendCoroutine<BannerListBean?> { cont ->
            RewardApi.fetchBannerList { success, data, _, message ->
                if (!success) {
                    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
                }
                cont.resume(if (success) data else null)
            }
        }
        return TypedItem(data = bannerList ?: BannerListBean())
    }

    /**
     * 外链推广专区
     */
    suspend fun refreshOutsideJumpFunPlayArea(): TypedPayload2 {
        val products = suspendCoroutine<UserRandomData> { cont ->
            RewardApi.fetchProductList { success, data, _, message ->
                if (!success || data == null) {
                    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
                    cont.resume(UserRandomData())
                } else {
                    cont.resume(UserRandomData(list = data.productList))
                }
            }
        }
        return TypedPayload2(payload = products)
    }

    /**
     * 好耍游戏极速领币区域
     */
    suspend fun refreshGoodGameQuickBuckArea(): GameV2CenterBean? = suspendCoroutine { cont ->
        RewardApi.requestGameCenterFiltered(1, GameCenterItem.DEFAULT_LIMIT, 0, GameCenterResultCallback<GameV2CenterBean>(cont))
    }

    private suspend fun refreshCategories(): List<GameV2CategoryBean> = suspendCoroutine { cont ->
        RewardApi.fetchCategories { success, data, _, message ->
            if (!success) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
            }
            cont.resume(data?.tabList ?: emptyList())
        }
    }

    private suspend fun refreshCategoryArea(): List<GameV2CategoryAreaBean> = suspendCoroutine { cont ->
        RewardApi.fetchCategoryArea { success, data, _, message ->
            if (!success) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
            }
            cont.resume(data?.categoryList ?: emptyList())
        }
    }

    private suspend fun refreshTabList(): List<TypedItem2> = suspendCoroutine { cont ->
        RewardApi.fetchTabList { success, data: TabList?, _, message ->
            if (!success) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
            }
            cont.resume(data?.tabList ?: emptyList())
        }
    }

    /**
     * 样式专区：按条目类型包装同一份游戏中心数据，没有游戏时不展示
     *
     * @param type 条目类型，2~5 为样式1~4，8 为极速领币区域
     * @param areaType 请求的专区类型
     */
    private suspend fun requestStyleArea(type: Int, areaType: Int = type): BaseItem? {
        val bean = suspendCoroutine<GameV2CenterBean?> { cont ->
            RewardApi.requestGameCenterByRange(1, GameCenterItem.DEFAULT_LIMIT, areaType, 0, GameCenterBeanCallback(cont))
        } ?: return null
        if (bean.productPage.records.isEmpty()) return null
        return when (type) {
            2 -> GameCenterItem2(gameBean = bean)
            3 -> GameCenterItem3(gameBean = bean)
            4 -> GameCenterItem4(center = bean)
            5 -> CenterBeanItem(bean = bean)
            8 -> GameCenterItem(gameV2CenterBean = bean)
            else -> null
        }
    }

    /**
     * 更多游戏推荐的下一页
     */
    private suspend fun requestMoreGame(): GameV2CenterBean? {
        val page = morePage
        val generation = loadGeneration
        val bean = suspendCoroutine<GameV2CenterBean?> { cont ->
            RewardApi.requestGameCenterFull(page, MORE_PAGE_SIZE, moreRandomSeed, true, GameCenterPageCallback(page, MORE_PAGE_SIZE, cont))
        }
        if (bean != null && generation == loadGeneration) {
            moreRandomSeed = bean.randomSeed
        }
        return bean
    }

    companion object {
        private const val SEGMENT_COUNT = 6
        private const val MORE_PAGE_SIZE = 20
    }
}
