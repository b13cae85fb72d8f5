/*
 * Writes info-level logcat lines under the fixed tag "App".
 */
package com.lanmelor

import android.util.Log

object AppLogger {
    private const val TAG = "App"

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }
}
