/*
 * Implements the game page's bridge interface. Each call from the game goes to one of three
 * places: the current game bridge, the Activity-facing callback, or a fixed reply. Loading starts
 * in startGame or dispatchGameState. One action goes straight to onGameReady; two others fetch the
 * game config through AdRewardLoader, may show speed-pass or reset-tips dialogs, and then reach
 * beginGameLoad. beginGameLoad creates the bridge, tells the callback, starts the proxy
 * controller's download and starts the memory monitor. The fields currentGame, currentTask,
 * loadingGame and gameBridge hold the shared state; loadingGame and currentGame stop a second load
 * until cancel clears them. onStop reports play time, releases the controller and monitor, and
 * cancels both coroutine scopes.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.content.Context
import androidx.annotation.MainThread
import com.daltatix.yhyyb.game.bussiness.activity.reset.GameResetTipsDialog
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.bridge.IBridgeCallback
import com.daltatix.yhyyb.game.bussiness.bridge.IBridgeInterface
import com.daltatix.yhyyb.game.bussiness.container.bridge.OasasOutsideBridge
import com.daltatix.yhyyb.game.bussiness.container.bridge.OutsideGameBridge
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPass1Dialog
import com.daltatix.yhyyb.game.bussiness.container.speed.pass.GameSpeedPass4Dialog
import com.daltatix.yhyyb.game.bussiness.utils.MemoryMonitor
import com.yao.guang.adsource.mediatomsource.AdPriceProvider
import com.yao.guang.adsource.mediatomsource.AdRewardLoader
import com.yao.guang.adsource.mediatomsource.AnalyticsSessionFactory
import com.yao.guang.adsource.mediatomsource.DebugLog
import com.yao.guang.adsource.mediatomsource.GameConfig
import com.yao.guang.adsource.mediatomsource.GameEventTrackerFactory
import com.yao.guang.adsource.mediatomsource.GameLogger
import com.yao.guang.adsource.mediatomsource.GameReporter
import com.yao.guang.adsource.mediatomsource.PageNavigator
import com.yao.guang.adsource.mediatomsource.PlayRecordStore
import com.yao.guang.adsource.mediatomsource.SdkBridgeCallback
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.yao.guang.adsource.mediatomsource.SyncStageEvent
import com.yao.guang.adsource.mediatomsource.SyncTaskEndEvent
import com.yao.guang.adsource.mediatomsource.SyncTaskResult
import com.yao.guang.adsource.mediatomsource.VideoRewardEvent
import com.yao.guang.adsource.mediatomsource.WebRequestCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.lanmelor.AdConfig
import com.lanmelor.AppContext
import com.lanmelor.GameInfo
import com.lanmelor.PlatformInfo
import com.lanmelor.ProgressConfig
import com.lanmelor.TaskValue
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.ResourceInterceptor
import org.json.JSONObject

/**
 * GameContainer 与 Bridge 接口的代理类
 * 实现了 IBridgeInterface 接口的所有方法，大部分实现委托给 GameBridge
 * 
 * @param callback  IBridgeCallback 接口回调，用来通知 Activity 层执行 UI 操作
 */
