/*
 * Serves as the host-side entry point of the game SDK. init stores the application and a
 * GameSdkConfig only after an access check passes, then sets up MMKV and the X5 core; most getters
 * read through that config and return fallback defaults while it is null. The notify methods pass
 * each ad event to every registered GameAdListener, and the forward methods hand events and game
 * starts to the shared GameContainerController. One-shot flags make init, MMKV setup, plugin
 * setup, ad preloading and the X5 start run at most once. preInit starts Koin and lifecycle
 * monitoring and is never called by init.
 */
package com.daltatix.yhyyb.game.bussiness.api

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.RemoteException
import androidx.annotation.MainThread
import com.blankj.utilcode.util.ActivityUtils
import com.lanmelor.AppContext
import com.lanmelor.AppLifecycleMonitor
import com.lanmelor.GameAdListener
import com.lanmelor.GameEventListener
import com.lanmelor.GameHostCallback
import com.lanmelor.GameLogger
import com.lanmelor.GameSdkConfig
import com.lanmelor.GameStorage
import org.koin.core.context.startKoin
import com.lanmelor.LogUtil
import com.lanmelor.TaskDispatchers
import com.lanmelor.TaskScope
import com.lanmelor.TaskScopes
import com.lanmelor.X5CoreLoader
import com.lanmelor.fi2
import com.tencent.mmkv.MMKV
import com.daltatix.yhyyb.game.bussiness.GameContainerController
import com.daltatix.yhyyb.game.bussiness.activity.reset.GameResetActivity
import com.daltatix.yhyyb.game.bussiness.container.gameContainerModule
import com.daltatix.yhyyb.game.bussiness.dualprocess.game.GameProcessService
import com.daltatix.yhyyb.game.bussiness.dualprocess.main.GameBridgeService
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

/**
 * 小游戏SDK
 */
object GameBusinessSdk {
    @SuppressLint("StaticFieldLeak")
    lateinit var app: Application
    var userTag: String = fi2.a("")
    private var isInit: Boolean = false
    private val x5CoreLoader: X5CoreLoader = X5CoreLoader()
    private val coroutineScope: TaskScope = TaskScopes.create(TaskDispatchers.dispatcher())
    private val listeners: MutableList<GameEventListener> = ArrayList()
    private val adCallbacks: MutableList<GameAdListener> = ArrayList()

    /**
     * Shared by preloadAds and initX5Core, so whichever runs first starts the X5 core and the
     * other skips that step.
     */
    private var isPluginsInit = false
    /**
     * Guards initPlugins on its own, separately from isPluginsInit, so initCoreIfNeeded and
     * startCoreInit each run at most once.
     */
    private var isCoreInit = false
    private var isMMKVInit = false
    /**
     * Becomes true only after a non-null handler has preloaded, so preloadAds tries again on later
     * calls while no handler is set.
     */
    private var isAdLoaded = false
    private var config: GameSdkConfig? = null

    /**
     * Does nothing until init has stored a config, because the handler is kept on that config.
     */
    fun setAdHandler(adHandler: GameHostCallback) {
        config?.setAdHandler(adHandler)
    }

    /**
     * Passes all five flags unchanged to onDialogDismissed of each listener, in the order they
     * were registered.
     */
    @MainThread
    fun notifyAdStatus(
        isClick: Boolean,
        isLoaded: Boolean,
        isRewardVerified: Boolean,
        isVideoPlaying: Boolean,
        adTag: String
    ) {
        adCallbacks.forEach {
            it.onDialogDismissed(isClick, isLoaded, isRewardVerified, isVideoPlaying, adTag)
        }
    }

    fun configureProcess(packageName: String, useSystemWebView: Boolean) {
        config?.setPackageName(packageName)
        config?.setUseSystemWebView(useSystemWebView)
    }

    fun getChannelId(): String {
        return config?.getChannelId() ?: ""
    }

    fun getBaseUrlType(): Int {
        return config?.getBaseUrlType() ?: 0
    }

    fun forwardContainerEvent(eventKey: String, eventValue: String) {
        GameContainerController.instance.postEvent(eventKey, eventValue)
    }

    fun forwardGameEvent(packageName: String, action: String) {
        GameContainerController.instance.startGame(packageName, action)
    }

    fun forwardGameData(packageName: String, action: String) {
        GameContainerController.instance.startGameDirect(packageName, action)
    }

    /**
     * Reads the stored value first and then resets the counter, so the caller gets the value from
     * before the reset.
     */
    fun get2s(): Int {
        val getInt = GameStorage.getDefaultIntE()
        GameStorage.resetDefaultCounterB()
        return getInt
    }

    fun onEventReport(string: String, string2: String, string3: String) {
    }

    @Throws(RemoteException::class)
    fun isContainerActive(): Boolean {
        return GameContainerController.instance.isGameRunning()
    }

    fun getPackageName(): String {
        return config?.getPackageName() ?: ""
    }

