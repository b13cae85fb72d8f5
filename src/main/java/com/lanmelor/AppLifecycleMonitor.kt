/*
 * Turns app foreground and background switches into EventBus events: register installs a listener
 * with AppUtils, which posts AppFrontEvent on foreground and AppBackgroundEvent on background.
 */
package com.lanmelor

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus

object AppLifecycleMonitor {
    fun register(application: Application) {
        // Each call creates and registers a new listener instance.
        AppUtils.registerAppStatusChangedListener(AppStatusListener())
    }

    private class AppStatusListener : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            // 应用从后台置于前台
            EventBus.getDefault().post(AppFrontEvent())
        }

        override fun onBackground(activity: Activity) {
            // 应用从前台切至后台
            EventBus.getDefault().post(AppBackgroundEvent())
        }
    }
}
