/*
 * Logs messages under a caller-given tag. report writes at info level and also sends an analytics
 * event named eventName, with the message stored under that same name.
 */
package com.lanmelor

import android.util.Log

/**
 * 带标签的日志
 */
object Logger3 {

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun j(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun report(eventName: String, msg: String) {
        info(eventName, msg)
        Logger.newEvent(eventName).putString(eventName, msg).send()
    }
}
