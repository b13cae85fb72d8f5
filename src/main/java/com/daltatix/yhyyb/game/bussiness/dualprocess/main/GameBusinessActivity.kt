/*
 * Hosts a game screen in its own activity and keeps a separate game process, identified by the
 * process tag passed at launch, informed of what happens to it. onCreate registers a receiver
 * keyed on this activity's toString token, attaches a lifecycle observer that forwards start,
 * resume, pause, stop and destroy, sends the token to the game process, then builds a
 * GameBusinessFragment from intent extras and swaps it into the fragment container. Touches the
 * view hierarchy leaves unhandled, finish, and switches to another game are forwarded through
 * BroadcastSender with the same tag.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanmelor.BroadcastSender
import com.lanmelor.GameLogger
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.GameContainerActivity
import com.daltatix.yhyyb.game.bussiness.container.GameContainerFragment

class GameBusinessActivity : GameContainerActivity() {

    companion object {

        var isCreate: Boolean = false

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity, such
         * as an application or service context.
         */
        fun launch(context: Context, appId: String, appName: String, type: String, processTag: String) {
            val intent = Intent(context, GameBusinessActivity::class.java)
            intent.putExtra(StringPool.decode(""), appId)
            intent.putExtra(StringPool.decode(""), appName)
            intent.putExtra(StringPool.decode(""), type)
            intent.putExtra(StringPool.decode(""), processTag)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Set by each initialNormalGame call; onBackPressed offers back presses to it before the
     * activity handles them.
     */
    private var gameBusinessFragment: GameBusinessFragment? = null

    /**
     * Read once, on first use, from the launching intent, with an empty string when the extra is
     * missing; every BroadcastSender call in this class is addressed with it.
     */
    private val gameProcessTag: String by lazy { intent.getStringExtra(StringPool.decode("")) ?: "" }

    /**
     * Registered in onCreate with a filter tied to this instance and unregistered in onDestroy.
     */
    private val gameProcessEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent == null) {
                return
            }
            // A matching request addressed to this activity is currently not acted on.
            if ((intent.action == StringPool.decode("")
                    && intent.getStringExtra(StringPool.decode("")) == this@GameBusinessActivity.toString())
            ) {
            }
        }
    }

    /**
     * Reaches a private Activity field by reflection and sets its screenOrientation to
     * unspecified. It returns false if any step throws, and true otherwise, including when the
     * field holds something that is not an ActivityInfo, since the safe cast then skips the
     * assignment.
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun fixOrientationOnAndroid8(): Boolean {
        return try {
            val activityInfo =
                Activity::class.java.getDeclaredField(StringPool.decode(""))
            activityInfo.isAccessible = true
            val info = activityInfo.get(this)
            (info as? ActivityInfo)?.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            activityInfo.isAccessible = false
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Turns the current intent extras into the arguments of a new fragment, falling back to empty
     * strings or a default type for missing extras; it only stores the fragment, and requestGame
     * attaches it.
     */
    private fun initialNormalGame() {
        val gameUrl = intent.getStringExtra(StringPool.decode("")).let {
            it ?: ""
        }
        val packageName = intent.getStringExtra(StringPool.decode("")).let {
            it ?: ""
        }
        val gameType = intent.getStringExtra(StringPool.decode("")).let {
            it ?: StringPool.decode("")
        }
        val gameId = intent.getStringExtra(StringPool.decode("")).let {
            it ?: ""
        }

        // Assigned to the inherited type before the fragment is created.
        type = gameType

        GameLogger.info("${StringPool.decode("")}$gameUrl${StringPool.decode("")}$packageName${StringPool.decode("")}$gameId")
        GameBusinessFragment().also {
            val bundle = Bundle()
            bundle.putString(StringPool.decode(""), gameType)
            bundle.putString(StringPool.decode(""), gameUrl)
            bundle.putString(StringPool.decode(""), packageName)
            bundle.putString(StringPool.decode(""), gameId)
            it.arguments = bundle
            gameBusinessFragment = it
        }
    }

    private fun notifyGameProcessFinish() {
        BroadcastSender.sendSignal(gameProcessTag)
    }

    /**
     * A fresh fragment is built on each call, so a call from onOpenOtherGame replaces the one on
     * screen. commitAllowingStateLoss lets the replace run even after state has been saved, at the
     * cost of it not being kept in that saved state.
     */
    private fun requestGame() {
        initialNormalGame()
        val fragment = gameBusinessFragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.fragment_container, fragment)
                it.commitAllowingStateLoss()
            }
        }
        GameLogger.reportEventWithTag(
            StringPool.decode(""),
            StringPool.decode("")
        )
    }

    /**
     * Returns null; the fragment here is tracked through gameBusinessFragment instead.
     */
    override fun getGameFragment(): GameContainerFragment? {
        return null
    }

    /**
     * For a non-null event, anything the hierarchy does not consume is sent to the game process,
     * and true is returned in both cases.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        if (!super.dispatchTouchEvent(ev)) {
            BroadcastSender.sendTouch(ev, gameProcessTag)
        }
        return true
    }

    /**
     * The game process is told only after the platform finish has run.
     */
    override fun finish() {
        super.finish()
        notifyGameProcessFinish()
    }

    override fun onBackPressed() {
        val fragment = gameBusinessFragment
        if (fragment != null && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Runs only on API 26, and before super.onCreate so the change is in place when the base class
     * initializes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            val success = fixOrientationOnAndroid8()
            GameLogger.reportEvent("${StringPool.decode("")}$success")
        }

        super.onCreate(savedInstanceState)
        // On a restore the event is reported and a toast shown. A handler reporting false ends the
        // activity before the layout or receiver is set up; a null handler compares as null, not
        // false, so creation continues.
        if (savedInstanceState != null) {
            GameLogger.reportEvent(StringPool.decode(""))
            UiUtils.showShortToast(this, StringPool.decode(""))
            if (GameBusinessSdk.getAdHandler()?.isLoggedIn() == false) {
                finish()
                return
            }
        }
        setContentView(R.layout.wan_game_business_activity_game_business)
        // Used as the receiver filter category, checked in onReceive and sent to the game process,
        // so broadcasts reach this one instance.
        val activityToken = this.toString()
        GameLogger.reportEventWithTag(
            StringPool.decode(""),
            "${StringPool.decode("")}$activityToken"
        )
        // Because a data scheme is added, a broadcast must carry matching data with this app's
        // package as authority, as well as the action and the token category.
        registerReceiver(
            gameProcessEventReceiver,
            IntentFilter().also {
                it.addAction(StringPool.decode(""))
                it.addDataScheme(StringPool.decode(""))
                it.addDataAuthority(packageName, null)
                it.addCategory(activityToken)
            }
        )
        // ON_CREATE has no handler here, so it is never forwarded.
        lifecycle.addObserver(object : LifecycleObserver {
            private fun notifyGameProcessLifecycle(event: Lifecycle.Event) {
                BroadcastSender.sendLifecycle(event, gameProcessTag)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                notifyGameProcessLifecycle(Lifecycle.Event.ON_DESTROY)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause(owner: LifecycleOwner) {
                notifyGameProcessLifecycle(Lifecycle.Event.ON_PAUSE)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume(owner: LifecycleOwner) {
                notifyGameProcessLifecycle(Lifecycle.Event.ON_RESUME)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart(owner: LifecycleOwner) {
                notifyGameProcessLifecycle(Lifecycle.Event.ON_START)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop(owner: LifecycleOwner) {
                notifyGameProcessLifecycle(Lifecycle.Event.ON_STOP)
            }
        })
        // The token is sent before the game fragment is requested.
        BroadcastSender.sendMessage(activityToken, gameProcessTag)
        requestGame()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because unregisterReceiver throws when nothing is registered, as after the early
        // finish on restore, where onCreate returns before registerReceiver.
        try {
            unregisterReceiver(gameProcessEventReceiver)
        } catch (ignore: Exception) {
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        GameLogger.reportEvent(StringPool.decode(""))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        GameLogger.info("${StringPool.decode("")}$intent")
    }

    /**
     * Two extras of the current intent are overwritten so the rebuilt fragment reads them, and the
     * game process is told afterwards.
     */
    override fun onOpenOtherGame(gameAppId: String, gameAppName: String) {
        intent.putExtra(StringPool.decode(""), gameAppId)
        intent.putExtra(StringPool.decode(""), gameAppName)
        requestGame()
        BroadcastSender.sendTriple(gameAppId, gameAppName, gameProcessTag)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is appended to the reported event.
        GameLogger.reportEvent("${StringPool.decode("")}$level")
    }

}
