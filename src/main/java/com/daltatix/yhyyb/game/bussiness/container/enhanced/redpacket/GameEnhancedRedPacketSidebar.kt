/*
 * Shows a drawer popup whose RecyclerView lists the user's quota profile, an optional props row,
 * hot activity entries and a recommendation config. Each list is built inside a MainScope
 * coroutine that calls suspend wrappers one after another; each wrapper turns a GameApi callback
 * into a value with suspendCoroutine. initialRefresh fetches all four parts, while secondRefresh
 * runs before every show and keeps the ConfigHolder already in the adapter. Adapter clicks go
 * through AdapterActionListener, which forwards to SidebarCallback and usually dismisses the
 * drawer; the exchange click chains ExchangeCallback into a convert-cash dialog. The scope lives
 * until dispose cancels it.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.DrawerPopupView
import com.lanmelor.BaseHolder
import com.lanmelor.CacheEntry
import com.lanmelor.ConfigHolder
import com.lanmelor.GameApi
import com.lanmelor.GamePropsList
import com.lanmelor.GameStorage
import com.lanmelor.Logger2
import com.lxj.xpopup.XPopup
import com.lanmelor.ProductInfo2
import com.lanmelor.ProductList2
import com.lanmelor.QuotaInfo
import com.lanmelor.RedBagInfo
import com.lanmelor.SignInData
import com.lanmelor.SignInStatusResponse
import com.lanmelor.SensorsTracker2
import com.lanmelor.StatisticianLocator
import com.lanmelor.StringPool
import com.lanmelor.TimeFormatter
import com.lanmelor.UiUtils
import com.lanmelor.CachedResponse
import com.lanmelor.UserInfo2
import com.lanmelor.UserProfile
import com.yao.guang.adsource.mediatomsource.UserSidebarWrapper
import com.lanmelor.VipAdCardList
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.props.GameAdCardPropsUseDialog
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessEnhancedRedpacketSiderbarBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 独立侧边栏 PopupView
 *
 * - 使用 XPopup DrawerPopupView
 * - RecyclerView 展示侧边栏内容
 * - 打开时自动拉取最新数据刷新 UI
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketSidebar(
    context: Context,
    private val callback: SidebarCallback
) : DrawerPopupView(context) {

    /** 侧边栏事件回调 */
    interface SidebarCallback {
        fun onTaskClick()
        fun onSignInClick()
        fun onRedeemCodeClick()
        fun onInviteClick()
        fun onWithdrawClick()
        fun onRedeemItemClick(item: ProductInfo2)
        fun onCashOutClick()
        fun onCountdownTick(minutes: Long)
    }

    /**
     * Shared by every refresh and update below. Dismissing the popup does not cancel it; only
     * dispose does, and anything launched after that is cancelled at once.
     */
    private val mainScope = MainScope()
    /**
     * Created on first access, which may be initialRefresh before onCreate runs; the listener
     * holds this sidebar so item clicks can reach callback, adapter data and the game fields.
     */
    internal val adapter by lazy { GameEnhancedRedPacketSidebarAdapter(AdapterActionListener(context, this)) }
    private var binding: WanGameBusinessEnhancedRedpacketSiderbarBinding? = null

    // ── 游戏信息 ──
    var gameAppId: String = ""
    var gameAppName: String = ""

    /**
     * Handed to the redeem-code dialog opened from onRedeemClick.
     */
    var redeemQqDeeplink: String = ""

    override fun getImplLayoutId(): Int = R.layout.wan_game_business_enhanced_redpacket_siderbar

    /**
     * Binds the inflated layout and attaches the adapter; the exit button reports onCashOutClick
     * first and then dismisses.
     */
    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessEnhancedRedpacketSiderbarBinding.bind(popupImplView)
        binding.rvSideBar.layoutManager = LinearLayoutManager(context)
        binding.rvSideBar.adapter = adapter
        binding.tvExitGame.setOnClickListener {
            callback.onCashOutClick()
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // The statistician is looked up by context.toString(), so scene enter and exit pair up
        // only while the same Context instance is used.
        StatisticianLocator.findStatistician(context.toString())?.enterScene(StringPool.decode(""))
    }

    override fun onDismiss() {
        super.onDismiss()
        StatisticianLocator.findStatistician(context.toString())?.exitScene(StringPool.decode(""))
    }

    override fun beforeShow() {
        super.beforeShow()
        // 每次即将显示时刷新侧边栏数据
        secondRefresh()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // 打开弹窗时上报埋点事件
        val props = JSONObject().apply {
            put(StringPool.decode(""), StringPool.decode(""))
            put(StringPool.decode(""), gameAppId)
            put(StringPool.decode(""), gameAppName)
        }
        SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), props)
    }

    /**
     * 重新拉取数据刷新 UI
     */
    private fun secondRefresh() {
        // The three awaits run in sequence, so the list appears only after the slowest callback
        // has returned. oldData is read before any fetch, so a ConfigHolder is carried over only
        // if an earlier initialRefresh placed one; otherwise the rebuilt list has no config item.
        mainScope.launch {

            val list = mutableListOf<BaseHolder>()
            val oldData = adapter.data

            // 1. 拉取最新额度数据
            val profileData = refreshQuota()
            // 2. 道具数据
            val props = refreshProps()
            // 3. 获取热门数据
            val commonData = refreshHotActivityList()
            // 4. 沿用已有的推荐配置
            val cfData = oldData.find { it is ConfigHolder }

            list.add(profileData)
            // The props row is shown only when it holds at least one entry; with two server cards
            // and no local props it is shown.
            if (props.gamePropsPos.isNotEmpty()) {
                list.add(props)
            }
            list.addAll(commonData)
            cfData?.let {
                list.add(it)
            }
            // Replaces the whole adapter list, so positions from earlier lists no longer apply.
            adapter.setNewInstance(list)
        }
    }

    fun dispose() {
        mainScope.cancel()
    }

    /**
     * 兑换成功后只刷新额度数据，不触及其他数据
     */
    fun refreshOnRedeemSuccess() {
        // Only the UserProfile entry is swapped and rebound; the position is looked up after the
        // fetch returns, and when no profile item exists the fresh quota is thrown away.
        mainScope.launch {
            val dataList = adapter.data
            val updated = refreshQuota()
            val idx = dataList.indexOfFirst { it is UserProfile }
            if (idx >= 0) {
                dataList[idx] = updated
                adapter.notifyItemChanged(idx)
            }
        }
    }

    /**
     * 刷新用户信息（昵称/头像）到侧边栏
     */
    fun updateUserInfo(userInfo: UserInfo2) {
        // Mutates the existing UserProfile in place rather than building a new one; if the list
        // has no profile item, nothing changes.
        mainScope.launch {
            val dataList = adapter.data
            val idx = dataList.indexOfFirst { it is UserProfile }
            if (idx >= 0) {
                val oldModel = dataList[idx] as? UserProfile ?: return@launch
                oldModel.nickname = userInfo.nickname
                oldModel.headPortrait = userInfo.headPortrait
                dataList[idx] = oldModel
                adapter.notifyItemChanged(idx)
            }
        }
    }

    /**
     * 首次初始化 adapter 数据
     */
    fun initialRefresh() {
        // Unlike secondRefresh, this fetches the recommendation config and always adds it, since
        // RecommendCallback resumes with an empty ConfigHolder on failure.
        mainScope.launch {
            // 1. 拉取最新额度数据
            // 2. 道具数据
            // 3. 获取热门数据
            // 4. 推荐配置
            val list = arrayListOf<BaseHolder>()
            val profileData = refreshQuota()
            val props = refreshProps()
            val commonData = refreshHotActivityList()
            val cfData = refreshRecommendProduct()
            list.add(profileData)
            if (props.gamePropsPos.isNotEmpty()) {
                list.add(props)
            }
            list.addAll(commonData)
            list.add(cfData)
            adapter.setNewInstance(list)

            // 首次领取状态满足条件时通知回调
            for (item in commonData) {
                when (item) {
                    is RedBagInfo -> {
                        if (item.todayReceiveStatus == 1) {
                            val gameStorage = GameStorage
                            if (gameStorage.getDefaultBooleanJ() && gameStorage.getDefaultBooleanK()) {
                                gameStorage.setDefaultBooleanR()
                                callback.onRedeemCodeClick()
                            }
                        }
                    }
                    is SignInData -> {
                        if (item.todaySignInStatus == 1) {
                            val gameStorage = GameStorage
                            if (gameStorage.getDefaultBooleanL() && gameStorage.getDefaultBooleanM()) {
                                gameStorage.setDefaultBooleanT()
                                callback.onRedeemCodeClick()
                            }
                        }
                    }
                    is SignInStatusResponse -> {
                        if (item.todaySignInStatus == 1) {
                            val gameStorage = GameStorage
                            if (gameStorage.getDefaultBooleanN() && gameStorage.getDefaultBooleanP()) {
                                gameStorage.setDefaultBooleanU()
                                callback.onRedeemCodeClick()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until GameApi calls QuotaCallback, which resumes on both success and failure, so
     * this always yields a UserProfile. Resuming the same continuation twice would throw
     * IllegalStateException.
     */
    private suspend fun refreshQuota() : UserProfile {
        return suspendCoroutine { continuation ->
            GameApi.fetchQuotaInfo(QuotaCallback(continuation))
        }
    }

    private suspend fun refreshProps(): GamePropsList {
        return suspendCoroutine { continuation ->
            GameApi.fetchVipAdCardList(object : GameApi.ResultCallback<VipAdCardList> {
                // The success flag is ignored; a failed call just contributes no server cards.
                override fun onResult(success: Boolean, data: VipAdCardList?, errorCode: String?, message: String?) {
                    val list = data?.vipAdCardInfoVOList ?: emptyList<CachedResponse>()
                    val list1 = list.map {
                        CacheEntry.fromCachedResponse(it)
                    }
                    val manager = getPropsSceneManager(context.toString())
                    val list2 = manager?.loadGameProps() ?: emptyList()
                    // Server cards come first, then props loaded locally by the scene manager
                    // keyed by context.toString(); two server cards plus one local prop give three
                    // entries.
                    val list3 = list1 + list2
                    continuation.resume(GamePropsList(list3))
                }
            })
        }
    }

    private suspend fun refreshHotActivityList() : List<BaseHolder> {
        return suspendCoroutine { continuation ->
            GameApi.fetchBaseHolderList(HotActivityCallback(continuation))
        }
    }

    private suspend fun refreshRecommendProduct(): ConfigHolder {
        return suspendCoroutine { continuation ->
            GameApi.fetchProductList2(gameAppId, RecommendCallback(continuation))
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  ActionCallback 实现
    // ══════════════════════════════════════════════════════════════

    /**
     * 侧边栏列表项点击回调
     */
    class AdapterActionListener(
        private val context: Context,
        private val sidebar: GameEnhancedRedPacketSidebar
    ) : GameEnhancedRedPacketSidebarAdapter.ActionCallback {

        /**
         * Adapter event names differ from the sidebar callbacks: onSignInClick reports
         * onTaskClick, onDailyPanelClick reports onSignInClick, onWithdrawClick reports
         * onInviteClick and onDailyCashClick reports onWithdrawClick. Each closes the drawer
         * afterwards.
         */
        override fun onSignInClick() {
            sidebar.callback.onTaskClick()
            sidebar.dismiss()
        }

        override fun onDailyPanelClick() {
            sidebar.callback.onSignInClick()
            sidebar.dismiss()
        }

        override fun onWithdrawClick() {
            sidebar.callback.onInviteClick()
            sidebar.dismiss()
        }

        override fun onDailyCashClick() {
            sidebar.callback.onWithdrawClick()
            sidebar.dismiss()
        }

        override fun onGameClick(product: ProductInfo2) {
            sidebar.callback.onRedeemItemClick(product)
            sidebar.dismiss()

            // Tracking runs after dismiss; it reads only sidebar fields and the clicked product.
            val props = JSONObject().apply {
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), product.productName)
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), sidebar.gameAppId)
                put(StringPool.decode(""), sidebar.gameAppName)
            }
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), props)
        }

        override fun onExchangeClick() {
            // Without a UserProfile in the list the click does nothing. Otherwise the exchange
            // check runs asynchronously while the event is tracked at once, before any result.
            val profile = sidebar.adapter.data.firstOrNull { it is UserProfile } as? UserProfile
            if (profile != null) {
                GameApi.fetchPairIntBoolean(
                    ExchangeCallback(profile, context, sidebar)
                )
                // The tracked quota is rounded down to a multiple of 100: a redBagQuota of 12345
                // gives 12300, and 12300 / 10000f formats as about 1.23.
                val quota = profile.redBagQuota - profile.redBagQuota % 100
                val props = JSONObject().apply {
                    put(StringPool.decode(""), StringPool.decode(""))
                    put(StringPool.decode(""), StringPool.decode(""))
                    put(StringPool.decode(""), TimeFormatter.formatDecimal(quota/10000f))
                    put(StringPool.decode(""), quota)
                    put(StringPool.decode(""), sidebar.gameAppId)
                    put(StringPool.decode(""), sidebar.gameAppName)
                }
                SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), props)
            }
        }

        override fun onShowRules() {
        }

        override fun onRedeemClick() {
            GameEnhancedRedPacketRedeemCodeDialog.show13(
                context,
                sidebar.redeemQqDeeplink,
                RedeemCodeCallback(sidebar)
            )
        }

        /**
         * Props without a payload are ignored; only those with one open the use dialog.
         */
        override fun onPropsClick(props: CacheEntry) {
            if (props.hasPayload) {
                GameAdCardPropsUseDialog.show(
                    context,
                    sidebar.gameAppId,
                    sidebar.gameAppName,
                    props,
                    PropsUseCallback(sidebar)
                )
            }
        }
    }

    companion object {

        /**
         * 展示独立侧边栏
         */
        fun show(context: Context, sidebar: GameEnhancedRedPacketSidebar) {
            // The popup is built to be destroyed on dismiss; the sidebar's coroutine scope still
            // has to be cancelled through dispose.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(sidebar)
                .show()
        }
    }

    /**
     * 额度信息
    */
    class QuotaCallback(
        private val cont: Continuation<UserProfile>
    ): GameApi.ResultCallback<QuotaInfo> {
        override fun onResult(
            success: Boolean,
            data: QuotaInfo?,
            errorCode: String?,
            message: String?
        ) {
            // Nickname and avatar come from the ad handler's user info, falling back to empty
            // strings when either the handler or the user is missing.
            val api = GameBusinessSdk.getAdHandler()
            val user = api?.userInfo
            if (success && data != null) {
                // On success the origin and current fields start equal; origin keeps the server
                // values while the current ones can change later.
                val profileData = UserProfile(
                    nickname = user?.nickname ?: "",
                    headPortrait = user?.headPortrait ?: "",
                    originCashQuota = data.cashQuota,
                    originRedBagQuota = data.redBagQuota,
                    cashQuota = data.cashQuota,
                    redBagQuota = data.redBagQuota
                )
                cont.resume(profileData)
            } else {
                Logger2.error(StringPool.decode("") + (message ?: ""))
                // On failure the quota fields take UserProfile's defaults, so the profile row
                // still renders with name and avatar.
                val profileData = UserProfile(
                    nickname = user?.nickname ?: "",
                    headPortrait = user?.headPortrait ?: ""
                )
                cont.resume(profileData)
            }

        }
    }

    /**
     * 热点活动
    */
    class HotActivityCallback(
        private val cont: Continuation<List<BaseHolder>>
    ): GameApi.ResultCallback<List<BaseHolder>> {
        override fun onResult(
            success: Boolean,
            data: List<BaseHolder>?,
            errorCode: String?,
            message: String?
        ) {
            // A failure is only logged; any data delivered with it is still used, and null becomes
            // an empty list.
            if (!success) {
                Logger2.error(StringPool.decode("") + (message ?: ""))
            }
            cont.resume(data ?: emptyList())
        }

    }

    /**
     * 推荐配置
     */
    class RecommendCallback(
        private val cont: Continuation<ConfigHolder>
    ): GameApi.ResultCallback<ProductList2> {
        override fun onResult(
            success: Boolean,
            data: ProductList2?,
            errorCode: String?,
            message: String?
        ) {
            // A failed or empty response resolves to a default ConfigHolder, so the coroutine
            // never waits forever on this branch.
            if (success && data != null) {
                val profileData = ConfigHolder(data)
                cont.resume(profileData)
            } else {
                Logger2.error(StringPool.decode("") + (message ?: ""))
                val profileData = ConfigHolder()
                cont.resume(profileData)
            }
        }

    }

    /**
     * 兑换点击
     */
    class ExchangeCallback(
        private val profile: UserProfile,
        private val context: Context,
        private val sidebar: GameEnhancedRedPacketSidebar
    ): GameApi.ResultCallback<Pair<Int, Boolean>> {
        override fun onResult(
            success: Boolean,
            data: Pair<Int, Boolean>?,
            errorCode: String?,
            message: String?
        ) {
            if (success && data != null) {
                val quota = data.first
                // Integer division: a quota of 5000 gives costQB 50, and a quota of 150 gives 1.
                val costQB = quota / 100

                // With costQB 50 and redBagQuota 30 a toast containing 50 appears and no dialog
                // opens; at 50 or above the convert dialog is shown.
                if (profile.redBagQuota < costQB) {
                    UiUtils.showShortToast(context, StringPool.decode("") + costQB + StringPool.decode(""))
                    return
                }

                // The dialog gets the current redBagQuota wrapped, the server quota and the server
                // flag, with a callback that can reach the sidebar.
                GameEnhancedRedPacketConvertCashDialog.show2(
                    context,
                    UserSidebarWrapper(profile.redBagQuota),
                    quota,
                    data.second,
                    ConvertCashDialogCallback(context, sidebar)
                )
            } else {
                // Covers both an unsuccessful call and a missing payload.
                UiUtils.showShortToast(context, StringPool.decode(""))
            }

        }

    }

    /**
     * 提现回调
     */
    class ConvertCashCallback(
        private val context: Context,
        private val sidebar: GameEnhancedRedPacketSidebar
    ): GameApi.ResultCallback<Pair<Double, Int>> {
        override fun onResult(
            success: Boolean,
            data: Pair<Double, Int>?,
            errorCode: String?,
            message: String?
        ) {
            // The server message is shown as is, or an empty toast when it is null.
            if (!success || data == null) {
                UiUtils.showShortToast(context, message ?: "")
                return
            }
            val gotQb = data.first
            val gotHb = data.second
            // The adapter applies the granted amounts to its displayed data; no quota fetch
            // happens here.
            sidebar.adapter.convertCash(gotQb,gotHb)
        }

    }
}
