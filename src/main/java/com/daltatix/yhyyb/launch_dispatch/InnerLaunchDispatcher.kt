/*
 * Decides from the extras on an incoming Intent what the launch flow should do next, and returns
 * that decision as a DispatchResult value rather than acting on it, so the caller carries out any
 * navigation. dispatch reads one extra to choose among the home, default and fallback resolvers,
 * while resolveNoticeLaunch and resolveResumeLaunch are called directly for their own intent
 * kinds. The three private resolvers consult the live activity stack: whether a splash or home
 * screen is present and how many activities the task holds. Payloads arrive as JSON strings and
 * are decoded into GameSwitchEvent through a shared Json instance. reportEvent is separate from
 * routing and only sends analytics events built from the same extras.
 */
package com.daltatix.yhyyb.launch_dispatch

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.lanmelor.AppContext
import com.lanmelor.Logger3 as DebugLog
import com.lanmelor.GameSdkFacade
import com.lanmelor.GameSwitchEvent
import com.lanmelor.Logger
import com.lanmelor.ProcessUtils.countActivitiesInTask
import com.lanmelor.StringPool
import com.daltatix.yhyyb.home.HomeActivity
import com.daltatix.yhyyb.splash.NewSplashActivity
import com.daltatix.yhyyb.utils.KotlinxSerializationUtils

/**
 * Holds no fields, so the single shared instance carries no state between calls; every answer
 * comes from the Intent passed in and the current activity stack.
 */
class InnerLaunchDispatcher private constructor() {

    companion object {

        /**
         * SYNCHRONIZED lazy initialisation means that concurrent first accesses still construct
         * exactly one dispatcher.
         */
        val instance: InnerLaunchDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InnerLaunchDispatcher() }

