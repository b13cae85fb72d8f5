/*
 * Drives a floating red-packet progress view laid over a game. attach inflates the layout and
 * wires a debounced button that sends the current reward text and checkpoint to the listener and
 * logs an analytics event. onGameStart reads the task progress from the game config once. After
 * that, onTaskEvent compares each new progress snapshot with the stored one to choose a toast and
 * an animation for the float view. Each task event that passes the null check ends by calling
 * eventCompleted on the base class's event queue, and dispose2 cancels the main-thread scope that
 * runs delayed view updates.
 */
package com.daltatix.yhyyb.game.bussiness.container.builder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.BaseGameContainer
import com.lanmelor.TaskInfo
import com.lanmelor.GameInfo
import com.lanmelor.GameStorage
import com.lanmelor.Logger2
import com.lanmelor.OutsideRewardView
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.lanmelor.AdConfig as TaskEvent
import com.lanmelor.TaskProgress
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameCustomOutsideRedpacketBinding
import com.daltatix.yhyyb.game.bussiness.widget.RedPacketProcessProgressView.UpgradeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 游戏外部红包 UI 实现 (继承 BaseGameContainer)
 */
class RedPacketOutsideGameUIBuilder(
    context: Context,
    containerTag: String,
    private val listener: ActionListener
) : BaseGameContainer(context, containerTag) {

    interface ActionListener {
        fun onRedPacketAction(text: String, point: Int)
        fun onCancel()
    }

    private var binding: WanGameCustomOutsideRedpacketBinding? = null
    /**
     * Uses the main dispatcher so launched blocks can touch views. dispose2 cancels it, which also
     * drops a pending delayed update.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Latest progress snapshot. It stays null until onGameStart finds a display config, and until
     * then onTaskEvent returns early without completing the queued event.
     */
    private var redBagResponse: TaskProgress? = null
    private var floatInfo: TaskEvent.TaskInfo? = null

    /**
     * Written only by notifyRewardIfReady, after the float view has been shown and at least one
     * reward is finished.
     */
    val rewardLiveData = MutableLiveData<OutsideRewardView.ViewState?>()
    val eventLiveData: MutableLiveData<RewardState> = MutableLiveData()

    data class RewardState(
        val isGetRewards: Boolean = false,
        val rewards: Double = 0.0,
        val from: String = ""
    )

    /**
     * Red-bag balance passed as realRedBagBalance in every float view update. Each new snapshot
     * replaces it, and so does setProgress.
     */
    private var progress: Double = 0.0
    /**
     * Yields maxCheckpoint when gameType is 1, otherwise -1. It is also -1 when no snapshot exists
     * yet.
     */
    val currentIndex: Int
        get() {
            val res = redBagResponse ?: return -1
            return when (res.gameType) {
                1 -> res.maxCheckpoint
                else -> -1
            }
        }

    override fun attach(group: ViewGroup, gameInfo: GameInfo) {
        // Passing true adds the inflated view straight into group.
        binding = WanGameCustomOutsideRedpacketBinding.inflate(LayoutInflater.from(context), group, true)
        binding?.vRedPacketFloat?.locate2()
        binding?.ivMore?.let { ivMore ->
            ClickUtils.applySingleDebouncing(ivMore) {
                // Read once so the listener and the analytics payload see the same value. A value
                // of -1 leaves the index property out of the JSON.
                val mIndex = currentIndex
                listener.onRedPacketAction(getRewardsText(), mIndex)

                val json = JSONObject().apply {
                    put(StringPool.decode(""), StringPool.decode(""))
                    put(StringPool.decode(""), StringPool.decode(""))
                    if (mIndex >= 0) put(StringPool.decode(""), mIndex)
                    put(StringPool.decode(""), gameInfo.key)
                    put(StringPool.decode(""), gameInfo.value)
                }
                SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), json)
            }
        }
    }

    override fun dispose2() {
        scope.cancel()
    }

    /**
     * Lets only the first onGameStart call on this instance read the config. Later calls return at
     * once.
     */
    private var bindPending = true

    override fun onGameStart(gameInfo: GameInfo) {
        if (!bindPending) {
            return
        }
        bindPending = false

        // Hidden first; showRedPacket shows it again once a display config is found. Without a
        // config it stays hidden.
        binding?.vRedPacketFloat?.hide2()

        val rsp = gameInfo.config?.display ?: return
        redBagResponse = rsp
        floatInfo = gameInfo.config?.reward
        progress = rsp.redBagBalance

        // For new-user tasks, a per-game stored flag makes the next-task toast appear only once,
        // and the flag is then cleared. Both branches show the packet without forcing the start
        // text.
        val isNewTag = rsp.newUserTask
        val showNew = System.currentTimeMillis()
        if (isNewTag) {
            Logger2.info(StringPool.decode(""))
            if (GameStorage.getStoredFlagDefaultTrueC(gameInfo.key)) {
                UiUtils.showShortToast(context, "${rsp.nextTaskName}${StringPool.decode("")}${rsp.nextTaskRewardStr}")
                GameStorage.setStoredBoolean(false, gameInfo.key)
            }
            showRedPacket(rsp, false)
        } else {
            Logger2.info(StringPool.decode(""))
            showRedPacket(rsp, false)
        }
        GameStorage.setStoredLong(showNew, gameInfo.key)
    }

    override fun onGameEnd(gameInfo: GameInfo, gameEvent: TaskInfo) {
        super.onGameEnd(gameInfo, gameEvent)
        flushEventQueue()
    }

    private fun flushEventQueue() {
        // Marks the current queued event as done. It does nothing when the base class has no
        // queue.
        gameEventQueue?.eventCompleted()
    }

    override fun onTaskEvent(gameInfo: GameInfo, taskEvent: TaskEvent) {
        super.onTaskEvent(gameInfo, taskEvent)
        val rsp = taskEvent.bannerSettings

        val oldRsp = redBagResponse ?: return
        // Example: gameType 1 with maxCheckpoint 5 both before and after is treated as a repeat.
        // It is logged, the queue is completed, and the stored snapshot is kept.
        if (rsp.gameType == 1 && rsp.maxCheckpoint == oldRsp.maxCheckpoint) {
            Logger2.info("${StringPool.decode("")}${rsp.maxCheckpoint}")
            flushEventQueue()
            return
        }

        val isFinished = rsp.hasFinishedTask
        // The snapshot and balance are stored before any view update, so currentIndex and
        // setProgress see the new values.
        redBagResponse = rsp
        progress = rsp.redBagBalance


        if (isFinished) {
            Logger2.info("${StringPool.decode("")}${rsp.maxCheckpoint}${StringPool.decode("")}${oldRsp.nextCheckpoint}")
            UiUtils.showShortToast(context, "${StringPool.decode("")}${rsp.thisTaskReward}")
            floatInfo = taskEvent.tertiaryTask
            // The animated update that adds thisTaskReward runs 300 ms later. The flush below does
            // not wait for it.
            scope.launch {
                delay(300)
                binding?.vRedPacketFloat?.update(
                    rsp,
                    null,
                    UpgradeState(
                        needAnim = true,
                        shouldAddReward = true,
                        rewardAmount = rsp.thisTaskReward,
                        realRedBagBalance = progress
                    )
                )
            }

            val oldRsp = redBagResponse
            if (oldRsp != null && !oldRsp.hasFinishedAllTask) {
                UiUtils.showShortToast(context, "${oldRsp.nextTaskName}${StringPool.decode("")}${oldRsp.nextTaskRewardStr}")
            }
            flushEventQueue()
        } else {
            // Example: maxCheckpoint 4 with nextCheckpoint 5 means the next checkpoint is one step
            // away. This shows the next reward and updates without animation.
            if (rsp.gameType == 1 && rsp.maxCheckpoint == rsp.nextCheckpoint - 1) {
                Logger2.info("${StringPool.decode("")}${rsp.maxCheckpoint}${StringPool.decode("")}${rsp.nextCheckpoint}")
                UiUtils.showShortToast(context, "${StringPool.decode("")}${rsp.nextTaskRewardStr}")

                // In both non-finished branches, the queue is completed only from the update's
                // completion callback. The next event therefore waits for the view update.
                binding?.vRedPacketFloat?.update(
                    rsp,
                    oldRsp,
                    UpgradeState(
                        realRedBagBalance = progress,
                    )
                ) {
                    flushEventQueue()
                }
            } else {
                Logger2.info(StringPool.decode(""))
                binding?.vRedPacketFloat?.update(
                    rsp,
                    oldRsp,
                    UpgradeState(
                        needAnim = true,
                        forceStartText = false,
                        realRedBagBalance = progress
                    )
                ) {
                    flushEventQueue()
                }
            }
        }
    }

    /**
     * The balance is stored even when there is no snapshot. The view is redrawn without animation
     * only once a snapshot exists.
     */
    fun setProgress(mProgress: Double) {
        progress = mProgress
        val curDetail = redBagResponse ?: return
        binding?.vRedPacketFloat?.update(
            curDetail,
            null,
            UpgradeState(
                needAnim = false,
                realRedBagBalance = mProgress
            )
        )
    }

    private fun notifyRewardIfReady() {
        val response = redBagResponse ?: return
        // Example: a count of 0 posts nothing, while 1 or more posts a non-rank view state with an
        // empty trigger.
        if (response.finishedRewardCount >= 1) {
            rewardLiveData.value = OutsideRewardView.ViewState(isInGameRankMode = false, trigger = "")
        }
    }

    /**
     * Like onViewDisposed, this only completes the pending event and reads neither parameter.
     */
    fun onSelected(gameInfo: GameInfo?, isActive: Boolean) {
        flushEventQueue()
    }

    fun onViewDisposed() {
        flushEventQueue()
    }

    private fun getRewardsText(): String {
        val rsp = redBagResponse
        // Empty when every task is finished or no snapshot exists.
        val rewards = if (rsp?.hasFinishedAllTask == true) "" else rsp?.nextTaskRewardStr.orEmpty()
        return rewards
    }

    /**
     * Initializes the view with the snapshot and balance, shows it with a callback that may post
     * the reward state, then draws it without animation. isAnim only sets forceStartText, and both
     * callers pass false.
     */
    private fun showRedPacket(rsp: TaskProgress, isAnim: Boolean) {
        binding?.vRedPacketFloat?.initialize(rsp,progress)
        binding?.vRedPacketFloat?.show {
            notifyRewardIfReady()
        }
        binding?.vRedPacketFloat?.update(
            rsp,
            null,
            UpgradeState(
                needAnim = false,
                forceStartText = isAnim,
                realRedBagBalance = progress
            )
        )
    }
}
