/*
 * Every process starts the utility library, then the work splits by process. The main process sets
 * up settings and callbacks, a sharing pre-init and the game facade. The sub process runs a simple
 * analytics init and the game-process setup. initSceneSdk does the fuller setup of sharing,
 * analytics with an activity, the game SDK, bridge services and a foreground service.
 */
package com.daltatix.yhyyb

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.Utils
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.lanmelor.AnalyticsHelper
import com.lanmelor.GameSdkFacade
import com.lanmelor.NotificationSettingsHelper
import com.lanmelor.ProcessUtils.isMainProcess
import com.lanmelor.ProcessUtils.isSubProcess
import com.lanmelor.SdkSettings
import com.lanmelor.ShareHelper

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // A process that is neither main nor sub gets only Utils.init.
        if (isMainProcess()) {
            SdkSettings.getInstance().onApplicationCreate(this)
            SdkSettings.getInstance().registerCallbacks(this)
            ShareHelper.getInstance().preInitUmeng(this)
            GameSdkFacade.getInstance().attachApplication(this)
        } else if (isSubProcess()) {
            AnalyticsHelper.getInstance().initSensorsDataSimple(this)
            GameSdkFacade.getInstance().initGameProcess(this)
        }
    }

    companion object {
        /**
         * 同意隐私协议后, 初始化场景 SDK
         */
        @JvmStatic
        fun initSceneSdk(application: Application, activity: Activity) {
            ShareHelper.getInstance().initUmeng(application)
            AnalyticsHelper.getInstance().initSensorsData(application, activity)
            GameSdkFacade.getInstance().initSdk(application)
            GameBusinessSdk.startBridgeServices()
            NotificationSettingsHelper.startForegroundService(application)
        }
    }
}
