/*
 * Hosts an embedded game in a fragment and links it to GameProcessService, which runs in a
 * separate process. At view creation the fragment binds to that service and asks it through
 * IRemoteCheck whether the game type given in the arguments may be launched. Base-class callbacks
 * drive the load: startLoadGame dispatches the game state, onRequestGameSuccess picks an
 * outside-game UI builder from the task config, and finishGameLaunch reveals the game. On the
 * first load, isFinishGameLaunch and isFinishSplashAd form a join, so the game is shown once both
 * the launch and any splash ad are done, whichever ends last. Ad-listener, EventBus and back-press
 * events are routed to the current builder or to an exit dialog; onViewCreated registers these
 * hooks and onDestroyView removes them.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.main

import com.lanmelor.findSessionHolder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.lanmelor.AdConfig
import com.lanmelor.GameAdListener
import com.lanmelor.AppBackgroundEvent
import com.lanmelor.AppForegroundEvent
import com.lanmelor.BaseGameContainer
import com.lanmelor.BroadcastSender
import com.daltatix.yhyyb.game.bussiness.container.builder.CommonOutsideGameUIBuilder
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.Flag2
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.IRemoteCheck
import com.lanmelor.JsCallback
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.OutsideAppStoreHolder
import com.lanmelor.PlatformInfo
import com.lanmelor.ProductInfo2
import com.yao.guang.adsource.mediatomsource.GameConfig
import com.yao.guang.adsource.mediatomsource.VideoRewardEvent as RedBagReward
import com.lanmelor.RedBagTask
import com.lanmelor.ResourceInterceptor
import com.lanmelor.getService
import com.lanmelor.SensorsTracker2
import com.daltatix.yhyyb.game.bussiness.container.builder.SimpleOutsideGameUIBuilder
import com.lanmelor.StatisticianLocator
import com.lanmelor.TaskInfo
import com.lanmelor.TaskRecord
import com.lanmelor.TaskValue
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.GameContainerController
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.GameAbnormalTipsDialog
import com.daltatix.yhyyb.game.bussiness.container.GameContainerBridgeInterfaceProxy
import com.daltatix.yhyyb.game.bussiness.container.GameContainerViewModel
import com.daltatix.yhyyb.game.bussiness.container.GameExitMoreDialog
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.RedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.SpeedPassOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhanceRedPacketExitMoreDialog
import com.daltatix.yhyyb.game.bussiness.container.event.getGameEventQueue
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPassExitMoreDialog
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessFragmentGameContainerBinding
import com.daltatix.yhyyb.game.bussiness.dualprocess.game.GameProcessService
import com.daltatix.yhyyb.game.bussiness.fragment.GameBaseFragment
import com.daltatix.yhyyb.game.bussiness.utils.debug.GameDebugFloat
import com.daltatix.yhyyb.game.bussiness.widget.GameBusinessSplashAdLoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Implements ServiceConnection itself, so the fragment is the object passed to both bindService
 * and unbindService.
 */
class GameBusinessFragment : GameBaseFragment(), ServiceConnection {
    /**
     * Inflated from a ViewStub the first time showErrorViewFromGP runs and reused after that,
     * because a stub can only be inflated once.
     */
    private var errorView: View? = null
    private var binding: WanGameBusinessFragmentGameContainerBinding? = null

    private var hasError = false

    private var isRenderProcessGoneHandled = false

    /**
     * Set only by createUIBuilder after a successful game request. Until then it is null, so every
     * builder call before that point is a no-op.
     */
    private var uiBuilder: BaseGameContainer? = null
    private val runType: String by lazy {
        // Read from the arguments once, on first use, with a decoded fallback when the key is
        // missing; needSplashAd compares it against a decoded value.
        arguments?.getString(ObfuscatedStrings.decode("")) ?: ObfuscatedStrings.decode("")
    }

    //游戏容器与游戏之间的桥接管理
    val bridgeInterfaceProxy: GameContainerBridgeInterfaceProxy by lazy {
        // The Koin scope is keyed by the host context's toString(), the same per-screen key used
        // by StatisticianLocator, getPropsSceneManager and findSessionHolder. requireContext makes
        // the first access throw if the fragment is not attached.
        val scope = getKoin().getScope(this@GameBusinessFragment.requireContext().toString())
        // The fragment is passed as an injection parameter; the delegate resolves when proxy is
        // read on the next line, and the outer lazy keeps that one instance.
        val proxy: GameContainerBridgeInterfaceProxy by scope.inject {
            parametersOf(this@GameBusinessFragment)
        }
        proxy
    }

    /**
     * Set only in startRecordFirstLoadTime, and used to measure the full first load up to
     * finishGameLaunch.
     */
    private var firstLoadGameStartTime = 0L
    /**
     * Also reset when the app returns to the foreground before the first load ends, so it measures
     * from the user's return. For example, start at 1000 ms, foreground at 5000 and finish at 8000
     * give 7000 ms and 3000 ms, reported as 7.0 and 3.0 seconds.
     */
    private var firstLoadGameStartTime4User = 0L
    /**
     * Filled from task.config.render() in onLoadGame, or set to "" when there is no config; it is
     * broadcast there and shown in the debug info.
     */
    private var realEmbeddedGameUrl: String = ""
    /**
     * Set on the first service connection. Any later onServiceConnected returns early, so the
     * allow check runs only once per fragment instance.
     */
    private var isBindGameProcess = false
    /**
     * Marks the first load. It is cleared either by the first finishGameLaunch or by
     * markLoadError, and after that the first-load timing and analytics are skipped.
     */
    var isFirstLoadGame = true
    /**
     * Null until the service connects, and set back to null in onServiceDisconnected.
     */
    private var gameProcessInterface: IRemoteCheck? = null
    private var gameWebRequestCall: ResourceInterceptor? = null
    /**
     * Set by the splash callback when the splash closes; finishGameLaunch reads it to decide
     * whether to show the game now or wait.
     */
    private var isFinishSplashAd = false
    /**
     * Set by the first finishGameLaunch; the splash callback reads it to decide whether it must
     * show the game itself.
     */
    private var isFinishGameLaunch = false

