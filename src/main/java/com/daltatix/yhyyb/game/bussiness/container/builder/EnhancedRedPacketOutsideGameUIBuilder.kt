/*
 * Adds a piggy bank, a sidebar entry and free-ad tips to the container and answers props scene
 * events with dialogs. onGameStart fills the piggy bank from the game config's task, and each
 * onTaskEvent compares the new task with the previous one to choose between claim, new reward and
 * plain update. Every branch of onTaskEvent completes the game event queue, either at once or
 * after its dialog or animation ends, so the next queued event can run. Rewards are posted to
 * rewardLiveData with only the first one per builder flagged, and sidebar and exit requests go
 * back through BuilderCallback.
 */
package com.daltatix.yhyyb.game.bussiness.container.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import com.lanmelor.AdConfig
import com.lanmelor.RewardConfig as AssetInfo
import com.lanmelor.Assets
import com.lanmelor.CacheEntry
import com.lanmelor.Callback2
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.PopupItem
import com.lanmelor.StringPool
import com.lanmelor.BaseGameContainer
import com.lanmelor.GameInfo
import com.lanmelor.ProductInfo2
import com.lanmelor.RedBagTask
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhanceRedPacketSidebarGuideDialog
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketProcess1Dialog
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketProcess2Dialog
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketProcess3Dialog
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketProcess4Dialog
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketProcess5Dialog
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketSidebar
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketVipRewardDialog
import com.daltatix.yhyyb.game.bussiness.container.props.GameEnhancedRedPacketScene4Dialog
import com.daltatix.yhyyb.game.bussiness.container.props.GamePropsScene4EnhancedRedPacket1Dialog
import com.daltatix.yhyyb.game.bussiness.container.props.GamePropsScene4EnhancedRedPacket2Dialog
import com.daltatix.yhyyb.game.bussiness.container.props.GamePropsScene4EnhancedRedPacket3Dialog
import com.daltatix.yhyyb.game.bussiness.container.props.GamePropsScene4EnhancedRedPacketDialog
import com.daltatix.yhyyb.game.bussiness.container.props.GamePropsUseDialog
import com.daltatix.yhyyb.game.bussiness.container.props.PropsSceneManager
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketAdFreeTimeTips
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketPiggyBankView
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketSidebarEnter

/**
 * 游戏外部增强红包 UI 实现 (继承 BaseGameContainer)：存钱罐、侧边栏入口、免广告时长提示
 */
