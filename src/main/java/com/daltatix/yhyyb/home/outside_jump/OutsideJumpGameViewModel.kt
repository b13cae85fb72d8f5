/*
 * Holds the state for the outside-jump game pages and their guild pop-ups: classify lists, hot
 * words, my guild, guild recommend, guide, apply results, join and create checks, and the
 * speed-pass activity pop-up. Some RewardApi callbacks are wrapped with suspendCoroutine inside
 * viewModelScope and published with value. Others are handled directly in the callback and
 * published with postValue. On first entry the pop-ups are checked in a fixed order, so at most
 * one of apply result, guide, recommend or speed pass appears per call. The recommend list is kept
 * here so join answers can update it.
 */
package com.daltatix.yhyyb.home.outside_jump

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.ActivityBanner
import com.lanmelor.AdRewardManager
import com.lanmelor.AllowResult
import com.lanmelor.ClassifyAndRandomInfo
import com.lanmelor.CountedItem
import com.lanmelor.GameDescription
import com.lanmelor.GuildAccess
import com.lanmelor.GuildListData
import com.lanmelor.HotKeywordsAndProducts
import com.lanmelor.MineGuildsInfo
import com.lanmelor.OperationResult
import com.lanmelor.RewardApi
import com.lanmelor.SearchResult
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 外部跳转游戏页（OutsideJumpGameFragment 与各分类列表页共用，按 Activity 取）
 * 分类、搜索热词、公会（我的公会、推荐、引导、申请结果、加入、创建）和极速通关弹窗
 */
class OutsideJumpGameViewModel : ViewModel() {

    /** 分类列表 */
    val outsideJumpClassifyListLiveData = MutableLiveData<ClassifyAndRandomInfo?>()

    /** 分类列表的滑动状态，公会悬浮按钮跟随收起/展开 */
    val listScrollStateChangeLiveData = MutableLiveData<Int>()

    /** 搜索框轮播的热词 */
    val gameSearchInfoLiveData = MutableLiveData<HotKeywordsAndProducts>()

    /** 我的公会，null 表示还没有加入公会 */
    val mineGuildsInfoLiveData = MutableLiveData<MineGuildsInfo?>()

    /** 弹出公会推荐 */
    val guildsRecommendListLiveData = MutableLiveData<MutableList<CountedItem>>()

    /** 刷新正在显示的公会推荐 */
    val updateGuildsRecommendLiveData = MutableLiveData<MutableList<CountedItem>>()

    /** 关闭公会推荐 */
    val guildsRecommendDismissLiveData = MutableLiveData<Boolean>()

    /** 弹出公会引导 */
    val guildsGuideListLiveData = MutableLiveData<Boolean>()

    /** 加入公会的结果 */
    val guildsEnterResultLiveData = MutableLiveData<GuildsEnterResult>()

    /** 加入公会请求失败，值为失败信息 */
    val guildsEnterFailedLiveData = MutableLiveData<String>()

    /** 弹出公会申请的审核结果 */
    val guildsApplyAuditResultLiveData = MutableLiveData<MutableList<GuildAccess>>()

    /** 允许创建公会 */
    val allowCreateGuildsLiveData = MutableLiveData<Boolean>()

    /** 不允许创建公会，值为原因 */
    val disAllowCreateGuildsLiveData = MutableLiveData<String>()

    /** 弹出极速通关活动 */
    val speedPassPopLiveData = MutableLiveData<ActivityBanner>()

    /** 公会说明 */
    var guildsConfigInfo: GameDescription? = null
        /**
         * Set only from the config request, and only on success with data, so a failed request
         * keeps the earlier value.
         */
        private set

    /** 我的公会 */
    var mineGuildsInfo: MineGuildsInfo? = null
        /**
         * Written together with mineGuildsInfoLiveData by requestMineGuilds, so readers can check
         * it without observing.
         */
        private set

    /** 当前公会推荐列表（加入申请后在此基础上刷新） */
    private var guildsRecommendList: MutableList<CountedItem> = mutableListOf()