    /**
     * Created once so that the same instance is passed to linkToDeath and later to unlinkToDeath.
     */
    private val gameProcessDeathRecipient = GameProcessDeathRecipient()

    private fun needSplashAd(): Boolean {
        // A null ad handler counts as ads not disabled, because only an explicit true blocks the
        // splash.
        return runType != ObfuscatedStrings.decode("") && GameBusinessSdk.getAdHandler()?.isAdDisabled() != true
    }

    private fun needSplashAdWrapper(): Boolean {
        // Returns false until a builder exists and handles events. For example, with ads enabled
        // but uiBuilder still null, finishGameLaunch shows the game right away.
        return needSplashAd() && uiBuilder?.shouldHandleEvents() == true
    }

    private fun showExitGameDialogOnEnhancedRedPacket(currentTaskId: Int = -1, taskReward: RedBagTask?) {
        // Does nothing when the fragment is detached or no task is running; currentTaskId defaults
        // to -1.
        val act = activity ?: return
        val task = bridgeInterfaceProxy.currentTask() ?: return
        // Exit goes through exitPage, and choosing a product asks the activity-scoped view model
        // to open that product in place of the current task.
        GameEnhanceRedPacketExitMoreDialog.show(
            act,
            task,
            taskReward,
            currentTaskId,
            object : GameEnhanceRedPacketExitMoreDialog.ExitCallback {
                override fun onExit() {
                    exitPage()
                }

                override fun onGameClick(product: ProductInfo2) {
                    activity?.let { act ->
                        GameContainerViewModel.getInstance(act)
                            .notifyOpenOtherGame(task, product.prdId, product.productName)
                    }
                }

            })
    }

    private fun showExitGameDialogOnSpeedPass() {
        val act = activity ?: return
        val task = bridgeInterfaceProxy.currentTask() ?: return
        // Confirm exits the page; dismiss leaves the game running.
        GameSpeedPassExitMoreDialog.show(act, task, object : ConfirmDialogListener {
            override fun onConfirm() {
                exitPage()
            }

            override fun onDismiss() {

            }
        })
    }


    /**
     * The defaults "" and -1 are used when the caller has no shortcut reward or level to pass.
     */
    private fun showMoreDialog(nextTaskReward4Shortcut: String = "", currentGameLevel: Int = -1) {
        val act = activity ?: return
        val task = bridgeInterfaceProxy.currentTask() ?: return
        GameExitMoreDialog.showDialog(
            act,
            task,
            nextTaskReward4Shortcut,
            currentGameLevel,
            object : GameExitMoreDialog.ExitCallback {
                override fun onExit() {
                    exitPage()
                }

                override fun onGameSelected(product: ProductInfo2) {
                    activity?.let { act ->
                        GameContainerViewModel.getInstance(act)
                            .notifyOpenOtherGame(task, product.prdId, product.productName)
                    }
                }

                override fun onGameReward(reward: String) {
                    val baseContext = context ?: return
                    // Relaunches the current task with the chosen reward string; a missing suffix
                    // is passed as "".
                    GameContainerController.instance.launchGame(
                        baseContext,
                        task.key,
                        task.value,
                        task.config?.suffix ?: "",
                        reward
                    )
                }
            })
    }

    override fun exitPage() {
        // The activity is finished only when launchHomeIfNeeded returns false. A null handler
        // gives null, which does not equal false, so nothing happens in that case.
        if (GameBusinessSdk.getAdHandler()?.launchHomeIfNeeded() == false) {
            activity?.finish()
        }
    }

