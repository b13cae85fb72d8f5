package com.lanmelor

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

object AppLifecycleMonitor {
    fun register(application: Application) {
        AppUtils.registerAppStatusChangedListener(AppStatusListener())
    }

    private class AppStatusListener : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            // 应用从后台置于前台
            i46.f().q(AppFrontEvent())
        }

        override fun onBackground(activity: Activity) {
            // 应用从前台切至后台
            i46.f().q(AppBackgroundEvent())
        }
    }
}
