/*
 * Writes trace messages to Android's debug log under tag Trace.
 */
package com.lanmelor

import android.util.Log

/** 登录等流程的跟踪日志 */
object TraceLogger {
    private const val TAG = "Trace"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
