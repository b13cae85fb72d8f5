/*
 * Adds a speed-pass overlay to the game view and turns game lifecycle callbacks into speed-pass
 * dialogs, analytics events and SpeedPassCallback calls. attach inflates the layout, wires the
 * "more" button and sometimes a tips click, and registers with EventBus. From there, onGameStart,
 * the EventBus tick handler and onTaskEvent drive the UI. The pendingStart and paused flags
 * connect a delayed finish started from a dialog to onGameClose, which can cut the wait short.
 * dispose2 must follow attach to unregister, cancel the delayed job and cancel the coroutine
 * scope.
 */
package com.daltatix.yhyyb.game.bussiness.container.builder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.AdConfig
import com.lanmelor.BaseGameContainer
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.LoadingDialogHelper
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.SensorsTracker2
import com.lanmelor.TaskRecord
import com.lanmelor.UserActivityTime
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPass2Dialog
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPass3Dialog
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPass5Dialog
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameCustomOutsideSpeedPassBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SpeedPassOutsideGameUIBuilder(
    context: Context,
    tag: String,
    private val callback: SpeedPassCallback
) : BaseGameContainer(context, tag) {

    private var binding: WanGameCustomOutsideSpeedPassBinding? = null
    private var syncJob: Job? = null
    /**
     * Becomes true when the user confirms the single-reward dialog, so a later onGameClose
     * finishes at once instead of leaving the delayed job to do it.
     */
    private var pendingStart: Boolean = false
    /**
     * Set by onGameClose and never reset in this class, so any later confirm of the single-reward
     * dialog finishes immediately with no delay or loading dialog.
     */
    private var paused: Boolean = false
    /**
     * Main dispatcher keeps the delayed finish and the loading-dialog calls on the UI thread;
     * after dispose2 cancels it, nothing more runs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Starts true and is cleared by the first onGameStart, so only that first call updates the
     * tips.
     */
    private var initialized = true

    override fun attach(parent: ViewGroup, session: TaskRecord) {
        // With attachToParent true, the overlay is added to parent directly; binding stays null
        // until this runs, so every binding?. call elsewhere does nothing before attach.
        binding = WanGameCustomOutsideSpeedPassBinding.inflate(
            /* inflater = */ LayoutInflater.from(context), /* parent = */
            parent, /* attachToParent = */
            true
        )

        binding?.speedPassTimeTips?.locate()

        binding?.ivMore?.also {
            it.setImageResource(R.mipmap.wan_game_business_img_more)

            // Debounced so a quick double tap calls finish and sends the event only once.
            ClickUtils.applySingleDebouncing(it) {
                // Uses finish's default completed=false and calls it before the event is built and
                // sent.
                callback.finish()

                // Event properties are two fixed pairs plus the key and value of the session
                // captured at attach time.
                val data = JSONObject().also {
                    it.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    it.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))

                    it.put(
                        ObfuscatedStrings.decode(""),
                        session.key
                    )
                    it.put(
                        ObfuscatedStrings.decode(""),
                        session.value
                    )
                }

                // 发埋点
                SensorsTracker2.trackPropertiesEvent(
                    ObfuscatedStrings.decode(""),
                    data
                )
            }
        }

        // 满足配置条件时才设置点击事件
        if (session.config?.settings?.isHighPriority == true) {
            // The listener is set only when the session passed to attach is high priority;
            // otherwise this class leaves the tips without a click handler.
            binding?.speedPassTimeTips?.onClick = View.OnClickListener {
                // Reads the bridge's current session rather than the one captured in attach, so
                // enabled reflects the latest settings; the tap does nothing if either is null.
                val s = gameBridge?.getSession() ?: return@OnClickListener

                // 极速通关是否已开启
                val enabled = s.config?.settings?.enabled == true

                // The third argument is 3 when the pass is already enabled and 2 when it is not.
                GameSpeedPass5Dialog.show(
                    context,
                    s,
                    if (enabled) {
                        3
                    } else {
                        2
                    },
                    object : ConfirmDialogListener {
                        override fun onConfirm() {
                            // 开始极速通关
                            callback.startPass()

                            // Only confirming while the pass was not yet enabled sends this extra
                            // event; both cases call startPass.
                            if (!enabled) {
                                val data = JSONObject().also {
                                    it.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))

                                    it.put(
                                        ObfuscatedStrings.decode(""),
                                        session.key
                                    )
                                    it.put(
                                        ObfuscatedStrings.decode(""),
                                        session.value
                                    )
                                }

                                // 发埋点
                                SensorsTracker2.trackPropertiesEvent(
                                    ObfuscatedStrings.decode(""),
                                    data
                                )
                            }
                        }

                        override fun onDismiss() {

                        }
                    }
                )

                // Sent as soon as the dialog is shown, whatever the user later picks; only the
                // first property value depends on enabled.
                val data = JSONObject().also {
                    it.put(ObfuscatedStrings.decode(""), if (enabled) {
                        ObfuscatedStrings.decode("")
                    } else ObfuscatedStrings.decode(""))

                    it.put(
                        ObfuscatedStrings.decode(""),
                        session.key
                    )
                    it.put(
                        ObfuscatedStrings.decode(""),
                        session.value
                    )
                }

                // 发埋点
                SensorsTracker2.trackPropertiesEvent(
                    ObfuscatedStrings.decode(""),
                    data
                )
            }
        }

        // Must be paired with the unregister in dispose2, or the bus keeps delivering tick events
        // to this container.
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering first stops tick events from updating the view while teardown runs.
     */
    override fun dispose2() {
        EventBus.getDefault().unregister(this)

        // 取消定时器
        cancelSyncJob()

        // 结束 scope，清理资源
        scope.cancel()
    }

    override fun onGameStart(s: TaskRecord) {
        // 仅首次更新
        if (!initialized) {
            return
        }

        initialized = false

        // Later refreshes come from onTimeTickerEvent, not from further game starts.
        binding?.speedPassTimeTips?.update(s)
    }

    override fun onGameClose() {
        super.onGameClose()

        paused = true

        // Example: the user confirms, the 5000 ms wait starts, and the game closes after 1000 ms;
        // the job and loading dialog are cancelled and finish(true) runs now.
        if (pendingStart) {
            // 取消定时器
            cancelSyncJob()

            callback.finish(true)
        }
    }

    override fun onTaskEvent(
        s: TaskRecord,
        m: AdConfig
    ) {
        super.onTaskEvent(s, m)

        // When the pass is enabled, a nonzero rewardCount shows the dialog with mode 1, and zero
        // only reports the event complete, with no UI.
        val enabled = s.config?.settings?.enabled == true
        if (enabled) {
            if (m.rewardCount != 0) {
                GameSpeedPass5Dialog.show(
                    context,
                    s,
                    1,
                    object : ConfirmDialogListener {
                        override fun onConfirm() {
                            // 开始极速通关
                            callback.startPass()
                        }

                        override fun onCancel() {
                            super.onCancel()

                            callback.finish(true)
                        }

                        override fun onDismiss() {

                        }
                    }
                )
            } else {
                gameEventQueue?.eventCompleted()
            }

            return
        }

        // When the pass is not enabled: 1 shows the progress dialog, 2 or 3 shows the result
        // dialog, and any other count completes the event without a dialog.
        when (m.rewardCount) {
            1 -> {
                val rule = m.progressRule
                val reward = m.progressBonus
                // The dialog needs both the rule and the bonus; if either is null, the event is
                // completed and nothing is shown.
                if (rule == null || reward == null) {
                    gameEventQueue?.eventCompleted()
                    return
                }

                GameSpeedPass2Dialog.show(
                    context,
                    s,
                    rule,
                    reward,
                    object : ConfirmDialogListener {
                        override fun onConfirm() {
                            pendingStart = true

                            if (paused) {
                                callback.finish(true)
                            } else {
                                // 延时后结束
                                syncJob = scope.launch {
                                    // 根据配置中的时间，进行延时操作
                                    delay(s.config?.settings?.timeoutMillis ?: 5000L)

                                    // 关闭加载弹窗
                                    LoadingDialogHelper.dismiss()

                                    callback.finish(true)
                                }

                                // Shown right after the launch; the dismiss inside the job runs
                                // only after the delay, on the same Main thread, so it always
                                // comes later.
                                LoadingDialogHelper.show2(ObfuscatedStrings.decode(""))
                            }
                        }

                        override fun onDismiss() {

                        }
                    }
                )
            }

            2, 3 -> {
                GameSpeedPass3Dialog.show(
                    context,
                    s,
                    m.rewardCount,
                    object : ConfirmDialogListener {
                        override fun onConfirm() {
                            callback.finish(true)
                        }

                        override fun onDismiss() {

                        }
                    }
                )
            }

            else -> {
                gameEventQueue?.eventCompleted()
            }
        }
    }

    /**
     * MAIN thread mode keeps the binding update on the UI thread; each UserActivityTime post
     * refreshes the tips from the bridge's current session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeTickerEvent(
        event: UserActivityTime
    ) {
        val s = gameBridge?.getSession() ?: return

        binding?.speedPassTimeTips?.update(s)
    }

    /**
     * Cancelling during the delay skips the finish inside the job; the loading dialog is dismissed
     * even if no job was running.
     */
    private fun cancelSyncJob() {
        syncJob?.cancel()
        syncJob = null

        LoadingDialogHelper.dismiss()
    }

    /**
     * Two calls back to the owner; the "more" button uses finish's default completed=false, and
     * every other path in this class passes true.
     */
    interface SpeedPassCallback {
        /**
         * 开始极速通关
         */
        fun startPass()

        /**
         * 结束
         */
        fun finish(completed: Boolean = false)
    }
}
