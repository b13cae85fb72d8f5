package com.daltatix.yhyyb.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanmelor.GameAppInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * HomeActivity stops at its hidden tab colour (HomeActivity.java:475) before it builds its pager, so a tab's
 * fragment is hosted here the way HomeActivity hosts it: in a ViewPager2 through HomeActivity.HomeTabAdapter.
 */
object HomeTabHost {
    fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = ViewPager2(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        pager.adapter = HomeActivity.HomeTabAdapter(activity, listOf(fragment))
        return activity
    }

    /**
     * Runs the main looper until [done] holds (the backend stand-in answers on its own thread);
     * returns the error that stopped the looper, if one did.
     */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean): Throwable? {
        // a coroutine's error goes to the thread's handler (on a device it ends the app)
        var uncaught: Throwable? = null
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught = e }
        try {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                try {
                    shadowOf(Looper.getMainLooper()).idle()
                } catch (e: Throwable) {
                    return e
                }
                uncaught?.let { return it }
                if (done()) return null
                Thread.sleep(50)
            }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        return null
    }

    /** The method of [className] where an empty hidden colour stopped the code (its line is in the README). */
    fun stopFrame(error: Throwable?, className: String): String {
        var cause = error
        while (cause != null && cause.stackTrace.none { it.methodName == "parseColor" }) cause = cause.cause
        val trace = cause!!.stackTrace
        val frame = trace.drop(trace.indexOfFirst { it.methodName == "parseColor" }).first { it.className == className }
        return frame.methodName
    }

    /** Taps the list row that shows [text], as a user would. */
    fun tapRowShowing(root: View, text: String) {
        val label = find(root) { it is TextView && it.text.toString() == text }!!
        var row: View = label
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Records the games the app hands to the game SDK (GameSdkFacade.sendEvent posts them on the bus). */
    class SentGames {
        val ids = mutableListOf<String>()
        @Subscribe
        fun on(event: GameAppInfo) { ids += event.gameAppId }
        fun start() = apply { EventBus.getDefault().register(this) }
        fun stop() = EventBus.getDefault().unregister(this)
    }
}
