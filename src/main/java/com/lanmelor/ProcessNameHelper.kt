/*
 * Finds the name of the current process.
 */
package com.lanmelor

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/** 当前进程名 */
object ProcessNameHelper {

    @JvmStatic
    fun getProcessName(context: Context): String? {
        // From Android 9 the platform call answers directly. Earlier versions search the running
        // processes for this pid and return null when the service is unavailable or no process
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
