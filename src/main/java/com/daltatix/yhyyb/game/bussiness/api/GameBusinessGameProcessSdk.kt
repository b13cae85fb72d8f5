/*
 * Initializes the game process once by storing the application and config, giving WebView a data
 * directory suffix for the current process, starting Koin with the game process module, and then
 * setting up Utils, MMKV and the X5 core without logging. After the first successful run, later
 * calls to init return early.
 */
package com.daltatix.yhyyb.game.bussiness.api

import android.app.Application
import com.blankj.utilcode.util.Utils
import org.koin.core.context.startKoin
import com.lanmelor.SdkConfig
import com.lanmelor.X5CoreLoader
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import com.daltatix.yhyyb.game.bussiness.dualprocess.game.gameProcessModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

/**
 * 小游戏进程SDK
 */
object GameBusinessGameProcessSdk {
    lateinit var app: Application
    /**
     * Holds the config passed to init; isDebugMode and isReady return false while it is still
     * null.
     */
    private var local: SdkConfig? = null
    private var isInit: Boolean = false
    private val x5CoreLoader: X5CoreLoader = X5CoreLoader()

    fun isDebugMode(): Boolean = local?.isDebugMode ?: false

    fun init(application: Application, config: SdkConfig) {
        if (isInit) return
        app = application
        // Each process needs its own WebView data directory
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(application))
        local = config
        startKoin {
            androidLogger()
            androidContext(application)
            modules(gameProcessModule())
        }
        Utils.init(application)
        MMKV.initialize(application)
        initX5Core(false)
        // Set only after every step above has returned, so a throw in any of them leaves isInit
        // false.
        isInit = true
    }

    /**
     * Reads the lateinit app, so calling this before init throws
     * UninitializedPropertyAccessException.
     */
    fun initX5Core(withLogging: Boolean) {
        x5CoreLoader.initCoreWithLogging(app, withLogging)
    }

    fun isReady(): Boolean = local?.enableLog ?: false
}
