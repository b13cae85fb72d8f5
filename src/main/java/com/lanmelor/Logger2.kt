/*
 * Logs business messages under one fixed tag. reportEvent writes the message at info level and
 * also sends it as an analytics event named by that tag, storing the message under the same key.
 */
package com.lanmelor

import android.util.Log

/**
 * 业务日志
 */
object Logger2 {
    private val TAG = StringPool.decode("")

    @JvmStatic
    fun info(msg: String) = infoWithTag(TAG, msg)

    @JvmStatic
    fun infoWithTag(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    /**
     * 日志并上报
     */
    @JvmStatic
    fun reportEvent(msg: String) {
        info(msg)
        Logger.newEvent(TAG).putString(TAG, msg).send()
    }
}
