package com.daltatix.yhyyb.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Hosts a home tab the way HomeActivity does (its ViewPager2 with HomeActivity.HomeTabAdapter), for the tabs
 * HomeActivity itself can't show here: it stops in createHomeTabs on a hidden colour before its pager is set.
 */
fun hostHomeTab(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val pager = ViewPager2(activity).apply { id = View.generateViewId() }
    activity.setContentView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    pager.adapter = HomeActivity.HomeTabAdapter(activity, listOf(fragment))
    waitUntil { fragment.isResumed }
    return activity
}

/**
 * Runs the main looper until something thrown there reaches the thread's handler (as an answer's coroutine
 * does when it stops on a hidden string) while [action] and what follows it run, and returns it.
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

/** Whether [stop] was thrown by Color.parseColor in a method of [owner]. */
fun stoppedOnHiddenColour(stop: Throwable, owner: Class<*>, method: String? = null): Boolean {
    val trace = stop.stackTrace
    val at = trace.indexOfFirst { it.className.startsWith(owner.name) && (method == null || it.methodName == method) }
    return at > 0 && trace.take(at).any { it.methodName == "parseColor" }
}

/** Runs the main looper until [done] holds (answers from the backend stand-in arrive on other threads). */
fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}
