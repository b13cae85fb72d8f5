/*
 * Game-process activity that hosts a GameProcessFragment and takes its commands from the main
 * process as broadcasts. start() launches it with the game id, name, run type and two screen-check
 * flags. initData registers a receiver and launches GameBusinessActivity. Both are tagged with
 * this instance's toString(), and only broadcasts carrying that same tag are handled. Each
 * accepted event can finish the activity, replay a touch, forward lifecycle or URL changes to
 * GameProcessViewModel, or rebuild the fragment. refreshGame reads the game id and name back from
 * the activity intent, so switchGame must write them there first. onCreate opens a Koin scope
 * keyed by the same string, and onDestroy closes it, unregisters the receiver and stops the
 * foreground service.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.biz.base.page.AbstractActivity
import com.lanmelor.EventTracker
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameInfo
import com.lanmelor.ObfuscatedStrings
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessActivityGameProcessWebBinding
import com.daltatix.yhyyb.game.bussiness.dualprocess.main.GameBusinessActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Hosted inside the game process.
 */
class GameProcessActivity : AbstractActivity<WanGameBusinessActivityGameProcessWebBinding>() {

    /**
     * Points at the fragment from the most recent createGameEnvironment call; each refresh
     * replaces it.
     */
    private var gameProcessFragment: GameProcessFragment? = null
    /**
     * Created in onCreate with this instance's string as its id, then closed and cleared in
     * onDestroy.
     */
    private var koinScope: Scope? = null