class GameContainerBridgeInterfaceProxy(
    internal val callback: IBridgeCallback
) : IBridgeInterface {

    // Bridge实现类
    private var gameBridge: OutsideGameBridge? = null

    // 代理控制器
    @get:JvmName("lazyProxyController")
    private val proxyController: GameProxyController by lazy { GameProxyController() }
    
    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the game whose config has been accepted or which went straight to onGameReady. While
     * it is non-null, dispatchGameState rejects every new game until cancel resets it.
     */
    private var currentGame: GameConfig? = null

    // 当前游戏的任务记录：交给容器回调、弹窗和桥接器
    private var currentTask: GameInfo? = null

    /**
     * Gives callers such as the container the same GameInfo object that taskOf hands to the
     * dialogs and the bridge.
     */
    fun currentTask(): GameInfo? = currentTask

    /**
     * Reuses the stored task only when its key equals the game id; otherwise it builds a new
     * GameInfo from the id and name and stores that instead. For example, if the stored key is "A"
     * and the game id is "B", a new GameInfo("B", name) replaces it, and every later call for "B"
     * returns that same object. This is why the task config set in fetchGame is seen by the
     * dialogs and the bridge.
     */
    private fun taskOf(game: GameConfig): GameInfo =
        currentTask?.takeIf { it.key == game.gameId() } ?: GameInfo(game.gameId(), game.gameName()).also { currentTask = it }

    /**
     * True only from the start of fetchGame until its result arrives or cancel runs. onGameReady
     * also clears it.
     */
    private var loadingGame: Boolean = false

    /**
     * 获取代理控制器
     */
    /**
     * 容器已注册 (本进程页面创建或游戏进程连上): 开始加载游戏
     */
    fun register() = startLoadGame2()

    /**
     * 游戏进程的容器已断开: 上报时长并释放
     */
    fun clear() = onStop()

    /**
     * 取消当前游戏的加载
     */
    fun cancel() {
        // Clearing loadingGame makes a pending requestGame result return at its first check.
        // Clearing currentGame lets dispatchGameState accept a new game. gameBridge and
        // currentTask are left as they are.
        loadingGame = false
        currentGame = null
    }

    /**
     * 广告关闭: 游戏继续
     */
    fun notifyAdClosed() = resumeBridge()

    /**
     * 取消红包: 清掉当前任务
     */
    fun cancelRedPacket() {
        // After this, the next taskOf call builds a fresh GameInfo, so any task config parsed
        // earlier is no longer reachable through currentTask.
        currentTask = null
    }

    /**
     * The first call creates the controller through the lazy delegate.
     */
    private fun getProxyController(): GameProxyController {
        return proxyController
    }

    /**
     * Setting a non-null game here also blocks dispatchGameState, the same way a finished config
     * fetch does.
     */
    fun setCurrentGame(game: GameConfig?) {
        currentGame = game
    }

    fun getCurrentGame(): GameConfig? {
        return currentGame
    }

    /**
     * 获取当前的 Activity
     */
    private fun getActivity(): android.app.Activity? {
        return callback.getActivityInstance()
    }

    /**
     * 获取当前的 Context
     */
    private fun getContext(): Context? {
        return callback.getContextInstance()
    }

    /**
     * 记录游戏开始时间，用于时长上报
     */
    fun markStartTime() {
        // reportPlayDuration sends nothing unless this has run at least once, because startTime
        // stays 0 until then.
        startTime = System.currentTimeMillis()
    }
    /**
     * 0 means no start time has been recorded.
     */
    private var startTime = 0L
    /**
     * 上报本次游戏时长
     */
    private fun reportPlayDuration() {
        if (startTime <= 0) return
        // Elapsed milliseconds become fractional minutes; for example, 90,000 ms gives 1.5.
        val minutes = (System.currentTimeMillis() - startTime) / 60000f
        // The payload holds two fixed decoded values, the minutes, and the current game's id and
        // name. The id and name are empty strings when no game is set.
        val sdk = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), minutes)
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), currentGame?.gameId().orEmpty())
            put(StringDecoder.decode(""), currentGame?.gameName().orEmpty())
        }
        GameReporter.report(StringDecoder.decode(""), sdk)
    }

    /**
     * 按任务记录启动游戏：记下任务后按 action 分发加载流程
     */
    fun startGame(action: String, task: GameInfo) {
        // The task is stored before dispatch, so taskOf reuses this object whenever the built
        // config's game id equals the task key.
        currentTask = task
        dispatchGameState(action, GameConfig(task.key, task.value))
    }

    /**
     * 根据 action 分发游戏加载流程
     */
    fun dispatchGameState(action: String, game: GameConfig) {
        // Reads the field into a local value so the check below and the later branches see one
        // snapshot.
        val currentGame = this@GameContainerBridgeInterfaceProxy.currentGame
        // A start request is dropped with a warning while a fetch is pending or a game is already
        // set. A repeated start for the same game is dropped the same way.
        if(loadingGame || currentGame != null){
            GameLogger.warn(StringDecoder.decode(""))
            return
        }
        // An empty game id is reported to the callback as a failure only while the Activity is
        // running; otherwise it is dropped without any callback.
        if (game.gameId().isEmpty()) {
            if (!callback.isActivityRunning()) {
                return
            }
            callback.onRequestGameFailed(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }
        GameLogger.logGame(StringDecoder.decode("") + action, game.gameId(), game.gameName())
        // One decoded action uses the passed config as it is, and two other decoded actions fetch
        // the config first. Any other action is only logged and leaves all state unchanged.
        when (action) {
            StringDecoder.decode("") -> {
                this.onGameReady(game)
            }

            StringDecoder.decode(""), StringDecoder.decode("") -> {
                fetchGame(game)
            }

            else -> {
                GameLogger.log(StringDecoder.decode("") + action)
            }
        }
    }

    /**
     * Play time is reported first, while currentGame still gives the id and name. The scopes are
     * cancelled last. After this, coroutines launched on either scope do not run, so the posted UI
     * calls below do nothing.
     */
    @MainThread
    fun onStop(){
        reportPlayDuration()

        currentGame?.let {
            GameLogger.logGame(StringDecoder.decode(""), it.gameId(), it.gameName())
        }

        gameBridge?.notifyForeground()
        getProxyController().release()
        // If beginGameLoad never ran, this first access creates the monitor only to stop it.
        getMemoryMonitor().stop()
        bridgeScope.cancel()
        scope.cancel()

    }


    /**
     * Marks the load as pending, then requests the game config with the ad price range and a flag
     * saying whether play records exist. The result is handled only if the load was not cancelled
     * in between. Success stores the config and task settings and picks the start path; failure
     * goes to the callback.
     */
    private fun fetchGame(game: GameConfig) {
        loadingGame = true
        val adPriceProvider = AdPriceProvider
        val minPrice = adPriceProvider.minPrice()
        val maxPrice = adPriceProvider.maxPrice()


        // True when the record store opened under this game id and a decoded name has at least one
        // entry.
        val hasOrderGame = PlayRecordStore.open(GameBusinessSdk.app, game.gameId(), StringDecoder.decode("")).count() > 0
        AdRewardLoader.requestGame(game.gameId(), minPrice, maxPrice, hasOrderGame, object : AdRewardLoader.Callback<GameConfig.GameConfigItem> {
            override fun onResult(isSuccess: Boolean, data: GameConfig.GameConfigItem?, errCode: String?, errMsg: String?) {
                if (!loadingGame) return // 加载已取消
                loadingGame = false
                // loadingGame is already false here, so a result dropped because the Activity
                // stopped still leaves dispatchGameState open to a new start.
                if (!callback.isActivityRunning()) { // 二次检测
                    return
                }
                if (isSuccess && data != null) {
                    // The game is updated and its task config parsed into the shared task before
                    // currentGame is set. Anything that reads currentGame afterwards therefore
                    // sees the full config.
                    game.updateConfig(data)
                    taskOf(game).config = GameInfo.TaskConfig.PARSER.parse(data.taskConfig())
                    this@GameContainerBridgeInterfaceProxy.setCurrentGame(game)
                    GameEventTrackerFactory.get(getContext().toString())?.bindGame(game)
                    // When config is paused, every dialog is skipped. Otherwise a speed-pass
                    // config takes precedence over the reset-tips check.
                    if(GameBusinessSdk.isConfigPaused()) {
                        beginGameLoad(game, data)
                    }else{
                        if (data.hasSpeedPass()) {
                            showSpeedPassOrStart(game, data)
                        } else {
                            showResetTipsOrStart(game, data)
                        }
                    }

                } else {
                    // A null error code or message is passed to the callback as an empty string.
                    GameLogger.logGame(StringDecoder.decode("") + errMsg,game.gameId(),game.gameName())
                    callback.onRequestGameFailed(errCode ?: "", errMsg ?: "")
                }
            }
        })
    }

    // 按配置弹出加速通关弹窗，然后启动游戏流程。
    private fun showSpeedPassOrStart(game: GameConfig, config: GameConfig.GameConfigItem) {
        // The first dialog needs a context, the dialog flag and dialog info. It uses the task's
        // settings, or a default ProgressConfig when the task has none. Confirming starts the
        // load. Dismissing does nothing, so the game stays unloaded and currentGame stays set.
        val ctx = getContext()
        if (ctx != null && config.speedPass().isDialogEnabled() && config.speedPass().dialogInfo() != null) {
            GameSpeedPass1Dialog.show(ctx, taskOf(game), taskOf(game).config?.settings ?: ProgressConfig(), object : ConfirmDialogListener {
                override fun onConfirm() {
                    beginGameLoad(game, config)
                }

                override fun onDismiss() {
                }
            })
            return
        }
        // Clearing the play records is reached only when the first dialog was not shown.
        if (config.speedPass().isClearRecord()) {
            GameLogger.log(StringDecoder.decode(""))
            PlayRecordStore.open(GameBusinessSdk.app,game.gameId(), StringDecoder.decode("")).clear()
        }
        // The tips dialog shows the tips text as its rule and passes true only when the task
        // settings mark level one. Without a context or tips info, the load starts at once.
        if (ctx != null && config.speedPass().tipsInfo() != null) {
            GameSpeedPass4Dialog.show(ctx, taskOf(game), ProgressConfig.SpeedPass(rule = config.speedPass().tipsInfo() ?: ""), taskOf(game).config?.settings?.isLevelOne == true, object : ConfirmDialogListener {
                override fun onDismiss() {}
                override fun onConfirm() {
                    beginGameLoad(game, config)
                }
            })
        } else {
            beginGameLoad(game, config)
        }
    }

    private fun showResetTipsOrStart(game: GameConfig, config: GameConfig.GameConfigItem) {
        // The tracker is looked up by the context's string form, and the event is logged only when
        // the dialog is actually shown.
        val tracker = GameEventTrackerFactory.get(getContext().toString())
        val ctx = getContext()
        if (ctx != null && config.needResetTips()) {
            tracker?.onEvent(StringDecoder.decode(""))
            // The listener overrides only onConfirm, so the load starts only when the user
            // confirms.
            GameResetTipsDialog.show(ctx, object : ConfirmDialogListener {
                override fun onConfirm() {
                    beginGameLoad(game, config)
                }
            })
        } else {
            beginGameLoad(game, config)
        }
    }

    /**
     * 真实发起游戏加载的函数
     */
    internal fun beginGameLoad(game: GameConfig, config: GameConfig.GameConfigItem) {
        // The analytics session is looked up by the context's string form, as the tracker is;
        // without a context, setting the game type is skipped.
        DebugLog.record(StringDecoder.decode(""), game.gameId())
        val analytics = getContext()?.let { AnalyticsSessionFactory.get(it.toString()) }
        analytics?.setGameType(game.gameType())

        // 1. 创建 GameBridge
        this.createGameBridge(game)
        // 2. 回调 Activity
        callback.onRequestGameSuccess(taskOf(game))
        // 3. 通过代理控制器加载游戏
        getProxyController().requestGameSuccess(taskOf(game), object : GameProxyController.DownloadListener {
            override fun onComplete() {
                if(!callback.isActivityRunning() ){
                    return
                }
                getCurrentGame()?.let { callback.onLoadGame(taskOf(it)) }
            }

            override fun onNeedDownloadOfflinePackage(showGameLoading: Boolean) {
                if(!callback.isActivityRunning() ){
                    return
                }
                getCurrentGame()?.let { callback.onLoadingBegin(taskOf(it), showGameLoading) }
            }

            override fun onCreateWebRequestCall(call: ResourceInterceptor?) {
                if(!callback.isActivityRunning() ){
                    return
                }
                callback.onCreateWebRequestCall(call)
            }

            override fun onDownloadOfflinePackageProgress(fraction: Float) {
                if(!callback.isActivityRunning() ){
                    return
                }
                callback.onDownloadOfflinePackageProgress(fraction)
            }
        })
        // The reward config is applied after the download is requested, whether or not the
        // download has finished.
        AdRewardLoader.applyConfig(config.rewardConfig())
        // 5. 启动内存监控
        getMemoryMonitor().start(10 * 60 * 1000L)


    }

    /**
     * 直接使用传入的游戏数据，进行 bridge 设置
     */
    private fun onGameReady(game: GameConfig) {
        // This path does no fetch, shows no dialog, starts no proxy-controller download, sets no
        // reward config and starts no memory monitor. It only records the game and creates the
        // bridge. The flag is cleared before the Activity check, so a stopped Activity still
        // leaves dispatch open.
        loadingGame = false
        if (!callback.isActivityRunning()) {
            return
        }
        currentGame = game
        DebugLog.record(StringDecoder.decode(""), game.gameId())
        this.createGameBridge(game)
        callback.onRequestGameSuccess(taskOf(game))
    }

    /**
     * A separate scope for the memory monitor; onStop cancels it together with the main scope.
     */
    private val bridgeScope = CoroutineScope(Dispatchers.Main)

    @get:JvmName("lazyMemoryMonitor")
    private val memoryMonitor by lazy {
        MemoryMonitor(bridgeScope).apply {
            setListener(object : MemoryMonitor.OnMemoryListener {
                override fun onMemoryUsage(gameWord: String, totalUsedKb: Int, totalMemKb: Int) {
                }
            })
        }
    }
    private fun getMemoryMonitor():MemoryMonitor{
        return this.memoryMonitor;
    }

    private fun createGameBridge(
        game: GameConfig,
    ) {
        // The host string is the context's toString. When there is no context, Kotlin string
        // templates make it "null".
        val host = "${getContext()}"

        // 判断是否为 OASAS 游戏
        gameBridge = if (game.config()?.isOasas() == true) {
            OasasOutsideBridge(
                taskOf(game),
                host,
                object : OutsideGameBridge.GameBridgeListener {

                    // Both branches use the same listener rules: each sync or reward event reaches
                    // the callback only while the Activity is running.
                    override fun onSyncTaskBegin(event: SyncStageEvent) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onSyncTaskBegin(event)
                    }

                    override fun onSyncTaskEnd(event: TaskValue) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onSyncTaskEnd(event)
                    }

                    override fun onSyncTaskSuccess(result: AdConfig) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onSyncTaskSuccess(result)
                    }

                    override fun onVideoAdGetReward(event: VideoRewardEvent) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onVideoAdGetReward(event)
                    }
                },
            )
        } else {
            OutsideGameBridge.create(
                taskOf(game),
                host,
                object : OutsideGameBridge.GameBridgeListener {

                    override fun onSyncTaskBegin(event: SyncStageEvent) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onSyncTaskBegin(event)
                    }

                    override fun onSyncTaskEnd(event: TaskValue) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onSyncTaskEnd(event)
                    }

                    override fun onSyncTaskSuccess(result: AdConfig) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onSyncTaskSuccess(result)
                    }

                    override fun onVideoAdGetReward(event: VideoRewardEvent) {
                        if (!callback.isActivityRunning()) {
                            return
                        }
                        callback.onVideoAdGetReward(event)
                    }
                },
            )
        }
        GameLogger.log(StringDecoder.decode("") + gameBridge +StringDecoder.decode("")+host)
        // notifyStart runs on whichever bridge was just assigned.
        gameBridge?.notifyStart()
    }


    fun showErrorView() {
        // The call is posted to the main scope. The error view is shown only when an Activity
        // instance exists and is still running.
        scope.launch(Dispatchers.Main) {
            getActivity()?.let {
                if(!callback.isActivityRunning() ){
                    return@launch
                }
                callback.showErrorViewFromGP()
            }
        }
    }

    fun hideErrorView() {
        scope.launch(Dispatchers.Main) {
            getActivity()?.let {
                if(!callback.isActivityRunning() ){
                    return@launch
                }
                callback.hideErrorViewFromGP()
            }
        }
    }


    fun startLoadGame2() {
        // Posted to the main scope, so register can be called from any thread; it does nothing
        // once the Activity has stopped.
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            callback.startLoadGame()
        }
    }


    /**
     * Bridge calls from here on are skipped while no bridge exists, which is before
     * createGameBridge runs. Methods with a return value then give 0, an empty string, false or a
     * decoded default. Each method forwards to the bridge method named in its body, which is often
     * not its own name.
     */
    override fun backupUserData(jsonObject: JSONObject) {
        gameBridge?.reportState(jsonObject)
    }

    override fun bindAliPay(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestPay(
            jsonObject,
            jsCallback
        )
    }

    override fun bindWechat(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestLogin(
            jsonObject,
            jsCallback
        )
    }

    override fun canFreeBannerAd(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.handleEvent(
            jsonObject,
            jsCallback
        )
    }

    override fun canFreeInsertAd(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.handleRequest(
            jsonObject,
            jsCallback
        )
    }

    override fun canFreeVideoAd(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.handleResult(
            jsonObject,
            jsCallback
        )
    }

    override fun checkAntiAddictionPage(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        // Answers right away with a one-field object holding 0, without using the bridge.
        val result = JSONObject()
        result.put(StringDecoder.decode(""), 0)
        jsCallback.callback(result)
    }

    override fun clearSpData(jsonObject: JSONObject) {
        gameBridge?.clearStorage(jsonObject)
    }

    /**
     * Accepts the call and does nothing.
     */
    override fun configPush(jsonObject: JSONObject) {}

    override fun copyToClipboard(jsonObject: JSONObject) {
        gameBridge?.copyToClipboard(jsonObject)
    }

    override fun displayVideoAd(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        // Runs on the calling thread rather than being posted. It needs an Activity instance and a
        // running Activity before handing both to the bridge.
        getActivity()?.let {
            if(!callback.isActivityRunning() ){
                return
            }
            gameBridge?.handleActivity(
                it,
                jsonObject,
                jsCallback
            )
        }
    }

    /**
     * Accepts the call and never invokes jsCallback.
     */
    override fun downloadApp(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {}

    override fun downloadFile(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {}

    /**
     * Returns 0 when no bridge exists yet.
     */
    override fun dpToPx(jsonObject: JSONObject): Int {
        return gameBridge?.dpToPx(jsonObject) ?: 0
    }

    override fun exitPage(jsonObject: JSONObject) {
        // Posted to the main scope and skipped once the Activity has stopped.
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            callback.exitPage()
        }
    }

    /**
     * Not gated on the Activity state. The no-argument finish runs first. The result is
     * Unspecified when either decoded key is missing or null in the JSON; otherwise it is
     * Versioned with the message. The bridge is told last.
     */
    override fun finishGameLaunch(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.finishGameLaunch()
            val result = if (jsonObject.isNull(StringDecoder.decode("")) || jsonObject.isNull(StringDecoder.decode(""))) {
                PlatformInfo.Unspecified.instance
            } else {
                val errCode = jsonObject.optString(StringDecoder.decode(""), "")
                val errMsg = jsonObject.optString(StringDecoder.decode(""), "")
                PlatformInfo.Versioned(errMsg)
            }
            callback.finishGameLaunch(result)
            gameBridge?.onGameLoaded(jsonObject)
        }
    }

    override fun gameDetailInfo(jsonObject: JSONObject): String {
        // Falls back to a decoded default string when there is no bridge.
        return gameBridge?.getAppInfo(jsonObject) ?: StringDecoder.decode("")
    }

    override fun getAchievementTask(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestProgress(
            jsonObject,
            jsCallback
        )
    }

    override fun getClipboardText(jsonObject: JSONObject): String {
        return gameBridge?.getClipboardText(jsonObject) ?: ""
    }

    override fun getCommonFilter(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestFeed(
            jsonObject,
            jsCallback
        )
    }

    override fun getCourtyardBuildInfo(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestBanner(
            jsonObject,
            jsCallback
        )
    }

    override fun getCpBallAction(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestInterstitial(
            jsonObject,
            jsCallback
        )
    }

    override fun getCpBallIndex(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestSplash(
            jsonObject,
            jsCallback
        )
    }

    override fun getDailyTask(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestTask(
            jsonObject,
            jsCallback
        )
    }

    override fun getDeviceId(jsonObject: JSONObject): String {
        // Ignores the JSON and asks the bridge directly.
        return gameBridge?.getDeviceId() ?: ""
    }

    override fun getGameHomeInfo(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestAd(
            jsonObject,
            jsCallback
        )
    }

    override fun getHost(jsonObject: JSONObject): String {
        return gameBridge?.queryState(jsonObject) ?: ""
    }

    override fun getHttp(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestData(
            jsonObject,
            jsCallback
        )
    }

    override fun getIngotWithdrawHomeInfo(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestInvite(
            jsonObject,
            jsCallback
        )
    }

    override fun getLotteryWithdrawInfo(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestLottery(
            jsonObject,
            jsCallback
        )
    }

    override fun getNetworkState(jsonObject: JSONObject): String {
        return gameBridge?.getNetworkType() ?: ""
    }

    override fun getNotchHeight(jsonObject: JSONObject): Int {
        // Returns 0 when either the Activity or the bridge is missing.
        return getActivity()?.let { gameBridge?.getActivityStatusBarHeight(it) ?: 0 } ?: 0
    }

    override fun getPheadString(jsonObject: JSONObject): String {
        // Needs both a current game and a bridge. The game id goes to the bridge with the JSON,
        // and a decoded default is used otherwise.
        return currentGame?.let { game ->
            gameBridge?.handleAction(game.gameId(), jsonObject) ?: StringDecoder.decode("")
        } ?: StringDecoder.decode("")
    }

    override fun getProductConfig(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestNative(
            jsonObject,
            jsCallback
        )
    }

    override fun getReward(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestReward(
            jsonObject,
            jsCallback
        )
    }

    override fun getScreenResolution(jsonObject: JSONObject): String {
        // Without a root view, this returns the decoded default before the bridge is consulted.
        val view = callback.getRootView() ?: return StringDecoder.decode("")
        return gameBridge?.getScreenSize(
            view
        ) ?: StringDecoder.decode("")
    }

    override fun getSpData(jsonObject: JSONObject): String {
        return gameBridge?.loadString(jsonObject) ?: ""
    }

    override fun getStatusBarHeight(jsonObject: JSONObject): Int {
       return gameBridge?.getStatusBarHeight() ?: 0
    }

    override fun getSystemConfig(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestConfig(
            jsonObject,
            jsCallback
        )
    }

    override fun getUserCoin(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestBalance(
            jsonObject,
            jsCallback
        )
    }

    override fun getUserInfo(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestUserInfo(
            jsonObject,
            jsCallback
        )
    }

    override fun getWithdrawHomeInfo(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestExit(
            jsonObject,
            jsCallback
        )
    }

    override fun getWithdrawRecord(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestRecord(
            jsonObject,
            jsCallback
        )
    }

    /**
     * The interface's own handleEvent is a no-op. The bridge's handleEvent is reached through
     * canFreeBannerAd instead.
     */
    override fun handleEvent(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {}

    override fun hideAdView(jsonObject: JSONObject) {
        gameBridge?.onGameEnded(jsonObject)
    }

    /**
     * Posted to the main scope without an Activity check.
     */
    override fun hideVideoView(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.hideVideoView()
        }
    }

    override fun ingotWithdraw(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestGift(
            jsonObject,
            jsCallback
        )
    }

    override fun isAdShield(jsonObject: JSONObject): Boolean {
        return gameBridge?.isBlocked() ?: false
    }

    override fun isAliPayBind(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestAdStatus(
            jsonObject,
            jsCallback
        )
    }

    override fun isAliPayInstall(jsonObject: JSONObject): Boolean {
        return gameBridge?.isMuted() ?: false
    }

    /**
     * Answers from the bridge's isSdkReady, and false before a bridge exists.
     */
    override fun isDebug(jsonObject: JSONObject): Boolean = gameBridge?.isSdkReady() ?: false

    /**
     * Answers from the application context alone, so it works even before any game is loaded.
     */
    override fun isPrivacyAgree(jsonObject: JSONObject): Boolean = AppContext.mayAccess(GameBusinessSdk.app)

    override fun isTest(jsonObject: JSONObject): Boolean {
        return gameBridge?.isDebuggable() ?: false
    }

    override fun isWechatBind(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestProfile(
            jsonObject,
            jsCallback
        )
    }

    override fun isWechatInstall(jsonObject: JSONObject): Boolean {
        return gameBridge?.isPermissionGranted() ?: false
    }

    override fun launchSdkSettingPage(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            getContext()?.let { PageNavigator.openSdkSetting(it) }
        }
    }

    override fun launchFeedbackPage(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            getContext()?.let { PageNavigator.openFeedback(it) }
        }
    }

    override fun launchH5Page(jsonObject: JSONObject) {}

    override fun launchPrivacyPolicy(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            getContext()?.let { PageNavigator.openPrivacyPolicy(it) }
        }
    }

    override fun launchUserProtocol(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            getContext()?.let { PageNavigator.openUserProtocol(it) }
        }
    }

    override fun loadAd(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        // Runs on the calling thread; it needs an Activity instance and a running Activity.
        getActivity()?.let {
            if(!callback.isActivityRunning() ){
                return

            }
            gameBridge?.showActivityDialog(
                it,
                jsonObject,
                jsCallback
            )
        }
    }

    override fun loadAdView(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        // Returns early without calling the bridge when the Activity or the feed ad container is
        // missing, or when the Activity has stopped.
        val activity = getActivity()
        val container = callback.getFeedAdContainer()
        if(activity==null || container==null){
            return
        }
        if(!callback.isActivityRunning() ){
            return
        }
        gameBridge?.showAdInContainer(
            activity,
            container,
            jsonObject,
            jsCallback
        )
    }

    override fun loadBidAd(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {}

    override fun logcat(jsonObject: JSONObject) {
        gameBridge?.storeValue(jsonObject)
    }

    override fun logout(jsonObject: JSONObject) {}

    /**
     * Public lifecycle hook with no work.
     */
    fun onStart() {}

    override fun modifyUserCoin(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestCheckIn(
            jsonObject,
            jsCallback
        )
    }

    override fun onGameBegin(jsonObject: JSONObject) {
        // Posted to the main scope without an Activity check.
        scope.launch(Dispatchers.Main) {
            callback.gameBegin()
        }
    }

    override fun openWanzhuanWithdraw(jsonObject: JSONObject) {
        gameBridge?.openWanzhuanWithdraw()
    }

    override fun pauseVideo(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.pauseVideo()
        }
    }

    override fun playLastVideo(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.playLastVideo()
        }
    }

    override fun playNextVideo(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.playNextVideo()
        }
    }

    override fun postHttp(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestRank(
            jsonObject,
            jsCallback
        )
    }

    override fun preloadAd(jsonObject: JSONObject, jsCallback: SdkBridgeCallback) {
        // The overload with a callback opens a page for a result; the one below, without a
        // callback, opens the page only. Both are posted to the main scope and gated on the
        // Activity.
        scope.launch(Dispatchers.Main) {
            getActivity()?.let {
                if(!callback.isActivityRunning() ){
                    return@launch
                }
                gameBridge?.openPageForResult(
                    it,
                    jsonObject,
                    jsCallback
                )
            }
        }
    }

    override fun preloadAd(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            getActivity()?.let {
                if(!callback.isActivityRunning() ){
                    return@launch
                }
                gameBridge?.openPage(
                    it,
                    jsonObject
                )
            }
        }
    }

    override fun preloadBidAd(jsonObject: JSONObject) {}

    override fun queryBackupData(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestDownload(
            jsonObject,
            jsCallback
        )
    }

    override fun registerPublicProperties(jsonObject: JSONObject) {
        gameBridge?.reportLevel(jsonObject)
    }

    override fun reload(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.reload()
        }
    }

    override fun removeSpData(jsonObject: JSONObject) {
        gameBridge?.removeStorageItem(jsonObject)
    }

    override fun reportAnswer(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            // Posted to the main scope. It then hands the JSON and this proxy to the two-argument
            // reportAnswer, which is a different function from this override.
            reportAnswer(jsonObject, this@GameContainerBridgeInterfaceProxy)
        }
    }

    override fun resumeVideo(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.resumeVideo()
        }
    }

    override fun saveSpData(jsonObject: JSONObject) {
        gameBridge?.saveString(jsonObject)
    }

    override fun setH5Version(jsonObject: JSONObject) {
        gameBridge?.onGameEvent(jsonObject)
    }

    override fun setUserAgeVideoType(jsonObject: JSONObject) {
        // optString gives an empty string when the key is missing, and that empty value still
        // reaches the callback.
        val age = jsonObject.optString(StringDecoder.decode(""))
        callback.setUserAgeVideoType(age)
    }

    override fun setUserGenderVideoType(jsonObject: JSONObject) {
        val gender = jsonObject.optString(StringDecoder.decode(""))
        callback.setUserGenderVideoType(gender)
    }

    override fun setVideoQuestionListener(jsonObject: JSONObject, jsCallback: SdkBridgeCallback) {
        // The JSON is ignored; the callback keeps jsCallback.
        callback.setVideoQuestionListener(jsCallback)
    }

    override fun showAd(jsonObject: JSONObject) {
        gameBridge?.reportData(jsonObject)
    }

    override fun showAdView(jsonObject: JSONObject) {
        gameBridge?.onGameStarted(jsonObject)
    }

    override fun showDaoliangPage(jsonObject: JSONObject) {}

    override fun showNoNetworkDialog(jsonObject: JSONObject) {}

    override fun showVideoView(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            callback.showVideoView()
        }
    }

    override fun spToPx(jsonObject: JSONObject): Int{
        return gameBridge?.sPToPx(jsonObject) ?: 0
    }

    override fun speedPassRecordFinish(jsonObject: JSONObject) {
        // No dispatcher is given, but the scope's own Main dispatcher applies, so this runs on the
        // main thread like the other posted calls.
        scope.launch {
            getActivity()?.let {
                if(!callback.isActivityRunning() ){
                    return@launch

                }
                callback.onSpeedPassRecordFinish()
            }
        }
    }

    override fun syncStageEnter(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.syncStageEnter(
            jsonObject,
            jsCallback
        )
    }

    override fun syncStageLeave(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.syncStageLeave(
            jsonObject,
            jsCallback
        )
    }

    override fun syncTask(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.syncTask(
            jsonObject,
            jsCallback
        )
    }

    override fun syncTaskBegin(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        // syncTaskBegin is routed to the bridge's requestLocation.
        gameBridge?.requestLocation(
            jsonObject,
            jsCallback
        )
    }

    override fun takeOverBackpressed(jsonObject: JSONObject) {
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            // optBoolean falls back to false when the key is missing or its value cannot be read
            // as a boolean.
            val takeOver = jsonObject.optBoolean(StringDecoder.decode(""), false)
            callback.takeOverBackPressed(takeOver)
        }
    }

    override fun toast(jsonObject: JSONObject) {
        // Posted to the main scope and skipped once the Activity has stopped.
        scope.launch(Dispatchers.Main) {
            if(!callback.isActivityRunning() ){
                return@launch
            }
            gameBridge?.showToast(jsonObject)
        }
    }

    override fun track(jsonObject: JSONObject) {
        gameBridge?.reportEvent(jsonObject)
    }

    override fun triggerBehavior(jsonObject: JSONObject) {}

    /**
     * pauseBridge, stopBridge and resumeBridge let the container pass its lifecycle to the bridge;
     * notifyAdClosed reuses resumeBridge.
     */
    fun pauseBridge() {
        gameBridge?.notifyPause()
    }

    fun stopBridge() {
        gameBridge?.onStop()
    }

    override fun uploadGameAction(jsonObject: JSONObject) {
        gameBridge?.handleIgnored(jsonObject)
    }

    fun resumeBridge() {
        gameBridge?.onResume()
    }

    override fun vibrator(jsonObject: JSONObject) {
        // Needs a context; without one, nothing is passed to the bridge.
        getContext()?.let {
            gameBridge?.vibrate(
                it,
                jsonObject
            )
        }
    }

    override fun webScreenCheckUpload(jsonObject: JSONObject) {
        gameBridge?.uploadScreenCheck(jsonObject)
    }

    override fun withdraw(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestWithdraw(
            jsonObject,
            jsCallback
        )
    }

    /**
     * withdrawAll is routed to the bridge's requestSign.
     */
    override fun withdrawAll(
        jsonObject: JSONObject,
        jsCallback: SdkBridgeCallback
    ) {
        gameBridge?.requestSign(
            jsonObject,
            jsCallback
        )
    }
}
