package com.daltatix.yhyyb.home

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (answers from the backend stand-in arrive on other threads); fails on time-out. */
fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

/**
 * Runs [action] and then the main looper until something thrown there reaches the thread's handler (as an
 * answer's coroutine does when it stops on a hidden string), and returns it.
 */
fun stopOnMainLooper(seconds: Int = 10, action: () -> Unit): Throwable {
    val thread = Thread.currentThread()
    val before = thread.uncaughtExceptionHandler
    var stop: Throwable? = null
    thread.setUncaughtExceptionHandler { _, e -> stop = e }
    try {
        action()
        waitUntil(seconds) { stop != null }
    } finally {
        thread.uncaughtExceptionHandler = before
    }
    return stop!!
}

/** Whether [stop] was thrown by Color.parseColor under a method of [owner] (named [method], if given). */
fun stoppedOnHiddenColour(stop: Throwable, owner: Class<*>, method: String? = null): Boolean {
    val trace = stop.stackTrace
    val at = trace.indexOfFirst { it.className.startsWith(owner.name) && (method == null || it.methodName == method) }
    return at > 0 && trace.take(at).any { it.methodName == "parseColor" }
}
