/*
 * Tracks how long the user stays in a game with a repeating ticker whose per-tick work depends on
 * the game config: it either adds 1000 ms to a per-game user counter or runs scene detection and a
 * service tick, and it posts a UserActivityTime event on every tick. For repeatable configs it
 * also sends a named time report each time a set duration has passed. enterScene/exitScene feed an
 * ActiveCounter, and ad pause/resume callbacks feed GameLifecycleAndAdShowNotifier, which pauses
 * the ticker while a scene is active or an ad is showing and resumes it only once both have ended.
 * Call setGameInfo before start so the config and ad listener are in place. reset drops every
 * counter callback, so start must run again afterwards to register them anew.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.content.Context
import com.biz.base.utils.interval.Interval
import com.biz.base.utils.interval.IntervalStatus
import org.greenrobot.eventbus.EventBus
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.GameStorage
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.SceneStateEvent
import com.lanmelor.getService
import com.lanmelor.TimerStateEvent
import com.lanmelor.UserActivityTime
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class GameTimeStatistician {
    private val tag = this::class.java.simpleName
    private var gameInfo: GameInfo? = null
    private var interval: Interval? = null

    /**
     * Time of the last elapsed-time report; reportElapsed measures against it and sets it to the
     * tick time whenever it reports.
     */
    private var lastReportTime = 0L

    companion object {
        const val TICK_INTERVAL_MS = 1000L
    }

    private var startTime = 0L // 开始时间
    private var skipReport = false // 是否跳过上报

    /**
     * Gates reportGameTime; set by enableReport, cleared by disableReport and reset.
     */
    private var reportEnabled = false
    fun setSkipReport(now: Boolean) {
        skipReport = now
    }

    private val activeCounter = ActiveCounter()
    /**
     * The first lambda is the resume action and the second the pause action; each posts a
     * TimerStateEvent before resuming or pausing the ticker.
     */
    private val gameLifecycleAndAdShowNotifier = GameLifecycleAndAdShowNotifier({
        GameLogger.info(tag + ObfuscatedStrings.decode(""))
        EventBus.getDefault().post(TimerStateEvent(true))
        GameLogger.info(tag + ObfuscatedStrings.decode(""))
        resumeInterval()
    }, {
        GameLogger.info(tag + ObfuscatedStrings.decode(""))
        EventBus.getDefault().post(TimerStateEvent(false))
        GameLogger.info(tag + ObfuscatedStrings.decode(""))
        pauseInterval()
    })
    private val adStateManager = AdStateManager() // 广告状态管理器

    fun start(context: Context) {
        // A start call while the ticker is running returns here, so only one ticker exists at a
        // time.
        if (interval?.state == IntervalStatus.STATE_ACTIVE) {
            GameLogger.info(tag + ObfuscatedStrings.decode(""))
            return
        }
        interval = Interval(-1L, TICK_INTERVAL_MS, TimeUnit.MILLISECONDS, 0L, 1000L)
            .subscribe { _, _ ->
                val now = System.currentTimeMillis()
                val event = UserActivityTime(now, startTime)
                val key = context.toString()
                // The interactive check comes first, so a config with both flags true only counts
                // game time and skips scene detection.
                when {
                    gameInfo?.config?.interactive == true -> reportGameTime()
                    gameInfo?.config?.expired == true -> {
                        getPropsSceneManager(key)?.detectScene(event)
                        getService(key)?.tick()
                    }
                }
                // Both of these run on every tick, whichever branch above was taken.
                reportElapsed(now)
                EventBus.getDefault().post(event)
            }
            .finish { _, _ -> }
            .start()
        val start = System.currentTimeMillis()
        startTime = start
        // lastReportTime is seeded only for repeatable configs; reportElapsed returns at once for
        // any other config.
        if (isReportingAllowed()) {
            lastReportTime = start
        }
        // A scene count that falls to zero posts SceneStateEvent(true), and the first scene
        // entered posts SceneStateEvent(false).
        activeCounter.addOnDeactivateCallback {
            GameLogger.info(tag + ObfuscatedStrings.decode(""))
            EventBus.getDefault().post(SceneStateEvent(true))
        }
        activeCounter.addOnActivateCallback {
            GameLogger.info(tag + ObfuscatedStrings.decode(""))
            EventBus.getDefault().post(SceneStateEvent(false))
        }
        // The notifier's callbacks are added after the two above, and the counter runs callbacks
        // in the order they were added, so each SceneStateEvent is posted before the ticker is
        // paused or resumed.
        gameLifecycleAndAdShowNotifier.start(activeCounter)
    }

    fun reset() {
        gameInfo = null
        interval?.cancel()
        interval = null
        lastReportTime = 0L
        startTime = 0L
        activeCounter.clear()
        gameLifecycleAndAdShowNotifier.reset()
        skipReport = false
        reportEnabled = false
        adStateManager.reset()
    }

    /**
     * Each call replaces the ad listener: an ad pause marks an ad as showing and an ad resume
     * marks it hidden.
     */
    fun setGameInfo(info: GameInfo) {
        gameInfo = info
        adStateManager.setListener(object : AdStateManager.AdCallback {
            override fun onPause(type: Int) {
                pauseForAd(type)
            }

            override fun onResume(type: Int) {
                resumeForAd(type)
            }
        })
    }

    private fun resumeForAd(type: Int) {
        GameLogger.info(tag + ObfuscatedStrings.decode(""))
        // Type 1 also sends an extra analytics event when the ad ends.
        if (type == 1) {
            GameLogger.reportEvent(ObfuscatedStrings.decode(""))
        }

        gameLifecycleAndAdShowNotifier.onAdHide()
    }

    private fun pauseForAd(type: Int) {
        GameLogger.info(tag + ObfuscatedStrings.decode(""))
        gameLifecycleAndAdShowNotifier.onAdShow()
    }

    fun isSkipReport() = skipReport

    fun disableReport(type: Int) {
        reportEnabled = false
    }

    fun enableReport(type: Int) {
        reportEnabled = true
    }

    /**
     * 暂停广告监听
     */
    fun pauseAdManager() {
        adStateManager.pause()
    }

    fun resumeAdManager() {
        adStateManager.resume()
    }

    /**
     * startTime travels in every UserActivityTime event, so resetting it changes what listeners
     * receive from the next tick on.
     */
    fun refreshStartTime() {
        startTime = System.currentTimeMillis()
    }


    private fun pauseInterval() {
        interval?.pause()
    }

    private fun resumeInterval() {
        interval?.resume()
    }

    // ================ 游戏生命周期管理器 ================

    class GameLifecycleAndAdShowNotifier(
        private val onResume: GameLifecycleAndAdShowNotifier.() -> Unit,
        private val onPause: GameLifecycleAndAdShowNotifier.() -> Unit
    ) {

        /**
         * 是否暂停中
         * 计数处于激活或广告展示中任意一个成立即暂停，两者都结束后才恢复
         */
        private var paused = false
        /**
         * Set while an ad is on screen, through onAdShow and onAdHide.
         */
        private var adShowing = false
        /**
         * Mirrors the ActiveCounter state through the callbacks registered in start.
         */
        private var gameActive = false

        /**
         * Fires onPause only on the move from running to paused, so a second cause does not pause
         * again.
         */
        private fun tryPause() {
            if (paused) return
            if (gameActive || adShowing) {
                paused = true
                onPause()
            }
        }

        /**
         * Example: a scene is active and then an ad shows, which pauses once; the ad hides and
         * nothing happens because gameActive is still true; the scene exits and onResume finally
         * fires.
         */
        private fun tryResume() {
            if (!paused) return
            if (!gameActive && !adShowing) {
                paused = false
                onResume()
            }
        }

        fun onAdShow() {
            adShowing = true
            tryPause()
        }


        /**
         * Clears the flags without calling onResume, so a paused ticker is not resumed here.
         */
        fun reset() {
            paused = false
            adShowing = false
            gameActive = false
        }

        fun onAdHide() {
            adShowing = false
            tryResume()
        }

        fun start(counter: ActiveCounter) {
            counter.addOnDeactivateCallback {
                gameActive = false
                tryResume()
            }
            counter.addOnActivateCallback {
                gameActive = true
                tryPause()
            }
        }
    }

    // ================ 工具类 ================

    object Constants {
        @JvmField
        val KEY_FIRST = ObfuscatedStrings.decode("")
        @JvmField
        val KEY_SECOND =
            ObfuscatedStrings.decode("")
        @JvmField
        val KEY_THIRD =
            ObfuscatedStrings.decode("")
    }

    /**
     * Counts nested scene entries and fires callbacks only when the count moves between zero and
     * non-zero.
     */
    class ActiveCounter {

        // 激活计数
        private var count: Int = 0

        // 是否处于激活状态
        private var active: Boolean = false

        private val deactivateCallbacks = mutableListOf<ActiveCounter.() -> Unit>()
        private val activateCallbacks = mutableListOf<ActiveCounter.() -> Unit>()

        fun isActive() = active

        /**
         * Only the move from 0 to 1 activates; for example a second enterScene raises the count to
         * 2 and fires nothing.
         */
        fun increment() {
            ++count
            if (!active && count > 0) {
                active = true
                activateCallbacks.forEach { it() }
            }
        }

        /**
         * Returns the counter itself so registrations can be chained.
         */
        fun addOnActivateCallback(onActivate: ActiveCounter.() -> Unit) = apply {
            activateCallbacks.add(onActivate)
        }

        fun addOnDeactivateCallback(onDeactivate: ActiveCounter.() -> Unit) = apply {
            deactivateCallbacks.add(onDeactivate)
        }

        /**
         * Drops all callbacks without firing the deactivate ones, even if the counter was active.
         */
        fun clear() {
            count = 0
            active = false
            deactivateCallbacks.clear()
            activateCallbacks.clear()
        }

        /**
         * A decrement at zero is ignored, so the count never goes below zero. For example, enter,
         * enter, exit leaves a count of 1 and stays active; a second exit reaches 0 and fires the
         * deactivate callbacks.
         */
        fun decrement() {
            if (count <= 0) {
                count = 0
                return
            }

            count -= 1
            if (!active) return

            if (count == 0) {
                active = false
                deactivateCallbacks.forEach { it() }
            }
        }
    }

    fun enterScene(scene: String) {
        GameLogger.info(tag + ObfuscatedStrings.decode("") + scene + ObfuscatedStrings.decode("") + activeCounter.isActive())
        activeCounter.increment()
    }

    fun exitScene(scene: String) {
        GameLogger.info(tag + ObfuscatedStrings.decode("") + scene + ObfuscatedStrings.decode("") + activeCounter.isActive())
        activeCounter.decrement()
    }

    /**
     * False when there is no game info or config, which turns off elapsed-time reporting.
     */
    private fun isReportingAllowed(): Boolean {
        return gameInfo?.config?.repeatable == true
    }

    // ================ 时间上报逻辑 ================

    /**
     * 上报游戏停留时间
     */
    private fun reportGameTime() {
        // Called once per tick, and each call that gets past the checks adds 1000 ms to the game's
        // user counter under its task id, or -1 when there is no task.
        if (skipReport) return // 当前不上报

        gameInfo?.let { game ->
            if (!reportEnabled) return
            val enable = game.config?.settings?.enabled == true
            if (enable) return
            val key = game.key
            val value = 1_000L  // 每秒1000毫秒
            GameStorage
                .incrementUserCounterByKey(key, value, game.config?.settings?.task?.id ?: -1L)
        }
    }

    private fun reportElapsed(now: Long) {
        if (!isReportingAllowed()) return
        // Falls back to 3 × 60 × 1000 = 180000 ms. With ticks one second apart after a start at
        // time 0, the first report comes on the first tick at least 180000 ms later.
        val interval = gameInfo?.config?.durationMs ?: (3 * 60 * 1000L)
        if (abs(now - lastReportTime) >= interval) {
            GameLogger.info(tag + ObfuscatedStrings.decode(""))
            // The configured interval is what gets reported, not the measured gap since the last
            // report.
            gameInfo?.let { GameApi.reportNamedTime(it.key, interval) }
            lastReportTime = now
        }
    }

}
