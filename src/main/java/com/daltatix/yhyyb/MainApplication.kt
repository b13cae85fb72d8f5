package com.daltatix.yhyyb

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.Utils

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }

    companion object {
        /**
         * 同意隐私协议后, 初始化场景 SDK
         */
        @JvmStatic
        fun initSceneSdk(application: Application, activity: Activity) {
        }
    }
}
