/*
 * Shows a full-screen exit popup for a game that renders one of three panels: a withdrawal
 * reminder, a multi-select list of game interests, or a grid of similar games. onCreate hides the
 * navigation bar and wires the close button. It then either builds the recommendation panel at
 * once or asks GameApi.fetchItemType which panel to build. Each path inflates exactly one stub and
 * sets the type field, which the close handler reads. Each panel ends through ExitCallback or the
 * companion dismiss(), which closes the instance stored by the companion show(). Most shows and
 * clicks also send a SensorsTracker2 event carrying the game's key and value.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.ClassifyList
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.ItemType
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.ProductInfo2
import com.lanmelor.ProductList3
import com.lanmelor.RedBagTask
import com.lanmelor.SelectionState
import com.lanmelor.SensorsTracker2
import com.lanmelor.load
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.GameExitMoreGameAdapter
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketExitGame1Binding
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketExitGame2Binding
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketExitGame3Binding
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketExitGameBinding
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Built only in code, by the companion show(), from the game, its optional red-bag task, the
 * current level and the exit callback. It has no (Context, AttributeSet) constructor, so the
 * ViewConstructor lint check is suppressed. The type field starts at 3 and is overwritten by
 * whichever panel builder runs.
 */
@SuppressLint("ViewConstructor")
class GameEnhanceRedPacketExitMoreDialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val curGameTaskReward: RedBagTask?,
    private val currentGameLevel: Int,//当前关卡
    private val callback: ExitCallback//退出页的游戏推荐退出回调
) : FullScreenPopupView(context) {

    /**
     * 1.提现提示
     * 2.游戏意向列表
     * 3.游戏推荐列表
     */
    private var type = 3

    //推荐游戏列表
    private val gameRecommendAdapter by lazy { GameExitMoreGameAdapter(R.layout.wan_game_business_item_game_exit_more) }

    //游戏意向列表
    private val gameIntentionAdapter by lazy { GameIntentionListAdapter() }

    /**
     * Builds the interest panel: a three-column selectable grid filled from classifyList, a
     * confirm button enabled only while something is selected, and a show event. Called only from
     * the item-type callback, when the server reports type 2 and the intention config parses.
     */
    private fun gameIntention(binding: WanGameBusinessDialogEnhancedRedpacketExitGameBinding, classifyList: ClassifyList) {

        // Type 2 makes the close button send its report with the interest-panel label; types 1 and
        // 2 are the only ones it reports.
        type = 2

        //游戏意向
        val gameIntentionBinding: WanGameBusinessDialogEnhancedRedpacketExitGame2Binding = binding.vGameIntention.inflate()
            .let { WanGameBusinessDialogEnhancedRedpacketExitGame2Binding.bind(it) }
            .apply {
                rvGameList.layoutManager = GridLayoutManager(this@GameEnhanceRedPacketExitMoreDialog.context, 3)
                rvGameList.adapter = gameIntentionAdapter

                //提交
                ClickUtils.applySingleDebouncing(tvConfirm) {
                    // Collects the wrapped items whose selected flag is set, in adapter order;
                    // their ids are what gets submitted.
                    val selectedList = gameIntentionAdapter.data.filter { it.selected }.map { it.item }
                    // The button is already disabled with no selection, but this guard also keeps
                    // an empty id list from reaching the server.
                    if (selectedList.isEmpty()) return@applySingleDebouncing
                    // Whatever the outcome, the callback below ends with onExit and dismiss, so a
                    // failed submit still closes the popup rather than leaving it open for another
                    // try.
                    GameApi.submitIntList(
                        selectedList.map { it.id },
                        object : GameApi.ResultCallback<Boolean> {
                            override fun onResult(result: Boolean, data: Boolean?, code: String?, msg: String?) {
                                if (result == true) {
                                    // Only on success is the ad handler told the popup closed and
                                    // one detail event sent per selected item, carrying that
                                    // item's name.
                                    GameBusinessSdk.getAdHandler()?.onClosed()
                                    /**
                                     * 游戏意向的明细弹窗点击上报
                                     */
                                    selectedList.forEach {
                                        val senorsData = JSONObject().apply {
                                            put(ObfuscatedStrings.decode(""), it.name)
                                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                                            put(ObfuscatedStrings.decode(""), gameRequest.key)
                                            put(ObfuscatedStrings.decode(""), gameRequest.value)
                                        }
                                        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                                    }
                                } else {
                                    // On failure only a log line with the server message is
                                    // reported.
                                    GameLogger.reportEvent(ObfuscatedStrings.decode("") + msg)
                                }
                                //回调上层，选择其他游戏
                                callback.onExit()
                                //关闭弹窗
                                Companion.dismiss()
                            }
                        })
                    /**
                     * 游戏意向弹窗点击上报
                     */
                    val senorsData = JSONObject().apply {
                        // This panel click report runs once submitIntList returns, independent of
                        // the request's result.
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                }
                //item点击
                gameIntentionAdapter.setOnItemClickListener { adapter, view, position ->
                    val state = gameIntentionAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
                    // Toggling mutates the SelectionState in place; the whole list is then redrawn
                    // and the confirm button re-evaluated against the new selection.
                    state.selected = !state.selected
                    gameIntentionAdapter.notifyDataSetChanged()
                    refreshConfirmBtn(this)
                }
            }
        //展示数据
        gameIntentionAdapter.setNewInstance(classifyList.classifyList.map { SelectionState(it) }.toMutableList())

        // Sets the button state for the freshly loaded list before any tap happens.
        refreshConfirmBtn(gameIntentionBinding)

        /**
         * 游戏意向弹窗展示上报
         */
        val senorsData = JSONObject().apply {
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            // The level is added only when it is zero or more, so a negative currentGameLevel
            // leaves the property out of the event; the other show events follow the same rule.
            if (currentGameLevel >= 0) {
                put(ObfuscatedStrings.decode(""), this@GameEnhanceRedPacketExitMoreDialog.currentGameLevel)
            }
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            put(ObfuscatedStrings.decode(""), gameRequest.key)
            put(ObfuscatedStrings.decode(""), gameRequest.value)
        }
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
    }

    //游戏推荐
    private fun gameRecommend(rootBinding: WanGameBusinessDialogEnhancedRedpacketExitGameBinding) {
        // Type 3 is the default and tells the close handler to send no report.
        type = 3
        //游戏推荐
        val gameRecommendBinding = rootBinding.vGameRecommend.inflate()
            .let { WanGameBusinessDialogEnhancedRedpacketExitGame1Binding.bind(it) }
            .apply {

                // Two-column grid of recommended products; its data arrives later, from
                // requestSameStyleGame.
                rvGameList.layoutManager = GridLayoutManager(this@GameEnhanceRedPacketExitMoreDialog.context, 2)
                rvGameList.adapter = gameRecommendAdapter

                //游戏名
                tvGameName.text = gameRequest.value
                //提示语
                if (getRecommendTips(tvTitle, curGameTaskReward)) {
                    //显示退出提示
                    tvTitle.visibility = View.VISIBLE
                    //隐藏评分
                    tvGameScore.visibility = View.INVISIBLE
                    // INVISIBLE rather than GONE keeps the rows' space reserved, so the layout
                    // keeps its shape whether the tip or the rating is shown.
                    gameScoreRatingBar.visibility = View.INVISIBLE
                } else {
                    //隐藏提示
                    tvTitle.visibility = View.INVISIBLE
                    //显示评分
                    tvGameScore.visibility = View.VISIBLE
                    gameScoreRatingBar.visibility = View.VISIBLE
                    // With no task tip to show, the rating row appears; a missing config falls
                    // back to a 0.0 rate and an empty note.
                    gameScoreRatingBar.bindScore(
                        gameRequest.config?.rate ?: 0.0, gameRequest.config?.note ?: ""
                    )
                }

                //退出
                ClickUtils.applySingleDebouncing(tvExit) {
                    //回调上层，选择其他游戏
                    callback.onExit()
                    //关闭弹窗
                    Companion.dismiss()
                    /**
                     * 游戏试玩路径弹窗点击上报
                     */
                    val senorsData = JSONObject().apply {
                        // Exit and the shortcut button below follow the same sequence: notify
                        // onExit, dismiss, then report the click.
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                }

                //残局
                ClickUtils.applySingleDebouncing(tvShortcut) {
                    //回调上层，选择其他游戏
                    callback.onExit()
                    //关闭弹窗
                    Companion.dismiss()
                    /**
                     * 游戏试玩路径弹窗点击上报
                     */
                    val senorsData = JSONObject().apply {
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                }

                //游戏点击
                gameRecommendAdapter.setOnItemClickListener { adapter, view, position ->
                    if (!DebouncingUtils.isValid(view, 800L)) return@setOnItemClickListener
                    // A stale position or an item that isn't a ProductInfo2 is ignored. The 800 ms
                    // per-view debounce above stops a double tap from firing onGameClick twice.
                    val product = adapter.data.getOrNull(position) as? ProductInfo2 ?: return@setOnItemClickListener
                    // The chosen product goes to the caller instead of onExit, then the popup
                    // closes.
                    callback.onGameClick(product)
                    Companion.dismiss()
                    /**
                     * 游戏试玩路径弹窗游戏点击上报
                     */
                    val senorsData = JSONObject().apply {
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), product.productName)
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                }
            }

        //展示图标
        gameRecommendBinding.ivGameIcon.load(gameRequest.config?.suffix ?: "")

        //请求游戏推荐数据
        requestSameStyleGame()

        /**
         * 游戏试玩路径弹窗展示上报
         */
        val senorsData = JSONObject().apply {
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            if (currentGameLevel >= 0) {
                put(ObfuscatedStrings.decode(""), this@GameEnhanceRedPacketExitMoreDialog.currentGameLevel)
            }
            put(ObfuscatedStrings.decode(""), gameRequest.key)
            put(ObfuscatedStrings.decode(""), gameRequest.value)
        }
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
    }

    /**
     * 提现提示
     */
    private fun gameWithdrawTips(rootBinding: WanGameBusinessDialogEnhancedRedpacketExitGameBinding) {
        // Type 1 makes the close button report with the withdrawal label.
        type = 1
        // Withdrawal panel: exit ends through onExit, while cancel only dismisses, so cancel never
        // reaches the callback.
        val gameWithdrawTipsBinding = rootBinding.vGameWithdrawTips.inflate()
            .let { WanGameBusinessDialogEnhancedRedpacketExitGame3Binding.bind(it) }
            .apply {
                //退出
                ClickUtils.applySingleDebouncing(tvExit) {
                    //回调上层，选择其他游戏
                    callback.onExit()
                    //关闭弹窗
                    Companion.dismiss()
                    /**
                     * 试玩到退出弹窗点击上报
                     */
                    val senorsData = JSONObject().apply {
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                }
                //取消
                ClickUtils.applySingleDebouncing(tvCancel) {
                    //关闭弹窗
                    Companion.dismiss()
                    /**
                     * 试玩到退出弹窗点击上报
                     */
                    val senorsData = JSONObject().apply {
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                }

                // When curGameTaskReward is null, or its tip resolves empty, only the fixed suffix
                // is shown.
                tvTips.text = (curGameTaskReward?.let { getWithdrawTips(it) } ?: "") + ObfuscatedStrings.decode("")

                /**
                 * 提现游戏弹窗展示上报
                 */
                val senorsData = JSONObject().apply {
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    if (currentGameLevel >= 0) {
                        put(ObfuscatedStrings.decode(""), this@GameEnhanceRedPacketExitMoreDialog.currentGameLevel)
                    }
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    put(ObfuscatedStrings.decode(""), gameRequest.key)
                    put(ObfuscatedStrings.decode(""), gameRequest.value)
                }
                SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
            }
    }

    //推荐游戏提示
    private fun getRecommendTips(view: TextView, playReward: RedBagTask?): Boolean {
        // Writes a tip into view and returns true when it did. It returns false, leaving the view
        // untouched, when the task or its checkpoint is missing or progress is neither 1 nor 2.
        // The caller uses the result to choose between the tip and the rating row.
        val checkPoint = playReward?.checkpoint ?: return false

        when (playReward.progress) {
            1 -> {
                val tier = playReward.tier
                val next = playReward.rewardCount
                val all = checkPoint.checkpoint
                val cur = playReward.index
                // Branches are tried in order, so when tier equals all - 1 the first one wins.
                // Example with all = 10 and cur = 3: next = 9 gives the fixed text; next = tier =
                // 5 shows 10 - 3 = 7; next = 4 with tier 5 shows 10 - 4 - 3 = 3.
                when (next) {
                    all - 1 -> {
                        SpanUtils.with(view)
                            .append(ObfuscatedStrings.decode(""))
                            .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                            .append(ObfuscatedStrings.decode(""))
                            .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                            .append(ObfuscatedStrings.decode("")).create()
                    }

                    tier -> {
                        SpanUtils.with(view)
                            .append(ObfuscatedStrings.decode(""))
                            .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                            .append("${all - cur}")
                            .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                            .append(ObfuscatedStrings.decode(""))
                            .create()

                    }

                    else -> {
                        SpanUtils.with(view)
                            .append(ObfuscatedStrings.decode(""))
                            .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                            .append("${all - next - cur}")
                            .setForegroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                            .append(ObfuscatedStrings.decode(""))
                            .create()
                    }
                }
            }

            2 -> {
                // Progress 2 shows the checkpoint's task name followed by fixed text.
                view.text = playReward.checkpoint?.taskName + ObfuscatedStrings.decode("")
            }

            else -> return false
        }
        return true
    }

    //提现提示
    private fun getWithdrawTips(playReward: RedBagTask): String {

        // Mirrors getRecommendTips as a plain string for tvTips, with the same branch order and
        // the same counts. Returns an empty string when there is no checkpoint or progress is
        // neither 1 nor 2.
        val checkPoint = playReward.checkpoint ?: return ""
        return when (playReward.progress) {
            1 -> {
                val tier = playReward.tier
                val next = playReward.rewardCount
                val all = checkPoint.checkpoint
                val cur = playReward.index

                when (next) {
                    all - 1 -> ObfuscatedStrings.decode("")
                    tier -> ObfuscatedStrings.decode("") + (all - cur) + ""
                    else -> ObfuscatedStrings.decode("") + (all - next - cur) + ""
                }
            }

            // Here the task name comes back bare; the caller in gameWithdrawTips appends its own
            // suffix.
            2 -> checkPoint.taskName
            else -> ""
        }
    }

    private fun refreshConfirmBtn(binding: WanGameBusinessDialogEnhancedRedpacketExitGame2Binding) {
        // Enabled exactly when at least one state is selected; the text color switches together
        // with isEnabled.
        if (gameIntentionAdapter.data.firstOrNull { it.selected } != null) {
            binding.tvConfirm.isEnabled = true
            binding.tvConfirm.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
        } else {
            binding.tvConfirm.isEnabled = false
            binding.tvConfirm.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
        }
    }

    /**
     * The root layout holding the close button and the three stubs that the panel builders
     * inflate.
     */
    override fun getImplLayoutId(): Int = R.layout.wan_game_business_dialog_enhanced_redpacket_exit_game

    override fun onCreate() {
        // After the base setup, the navigation bar is hidden on the host window when there is one.
        super.onCreate()
        //隐藏导航栏
        getHostWindow()?.let { BarUtils.setNavBarVisibility(it, false) }
        //布局的绑定
        val rootBinding = WanGameBusinessDialogEnhancedRedpacketExitGameBinding.bind(contentView)
        //关闭按钮
        rootBinding.ivClose.setOnClickListener { view ->
            //关闭弹窗
            Companion.dismiss()
            /**
             * 提现游戏弹窗，游戏意向弹窗关闭点击上报
             */
            if (this.type == 1 || this.type == 2) {
                // Closing from the withdrawal or interest panel is reported, with the label picked
                // by type; closing the recommendation panel sends nothing.
                val senorsData = JSONObject().apply {
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    put(
                        ObfuscatedStrings.decode(""),
                        if (this@GameEnhanceRedPacketExitMoreDialog.type == 2) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode("")
                    )
                    put(ObfuscatedStrings.decode(""), gameRequest.key)
                    put(ObfuscatedStrings.decode(""), gameRequest.value)
                }
                SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
            }

        }

        // When this stored flag is set, the item-type request is skipped and the recommendation
        // panel is built at once.
        if (GameStorage.getDefaultBooleanI()) {
            gameRecommend(rootBinding)
            return
        }

        // No panel is inflated until the response arrives. Every branch below builds exactly one,
        // and a failed request or null data falls back to recommendations.
        GameApi.fetchItemType(gameRequest.key, object : GameApi.ResultCallback<ItemType> {
            override fun onResult(result: Boolean, data: ItemType?, code: String?, msg: String?) {
                when {
                    // Type 1 without a task has nothing to show, so it drops to the else branch
                    // like any other type.
                    result == true && data != null -> when {
                        //提现
                        (data.type == 1 && curGameTaskReward != null) -> gameWithdrawTips(rootBinding)

                        (data.type == 2) -> {
                            // The interest categories arrive as JSON text from the ad handler. Any
                            // exception while parsing leaves classifyList null, which also leads
                            // to recommendations.
                            val res = GameBusinessSdk.getAdHandler()?.getIntentionConfig() ?: ""
                            val classifyList = try {
                                val root = JSONObject(res)
                                ClassifyList.fromJson(root)
                            } catch (e: Exception) {
                                null
                            }
                            if (classifyList != null) {
                                gameIntention(rootBinding, classifyList)
                            } else {
                                //展示游戏推荐
                                gameRecommend(rootBinding)
                            }
                        }

                        else -> {
                            // For any type other than 1 or 2, the flag is recorded through
                            // GameStorage before the fallback.
                            GameStorage.setDefaultBooleanO()
                            //展示游戏推荐
                            gameRecommend(rootBinding)
                        }
                    }

                    else -> gameRecommend(rootBinding)
                }
            }
        })
    }

    //请求同类型的推荐游戏
    private fun requestSameStyleGame() {
        // Fetches products of the same kind for the current game key and fills the recommendation
        // grid.
        GameApi.fetchProductList3(gameRequest.key, object : GameApi.ResultCallback<ProductList3> {
            override fun onResult(result: Boolean, data: ProductList3?, code: String?, msg: String?) {
                // A response that arrives after the popup closed, or comes without data, is
                // dropped; the result flag itself is not checked.
                if (isDismiss || data == null) return
                //展示数据
                gameRecommendAdapter.setNewInstance(data.productList.toMutableList())
                /**
                 * 游戏试玩路径弹窗推荐游戏展示上报(加载数据成功后执行)
                 */
                data.productList.forEach { product ->
                    val senorsData = JSONObject().apply {
                        // One exposure event per loaded product, carrying its name and its icon
                        // picture id and name.
                        put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        put(ObfuscatedStrings.decode(""), product.productName)
                        put(ObfuscatedStrings.decode(""), gameRequest.key)
                        put(ObfuscatedStrings.decode(""), gameRequest.value)
                        put(ObfuscatedStrings.decode(""), product.iconPictureId)
                        put(ObfuscatedStrings.decode(""), product.iconPictureName)
                    }
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), senorsData)
                }
            }
        })
    }

    /**
     * The two ways the popup hands control back: a picked recommendation, or exit. Cancel and the
     * close icon call neither.
     */
    interface ExitCallback {
        //游戏点击
        fun onGameClick(product: ProductInfo2)

        //退出
        fun onExit()
    }

    companion object {
        /**
         * Held weakly so this static field doesn't keep a closed popup, or its activity, from
         * being collected; only one popup is tracked at a time.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        /**
         * Every close from inside the popup goes through here, so it acts only on the popup last
         * stored by show(). The reference is cleared even if the popup was already collected, so a
         * second call returns early.
         */
        fun dismiss() {
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        fun show(
            activity: Activity, gameRequest: GameInfo,
            curGameTaskReward: RedBagTask? = null,
            currentGameLevel: Int,//当前关卡
            callback: ExitCallback,
        ) {
            // Any popup still tracked is closed first, keeping at most one on screen through this
            // path.
            if (weakDialog != null) {
                dismiss()
            }
            // Back press and outside touches are disabled, so only the panel buttons and the close
            // icon can end the popup.
            val dialog = XPopup.Builder(activity)
                //禁用后退按钮返回
                .dismissOnBackPressed(false)
                //禁止点击空白处关闭弹窗
                .dismissOnTouchOutside(false)
                //从中心缩放渐显动画
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    GameEnhanceRedPacketExitMoreDialog(
                        activity, gameRequest, curGameTaskReward, currentGameLevel,
                        callback = callback
                    )
                )
                .show()
            dialog.show()
            // Stored only after showing, so dismiss() can reach this popup from its own click
            // handlers.
            weakDialog = WeakReference(dialog)
        }
    }
}