    /**
     * Registered in initData and unregistered in onDestroy, so it only receives while the activity
     * exists.
     */
    private val mainProcessEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // Runs before any filtering, so it is called for every delivery, including broadcasts
            // rejected below.
            PushAutoTrackHelper.onBroadcastReceiver(
                this, context, intent
            )
            if (intent == null) return
            if (intent.action != ObfuscatedStrings.decode("")) return
            // Several instances can listen for the same action, so this tag check keeps each one
            // to the broadcasts addressed to it.
            if (intent.getStringExtra(ObfuscatedStrings.decode("")) != this@GameProcessActivity.toString()) return
            // A broadcast without an event extra is dropped, and an event matching no branch does
            // nothing.
            val event = intent.getStringExtra(ObfuscatedStrings.decode("")) ?: return
            when (event) {
                // On a close request the activity finishes, and the cleanup happens in onDestroy.
                ObfuscatedStrings.decode("") -> {
                    EventTracker.log(ObfuscatedStrings.decode(""))
                    finish()
                }

                ObfuscatedStrings.decode("") -> {
                    // A touch forwarded from the other process is dispatched only if the
                    // parcelable is a MotionEvent; null or any other type is ignored.
                    val gameInstanceThis = intent.getParcelableExtra<android.os.Parcelable>(
                        ObfuscatedStrings.decode("")
                    )
                    if(gameInstanceThis is MotionEvent) {
                        dispatchTouchEvent(gameInstanceThis)
                    }

                }

                ObfuscatedStrings.decode("") -> {
                    // A missing extra counts as false.
                    val onBackPressed = intent.getBooleanExtra(ObfuscatedStrings.decode(""), false)
                    EventTracker.log(ObfuscatedStrings.decode("") + onBackPressed)
                    GameProcessViewModel.get(this@GameProcessActivity)
                        .notifyGameLifecycle(onBackPressed)
                }

                ObfuscatedStrings.decode("") -> {
                    // A missing state becomes an empty string and is still forwarded.
                    val lifecycleState = intent.getStringExtra(ObfuscatedStrings.decode("")).orEmpty()
                    EventTracker.log(ObfuscatedStrings.decode("") + lifecycleState)
                    GameProcessViewModel.get(this@GameProcessActivity)
                        .notifyLifecycle(lifecycleState)
                }

                ObfuscatedStrings.decode("") -> {
                    val url = intent.getStringExtra(ObfuscatedStrings.decode("")).orEmpty()
                    EventTracker.log(ObfuscatedStrings.decode("") + url)
                    // A blank or missing URL is only logged and is not loaded.
                    if (url.isNotBlank()) {
                        EventTracker.trackEventWithValue(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        GameProcessViewModel.get(this@GameProcessActivity).loadUrl(url)
                    }
                }

                ObfuscatedStrings.decode("") -> {
                    val gameAppId = intent.getStringExtra(ObfuscatedStrings.decode("")).orEmpty()
                    val gameName = intent.getStringExtra(ObfuscatedStrings.decode("")).orEmpty()
                    // Both id and name are required; if either is empty the current game is left
                    // running.
                    if (gameAppId.isEmpty() || gameName.isEmpty()) {
                        EventTracker.log(ObfuscatedStrings.decode(""))
                        return
                    }

                    EventTracker.trackEventWithValue(
                        ObfuscatedStrings.decode(""),
                        ObfuscatedStrings.decode("") + gameAppId + " " + gameName
                    )
                    // switchGame must run first, because refreshGame and createGameEnvironment
                    // read the id and name back from the intent; in the opposite order the
                    // fragment would be rebuilt with the old game.
                    switchGame(gameAppId, gameName)
                    refreshGame()
                }

                ObfuscatedStrings.decode("") -> {
                    val gameBusinessTag = intent.getStringExtra(ObfuscatedStrings.decode("")).orEmpty()
                    this@GameProcessActivity.toString()
                    // The stored tag is used later by the register event. The refresh that follows
                    // resets the register flow and rebuilds the fragment.
                    this@GameProcessActivity.gameBusinessTag = gameBusinessTag
                    EventTracker.trackEventWithValue(
                        ObfuscatedStrings.decode(""),
                        ObfuscatedStrings.decode("") + gameBusinessTag
                    )
                    refreshGame()
                }

                ObfuscatedStrings.decode("") -> {
                    EventTracker.trackEventWithValue(
                        ObfuscatedStrings.decode(""),
                        ObfuscatedStrings.decode("")
                    )
                    // Registers with the latest stored tag, which is still empty if no tag event
                    // has arrived yet.
                    GameProcessViewModel.get(this@GameProcessActivity)
                        .gameBusinessRegister(gameBusinessTag)
                }

                ObfuscatedStrings.decode("") -> {
                    // Throws only in debug mode; in other modes the event does nothing.
                    if (GameBusinessGameProcessSdk.isDebugMode()) {
                        throw IllegalStateException(ObfuscatedStrings.decode(""))
                    }
                }
            }
        }
    }

    /**
     * Set only by the tag event and empty until then.
     */
    private var gameBusinessTag: String = ""

    /**
     * Builds a fresh fragment on each call with arguments copied from the current intent, and
     * replace() removes the previous fragment from the container. commitAllowingStateLoss lets the
     * commit go through even after the state has been saved, but the change may then be lost on
     * restore.
     */
    private fun createGameEnvironment() {
        GameProcessFragment().also {
            val bundle = Bundle()
            bundle.apply {
                putString(KEY_GAME_ID, getGameAppId())
                putString(KEY_GAME_NAME, getGameAppName())
                putBoolean(KEY_CHECK_WEB_SCREEN,
                    intent.getBooleanExtra(KEY_CHECK_WEB_SCREEN, false)
                )
                putBoolean(KEY_CHECK_WEB_SCREEN_UPLOAD,
                    intent.getBooleanExtra(KEY_CHECK_WEB_SCREEN_UPLOAD, false)
                )
                putString(ObfuscatedStrings.decode(""), getRunType())
            }
            it.arguments = bundle
            gameProcessFragment = it
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, it)
                commitAllowingStateLoss()
            }
        }

    }

    /**
     * A missing extra becomes an empty string, so the fragment and the session always receive
     * non-null values.
     */
    private fun getGameAppId(): String = intent.getStringExtra(KEY_GAME_ID) ?: ""
    private fun getGameAppName(): String = intent.getStringExtra(KEY_GAME_NAME) ?: ""
    /**
     * When no run type was passed, a fixed default string is used.
     */
    private fun getRunType(): String = intent.getStringExtra(ObfuscatedStrings.decode("")) ?: ObfuscatedStrings.decode("")

    /**
     * Resets the register flow, rebuilds the fragment, and then updates the session on the bridge
     * registered under this instance's string, if there is one.
     */
    private fun refreshGame() {
        GameProcessViewModel.get(this).resetGameBusinessRegisterFlow()
        createGameEnvironment()
        GameBridgeRegistry.resolve(this.toString())?.setSession(GameInfo.FACTORY.create(key = getGameAppId(), value = getGameAppName()))
    }

    private fun switchGame(
        gameAppId: String,
        gameName: String
    ) {
        // Writing into the intent makes the new id and name the source for every getter and for
        // later rebuilds.
        intent.putExtra(KEY_GAME_ID, gameAppId)
        intent.putExtra(KEY_GAME_NAME, gameName)
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): WanGameBusinessActivityGameProcessWebBinding {
        return WanGameBusinessActivityGameProcessWebBinding.inflate(inflater, container, false)
    }

    override fun finish() {
        super.finish()
    }

    override fun initView() = Unit

    override fun initData() {
        // This string identifies the instance throughout: receiver category, processTag for the
        // main-process activity, and the tag checked in onReceive.
        val gameInstanceThis = this@GameProcessActivity.toString()
        EventTracker.trackEventWithValue(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("") + gameInstanceThis
        )
        // A matching intent needs this action, this scheme and this package as authority. An
        // intent with no category still passes the category test, so the tag check in onReceive is
        // what rejects broadcasts meant for other instances.
        val filter = IntentFilter().apply {
            addAction(ObfuscatedStrings.decode(""))
            addDataScheme(
                ObfuscatedStrings.decode(""))
            addDataAuthority(packageName, null)
            addCategory(gameInstanceThis)
        }
        // From API 26 the receiver is registered as not exported, so only this app can deliver to
        // it; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mainProcessEventReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mainProcessEventReceiver, filter)
        }
        // Passes this instance's tag to the main process so its broadcasts can be addressed back
        // here.
        GameBusinessActivity.launch(
            this,
            type = getRunType(),
            appId = getGameAppId(), appName = getGameAppName(), processTag = gameInstanceThis
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window is configured before any content is attached.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs once, the first time the main looper goes idle; returning false removes the
            // handler, so the service starts after startup work instead of during it.
            mainLooper.queue.addIdleHandler {
                EventTracker.log(ObfuscatedStrings.decode(""))
                GameProcessForegroundService.start(this)
                return@addIdleHandler false
            }
        }
        // Using the instance string as the scope id gives each activity its own scope.
        koinScope =
            getKoin().createScope(this@GameProcessActivity.toString(), named(ObfuscatedStrings.decode("")))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mainProcessEventReceiver)
        koinScope?.close()
        koinScope = null
        // Stops the service started from the idle handler in onCreate.
        GameProcessForegroundService.stop(this)

    }

    override fun onLowMemory() {
        super.onLowMemory()
        EventTracker.trackEvent(ObfuscatedStrings.decode(""))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is only logged. setIntent is not called, so the getters keep reading the
        // earlier intent.
        EventTracker.log(ObfuscatedStrings.decode("") + intent)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is appended to the event name, so each level is tracked as a separate
        // event.
        EventTracker.trackEvent(ObfuscatedStrings.decode("") + level)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmField
        val KEY_GAME_ID: String = ObfuscatedStrings.decode("")
        @JvmField
        val KEY_GAME_NAME: String = ObfuscatedStrings.decode("")
        @JvmField
        val KEY_CHECK_WEB_SCREEN: String = ObfuscatedStrings.decode("")
        @JvmField
        val KEY_CHECK_WEB_SCREEN_UPLOAD: String = ObfuscatedStrings.decode("")

        /**
         * Builds the launch intent with every extra the getters and createGameEnvironment read.
         */
        fun start(
            context: Context,
            gameAppId: String,
            gameAppName: String,
            runType: String,
            checkWebScreen: Boolean,
            checkWebScreenUpload: Boolean,
        ) {
            val starter = Intent(context, GameProcessActivity::class.java).apply {
                putExtra(ObfuscatedStrings.decode(""), gameAppId)
                putExtra(ObfuscatedStrings.decode(""), gameAppName)
                putExtra(ObfuscatedStrings.decode(""), runType)
                putExtra(ObfuscatedStrings.decode(""), checkWebScreen)
                putExtra(ObfuscatedStrings.decode(""), checkWebScreenUpload)
                // NEW_TASK lets a caller that is not an activity, such as an application context,
                // start this activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(starter)

        }
    }
}
