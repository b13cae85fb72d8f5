/*
 * Hosts a game web page in one fragment: initView puts a DWebView under every other child of the
 * root, sends its requests through the handed-in ResourceInterceptor first, and onLoadGame loads
 * the task's rendered URL. onRequestGameSuccess records the task, picks an outside UI builder from
 * the task's config and attaches it above the page; later game, ad and task callbacks are
 * forwarded to that builder. The builder's onGameStart runs only once both the splash view has
 * closed and finishGameLaunch(launchInfo) has run, in either order. Host dialog and ad results
 * arrive through hostDialogListener, filtered by the context's toString, which is also the key for
 * the props, statistics, session and event-queue lookups. onDestroyView tears all of this down and
 * nulls the view references.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.lanmelor.AdConfig
import com.lanmelor.BaseGameContainer
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameAdListener
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.OutsideAppStoreHolder
import com.lanmelor.PlatformInfo
import com.lanmelor.ProductInfo2
import com.lanmelor.RedBagTask
import com.lanmelor.ResourceInterceptor
import com.lanmelor.SensorsTracker2
import com.lanmelor.StatisticianLocator
import com.lanmelor.TaskInfo
import com.lanmelor.TaskRecord
import com.lanmelor.TaskValue
import com.lanmelor.UiUtils
import com.lanmelor.findSessionHolder
import com.lanmelor.getService
import com.yao.guang.adsource.mediatomsource.VideoRewardEvent as RedBagReward
import com.daltatix.yhyyb.game.bussiness.GameContainerController
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.bridge.WebBridgeInterfaceImp
import com.daltatix.yhyyb.game.bussiness.container.builder.CommonOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.RedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.SimpleOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.builder.SpeedPassOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhanceRedPacketExitMoreDialog
import com.daltatix.yhyyb.game.bussiness.container.event.getGameEventQueue
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPassExitMoreDialog
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessFragmentGameContainerBinding
import com.daltatix.yhyyb.game.bussiness.fragment.GameBaseFragment
import com.daltatix.yhyyb.game.bussiness.widget.GameBusinessSplashAdLoadingView
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import wendu.dsbridgex5.DWebView

/**
 * 进程内的游戏容器：游戏网页、开屏加载、错误页以及游戏外部 UI（由 BaseGameContainer 接管）。
 * 双进程模式下对应 dualprocess.main.GameBusinessFragment 与 dualprocess.game.GameProcessWebFragment。
 */