    /**
     * 加入公会的结果
     * @param status 结果状态
     * @param message 已加入时为公会 ID
     * @param guildList 刷新后的推荐列表
     */
    data class GuildsEnterResult(
        val status: EnterStatus,
        val message: Long?,
        val guildList: MutableList<CountedItem>
    )

    enum class EnterStatus(val code: Int) {
        /** 已加入 */
        JOINED(0),

        /** 已提交申请，等待审核 */
        APPLIED(1),

        /** 其他（未加入） */
        OTHER(-1);

        companion object {
            /**
             * Unknown codes fall back to OTHER; for example, a status of 5 yields OTHER, not an
             * exception.
             */
            fun of(code: Int): EnterStatus = values().firstOrNull { it.code == code } ?: OTHER
        }
    }

    fun requestClassifyList() {
        viewModelScope.launch {
            val info = suspendCoroutine<ClassifyAndRandomInfo?> { continuation ->
                RewardApi.fetchClassifyAndRandomInfo { _, it, _, _ ->
                    continuation.resume(it)
                }
            }
            // Published even when null, so observers also learn of a failed or empty answer.
            outsideJumpClassifyListLiveData.value = info
        }
    }

    fun requestGuildsConfig() {
        RewardApi.fetchGameDescription { success, it, _, _ ->
            if (success && it != null) {
                guildsConfigInfo = it
            }
        }
    }

    fun requestSearchInfo() {
        viewModelScope.launch {
            val info = suspendCoroutine<HotKeywordsAndProducts?> { continuation ->
                RewardApi.fetchHotKeywordsAndProducts { _, it, _, _ ->
                    continuation.resume(it)
                }
            }
            if (info != null) {
                gameSearchInfoLiveData.value = info
            }
        }
    }

    fun onListScrollStateChange(newState: Int) {
        listScrollStateChangeLiveData.value = newState
    }

    /**
     * 首次进入页面：取我的公会，再依次看申请结果、引导 / 推荐（未加入公会时），都没有时看极速通关弹窗
     * @param classifyId 当前分类
     */
    fun requestMineGuildsOnLazyInitData(classifyId: Long?) {
        viewModelScope.launch {
            val mine = requestMineGuilds()
            // An apply result takes priority over everything else, even when the user is already
            // in a guild.
            if (showApplyAuditResult()) {
                return@launch
            }
            if (mine == null) {
                // With this flag set, the guide shows and no recommendations are requested.
                if (AdRewardManager.getInstance().isFlagO()) {
                    guildsGuideListLiveData.value = true
                    return@launch
                }
                val recommend = requestGuildsRecommend()
                // All three checks must hold; a missing answer, a needRecommend other than 1 or an
                // empty list falls through to the speed-pass pop-up.
                if (recommend != null && recommend.needRecommend == 1 && recommend.guildList.isNotEmpty()) {
                    guildsRecommendList = recommend.guildList.map { CountedItem(it) }.toMutableList()
                    guildsRecommendListLiveData.value = guildsRecommendList
                    return@launch
                }
            }
            // Reached when the user has a guild or when nothing else was shown.
            requestSpeedPassPop()
        }
    }

    /**
     * 回到页面：刷新我的公会；公会推荐还开着时，已加入公会就关掉推荐，否则刷新推荐
     */
    fun requestMineGuildsOnSecondaryResume(isRecommendShowing: Boolean) {
        viewModelScope.launch {
            val mine = requestMineGuilds()
            // My guild is refreshed on every resume; the rest only matters while the recommend
            // pop-up is up.
            if (!isRecommendShowing) {
                return@launch
            }
            if (mine != null) {
                guildsRecommendDismissLiveData.value = true
                return@launch
            }
            val recommend = requestGuildsRecommend()
            // Unlike first entry, the list is replaced without checking needRecommend or
            // emptiness, so an empty answer publishes an empty list; a failed answer leaves the
            // list unchanged.
            if (recommend != null) {
                guildsRecommendList = recommend.guildList.map { CountedItem(it) }.toMutableList()
                updateGuildsRecommendLiveData.value = guildsRecommendList
            }
        }
    }