    /**
     * Decides when to call callUIBuilderFinishGameLaunch. On the first load with a splash ad, the
     * game is shown now only if the splash has already closed; otherwise
     * SplashAdLoadingListener.onClosed shows it later. A first load with no splash, and every
     * later load, shows it at once. An error that clears isFirstLoadGame first sends later
     * launches straight to the else branch.
     */
    override fun finishGameLaunch(platformInfo: PlatformInfo) {
        super.finishGameLaunch(platformInfo)

        if (isFirstLoadGame) {
            isFinishGameLaunch = true
            if (needSplashAdWrapper()) {
                if (isFinishSplashAd) {
                    GameLogger.reportEvent(ObfuscatedStrings.decode(""))
                    callUIBuilderFinishGameLaunch()
                } else {
                    GameLogger.reportEvent(ObfuscatedStrings.decode(""))
                }
            } else {
                GameLogger.reportEvent(ObfuscatedStrings.decode(""))
                callUIBuilderFinishGameLaunch()
            }
        } else {
            GameLogger.reportEvent(ObfuscatedStrings.decode(""))
            callUIBuilderFinishGameLaunch()
        }


        // Runs once, because the flag is cleared here; after an errored first load this block is
        // skipped.
        if (isFirstLoadGame) { //首次刷新
            isFirstLoadGame = false

            val task = bridgeInterfaceProxy.currentTask()

            // Counters are keyed by the task key, with "" when no task is running.
            GameStorage.incrementNamespacedCounterB(task?.key ?: "")
            GameStorage.decrementDefaultCounter()

            if (task != null) {
                GameApi.reportStringAlt(task.key)
            }


            // Treated as disabled when the task or its config is missing.
            val isGameEnabled = task?.config?.enabled ?: false
            GameBusinessSdk.preloadAds(isGameEnabled)

            // Both durations are taken against the current time; the first runs from
            // startRecordFirstLoadTime, the second from the latest user-facing start.
            val wasteTimeFirstLoadGame = System.currentTimeMillis() - firstLoadGameStartTime
            val wasteTimeStartToFinish = System.currentTimeMillis() - firstLoadGameStartTime4User

            // The debug overlay text is built only in debug mode and cleared otherwise; only a
            // Versioned platform shows its version line.
            binding?.gameEnvironmentInfo?.text = if (GameBusinessSdk.isDebugMode()) {
                buildString {
                    appendLine(task?.key ?: "")
                    appendLine(task?.value ?: "")
                    appendLine(ObfuscatedStrings.decode("") + (task?.config?.enabled ?: false))
                    appendLine(ObfuscatedStrings.decode("") + (task?.config?.visible ?: false))
                    appendLine(ObfuscatedStrings.decode("") + wasteTimeFirstLoadGame)
                    appendLine(ObfuscatedStrings.decode("") + wasteTimeStartToFinish)
                    if (platformInfo is PlatformInfo.Versioned) {
                        appendLine(ObfuscatedStrings.decode("") + platformInfo.version)
                    } else {
                        append(ObfuscatedStrings.decode(""))
                    }
                    append(ObfuscatedStrings.decode(""))
                    append(ObfuscatedStrings.decode(""))
                    appendLine(realEmbeddedGameUrl)
                }
            } else {
                ""
            }

            val properties = JSONObject().apply {
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                put(ObfuscatedStrings.decode(""), task?.value ?: "")
                put(ObfuscatedStrings.decode(""), task?.key ?: "")
                put(ObfuscatedStrings.decode(""), task?.key ?: "")
                put(ObfuscatedStrings.decode(""), task?.value ?: "")
                // Milliseconds are reported as fractional seconds, so 2500 ms becomes 2.5.
                put(ObfuscatedStrings.decode(""), wasteTimeStartToFinish * 1.0f / 1000)
                put(ObfuscatedStrings.decode(""), wasteTimeFirstLoadGame * 1.0f / 1000)
                GameLogger.info(ObfuscatedStrings.decode("") + wasteTimeFirstLoadGame)
                put(ObfuscatedStrings.decode(""), task?.config?.enabled ?: false)
                put(ObfuscatedStrings.decode(""), task?.config?.visible ?: false)
                put(
                    ObfuscatedStrings.decode(""),
                    GameStorage.getStoredIntB(task?.key ?: "")
                )
                put(
                    ObfuscatedStrings.decode(""),
                    GameStorage.getStoredInt(task?.key ?: "")
                )
                put(ObfuscatedStrings.decode(""), platformInfo is PlatformInfo.Versioned)
                // A version that is not a whole number is reported as 0.
                put(ObfuscatedStrings.decode(""), platformInfo.version.toIntOrNull() ?: 0)
                put(ObfuscatedStrings.decode(""), true)
            }
            SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)
        }
    }

    override fun getFeedAdContainer(): ViewGroup? {
        return binding?.feedAdContainer
    }

    override fun getRootView(): View? {
        return binding?.root
    }

    override fun hideErrorViewFromGP() {
        super.hideErrorViewFromGP()
        errorView?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppBackEvent(event: AppBackgroundEvent) {
        GameLogger.info(ObfuscatedStrings.decode(""))
        if (!isFirstLoadGame) {
            return
        }

        if (bGameLoaded) {
            return
        }
        val task = bridgeInterfaceProxy.currentTask()
        val properties = JSONObject().apply {
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            put(ObfuscatedStrings.decode(""), task?.value ?: "")
            put(ObfuscatedStrings.decode(""), task?.key ?: "")
            put(ObfuscatedStrings.decode(""), task?.key ?: "")
            put(ObfuscatedStrings.decode(""), task?.value ?: "")
            put(ObfuscatedStrings.decode(""), task?.config?.enabled ?: false)
            put(ObfuscatedStrings.decode(""), task?.config?.visible ?: false)
        }
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppFrontEvent(event: AppForegroundEvent) {
        GameLogger.info(ObfuscatedStrings.decode(""))
        if (!isFirstLoadGame) return
        if (bGameLoaded) {
            return
        }
        GameLogger.reportEvent(ObfuscatedStrings.decode(""))
        firstLoadGameStartTime4User = System.currentTimeMillis()
    }

    override fun onArpuThresholdReached(isReached: Boolean) {
        super.onArpuThresholdReached(isReached)
        // Forwards the threshold result to the builder as a visibility change.
        uiBuilder?.onVisibilityChanged(isReached)
    }

    /**
     * Returning false lets the default back handling run, which happens in audit mode or when the
     * game has not loaded yet. Otherwise, if the base class does not consume the press, an exit
     * dialog is chosen by builder type and the press is consumed. A red-packet builder passes its
     * currentIndex as the level, and other builders get -1.
     */
    override fun onBackPressed(): Boolean {
        if (GameBusinessSdk.getAdHandler()?.userInfo?.appStoreAuditSwitch == true) {
            return false
        }
        if (!super.onBackPressed()) {
            if (!bGameLoaded) {
                return false
            }
            val builder = uiBuilder
            when (builder) {
                is RedPacketOutsideGameUIBuilder -> showMoreDialog(currentGameLevel = builder.currentIndex)
                is EnhancedRedPacketOutsideGameUIBuilder -> showExitGameDialogOnEnhancedRedPacket(
                    builder.currentTaskId,
                    builder.getTaskReward()
                )

                is SpeedPassOutsideGameUIBuilder -> showExitGameDialogOnSpeedPass()
                else -> showMoreDialog(currentGameLevel = -1)
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {


        // The binding is stored on the fragment before the root is returned, so later callbacks
        // can reach its views; the local name shadows the property.
        val binding =
            WanGameBusinessFragmentGameContainerBinding.inflate(inflater, container, false).apply {
                this@GameBusinessFragment.binding = this
            }

        context?.apply {
            // The debug float's name comes from the arguments and is "" when the key is missing.
            val debugName = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""
            GameDebugFloat(this).attachTo(binding.root, debugName)
        }
        return binding.root
    }

    override fun onCreateWebRequestCall(gameWebRequestCall: ResourceInterceptor?) {
        super.onCreateWebRequestCall(gameWebRequestCall)
        this@GameBusinessFragment.gameWebRequestCall = gameWebRequestCall
    }

    /**
     * Undoes what onViewCreated set up: the splash view, builder, bridge, ad listener, EventBus
     * registration and service binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding?.splashAdLoadingView?.dispose()
        uiBuilder?.dispose2()
        bridgeInterfaceProxy.onStop()
        GameBusinessSdk.removeAdListener(fromAppDialogNotification)
        EventBus.getDefault().unregister(this@GameBusinessFragment)

        activity?.unbindService(this@GameBusinessFragment)
    }

    override fun onDownloadOfflinePackageProgress(progress: Float) {
        super.onDownloadOfflinePackageProgress(progress)
        // Offline package progress is shown on the splash loading view.
        binding?.splashAdLoadingView?.updateDownloadProgress(progress)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameLifecycleCallback(lifecycleEvent: Flag2) {
        // Forwards each lifecycle event together with the scc argument, which is "" when missing.
        val scc = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""

        BroadcastSender.sendData(lifecycleEvent, scc)
    }

    override fun onLoadGame(task: TaskRecord) {
        super.onLoadGame(task)

        // Counts one load attempt for this task key.
        GameStorage.incrementNamespacedCounter(task.key)

        binding?.splashAdLoadingView?.loadGame(task)
        // Saved for the debug overlay in finishGameLaunch.
        realEmbeddedGameUrl = task.config?.render() ?: ""

        GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))

        val scc = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""

        // Broadcasts the resolved URL with scc, then starts the bridge timer for this load.
        BroadcastSender.sendPair(realEmbeddedGameUrl, scc)
        bridgeInterfaceProxy.markStartTime()
    }

    override fun onLoadingBegin(task: TaskRecord, z: Boolean) {
        super.onLoadingBegin(task, z)
        // Passes the call through to the splash view with its arguments unchanged.
        binding?.splashAdLoadingView?.loadingBegin(task, z)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the bridge and puts the per-context statistician into a scene; onResume leaves
        // the same decoded scene, so the two calls stay paired.
        bridgeInterfaceProxy.pauseBridge()
        context?.apply {
            StatisticianLocator.findStatistician(toString())
                ?.enterScene(ObfuscatedStrings.decode(""))
        }
    }

    override fun onRequestGameFailed(code: String, message: String) {

        // One decoded error code shows a blocking tips dialog whose confirm exits the page; any
        // other code only shows the message as a short toast.
        if (code == ObfuscatedStrings.decode("")) {
            GameAbnormalTipsDialog.showAbnormalTips(requireContext(), message,
                object : ConfirmDialogListener {
                    override fun onConfirm() {
                        exitPage()
                    }

                    override fun onDismiss() {

                    }
                })
        } else {
            context?.apply { UiUtils.showShortToast(this, message) }
        }
    }

    override fun onRequestGameSuccess(task: TaskRecord) {
        // The builder must exist before it is attached and before needSplashAdWrapper is read
        // below, because that check depends on it.
        createUIBuilder(task)
        // take over the logic of ui
        binding?.customModelContainer?.let { container ->
            uiBuilder?.attach(container, task)
        }

        context?.apply {
            val cur = toString()
            // Each per-context service keyed by the context string is given the task, and a
            // missing service is skipped.
            getPropsSceneManager(cur)?.startGame(task)
            StatisticianLocator.findStatistician(cur)?.setGameInfo(task)
            findSessionHolder(cur)?.setSession(task)
        }


        GameStorage.incrementDefaultCounter()

        // Tells the splash view whether to keep waiting for a splash ad, now that the builder is
        // known.
        binding?.splashAdLoadingView?.onRunningGame(task, needSplashAdWrapper())
    }

    override fun onResume() {
        super.onResume()

        context?.apply {
            // Ends the scene that onPause entered.
            StatisticianLocator.findStatistician(toString())
                ?.exitScene(ObfuscatedStrings.decode(""))
        }
    }

    override fun onServiceConnected(name: ComponentName?, rawServiceBinder: IBinder?) {
        // Handles only the first connection; see isBindGameProcess.
        if (isBindGameProcess) {
            GameLogger.info(ObfuscatedStrings.decode(""))
            return
        }


        GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))

        // Turns the raw binder into a proxy for calling the game process.
        gameProcessInterface = IRemoteCheck.IRemoteCheckStub.asInterface(rawServiceBinder)

        // 设置死亡代理
        isBindGameProcess = true
        // The death link makes GameProcessDeathRecipient run if the game process dies.
        rawServiceBinder?.linkToDeath(gameProcessDeathRecipient, 0)

        val parentActivityKey = requireContext().toString()

        val gameTypePassParam = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""
        GameLogger.reportEventWithTag(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("") + gameTypePassParam + ObfuscatedStrings.decode("")
        )
        // Treated as not allowed when no interface was obtained.
        val isAllowed = gameProcessInterface?.isAllowed(gameTypePassParam) ?: false

        //1、远端获取是否可以拉起游戏
        if (isAllowed) {
            GameLogger.reportEventWithTag(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("") + parentActivityKey + ObfuscatedStrings.decode("") + gameTypePassParam
            )
            // Only an allowed launch broadcasts the parent context key and game type; a denied one
            // is only logged.
            BroadcastSender.sendEventWithValue(
                parentActivityIdentifier = parentActivityKey,
                gameType = gameTypePassParam
            )

        } else {
            GameLogger.reportEventWithTag(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("") + gameTypePassParam + ObfuscatedStrings.decode("")
            )
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        GameLogger.info(ObfuscatedStrings.decode(""))
        // isBindGameProcess stays true, so a reconnection returns early in onServiceConnected.
        gameProcessInterface = null
    }

    override fun onSpeedPassRecordFinish() {
        super.onSpeedPassRecordFinish()
        // Tells the builder that the game has closed.
        uiBuilder?.onGameClose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchGame(gameInfo: GameInfo) {
        // Opens the requested game as a switch from the current task; it is ignored when no task
        // is running or the fragment is detached.
        GameLogger.info(ObfuscatedStrings.decode("") + gameInfo)
        val task = bridgeInterfaceProxy.currentTask() ?: return
        activity?.let { act ->
            GameContainerViewModel.getInstance(act).notifyOpenOtherGame(task, gameInfo.gameAppId, gameInfo.gameName)
        }
    }

    override fun onSyncTaskBegin(taskInfo: TaskInfo) {
        // Each sync callback is forwarded to the builder together with the running task and is
        // dropped when there is none. Begin maps to onGameEnd, end to onAdEvent and success to
        // onTaskEvent.
        super.onSyncTaskBegin(taskInfo)
        val task = bridgeInterfaceProxy.currentTask() ?: return
        uiBuilder?.onGameEnd(task, taskInfo)
    }

    override fun onSyncTaskEnd(taskValue: TaskValue) {
        super.onSyncTaskEnd(taskValue)

        val task = bridgeInterfaceProxy.currentTask() ?: return
        uiBuilder?.onAdEvent(task, taskValue)
    }

    override fun onSyncTaskSuccess(adConfig: AdConfig) {
        super.onSyncTaskSuccess(adConfig)

        val task = bridgeInterfaceProxy.currentTask() ?: return
        uiBuilder?.onTaskEvent(task, adConfig)
    }

    override fun onVideoAdGetReward(reward: RedBagReward) {
        // The video reward is passed to the builder as a message.
        super.onVideoAdGetReward(reward)

        uiBuilder?.onMessage(reward)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are registered before the bridge and service, so events caused by loading are
        // not missed; onDestroyView removes them.
        EventBus.getDefault().register(this@GameBusinessFragment)
        GameBusinessSdk.addAdListener(fromAppDialogNotification)

        // Lets the splash view report when it closes, for the first-launch join.
        binding?.splashAdLoadingView?.callback = onSplashAdLoadingCallback

        binding?.gameEnvironmentInfo?.visibility =
            if (GameBusinessSdk.isDebugMode()) View.VISIBLE else View.GONE
        bridgeInterfaceProxy.register()


        GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))

        // BIND_AUTO_CREATE starts GameProcessService if it is not running; the result arrives in
        // onServiceConnected.
        activity?.bindService(
            Intent(
                activity, GameProcessService::class.java
            ), this, Context.BIND_AUTO_CREATE
        )
    }

    override fun showErrorViewFromGP() {
        super.showErrorViewFromGP()
        // After inflation the stub is no longer in the hierarchy, so the inflated view is cached
        // and only made visible again later.
        if (errorView == null) {
            errorView = view?.findViewById<ViewStub>(R.id.view_stub_error)?.inflate()
        }
        errorView?.let { error ->
            error.findViewById<ImageView>(R.id.ivRetry).setOnClickListener {
                // The retry icon calls reload().
                reload()
            }
            error.visibility = View.VISIBLE
        }
        // An error during the first load also closes the first-load window; see markLoadError.
        markLoadError()

    }

    /**
     * Reports a failed first load once and clears isFirstLoadGame. Any later finishGameLaunch then
     * shows the game right away and skips the first-load statistics.
     */
    private fun markLoadError() {
        if (isFirstLoadGame) { //首次刷新
            isFirstLoadGame = false
            val task = bridgeInterfaceProxy.currentTask()
            val properties = JSONObject().apply {
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                put(ObfuscatedStrings.decode(""), task?.value ?: "")
                put(ObfuscatedStrings.decode(""), task?.key ?: "")
                put(ObfuscatedStrings.decode(""), task?.key ?: "")
                put(ObfuscatedStrings.decode(""), task?.value ?: "")
                put(ObfuscatedStrings.decode(""), task?.config?.enabled ?: false)
                put(ObfuscatedStrings.decode(""), task?.config?.visible ?: false)
            }
            SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)
        }
    }

    override fun startLoadGame() {
        super.startLoadGame()

        // The loading view is shown before the run type is checked, so it appears for every run
        // type.
        startLoading()

        arguments?.let {

            val rt = it.getString(ObfuscatedStrings.decode(""))

            // Only the two decoded run types start timing and dispatch a game state; any other
            // value, or missing arguments, only shows loading.
            if (rt == ObfuscatedStrings.decode("") || rt == ObfuscatedStrings.decode("")) {
                GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                startRecordFirstLoadTime()

                // Missing URL or extra JSON arguments become "" before the GameConfig is built.
                val gameUrl = it.getString(ObfuscatedStrings.decode("")) ?: ""
                val extraJsonB = it.getString(ObfuscatedStrings.decode("")).orEmpty()


                val task = GameConfig(gameUrl, extraJsonB)

                bridgeInterfaceProxy.dispatchGameState(rt, task)
            }
        }
    }

    fun startLoading() {
        binding?.splashAdLoadingView?.showAndLoading()
    }

    /**
     * Has no effect once the first load has ended; both timestamps start at the same moment.
     */
    fun startRecordFirstLoadTime() {
        if (!isFirstLoadGame) {
            return
        }
        firstLoadGameStartTime = System.currentTimeMillis()
        firstLoadGameStartTime4User = System.currentTimeMillis()
    }

    /**
     * These base-contract hooks for JavaScript, video, question and age or gender features have
     * empty bodies in this container.
     */
    override fun evaluateJavascript(evaluateValue: String) {

    }

    override fun showNoNetworkDialog() {
    }

    override fun setVideoQuestionListener(listener: JsCallback) {

    }


    override fun setUserGenderVideoType(userGender: String) {
    }


    override fun reportAnswer(index: Int) {
    }

    override fun initBridgeInterface() = Unit

    override fun playNextVideo() = Unit

    override fun playLastVideo() = Unit

    override fun hideVideoView() = Unit

    override fun showVideoView() = Unit

    override fun pauseVideo() = Unit

    override fun resumeVideo() = Unit

    override fun initView() = Unit

    override fun reload() = Unit

    override fun setUserAgeVideoType(userAge: String) = Unit

    /**
     * The no-argument overload does nothing; the work happens in finishGameLaunch(platformInfo).
     */
    @Deprecated("use finishGameLaunch(webViewKernelType: WebViewKernelType) instead")
    override fun finishGameLaunch() = Unit

    override fun sensorNeedTimeCy(activity_status: String) {
    }

    override fun handleBackPressed() = Unit


    /**
     * Hides the splash view in every case. The builder's game start and the per-context
     * statistician start happen only when a task is running.
     */
    fun callUIBuilderFinishGameLaunch() {
        binding?.splashAdLoadingView?.hide()
        bridgeInterfaceProxy.currentTask()?.let { task ->
            uiBuilder?.onGameStart(task)
            // statistic
            context?.apply {
                StatisticianLocator.findStatistician(toString())
                    ?.start(this)
            }
        }
    }

    /**
     * Lazily created so that the same instance is added in onViewCreated and removed in
     * onDestroyView.
     */
    private val fromAppDialogNotification by lazy {
        AppDialogNotificationListener(this)
    }

    /**
     * The same instance is set as the splash view's callback.
     */
    private val onSplashAdLoadingCallback by lazy {
        SplashAdLoadingListener(this)
    }

    /**
     * When the game process dies, logs scc and unlinks itself; the interface and the bind flag are
     * left unchanged.
     */
    private inner class GameProcessDeathRecipient : IBinder.DeathRecipient {
        override fun binderDied() {
            val scc = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""


            GameLogger.reportEvent(ObfuscatedStrings.decode("") + scc)

            // 当远端进程被杀，会触发这个方法，
            gameProcessInterface?.asBinder()?.unlinkToDeath(this, 0)
        }
    }

    /**
     * Each keyed callback runs only when the view exists, the game has loaded, a builder exists
     * and contextKey equals this context's toString(), so events for other screens are ignored.
     */
    private inner class AppDialogNotificationListener(private val fragment: GameBusinessFragment) :
        GameAdListener {
        override fun onDialogShown(contextKey: String) = Unit

        /**
         * Only a red-packet builder takes progress updates.
         */
        override fun onProgressChanged(progress: Double, contextKey: String) {
            if (fragment.view == null) return
            if (!fragment.bGameLoaded) return
            val context = fragment.context ?: return
            val builder = fragment.uiBuilder ?: return
            if (contextKey != context.toString()) return
            when (builder) {
                is RedPacketOutsideGameUIBuilder -> {
                    builder.setProgress(progress)
                }
            }
        }

        /**
         * Only an enhanced red-packet builder reacts, and it receives the current task, which may
         * be null.
         */
        override fun onLuckyUserChanged(isLuckyUser: Boolean, contextKey: String) {
            if (fragment.view == null) return
            if (!fragment.bGameLoaded) return
            val context = fragment.context ?: return
            val builder = fragment.uiBuilder ?: return
            if (contextKey != context.toString()) return
            when (builder) {
                is EnhancedRedPacketOutsideGameUIBuilder -> {
                    val task = fragment.bridgeInterfaceProxy.currentTask()
                    builder.showLuckyUserIfNeeded(task, isLuckyUser)
                }
            }
        }

        override fun onDialogDismissed(
            flag: Boolean,
            firstEvent: Boolean,
            secondEvent: Boolean,
            thirdEvent: Boolean,
            contextKey: String
        ) {
            if (fragment.view == null) return
            if (!fragment.bGameLoaded) return
            val context = fragment.context ?: return
            val builder = fragment.uiBuilder ?: return
            if (contextKey != context.toString()) return
            // For the common builder, the per-context event queue advances when any of the three
            // event flags is set, and the method stops there; a red-packet builder disposes its
            // view.
            if (builder is CommonOutsideGameUIBuilder) {
                if (firstEvent || secondEvent || thirdEvent) {
                    getGameEventQueue(context.toString())?.eventCompleted()
                }
                return
            }
            if (builder is RedPacketOutsideGameUIBuilder) {
                builder.onViewDisposed()
            }
        }

        /**
         * Has no screen-key or loaded check. It refreshes the per-context service, re-shows the
         * builder and tells the bridge.
         */
        override fun onAdClosed() {
            val context = fragment.context ?: return
            val vipManager = getService(context.toString())
            vipManager?.refreshFromUser()
            fragment.uiBuilder?.onShow()
            fragment.bridgeInterfaceProxy.notifyAdClosed()
        }

        override fun onSelectedChanged(selected: Boolean, contextKey: String) {
            if (fragment.view == null) return
            if (!fragment.bGameLoaded) return
            val context = fragment.context ?: return
            val builder = fragment.uiBuilder ?: return
            if (contextKey != context.toString()) return
            // Selection changes reach only a red-packet builder, together with the current task.
            if (builder is RedPacketOutsideGameUIBuilder) {
                val task = fragment.bridgeInterfaceProxy.currentTask()
                builder.onSelected(task, selected)
            }
        }
    }

    private inner class SplashAdLoadingListener(private val fragment: GameBusinessFragment) :
        GameBusinessSplashAdLoadingView.SplashCallback {
        /**
         * Runs once because of isFinishSplashAd. If the game has already launched, it shows it
         * now; otherwise finishGameLaunch sees the flag and shows it.
         */
        override fun onClosed() {
            if (fragment.isFinishSplashAd) return
            fragment.isFinishSplashAd = true

            if (fragment.isFinishGameLaunch) {
                GameLogger.reportEvent(ObfuscatedStrings.decode(""))
                callUIBuilderFinishGameLaunch()
            } else {
                GameLogger.reportEvent(ObfuscatedStrings.decode(""))
            }
        }
    }

    /**
     * The builder is chosen by the first matching condition: default mode, then audit switch, then
     * isSwitchOn, interactive, expired, silent, and otherwise the common builder. For example, a
     * config with both interactive and silent set to true gets SpeedPass, and a null config with
     * the switch off falls through to the common builder.
     */
    private fun createUIBuilder(task: TaskRecord) {
        val contextKey = requireContext().toString()
        val newBuilder: BaseGameContainer = if (task.config?.isDefaultMode == true) {
            SimpleOutsideGameUIBuilder(requireContext(), contextKey, object : SimpleOutsideGameUIBuilder.OutsideStoreActionListener {
                override fun onAction(code: Int) {
                    exitPage()
                }
            })
        } else {
            // Treated as off when there is no ad handler.
            val showMore = GameBusinessSdk.getAdHandler()?.isSwitchOn ?: false
            if (GameBusinessSdk.getAdHandler()?.userInfo?.appStoreAuditSwitch == true) {
                SimpleOutsideGameUIBuilder(requireContext(), contextKey, object : SimpleOutsideGameUIBuilder.OutsideStoreActionListener {
                    override fun onAction(code: Int) {
                        exitPage()
                    }
                })
            } else if (showMore) {
                OutsideAppStoreHolder(
                    requireContext(),
                    contextKey,
                    object : OutsideAppStoreHolder.ClickListener {
                        override fun onAction(code: Int) {
                            showMoreDialog("")
                        }
                    })
            } else if (task.config?.interactive == true) {
                SpeedPassOutsideGameUIBuilder(
                    requireContext(), contextKey,
                    object : SpeedPassOutsideGameUIBuilder.SpeedPassCallback {
                        // Starts a pass by opening the same task's key and value through the view
                        // model.
                        override fun startPass() {
                            activity?.let { act ->
                                GameContainerViewModel.getInstance(act)
                                    .notifyOpenOtherGame(task, task.key, task.value)
                            }
                        }

                        override fun finish(fromBack: Boolean) {
                            // A back-triggered finish exits directly; any other finish shows the
                            // speed-pass exit dialog.
                            if (fromBack) {
                                exitPage()
                            } else {
                                showExitGameDialogOnSpeedPass()
                            }
                        }
                    })
            } else if (task.config?.expired == true) {
                EnhancedRedPacketOutsideGameUIBuilder(
                    requireContext(), contextKey,
                    object : EnhancedRedPacketOutsideGameUIBuilder.BuilderCallback {
                        override fun onRedeemRequest(product: ProductInfo2) {
                            activity?.let { act ->
                                GameContainerViewModel.getInstance(act)
                                    .notifyOpenOtherGame(task, product.prdId, product.productName)
                            }
                        }

                        override fun onShowRules() {
                            exitPage()
                        }

                        override fun onTaskProgress(currentTaskId: Int, taskReward: RedBagTask?) {
                            showExitGameDialogOnEnhancedRedPacket(currentTaskId, taskReward)
                        }

                        override fun onShowTasks() {
                            context?.let { ctx ->
                                GameBusinessSdk.getAdHandler()?.openPage(ctx, ObfuscatedStrings.decode(""))
                            }
                        }

                        override fun onShowWallet() {
                            context?.let { ctx ->
                                GameBusinessSdk.getAdHandler()?.openPage(ctx, ObfuscatedStrings.decode(""))
                            }
                        }

                        override fun onShowRewards() {
                            context?.let { ctx ->
                                GameBusinessSdk.getAdHandler()?.openPage(ctx, ObfuscatedStrings.decode(""))
                            }
                        }
                    }).also { builder ->
                    builder.rewardLiveData.observe(this) { reward ->
                        val ctx = context ?: return@observe
                        // Each emission is reported against the task running at that moment, and
                        // is skipped when the fragment is detached or no task is running.
                        val runningTask = bridgeInterfaceProxy.currentTask() ?: return@observe
                        GameBusinessSdk.getAdHandler()?.reportEnhancedReward(
                            ctx,
                            runningTask.key,
                            runningTask.value,
                            reward.isFirstRewardFlag(),
                            reward.fromSource,
                            contextKey
                        )
                    }
                }
            } else if (task.config?.silent == true) {
                RedPacketOutsideGameUIBuilder(
                    requireContext(), contextKey,
                    object : RedPacketOutsideGameUIBuilder.ActionListener {
                        override fun onRedPacketAction(nextTaskReward4Shortcut: String, currentGameLevel: Int) {
                            showMoreDialog(nextTaskReward4Shortcut, currentGameLevel)
                        }

                        override fun onCancel() {
                            // Cancelling the red packet is handed to the bridge.
                            bridgeInterfaceProxy.cancelRedPacket()
                        }
                    }
                ).also { builder ->
                    builder.eventLiveData.observe(this) { event ->
                        val ctx = context ?: return@observe
                        // Reports use the running task, while the analytics event below uses the
                        // task captured when the builder was created.
                        val runningTask = bridgeInterfaceProxy.currentTask() ?: return@observe
                        GameBusinessSdk.getAdHandler()?.reportRedPacketReward(
                            ctx,
                            runningTask.key,
                            runningTask.value,
                            event.isGetRewards,
                            event.rewards,
                            event.from,
                            contextKey
                        )
                        val properties = JSONObject().apply {
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), task.key)
                            put(ObfuscatedStrings.decode(""), task.value)
                        }
                        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)
                    }
                    // Null states are skipped. A missing sortIndex is sent as -1.
                    builder.rewardLiveData.observe(this@GameBusinessFragment) { state ->
                        state ?: return@observe
                        val ctx = context ?: return@observe
                        val runningTask = bridgeInterfaceProxy.currentTask() ?: return@observe
                        GameBusinessSdk.getAdHandler()?.reportRedPacketResult(
                            ctx,
                            runningTask.config?.sortIndex ?: -1,
                            runningTask.key,
                            runningTask.value,
                            state.isFirst,
                            state.isReward,
                            state.isNewUserReward,
                            state.isRedpacket,
                            state.isInGameRankMode,
                            state.trigger,
                            state.from,
                            contextKey
                        )
                        val properties = JSONObject().apply {
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), task.key)
                            put(ObfuscatedStrings.decode(""), task.value)
                        }
                        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)
                    }
                }
            } else {
                CommonOutsideGameUIBuilder(requireContext(), contextKey, object : CommonOutsideGameUIBuilder.ActionListener {
                    override fun onAction() {
                        // Shows the exit dialog with its defaults, then tracks the action for the
                        // captured task.
                        showMoreDialog()


                        val properties = JSONObject().apply {
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                            put(ObfuscatedStrings.decode(""), task.key)
                            put(ObfuscatedStrings.decode(""), task.value)
                        }
                        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)

                    }

                }).apply {
                    // Wires up the common builder's state reporting before it is assigned.
                    observeStore(this, task, contextKey)
                }
            }
        }
        // Assigned last, so the builder becomes visible to callbacks only after its observers are
        // set up.
        uiBuilder = newBuilder
    }

    /**
     * Reports each common-builder state. Fields the common state lacks are sent as false and "",
     * and a missing sortIndex is sent as -1.
     */
    private fun observeStore(commonBuilder: CommonOutsideGameUIBuilder, task: TaskRecord, contextKey: String) {
        commonBuilder.stateLiveData.observe(this) { state ->
            val ctx = context ?: return@observe
            val runningTask = bridgeInterfaceProxy.currentTask() ?: return@observe
            GameBusinessSdk.getAdHandler()?.reportRedPacketResult(
                ctx,
                runningTask.config?.sortIndex ?: -1,
                runningTask.key,
                runningTask.value,
                state.isFirstState,
                state.isRewardState,
                state.isNewUserRewardState,
                state.isRedpacketState,
                false,
                "",
                "",
                contextKey
            )
            val properties = JSONObject().apply {
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                put(ObfuscatedStrings.decode(""), task.key)
                put(ObfuscatedStrings.decode(""), task.value)
            }
            SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)
        }
    }
}