class EnhancedRedPacketOutsideGameUIBuilder(
    context: Context,
    containerTag: String,
    private val callback: BuilderCallback
) : BaseGameContainer(context, containerTag) {

    interface BuilderCallback {
        fun onRedeemRequest(product: ProductInfo2)
        fun onShowRules()
        fun onTaskProgress(currentTaskId: Int, taskReward: RedBagTask?)
        fun onShowTasks()
        fun onShowWallet()
        fun onShowRewards()
    }

    /** 一次红包奖励：是否为首次奖励、奖励来源 */
    data class RewardEvent(
        private val firstReward: Boolean,
        val fromSource: String
    ) {
        fun isFirstRewardFlag(): Boolean = firstReward
    }

    /**
     * The fragment observes this and passes each reward to the host.
     */
    val rewardLiveData = MutableLiveData<RewardEvent>()

    /**
     * Created in attach and dropped in dispose2, so every later use is null-guarded.
     */
    private var piggyBank: EnhancedRedPacketPiggyBankView? = null
    private var sidebarEnter: EnhancedRedPacketSidebarEnter? = null
    private var adFreeTips: EnhancedRedPacketAdFreeTimeTips? = null

    private var gameInfo: GameInfo? = null
    /**
     * The latest task, from the game config at start or from each task event; onTaskEvent compares
     * against it.
     */
    private var taskReward: RedBagTask? = null
    /**
     * False until the first notifyReward, then stays true for this builder.
     */
    private var rewarded = false

    // 当前关卡：按关卡计的任务（类型 1）取已完成次数，否则为 -1
    val currentTaskId: Int
        get() {
            // Only index 1 yields a value: a task with index 1 and rewardCount 3 gives 3, any
            // other index or no task gives -1.
            val task = taskReward ?: return -1
            return when (task.index) {
                1 -> task.rewardCount
                else -> -1
            }
        }

    fun getTaskReward(): RedBagTask? = taskReward

    override fun attach(parent: ViewGroup, gameInfo: GameInfo) {
        this.gameInfo = gameInfo
        // The piggy bank and tips start hidden until onGameStart or a lucky user shows them; the
        // sidebar entry is visible from the start.
        piggyBank = EnhancedRedPacketPiggyBankView(context).also {
            parent.addView(it, wrapParams())
            it.visibility = View.GONE
            it.locate()
        }
        sidebarEnter = EnhancedRedPacketSidebarEnter(context).also {
            parent.addView(it, wrapParams())
            it.onClick = View.OnClickListener { showSidebar() }
            it.locate()
        }
        adFreeTips = EnhancedRedPacketAdFreeTimeTips(context).also {
            parent.addView(it, wrapParams())
            it.visibility = View.GONE
            it.locate()
        }
        // The scene listener is registered with the props manager found by this container's tag.
        getPropsSceneManager(gameContainerTag)?.setListener(sceneListener)
    }

    // 道具场景：检测到的场景弹出对应的弹窗，游戏请求免广告时弹出道具使用弹窗
    private val sceneListener = object : PropsSceneManager.SceneListener {
        // 场景弹窗领到的道具记入道具场景管理
        private fun rewardCallback(type: Int) = object : GamePropsScene4EnhancedRedPacketDialog.RewardCallback {
            override fun onConfirm() = Unit
            override fun onRewardReceived(gold: AssetInfo.GoldInfo?) = Unit
            override fun onPropsReceived(props: AssetInfo.PropsInfo?) {
                props?.let { getPropsSceneManager(gameContainerTag)?.grantGameProps(type, it) }
            }
            override fun isSceneLocked(): Boolean = false
        }

        override fun onSceneType1Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets?) {
            // Without assets the dialog is not shown.
            GamePropsScene4EnhancedRedPacket1Dialog.show(context, sm, gameStartLevel, target, xm ?: return, rewardCallback(1))
        }

        override fun onSceneType2Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets?) {
            GamePropsScene4EnhancedRedPacket2Dialog.show(context, sm, gameStartLevel, target, xm ?: return, rewardCallback(2))
        }

        override fun onSceneType3Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets?) {
            GamePropsScene4EnhancedRedPacket3Dialog.show(context, sm, gameStartLevel, target, xm ?: return, rewardCallback(3))
        }

        override fun onSceneType4Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets?) {
            // Scene type 4 uses its own dialog with every callback a no-op.
            GameEnhancedRedPacketScene4Dialog.show18(context, sm, gameStartLevel, target, xm ?: return,
                object : GameEnhancedRedPacketScene4Dialog.RewardCallback {
                    override fun onConfirm() = Unit
                    override fun onRewardReceived(redBag: AssetInfo.RedBagInfo?, balance: AssetInfo.ChallengeReward?) = Unit
                    override fun onCashRewardReceived(gold: AssetInfo.GoldInfo?) = Unit
                    override fun isVideoAdBlocked(): Boolean = false
                })
        }

        // Props changes are ignored here.
        override fun onPropsChanged(refreshTable: Boolean, props: List<CacheEntry>) = Unit

        override fun onSceneRequest(gameStartLevel: Int, sm: GameInfo, props: List<CacheEntry>, callback: Callback2) {
            // Confirm answers true and cancel false under the same key, so the game learns whether
            // the props are used.
            GamePropsUseDialog.show(context, sm, gameStartLevel, props, object : ConfirmDialogListener {
                override fun onConfirm() = callback.callback(JSONObject().put(StringPool.decode(""), true))
                override fun onCancel() = callback.callback(JSONObject().put(StringPool.decode(""), false))
            })
        }
    }

    /**
     * Fresh params for each view, since params are not shared between children.
     */
    private fun wrapParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun dispose2() {
        // The piggy bank is hidden before it is dropped; the other views are just dropped.
        piggyBank?.hide()
        piggyBank = null
        sidebarEnter = null
        adFreeTips = null
    }

    override fun onGameStart(gameInfo: GameInfo) {
        this.gameInfo = gameInfo
        // Without a layout task nothing is shown and taskReward keeps its previous value.
        val task = gameInfo.config?.layout ?: return
        taskReward = task
        piggyBank?.visibility = View.VISIBLE
        piggyBank?.initial(gameInfo, task)
        piggyBank?.show()
        // 任务第一步：弹出本轮的目标关卡和奖励，之后指引侧边栏入口
        if (task.checkpoint?.isFirstStep() == true) {
            GameEnhancedRedPacketProcess1Dialog.show(context, gameInfo, GameEnhancedRedPacketProcess1Dialog.PopType.TextPopType, task,
                object : ConfirmDialogListener {
                    override fun onConfirm() = Unit
                    override fun onDismiss() {
                        val enter = sidebarEnter ?: return
                        GameEnhanceRedPacketSidebarGuideDialog.show(context, enter.getEnterLocationOnScreen(),
                            object : ConfirmDialogListener { override fun onConfirm() = Unit })
                    }
                })
        }
    }

    override fun onTaskEvent(gameInfo: GameInfo, gameTaskEvent: AdConfig) {
        super.onTaskEvent(gameInfo, gameTaskEvent)
        // The claim check comes first: old claimed false and new claimed true takes the claim
        // branch even if rewardCount rose too. Unclaimed with rewardCount 2 then 3 takes the
        // reward branch; no change just updates.
        val oldTask = taskReward
        val task = gameTaskEvent.videoSettings
        taskReward = task
        val bank = piggyBank
        when {
            // 任务完成并领取：砸开存钱罐，再弹出领奖弹窗
            task.claimed && oldTask?.claimed != true -> {
                notifyReward()
                if (bank != null) {
                    // With a bank, its break animation runs before the reward dialog; without one
                    // the dialog opens at once.
                    bank.updateTaskRewardOnFinishTask(task) { showTaskReward(gameInfo, task) }
                } else {
                    showTaskReward(gameInfo, task)
                }
            }
            // 又得到奖励：弹出本次奖励，关闭后存钱罐加钱
            task.rewardCount > (oldTask?.rewardCount ?: 0) -> {
                // The reward branch reports too, so either branch can carry the first-reward flag.
                notifyReward()
                // With no earlier task the new task is passed as both new and old.
                GameEnhancedRedPacketProcess2Dialog.show(context, gameInfo, task, oldTask ?: task, task.checkpoint?.taskRewardStr.orEmpty(),
                    object : ConfirmDialogListener {
                        // Confirm flies the cash reward's count and amount to the sidebar entry.
                        override fun onConfirm() = flyRewards(task.cashReward?.count, task.cashReward?.amount)
                        override fun onDismiss() {
                            if (bank != null) {
                                // After the coins are added the bank shows the new task, and only
                                // then is the event completed.
                                bank.autoAddMoney(task) {
                                    bank.updateTaskReward(task)
                                    gameEventQueue?.eventCompleted()
                                }
                            } else {
                                gameEventQueue?.eventCompleted()
                            }
                        }
                    })
            }
            else -> {
                bank?.updateTaskReward(task)
                gameEventQueue?.eventCompleted()
            }
        }
    }

    // 领奖弹窗：带幸运红包的看视频领取，否则直接领取或看视频多领；关闭后本次任务事件结束
    private fun showTaskReward(gameInfo: GameInfo, task: RedBagTask) {
        // Shared by both reward dialogs: dismissing either one completes the event.
        val done = object : ConfirmDialogListener {
            override fun onConfirm() = Unit
            override fun onDismiss() { gameEventQueue?.eventCompleted() }
        }
        // A cash reward with a red bag shows the video dialog; otherwise the direct claim dialog.
        if (task.cashReward?.redBag != null) {
            GameEnhancedRedPacketProcess3Dialog.show10(context, gameInfo, task,
                object : GameEnhancedRedPacketProcess3Dialog.RedPacketCallback, ConfirmDialogListener by done {
                    // Only the amount is flown, with no count.
                    override fun onReward(reward: AssetInfo.ChallengeReward?) = flyRewards(null, reward?.amount)
                    override fun isActive(): Boolean = true
                })
        } else {
            GameEnhancedRedPacketProcess4Dialog.show11(context, gameInfo, task,
                object : GameEnhancedRedPacketProcess4Dialog.RewardCallback, ConfirmDialogListener by done {
                    override fun canShowVideoAd(): Boolean = true
                    // The gold amount flies as a count and the wallet balance amount as money.
                    override fun onRewardSuccess(gold: AssetInfo.GoldInfo?, balance: AssetInfo.WalletInfo?) =
                        flyRewards(gold?.amount, balance?.balance?.amount)
                    override fun onVideoRewardReceived(redBag: AssetInfo.RedBagInfo?, challenge: AssetInfo.ChallengeReward?) = Unit
                    // A null balance shows no VIP dialog.
                    override fun onRedPacketClosed(balance: AssetInfo.WalletInfo?) {
                        balance ?: return
                        GameEnhancedRedPacketVipRewardDialog.show(context, gameInfo, task, balance) {}
                    }
                })
        }
    }

    // 奖励飞向侧边栏入口：只展示大于 0 的红包数和金额
    private fun flyRewards(intReward: Int?, doubleReward: Double?) {
        // Nothing flies without the sidebar entry. For example (0, 1.5) flies only the money item,
        // and (null, 0.0) builds an empty list and shows no dialog.
        val enter = sidebarEnter ?: return
        val items = listOfNotNull(
            intReward?.takeIf { it > 0 }?.let { GameEnhancedRedPacketProcess5Dialog.ItemType.IntReward(it) },
            doubleReward?.takeIf { it > 0 }?.let { GameEnhancedRedPacketProcess5Dialog.ItemType.DoubleReward(it) }
        )
        if (items.isEmpty()) return
        GameEnhancedRedPacketProcess5Dialog.show12(context, items, enter.getDialogTranslateData()) {}
    }

    // 通知宿主得到一次奖励，本局第一次时带上首次标记
    private fun notifyReward() {
        // The first call posts firstReward true and every later one false.
        rewardLiveData.value = RewardEvent(firstReward = !rewarded, fromSource = FROM_TASK_EVENT)
        rewarded = true
    }

    /**
     * 幸运用户且仍有免广告时长时，展示免广告时长提示
     */
    fun showLuckyUserIfNeeded(task: GameInfo?, isLuckyUser: Boolean) {
        // A non-lucky user, or a remaining time of zero or less, shows nothing.
        if (!isLuckyUser) return
        val remain = task?.vipState?.remainFreeAdTime ?: 0L
        if (remain <= 0L) return
        adFreeTips?.visibility = View.VISIBLE
        adFreeTips?.show(remain)
    }

    private fun showSidebar() {
        // The sidebar cannot open before attach has stored gameInfo.
        val info = gameInfo ?: return
        val sidebar = GameEnhancedRedPacketSidebar(context, object : GameEnhancedRedPacketSidebar.SidebarCallback {
            // Sign-in and redeem code both go to onShowRewards; invite and countdown ticks are
            // ignored.
            override fun onTaskClick() = callback.onShowTasks()

            override fun onSignInClick() = callback.onShowRewards()

            override fun onRedeemCodeClick() = callback.onShowRewards()

            override fun onInviteClick() = Unit

            override fun onWithdrawClick() = callback.onShowWallet()

            override fun onRedeemItemClick(item: ProductInfo2) = callback.onRedeemRequest(item)

            // Cash out hands the current task id and reward to the fragment, which shows the
            // enhanced exit dialog.
            override fun onCashOutClick() = callback.onTaskProgress(currentTaskId, taskReward)

            override fun onCountdownTick(minutes: Long) = Unit
        })
        sidebar.gameAppId = info.key
        sidebar.gameAppName = info.value
        GameEnhancedRedPacketSidebar.show(context, sidebar)
    }

    companion object {
        private const val FROM_TASK_EVENT = "task"
    }
}