    /** 公会推荐被关掉后，接着看极速通关弹窗 */
    fun guildsRecommendDismiss() {
        // Cleared so a later join answer does not rebuild the closed pop-up's list.
        guildsRecommendList = mutableListOf()
        viewModelScope.launch {
            requestSpeedPassPop()
        }
    }

    /**
     * 加入公会
     * @param countedItem 推荐列表中的公会
     * @param source 来源
     */
    fun guildsJoin(countedItem: CountedItem, source: String) {
        // Handled in the callback without a coroutine, so results go out with postValue, which
        // works from any thread.
        RewardApi.requestRewardResult(countedItem.item.id, source) { success, result: OperationResult?, _, message ->
            if (success && result != null) {
                val status = EnterStatus.of(result.status)
                if (status == EnterStatus.APPLIED) {
                    // 已申请的公会不能再点加入
                    guildsRecommendList = guildsRecommendList.map {
                        if (it.item.id == countedItem.item.id) it.copy(count = 1) else it
                    }.toMutableList()
                }
                // Posted for every successful answer, OTHER included, always with the current
                // recommend list.
                guildsEnterResultLiveData.postValue(
                    GuildsEnterResult(status, result.guildId, guildsRecommendList)
                )
                if (status == EnterStatus.JOINED) {
                    // Refreshes my guild so mineGuildsInfo and its LiveData reflect the new
                    // membership.
                    viewModelScope.launch { requestMineGuilds() }
                }
            } else {
                // A null message becomes an empty string.
                guildsEnterFailedLiveData.postValue(message.orEmpty())
            }
        }
    }

    /** 创建公会前先问是否允许 */
    fun guildsAllowCreate() {
        RewardApi.fetchAllowResult { success, result: AllowResult?, _, message ->
            if (success && result != null) {
                // Only allow == 1 permits creating; any other value forwards result.msg as the
                // reason.
                if (result.allow == 1) {
                    allowCreateGuildsLiveData.postValue(true)
                } else {
                    disAllowCreateGuildsLiveData.postValue(result.msg)
                }
            } else {
                disAllowCreateGuildsLiveData.postValue(message.orEmpty())
            }
        }
    }

    private suspend fun requestMineGuilds(): MineGuildsInfo? {
        val mine = suspendCoroutine<MineGuildsInfo?> { continuation ->
            RewardApi.fetchMineGuildsInfo { success, it, _, _ ->
                continuation.resume(if (success) it?.takeIf { info -> info.guildId > 0 } else null)
            }
        }
        // Both the field and the LiveData are set on viewModelScope's main thread before
        // returning.
        mineGuildsInfo = mine
        mineGuildsInfoLiveData.value = mine
        return mine
    }

    /**
     * Returns whatever the callback gives, null included, without looking at the success flag.
     */
    private suspend fun requestGuildsRecommend(): GuildListData? =
        suspendCoroutine { continuation ->
            RewardApi.fetchGuildListData { _, it, _, _ ->
                continuation.resume(it)
            }
        }

    /** 有申请结果时弹出，返回是否弹出 */
    private suspend fun showApplyAuditResult(): Boolean {
        val result = suspendCoroutine<SearchResult?> { continuation ->
            RewardApi.fetchGuildApplyResult { _, it, _, _ ->
                continuation.resume(it)
            }
        }
        // A null result and an empty list both mean nothing to show.
        val list = result?.resultList.orEmpty()
        if (list.isEmpty()) {
            return false
        }
        guildsApplyAuditResultLiveData.value = list.toMutableList()
        return true
    }

    /** 极速通关活动开着、且本活动今天还能弹时弹出 */
    private suspend fun requestSpeedPassPop() {
        val banner = suspendCoroutine<ActivityBanner?> { continuation ->
            RewardApi.fetchActivityBanner { _, it, _, _ ->
                continuation.resume(it)
            }
        }
        // Shown only when a banner came back, it reports itself as shown, and AdRewardManager says
        // the launch record for this activity has expired.
        if (banner != null && banner.isShown()
            && AdRewardManager.getInstance().isLaunchRecordExpired(banner.activityId)
        ) {
            speedPassPopLiveData.value = banner
        }
    }
}