        @JvmField
        val logTag: String = StringPool.decode("")

    }

    /**
     * Proceed, Exit and Ignore carry no data, while the other cases carry what the caller needs to
     * act: the decoded payload, or the game id and name taken from it.
     */
    sealed class DispatchResult {
        object Proceed : DispatchResult()
        data class StartHome(val payload: GameSwitchEvent) : DispatchResult()
        data class ResumeHome(val payload: GameSwitchEvent) : DispatchResult()
        data class OpenGame(val gameAppId: String, val gameName: String) : DispatchResult()
        data class OpenGameLogin(val gameAppId: String, val gameName: String) : DispatchResult()
        object Exit : DispatchResult()
        object Ignore : DispatchResult()
    }

    /**
     * The four keys are decoded once, when the object is first used, and are exposed to Java
     * callers as static fields through JvmField.
     */
    object LaunchKeys {
        @JvmField
        val KEY_ONE: String = StringPool.decode("")
        @JvmField
        val KEY_TWO: String = StringPool.decode("")
        @JvmField
        val KEY_THREE: String = StringPool.decode("")
        @JvmField
        val KEY_FOUR: String = StringPool.decode("")
    }

    /**
     * Answers only from the activity stack: it returns true, after logging a tracking event, when
     * a NewSplashActivity is anywhere in it, and each resolver that calls it then backs off with
     * Ignore.
     */
    private fun isSplashActive(intent: Intent): Boolean {
        return if (ActivityUtils.isActivityExistsInStack(NewSplashActivity::class.java)) {
            Logger.trackEvent(StringPool.decode(""))
            true
        } else {
            false
        }
    }

    /**
     * Lets the launch go ahead only when no splash is in the stack and the task holds at most one
     * activity. For example, a count of 2 means something is already showing, so the result is
     * Ignore, while a count of 0 or 1 gives Proceed.
     */
    private fun resolveFallbackLaunch(intent: Intent): DispatchResult {
        DebugLog.log(StringPool.decode(""), StringPool.decode(""))

        if (isSplashActive(intent)) {
            return DispatchResult.Ignore
        }

        val taskCount = AppContext.getApplication().countActivitiesInTask()
        return when {
            taskCount > 1 -> {
                DebugLog.log(StringPool.decode(""), StringPool.decode(""))
                DispatchResult.Ignore
            }
            else -> DispatchResult.Proceed
        }
    }

    /**
     * The branches run in order, so a ready SDK wins even when the task holds many activities, and
     * a complete payload then opens the game login flow. OpenGame is reached only while the SDK is
     * not ready and the stack holds more than one activity. With at most one activity the result
     * is Exit, whatever the payload holds.
     */
    private fun resolveDefaultLaunch(intent: Intent): DispatchResult {
        if (isSplashActive(intent)) {
            return DispatchResult.Ignore
        }

        // A missing extra falls back to a default string. decodeFromString throws on malformed
        // JSON, and nothing here catches it, so the exception reaches the catch in dispatch, which
        // turns it into Ignore.
        val payloadRaw = intent.getStringExtra(StringPool.decode("")) ?: StringPool.decode("")
        val payload = KotlinxSerializationUtils.json.decodeFromString(
            GameSwitchEvent.serializer(),
            payloadRaw
        )
        val sdkIsReady = GameSdkFacade.getInstance().isReady()
        val activityStackSize = AppContext.getApplication().countActivitiesInTask()
        val appId = payload.gameAppId
        val gameName = payload.gameName

        when {
            sdkIsReady -> {
                // Both the id and the name must be non-empty. A payload with only one of them is
                // logged with both values and ignored.
                if (appId.isNotEmpty() && gameName.isNotEmpty()) {
                    DebugLog.log(StringPool.decode(""), StringPool.decode(""))
                    return DispatchResult.OpenGameLogin(appId, gameName)
                } else {
                    DebugLog.log(StringPool.decode(""), StringPool.decode("") + appId + StringPool.decode("") + gameName + StringPool.decode(""))
                    return DispatchResult.Ignore
                }
            }
            // Reached only when the SDK is not ready.
            activityStackSize > 1 -> {
                if (appId.isNotEmpty() && gameName.isNotEmpty()) {
                    DebugLog.log(StringPool.decode(""), StringPool.decode(""))
                    return DispatchResult.OpenGame(appId, gameName)
                } else {
                    DebugLog.log(StringPool.decode(""), StringPool.decode("") + appId + StringPool.decode("") + gameName + StringPool.decode(""))
                    return DispatchResult.Ignore
                }
            }
            else -> {
                DebugLog.log(StringPool.decode(""), StringPool.decode(""))
                return DispatchResult.Exit
            }
        }
    }

    /**
     * Prefers resuming an existing HomeActivity over starting a new one. For example, with no home
     * screen and three activities in the task the result is StartHome, and with no home screen and
     * one activity it is Proceed. The payload is decoded before any branch, so malformed JSON
     * fails the whole call even on the Proceed path.
     */
    private fun resolveHomeLaunch(intent: Intent): DispatchResult {
        if (isSplashActive(intent)) {
            return DispatchResult.Ignore
        }

        val hasHomeActivity = ActivityUtils.isActivityExistsInStack(HomeActivity::class.java)
        val payloadRaw = intent.getStringExtra(StringPool.decode("")) ?: StringPool.decode("")
        val payload = KotlinxSerializationUtils.json.decodeFromString(
            GameSwitchEvent.serializer(),
            payloadRaw
        )
        val activityStackSize = AppContext.getApplication().countActivitiesInTask()

        return when {
            hasHomeActivity -> {
                DebugLog.log(StringPool.decode(""), StringPool.decode(""))
                DispatchResult.ResumeHome(payload)
            }
            activityStackSize > 1 -> {
                DebugLog.log(StringPool.decode(""), StringPool.decode(""))
                DispatchResult.StartHome(payload)
            }
            else -> {
                DebugLog.log(StringPool.decode(""), StringPool.decode(""))
                DispatchResult.Proceed
            }
        }
    }

    /**
     * Not routed through dispatch. Only the game-opening branch has its own try/catch, which turns
     * decoding failures into Ignore. when compares the values in order, so the first decoded
     * string equal to action decides the branch, and an action that matches none of them is
     * ignored.
     */
    fun resolveNoticeLaunch(intent: Intent): DispatchResult {
        val action = intent.getStringExtra(StringPool.decode("")) ?: ""
        return when (action) {
            StringPool.decode("") -> {
                DispatchResult.Ignore
            }
            StringPool.decode("") -> {
                try {
                    val jsonRaw = intent.getStringExtra(StringPool.decode("")) ?: StringPool.decode("")
                    val event = KotlinxSerializationUtils.json.decodeFromString(
                        GameSwitchEvent.serializer(),
                        jsonRaw
                    )
                    val gameAppId = event.gameAppId
                    val gameName = event.gameName

                    // Unlike resolveDefaultLaunch, there is no SDK or stack check here: a complete
                    // id and name always opens the game directly.
                    if (gameAppId.isNotEmpty() && gameName.isNotEmpty()) {
                        DispatchResult.OpenGame(gameAppId, gameName)
                    } else {
                        DispatchResult.Ignore
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    DispatchResult.Ignore
                }
            }
            StringPool.decode("") -> {
                DispatchResult.Proceed
            }
            else -> DispatchResult.Ignore
        }
    }

    /**
     * Only one action value leads anywhere. It decodes the payload and asks for ResumeHome without
     * checking whether a home screen is in the stack; any other action, or a decoding failure
     * caught here, gives Ignore.
     */
    fun resolveResumeLaunch(intent: Intent): DispatchResult {
        val action = intent.getStringExtra(StringPool.decode("")) ?: ""
        return when (action) {
            StringPool.decode("") -> {
                try {
                    val jsonRaw = intent.getStringExtra(StringPool.decode("")) ?: StringPool.decode("")
                    val event = KotlinxSerializationUtils.json.decodeFromString(
                        GameSwitchEvent.serializer(),
                        jsonRaw
                    )
                    DispatchResult.ResumeHome(event)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DispatchResult.Ignore
                }
            }
            else -> DispatchResult.Ignore
        }
    }

    /**
     * Entry point for the three private resolvers. The catch swallows anything they throw, chiefly
     * JSON decoding failures from a bad payload, and does so without printing it, unlike the other
     * public methods, so such a failure shows up only as Ignore.
     */
    fun dispatch(intent: Intent): DispatchResult {
        return try {
            when (intent.getStringExtra(StringPool.decode("")) ?: "") {
                StringPool.decode("") -> {
                    resolveHomeLaunch(intent)
                }
                StringPool.decode("") -> {
                    resolveDefaultLaunch(intent)
                }
                StringPool.decode("") -> {
                    resolveFallbackLaunch(intent)
                }
                else -> {
                    DispatchResult.Ignore
                }
            }
        } catch (e: Exception) {
            DispatchResult.Ignore
        }
    }

    /**
     * Sends analytics only; it returns nothing and does not affect routing. The payload is decoded
     * before adType is examined, so a malformed payload stops every event, even in branches that
     * read no payload field; the exception is printed and swallowed. An adType that matches no
     * branch sends nothing.
     */
    fun reportEvent(intent: Intent) {
        try {
            val adType = intent.getStringExtra(StringPool.decode("")) ?: ""

            val actionType = intent.getStringExtra(StringPool.decode("")) ?: ""

            val gameJson = intent.getStringExtra(StringPool.decode("")) ?: StringPool.decode("")
            val gameEvent = KotlinxSerializationUtils.json.decodeFromString(GameSwitchEvent.serializer(), gameJson)

            when (adType) {
                StringPool.decode("") -> {
                    Logger.newEvent(StringPool.decode(""))
                        .put(StringPool.decode(""), gameEvent.button)
                        .send()
                }
                StringPool.decode("") -> {
                    Logger.newEvent(StringPool.decode(""))
                        .put(StringPool.decode(""), gameEvent.button)
                        .put(StringPool.decode(""), gameEvent.view)
                        .send()
                }
                StringPool.decode("") -> {
                    // The actionType check comes first, so when it matches, the event records the
                    // source field and none of the from comparisons run. Otherwise the event is
                    // chosen by gameEvent.from, and the else case puts gameAppId and gameName a
                    // second time under further keys.
                    when {
                        actionType == StringPool.decode("") -> {
                            Logger.newEvent(StringPool.decode(""))
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .put(StringPool.decode(""), gameEvent.from)
                                .send()
                        }
                        gameEvent.from == StringPool.decode("") -> {
                            Logger.newEvent(StringPool.decode(""))
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .put(StringPool.decode(""), gameEvent.gameAppId)
                                .put(StringPool.decode(""), gameEvent.gameName)
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .send()
                        }
                        gameEvent.from == StringPool.decode("") -> {
                            Logger.newEvent(StringPool.decode(""))
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .put(StringPool.decode(""), gameEvent.gameAppId)
                                .put(StringPool.decode(""), gameEvent.gameName)
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .send()
                        }
                        gameEvent.from == StringPool.decode("") -> {
                            Logger.newEvent(StringPool.decode(""))
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .put(StringPool.decode(""), gameEvent.gameAppId)
                                .put(StringPool.decode(""), gameEvent.gameName)
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .send()
                        }
                        else -> {
                            Logger.newEvent(StringPool.decode(""))
                                .put(StringPool.decode(""), StringPool.decode(""))
                                .put(StringPool.decode(""), gameEvent.gameAppId)
                                .put(StringPool.decode(""), gameEvent.gameName)
                                .put(StringPool.decode(""), gameEvent.gameAppId)
                                .put(StringPool.decode(""), gameEvent.gameName)
                                .send()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