    @MainThread
    fun removeListener(listener: GameEventListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the live backing list rather than a copy, so later addListener and removeListener
     * calls change what the caller holds.
     */
    fun getAllListeners(): List<GameEventListener> {
        return listeners
    }

    @MainThread
    fun notifyAdDismissed() {
        adCallbacks.forEach {
            it.onAdDismissed()
        }
    }

    @MainThread
    fun notifyAdClosed() {
        adCallbacks.forEach {
            it.onAdClosed()
        }
    }

    /**
     * Does nothing when ActivityUtils finds no top activity; otherwise it launches the reset
     * screen from that activity.
     */
    fun showResetPage() {
        val currentActivity = ActivityUtils.getTopActivity() ?: return
        GameResetActivity.start(currentActivity)
    }

    @MainThread
    fun notifyAdError(msg: String) {
        adCallbacks.forEach {
            it.onDialogShown(msg)
        }
    }

    @MainThread
    fun notifyAdLoaded(result: Boolean, adId: String) {
        adCallbacks.forEach {
            it.onLuckyUserChanged(result, adId)
        }
    }

    @MainThread
    fun notifyAdReward(value: Double, currency: String) {
        adCallbacks.forEach {
            it.onProgressChanged(value, currency)
        }
    }

    @MainThread
    fun notifyAdClick(result: Boolean, adId: String) {
        adCallbacks.forEach {
            it.onSelectedChanged(result, adId)
        }
    }

    /**
     * app is assigned before the access check, but a failed check returns before config is stored
     * and leaves isInit false, so a later call can try again.
     */
    fun init(app: Application, delegate: GameSdkConfig) {
        if (isInit) return
        this.app = app
        // Initialization only continues when the access check passes
        val mayAccess = AppContext.mayAccess(app)
        if (!mayAccess) return
        this.config = delegate
        initMMKV()

        initPlugins()
        isInit = true
    }

    /**
     * Uses app, so calling this before any init throws UninitializedPropertyAccessException; both
     * services are started on every call.
     */
    fun startBridgeServices() {
        app.startService(Intent(app, GameBridgeService::class.java))
        app.startService(Intent(app, GameProcessService::class.java))
    }

    /**
     * mayAccess only affects startCoreInit; the ad preload depends solely on whether a handler is
     * available.
     */
    fun preloadAds(mayAccess: Boolean) {
        if (isAdLoaded) {
            GameLogger.info(fi2.a(""))
        } else {
            val adHandler = getAdHandler()
            if (adHandler != null) {
                adHandler.preloadAd()
                isAdLoaded = true
                GameLogger.info(fi2.a(""))
            }
        }
        if (!isPluginsInit) {
            isPluginsInit = true
            x5CoreLoader.startCoreInit(app, mayAccess)
        }
    }

    fun initX5Core(mayAccess: Boolean) {
        if (!isPluginsInit) {
            isPluginsInit = true
            x5CoreLoader.startCoreInit(app, mayAccess)
        }
    }

    /**
     * Starts Koin with the container module and registers lifecycle monitoring; init does not call
     * it, so the host must call it on its own.
     */
    fun preInit(application: Application) {
        startKoin {
            androidLogger()
            androidContext(application)
            modules(gameContainerModule)
        }
        AppLifecycleMonitor.register(application)
    }

    fun initPlugins() {
        if (isCoreInit) return
        x5CoreLoader.initCoreIfNeeded(app)
        isCoreInit = true
    }

    private fun initMMKV() {
        if (isMMKVInit) return
        // MMKV.initialize returns the MMKV root directory, which is appended to the logged
        // message.
        val currentProcessDir: String = MMKV.initialize(app)
        LogUtil.logError(fi2.a("") + currentProcessDir)
        isMMKVInit = true
    }

    fun isReady(): Boolean = config?.isReady() ?: false

    @MainThread
    fun addListener(eventGameContainer: GameEventListener) {
        listeners.add(eventGameContainer)
    }

    @MainThread
    fun addAdListener(callback: GameAdListener) {
        adCallbacks.add(callback)
    }

    /**
     * Falls back to AppContext's default secret when no config has been stored.
     */
    fun getSecret(): String = config?.getSecret() ?: AppContext.getDefaultSecret()

    fun isConfigPaused(): Boolean = config?.isConfigPaused() ?: false

    fun isSupported(): Boolean = config?.isSupported() ?: false
    fun isDebugMode(): Boolean = config?.isDebugMode() ?: false

    fun getAdHandler(): GameHostCallback? = config?.getAdHandler()

    /**
     * Reports x5CoreLoader.isInitialized(), regardless of whether init has run.
     */
    @MainThread
    fun isProcessing(): Boolean {
        return x5CoreLoader.isInitialized()
    }

    @MainThread
    fun removeAdListener(callback: GameAdListener) {
        adCallbacks.remove(callback)
    }
}