abstract class GameContainerFragment : GameBaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through ?. so late callbacks
     * after the view is gone do nothing.
     */
    private var binding: WanGameBusinessFragmentGameContainerBinding? = null
    private var errorView: View? = null
    /**
     * Built in code by initView rather than taken from the layout; null before initView and after
     * onDestroyView.
     */
    private var mWebView: DWebView? = null
    /**
     * Created on each successful game request; until then, and after onDestroyView, forwarded
     * callbacks find null and are dropped.
     */
    private var uiBuilder: BaseGameContainer? = null
    // 离线包与缓存拦截链（由 GameProxyController 交来），游戏网页的请求先经过它
    private var webRequestCall: ResourceInterceptor? = null

    // 当前运行的游戏
    private var currentTask: TaskRecord? = null

    /**
     * True until either the first launch finishes or the first load error is reported; whichever
     * happens first clears it, so only one of the timing log and the error event is sent.
     */
    private var firstLoadGame = true
    private var firstLoadGameStartTime = 0L
    /**
     * The two halves of the start gate: the splash close sets one, finishGameLaunch(launchInfo)
     * sets the other, and whichever arrives second calls onGameStart. Neither is reset anywhere in
     * this class.
     */
    private var isFinishSplashAd = false
    private var isFinishGameLaunch = false

    //游戏容器与游戏之间的桥接管理
    val bridgeInterfaceProxy: GameContainerBridgeInterfaceProxy by lazy {
        // The Koin scope is looked up by the context's toString, the same key used for the other
        // per-container services, and the proxy is injected with this fragment as its parameter.
        // Resolution happens on first access, which needs an attached context because of
        // requireContext.
        val scope = getKoin().getScope(this@GameContainerFragment.requireContext().toString())
        val proxy: GameContainerBridgeInterfaceProxy by scope.inject {
            parametersOf(this@GameContainerFragment)
        }
        proxy
    }

    /**
     * 是否需要开屏广告
     */
    open fun needSplashAd(): Boolean {
        // A missing ad handler gives null, which is not true, so the splash is wanted; only an
        // explicit isAdDisabled() == true turns it off.
        return GameBusinessSdk.getAdHandler()?.isAdDisabled() != true
    }

    fun isFirstLoadGame(): Boolean = firstLoadGame

    fun startLoading() {
        binding?.splashAdLoadingView?.showAndLoading()
    }

    fun startRecordFirstLoadTime() {
        // Only the first load is timed; later calls keep the earlier start time.
        if (!firstLoadGame) {
            return
        }
        firstLoadGameStartTime = System.currentTimeMillis()
    }

    /**
     * 显示错误页，点击重试刷新页面
     */
    open fun showErrorView() {
        // The stub is inflated on first use only; once inflated it leaves the hierarchy, so the
        // inflated view is cached and reused on later calls.
        if (errorView == null) {
            errorView = view?.findViewById<ViewStub>(R.id.view_stub_error)?.inflate()
        }
        errorView?.let { error ->
            error.findViewById<ImageView>(R.id.ivRetry)?.setOnClickListener {
                reload()
            }
            error.visibility = View.VISIBLE
        }
        // Reports the failure too, but markLoadError only sends it on the first load.
        markLoadError()
    }

    open fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    /**
     * 首次加载失败上报
     */
    fun markLoadError() {
        // After the first launch has finished or a first error was already sent, nothing is
        // reported.
        if (!firstLoadGame) {
            return
        }
        firstLoadGame = false
        val task = currentTask
        // The task's value and key are sent, or empty strings when no task has been recorded yet.
        val properties = JSONObject().apply {
            put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            put(ObfuscatedStrings.decode(""), task?.value ?: "")
            put(ObfuscatedStrings.decode(""), task?.key ?: "")
        }
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), properties)
    }

    // 宿主把首页拉起时保留游戏页，否则关闭（同双进程的 GameBusinessFragment）
    override fun exitPage() {
        // Only an explicit false finishes the activity; true, or null when there is no ad handler,
        // leaves it open.
        if (GameBusinessSdk.getAdHandler()?.launchHomeIfNeeded() == false) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = WanGameBusinessFragmentGameContainerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.splashAdLoadingView?.callback = object : GameBusinessSplashAdLoadingView.SplashCallback {
            override fun onClosed() {
                // Only the first close counts, so repeated close callbacks cannot start the game
                // twice.
                if (isFinishSplashAd) return
                isFinishSplashAd = true
                // If the launch already finished, start now; otherwise
                // finishGameLaunch(launchInfo) will see isFinishSplashAd and start it.
                if (isFinishGameLaunch) {
                    onGameStart()
                }
            }
        }
        binding?.gameEnvironmentInfo?.visibility =
            if (GameBusinessSdk.isDebugMode()) View.VISIBLE else View.GONE
        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the view.
        GameBusinessSdk.addAdListener(hostDialogListener)
    }

    // 宿主弹窗与广告的结果交回本容器的外部 UI（同双进程的 GameBusinessFragment）
    private val hostDialogListener = object : GameAdListener {
        // Gives the current builder only when the view exists, the game has loaded and the event's
        // key matches this fragment's context string; otherwise null. For example, an event keyed
        // to another container's context is ignored here.
        private fun builderFor(contextKey: String): BaseGameContainer? =
            uiBuilder.takeIf { view != null && bGameLoaded && contextKey == context?.toString() }

        override fun onProgressChanged(progress: Double, contextKey: String) {
            (builderFor(contextKey) as? RedPacketOutsideGameUIBuilder)?.setProgress(progress)
        }

        override fun onLuckyUserChanged(isLuckyUser: Boolean, contextKey: String) {
            (builderFor(contextKey) as? EnhancedRedPacketOutsideGameUIBuilder)?.showLuckyUserIfNeeded(bridgeInterfaceProxy.currentTask(), isLuckyUser)
        }

        override fun onSelectedChanged(selected: Boolean, contextKey: String) {
            (builderFor(contextKey) as? RedPacketOutsideGameUIBuilder)?.onSelected(bridgeInterfaceProxy.currentTask(), selected)
        }

        override fun onDialogDismissed(flag: Boolean, firstEvent: Boolean, secondEvent: Boolean, thirdEvent: Boolean, contextKey: String) {
            // A common builder completes the queued game event only if at least one of the three
            // event flags is true; a red packet builder disposes its view; other builders ignore
            // it.
            when (val builder = builderFor(contextKey)) {
                is CommonOutsideGameUIBuilder -> if (firstEvent || secondEvent || thirdEvent) getGameEventQueue(contextKey)?.eventCompleted()
                is RedPacketOutsideGameUIBuilder -> builder.onViewDisposed()
            }
        }

        // Unlike the other callbacks this one skips builderFor: any ad close refreshes the user
        // service for this key, re-shows the outside UI and tells the bridge, as long as a context
        // exists.
        override fun onAdClosed() {
            val key = context?.toString() ?: return
            getService(key)?.refreshFromUser()
            uiBuilder?.onShow()
            bridgeInterfaceProxy.notifyAdClosed()
        }
    }

    override fun initBridgeInterface() {
        // initView hands bridgeInterface to the web view, so this must have run before it.
        bridgeInterface = WebBridgeInterfaceImp(this, bridgeInterfaceProxy)
    }

    // 游戏网页放在最底层，外部 UI 盖在上面
    override fun initView() {
        // Inserted at index 0 so the page sits beneath the splash view, error page and outside UI
        // containers from the layout.
        val webView = DWebView(requireContext())
        binding?.root?.addView(
            webView, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webView.setJavascriptInterface(bridgeInterface)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // The interceptor gets first chance; with no request, no interceptor, or a null
                // answer from it, the default handling is used.
                return request?.let { webRequestCall?.call(it) } ?: super.shouldInterceptRequest(view, request)
            }
        }
        mWebView = webView
    }

    override fun onCreateWebRequestCall(interceptor: ResourceInterceptor?) {
        // May be null, in which case every request falls through to the default handling.
        webRequestCall = interceptor
    }

    override fun evaluateJavascript(evaluateValue: String) {
        mWebView?.evaluateJavascript(evaluateValue)
    }

    override fun handleBackPressed() {
        // Back presses are passed to the page as a script.
        evaluateJavascript(ObfuscatedStrings.decode(""))
    }

    override fun reload() {
        // The error page is hidden before reloading; it shows again only if showErrorView is
        // called after this.
        hideErrorView()
        mWebView?.reload()
    }

    override fun sensorNeedTimeCy(activity_status: String) {
    }

    override fun getRootView(): View? = binding?.root

    override fun getFeedAdContainer(): ViewGroup? = binding?.feedAdContainer

    override fun showErrorViewFromGP() {
        showErrorView()
    }

    override fun hideErrorViewFromGP() {
        hideErrorView()
    }

    override fun onBackPressed(): Boolean {
        // The base class gets first say; before the game has loaded, or without a task or
        // activity, the press is not consumed. Otherwise an exit dialog is chosen by builder type:
        // enhanced red packet, speed pass, or the general more dialog for every other type
        // including null, and the press is always consumed.
        if (super.onBackPressed()) {
            return true
        }
        if (!bGameLoaded) {
            return false
        }
        val task = currentTask ?: return false
        val act = activity ?: return false
        val builder = uiBuilder
        if (builder is EnhancedRedPacketOutsideGameUIBuilder) {
            showEnhancedExitDialog(task, builder.currentTaskId, builder.getTaskReward())
        } else if (builder is SpeedPassOutsideGameUIBuilder) {
            showSpeedPassExitDialog(act, task)
        } else {
            showMoreDialog(task)
        }
        return true
    }

    private fun showSpeedPassExitDialog(act: Activity, task: TaskRecord) {
        // Only confirm leaves the page; cancel and dismiss keep the game running.
        GameSpeedPassExitMoreDialog.show(act, task, object : ConfirmDialogListener {
            override fun onConfirm() {
                exitPage()
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }
        })
    }

    private fun showEnhancedExitDialog(task: TaskRecord, currentTaskId: Int, taskReward: RedBagTask?) {
        val act = activity ?: return
        // Choosing another game goes through the activity-scoped view model with the current task
        // as the source.
        GameEnhanceRedPacketExitMoreDialog.show(act, task, taskReward, currentTaskId, object : GameEnhanceRedPacketExitMoreDialog.ExitCallback {
            override fun onExit() {
                exitPage()
            }

            override fun onGameClick(product: ProductInfo2) {
                GameContainerViewModel.getInstance(act).notifyOpenOtherGame(task, product.prdId, product.productName)
            }
        })
    }

    /**
     * The defaults, empty text and level -1, are used by callers without red packet data; the red
     * packet builder passes its own text and point.
     */
    private fun showMoreDialog(task: TaskRecord, nextTaskReward4Shortcut: String = "", currentGameLevel: Int = -1) {
        val act = activity ?: return
        GameExitMoreDialog.showDialog(
            act,
            task,
            nextTaskReward4Shortcut,
            currentGameLevel,
            object : GameExitMoreDialog.ExitCallback {
                override fun onExit() {
                    exitPage()
                }

                override fun onGameSelected(info: ProductInfo2) {
                    GameContainerViewModel.getInstance(act)
                        .notifyOpenOtherGame(task, info.prdId, info.productName)
                }

                override fun onGameReward(reward: String) {
                    // Relaunches the same game with the chosen reward; the suffix is empty when
                    // the task has no config.
                    GameContainerController.instance.launchGame(act, task.key, task.value, task.config?.suffix ?: "", reward)
                }
            })
    }

    override fun onRequestGameSuccess(taskRecord: TaskRecord) {
        // The task is stored before the builder is created because builder callbacks and
        // onGameStart read currentTask.
        currentTask = taskRecord
        val builder = createUIBuilder(taskRecord)
        uiBuilder = builder
        // The builder stays assigned even when there is no container to attach it to.
        binding?.customModelContainer?.let { container ->
            builder.attach(container, taskRecord)
        }
        // Each per-context service is found by the context's toString and given the task.
        context?.apply {
            val cur = toString()
            getPropsSceneManager(cur)?.startGame(taskRecord)
            StatisticianLocator.findStatistician(cur)?.setGameInfo(taskRecord)
            findSessionHolder(cur)?.setSession(taskRecord)
        }
        // The loading view is told whether a splash ad is expected for this game.
        binding?.splashAdLoadingView?.onRunningGame(taskRecord, needSplashAd())
        // 不需要开屏广告时，开屏视为已结束
        if (!needSplashAd()) {
            // Otherwise the flag waits for the loading view's onClosed.
            isFinishSplashAd = true
        }
    }

    override fun onRequestGameFailed(code: String, message: String) {
        // A failed request only shows the message as a toast; the error page is not shown here.
        context?.apply { UiUtils.showShortToast(this, message) }
    }

    override fun onLoadingBegin(taskRecord: TaskRecord, isLoadById: Boolean) {
        binding?.splashAdLoadingView?.loadingBegin(taskRecord, isLoadById)
    }

    override fun onDownloadOfflinePackageProgress(progress: Float) {
        binding?.splashAdLoadingView?.updateDownloadProgress(progress)
    }

    override fun onLoadGame(taskRecord: TaskRecord) {
        // Recorded here too, so a load that did not come through onRequestGameSuccess still has a
        // task for reports and the back dialog.
        currentTask = taskRecord
        binding?.splashAdLoadingView?.loadGame(taskRecord)
        // A missing config or blank URL loads nothing, and the web view keeps whatever it showed
        // before.
        val url = taskRecord.config?.render() ?: ""
        if (url.isNotBlank()) {
            mWebView?.loadUrl(url)
        }
    }

    override fun finishGameLaunch(launchInfo: PlatformInfo) {
        super.finishGameLaunch(launchInfo)
        // Marks the launch half of the start gate; the splash half may already be set.
        isFinishGameLaunch = true
        if (isFinishSplashAd) {
            onGameStart()
        }
        // Only the first launch is timed. In debug mode the label shows key, value and duration on
        // three lines, for example a game key, its name and 2350 for 2350 ms; otherwise it is
        // cleared.
        if (firstLoadGame) {
            firstLoadGame = false
            val wasteTime = System.currentTimeMillis() - firstLoadGameStartTime
            GameLogger.info(ObfuscatedStrings.decode("") + wasteTime)
            binding?.gameEnvironmentInfo?.text = if (GameBusinessSdk.isDebugMode()) {
                (currentTask?.key ?: "") + "\n" + (currentTask?.value ?: "") + "\n" + wasteTime
            } else {
                ""
            }
        }
    }

    override fun finishGameLaunch() {
        // This overload only marks the game as loaded, which is what builderFor and onBackPressed
        // check.
        bGameLoaded = true
    }

    // 开屏结束且游戏启动完成后，交给外部 UI
    private fun onGameStart() {
        // The loading view is hidden even when there is no task, but the builder is then not told.
        binding?.splashAdLoadingView?.hide()
        val task = currentTask ?: return
        uiBuilder?.onGameStart(task)
        context?.apply {
            // Statistics start with the context that keys them.
            StatisticianLocator.findStatistician(toString())?.start(this)
        }
    }

    override fun onSyncTaskBegin(taskInfo: TaskInfo) {
        // The sync callbacks are dropped until a task is recorded, and each maps to a different
        // builder hook: a sync start reaches onGameEnd, a sync end onAdEvent and a sync success
        // onTaskEvent.
        val task = currentTask ?: return
        uiBuilder?.onGameEnd(task, taskInfo)
    }

    override fun onSyncTaskEnd(taskValue: TaskValue) {
        val task = currentTask ?: return
        uiBuilder?.onAdEvent(task, taskValue)
    }

    override fun onSyncTaskSuccess(adConfig: AdConfig) {
        val task = currentTask ?: return
        uiBuilder?.onTaskEvent(task, adConfig)
    }

    override fun onVideoAdGetReward(redBagReward: RedBagReward) {
        // Reward and visibility events reach the builder with no task check.
        uiBuilder?.onMessage(redBagReward)
    }

    override fun onSpeedPassRecordFinish() {
        uiBuilder?.onGameClose()
    }

    override fun onArpuThresholdReached(isReached: Boolean) {
        uiBuilder?.onVisibilityChanged(isReached)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the web view's JavaScript timers when the page returns.
        mWebView?.resumeTimers()
        context?.apply {
            // Paired with enterScene in onPause, using a scene name fixed in code.
            StatisticianLocator.findStatistician(toString())?.exitScene(ObfuscatedStrings.decode(""))
        }
    }

    override fun onPause() {
        super.onPause()
        context?.apply {
            StatisticianLocator.findStatistician(toString())?.enterScene(ObfuscatedStrings.decode(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The host listener is removed first so no host event reaches a builder that is being
        // disposed; then the builder is disposed and dropped, the bridge proxy stopped, and the
        // web view stopped, destroyed and detached from its parent.
        GameBusinessSdk.removeAdListener(hostDialogListener)
        binding?.splashAdLoadingView?.dispose()
        uiBuilder?.dispose2()
        uiBuilder = null
        bridgeInterfaceProxy.onStop()
        mWebView?.let {
            it.stopLoading()
            it.destroy()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        mWebView = null
        // The error page belonged to the destroyed hierarchy, so the next showErrorView inflates
        // it again from the new view.
        errorView = null
        binding = null
    }

    // 按游戏配置选择游戏外部 UI
    private fun createUIBuilder(task: TaskRecord): BaseGameContainer {
        // The same context key the per-context services use, handed to the builder and to host
        // reports.
        val contextKey = requireContext().toString()
        // The simple builder's store action always exits, whatever code it passes.
        val exitListener = object : SimpleOutsideGameUIBuilder.OutsideStoreActionListener {
            override fun onAction(code: Int) {
                exitPage()
            }
        }
        // The first matching branch wins, in this order: default mode or app store audit, ad
        // switch, interactive, expired, silent, then common. For example, a task whose config has
        // both interactive and expired set gets the speed pass builder.
        return when {
            task.config?.isDefaultMode == true || GameBusinessSdk.getAdHandler()?.userInfo?.appStoreAuditSwitch == true ->
                SimpleOutsideGameUIBuilder(requireContext(), contextKey, exitListener)

            // Any action from this holder opens the general more dialog.
            GameBusinessSdk.getAdHandler()?.isSwitchOn == true -> OutsideAppStoreHolder(
                requireContext(), contextKey,
                object : OutsideAppStoreHolder.ClickListener {
                    override fun onAction(action: Int) {
                        showMoreDialog(task)
                    }
                })

            task.config?.interactive == true -> SpeedPassOutsideGameUIBuilder(
                requireContext(), contextKey,
                object : SpeedPassOutsideGameUIBuilder.SpeedPassCallback {
                    override fun startPass() {
                        // Starting a pass reopens the same game key and name through the view
                        // model.
                        activity?.let { act ->
                            GameContainerViewModel.getInstance(act)
                                .notifyOpenOtherGame(task, task.key, task.value)
                        }
                    }

                    // 通关完成直接离开，点“更多”先问一次
                    override fun finish(fromBack: Boolean) {
                        val act = activity
                        // A finish from back, or with no activity, exits at once; otherwise the
                        // speed pass exit dialog decides.
                        if (fromBack || act == null) exitPage() else showSpeedPassExitDialog(act, task)
                    }
                })

            task.config?.expired == true -> EnhancedRedPacketOutsideGameUIBuilder(
                requireContext(), contextKey,
                object : EnhancedRedPacketOutsideGameUIBuilder.BuilderCallback {
                    override fun onRedeemRequest(product: ProductInfo2) {
                        activity?.let { act ->
                            GameContainerViewModel.getInstance(act)
                                .notifyOpenOtherGame(task, product.prdId, product.productName)
                        }
                    }

                    override fun onShowRules() {
                        // The rules action leaves the page here.
                        exitPage()
                    }

                    override fun onTaskProgress(currentTaskId: Int, taskReward: RedBagTask?) {
                        // Task progress shows the enhanced exit dialog with the given task id and
                        // reward.
                        showEnhancedExitDialog(task, currentTaskId, taskReward)
                    }

                    override fun onShowTasks() {
                        // Tasks, wallet and rewards each open a host page chosen by a fixed name,
                        // only while a context is available.
                        context?.let { GameBusinessSdk.getAdHandler()?.openPage(it, ObfuscatedStrings.decode("")) }
                    }

                    override fun onShowWallet() {
                        context?.let { GameBusinessSdk.getAdHandler()?.openPage(it, ObfuscatedStrings.decode("")) }
                    }

                    override fun onShowRewards() {
                        context?.let { GameBusinessSdk.getAdHandler()?.openPage(it, ObfuscatedStrings.decode("")) }
                    }
                }).also { builder ->
                // 得到奖励时交给宿主打开增强红包提现弹窗
                builder.rewardLiveData.observe(this) { reward ->
                    val ctx = context ?: return@observe
                    // Observed with the fragment as lifecycle owner; each reward is passed to the
                    // host with its first-reward flag and source, along with the game's key and
                    // name.
                    GameBusinessSdk.getAdHandler()?.reportEnhancedReward(
                        ctx, task.key, task.value, reward.isFirstRewardFlag(), reward.fromSource, contextKey
                    )
                }
            }

            task.config?.silent == true -> RedPacketOutsideGameUIBuilder(
                requireContext(), contextKey,
                object : RedPacketOutsideGameUIBuilder.ActionListener {
                    override fun onRedPacketAction(text: String, point: Int) {
                        showMoreDialog(task, text, point)
                    }

                    override fun onCancel() {
                    }
                }).also { builder ->
                // 红包浮窗得到奖励时交给宿主打开奖励详情
                builder.rewardLiveData.observe(this) { state ->
                    val ctx = context ?: return@observe
                    // Null states are skipped.
                    state ?: return@observe
                    // The sort index is -1 when the task has no config.
                    GameBusinessSdk.getAdHandler()?.reportRedPacketResult(
                        ctx, task.config?.sortIndex ?: -1, task.key, task.value, state.isFirst, state.isReward,
                        state.isNewUserReward, state.isRedpacket, state.isInGameRankMode, state.trigger, state.from, contextKey
                    )
                }
            }

            else -> CommonOutsideGameUIBuilder(
                requireContext(), contextKey,
                object : CommonOutsideGameUIBuilder.ActionListener {
                    override fun onAction() {
                        showMoreDialog(task)
                    }
                }).also { builder ->
                // 详情与首次进入交给宿主打开奖励详情
                builder.stateLiveData.observe(this) { state ->
                    val ctx = context ?: return@observe
                    // Common builder states never carry rank mode, trigger or source, so false and
                    // empty strings are sent.
                    GameBusinessSdk.getAdHandler()?.reportRedPacketResult(
                        ctx, task.config?.sortIndex ?: -1, task.key, task.value, state.isFirstState, state.isRewardState,
                        state.isNewUserRewardState, state.isRedpacketState, false, "", "", contextKey
                    )
                }
            }
        }
    }
}
