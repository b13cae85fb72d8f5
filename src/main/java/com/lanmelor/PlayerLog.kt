/*
 * Writes video player messages to Android Log at debug or error level under one tag.
 */
package com.lanmelor

import android.util.Log

/** 视频播放器的日志 */
object PlayerLog {
    private const val TAG = "PlayerLog"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
