/*
 * Decides when to show one of four in-game popup scenes and keeps a stored list of expiring props.
 * PropsSceneManager picks a SceneDetectStrategy in startGame, fetches a ShowConfig whose popup
 * list, show count and interval feed tryDetect, and forwards game lifecycle calls (round advance,
 * scene results, prop use, game over) to that strategy. startGame must run before detectScene or
 * requestScene can do anything, and setListener must be called for detections and prop changes to
 * reach anyone. Props live as one JSON list in GameStorage's default string: loadGameProps prunes
 * expired entries, addGameProps merges and sorts, and reduceGameProps drops the first entry.
 */
package com.daltatix.yhyyb.game.bussiness.container.props

import com.blankj.utilcode.util.GsonUtils
import com.lanmelor.Callback2
import com.lanmelor.CacheEntry
import com.lanmelor.GameBridge
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameInfo
import com.lanmelor.GameLogger
import com.lanmelor.GameApi
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.MathUtil
import com.lanmelor.PopupItem
import com.lanmelor.RewardConfig
import com.lanmelor.Assets
import com.lanmelor.ShowConfig
import com.lanmelor.SensorsTracker2
import com.lanmelor.GameStorage
import com.lanmelor.UserActivityTime
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * containerTag resolves the GameBridge used for session logging, both here through userTouch and
 * inside each strategy through getContainer.
 */
class PropsSceneManager(
    private val containerTag: String
) {

    /**
     * The four detected callbacks fire only from a successful asset fetch in the strategy, with
     * the matching PopupItem and the fetched Assets; onSceneRequest receives a wrapper callback
     * that must be invoked for requestScene's caller to get a reply.
     */
    interface SceneListener {
        fun onSceneType1Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets? = null)
        fun onSceneType3Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets? = null)
        fun onSceneType2Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets? = null)
        fun onSceneType4Detected(gameStartLevel: Int, sm: GameInfo, target: PopupItem, xm: Assets? = null)

        /**
         * refreshTable is true after props are granted, and false after the config loads or a prop
         * is consumed.
         */
        fun onPropsChanged(refreshTable: Boolean, props: List<CacheEntry>)

        fun onSceneRequest(gameStartLevel: Int, sm: GameInfo, props: List<CacheEntry>, callback: Callback2)
    }

    /**
     * Timing flags shared with subclasses. A zero sceneStartTime means startScene hasn't run since
     * the last stop or reset, and a zero lastEventTime means markEvent hasn't run since the last
     * clearState, so zero serves as the unset marker for both times.
     */
    abstract class SceneDetectStrategy(
        private val containerTag: String
    ) {

        /**
         * -1 means no index. When it equals the level passed to tryDetect, scene type 3 is
         * considered instead of type 2.
         */
        private var currentSceneIndex: Int = -1
        private var enabled: Boolean = true
        private var sceneStartTime: Long = 0L

        private var lastEventTime: Long = 0L

        /**
         * Set only in success callbacks: isInProgress blocks types 1 and 2, isBonusWindow blocks
         * type 2 and isRewardClaimed blocks type 3, until clearState runs.
         */
        private var isInProgress: Boolean = false
        private var isBonusWindow: Boolean = false
        private var isRewardClaimed: Boolean = false

        fun getContainer(): GameBridge? {
            return GameBridgeRegistry.resolve(containerTag)
        }

        fun getContainerTag(): String = containerTag
        fun isEnabled(): Boolean = enabled
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun hasSceneStarted(): Boolean = sceneStartTime != 0L
        fun hasLastEvent(): Boolean = lastEventTime != 0L
        fun isInProgress(): Boolean = isInProgress
        fun isBonusWindow(): Boolean = isBonusWindow
        fun isRewardClaimed(): Boolean = isRewardClaimed
        fun getCurrentSceneIndex(): Int = currentSceneIndex

        /**
         * Clears the flags and the start time, but leaves enabled and currentSceneIndex as they
         * are.
         */
        open fun reset() {
            clearState()
            sceneStartTime = 0L
        }

        open fun startScene(sm: GameInfo, popupItems: List<PopupItem>, gameStartLevel: Int) {
            this.sceneStartTime = System.currentTimeMillis()
        }

        /**
         * A level without a scene is recorded as the current index; a level with one clears it
         * back to -1.
         */
        open fun onSceneChanged(currentLevel: Int, hasScene: Boolean) {
            if (hasScene) {
                currentSceneIndex = -1
            } else {
                currentSceneIndex = currentLevel
                GameLogger.info(currentLevel.toString() + ObfuscatedStrings.decode(""))
            }
        }

        open fun onPropUsed(propType: Int) {}

        open fun onSceneRewarded(currentLevel: Int, isTipsUi: Boolean) {}

        /**
         * Leaves sceneStartTime set, so detection stays possible once markEvent supplies a new
         * event time.
         */
        open fun onGameOver(gameStartLevel: Int) {
            clearState()
        }

        open fun onGameEnded() {}

        /**
         * Clearing only the start time makes tryDetect return false until startScene runs again;
         * the flags are kept.
         */
        open fun stop() {
            this.sceneStartTime = 0L
        }

        /**
         * The timestamp is the reference point from which types 1, 2 and 3 count idle seconds.
         */
        open fun markEvent(gameStartLevel: Int) {
            lastEventTime = System.currentTimeMillis()
        }

        abstract fun tryDetect(
            sm: GameInfo,
            retryLimit: Int,
            playTimeLimit: Int,
            popupItems: List<PopupItem>,
            gameStartLevel: Int,
            pu: UserActivityTime,
            sceneListener: SceneListener?
        ): Boolean

        /**
         * The subclass override also empties recordedTypes.
         */
        open fun clearState() {
            lastEventTime = 0L
            isInProgress = false

            isBonusWindow = false
            isRewardClaimed = false
        }

        fun setSceneStartTime(p: Long) {
            this.sceneStartTime = p
        }

        fun setLastEventTime(p: Long) {
            this.lastEventTime = p
        }

        fun setIsInProgress(p: Boolean) {
            this.isInProgress = p
        }

        fun setIsBonusWindow(p: Boolean) {
            this.isBonusWindow = p
        }

        fun setIsRewardClaimed(p: Boolean) {
            this.isRewardClaimed = p
        }

        fun setCurrentSceneIndex(p: Int) {
            this.currentSceneIndex = p
        }

        fun setEnabledInternal(p: Boolean) {
            this.enabled = p
        }

        fun getSceneStartTime(): Long {
            return sceneStartTime
        }

        fun getLastEventTime(): Long {
            return lastEventTime
        }

    }

    /**
     * Checks the popup types in a fixed order (1, then 3 or 2 depending on currentSceneIndex, then
     * 4) and starts at most one asset fetch per call. A type whose fetch fails is added to
     * recordedTypes and skipped until clearState; a failed type 4 instead restarts its random
     * countdown.
     */
    class EnhancedRedPacketDetectStrategy(
        containerTag: String
    ) : SceneDetectStrategy(containerTag) {

        val recordedTypes = mutableSetOf<Int>()

        /**
         * Compared against retryLimit; zeroed when a level ends without a scene and on stop.
         */
        private var propUseCount: Int = 0
        /**
         * Blocks detection for playTimeLimit seconds after a prop is used or a game ends; reset
         * and stop leave it unchanged.
         */
        private var lastPropUseTime: Long = 0L
        /**
         * Type 4 becomes due once randomWaitSeconds have passed since lastTriggerTime; while
         * randomWaitSeconds is 0, type 4 is never tried.
         */
        var lastTriggerTime: Long = 0L
        var randomWaitSeconds: Int = 0
        /**
         * True while a fetchAssets request is pending, so overlapping tryDetect calls return false
         * instead of starting a second request.
         */
        var isDetecting: Boolean = false

        override fun startScene(sm: GameInfo, popupItems: List<PopupItem>, gameStartLevel: Int) {
            super.startScene(sm, popupItems, gameStartLevel)
            val type4Popup = findSceneByType(popupItems, 4)
            val gameSetup = sm.config
            val conditionType1 = gameSetup?.settings?.mode == 1
            // In mode 1 with a type 4 level of 5, a start level of 3 gives 4 < 5 and the timer
            // stays unarmed, while a start level of 4 gives 5 < 5, which is false, so the timer is
            // armed.
            val underMinLevel = conditionType1 && gameStartLevel + 1 < (type4Popup?.level ?: 0)
            if (type4Popup != null && !underMinLevel) {
                randomizeWaitTime()
                // Counting starts from the same timestamp the scene started with.
                lastTriggerTime = getSceneStartTime()
            }
        }

        override fun clearState() {
            super.clearState()
            recordedTypes.clear()
        }

        override fun onSceneChanged(currentLevel: Int, hasScene: Boolean) {
            super.onSceneChanged(currentLevel, hasScene)
            if (!hasScene) {
                propUseCount = 0
            }
        }

        override fun onPropUsed(propType: Int) {
            super.onPropUsed(propType)
            propUseCount++
            lastPropUseTime = System.currentTimeMillis()
            // Using a type 4 prop restarts the type 4 countdown with a fresh random wait.
            if (propType == 4) {
                lastTriggerTime = System.currentTimeMillis()
                randomizeWaitTime()
            }
        }

        /**
         * The end of a game counts like a prop use for the interval gate.
         */
        override fun onGameEnded() {
            super.onGameEnded()
            lastPropUseTime = System.currentTimeMillis()
        }

        override fun reset() {
            super.reset()
            lastTriggerTime = 0L
            randomWaitSeconds = 0
        }

        override fun stop() {
            super.stop()
            propUseCount = 0
            lastTriggerTime = 0
            randomWaitSeconds = 0
        }

        override fun tryDetect(
            sm: GameInfo,
            retryLimit: Int,
            playTimeLimit: Int,
            popupItems: List<PopupItem>,
            gameStartLevel: Int,
            pu: UserActivityTime,
            sceneListener: SceneListener?
        ): Boolean {
            if (!isEnabled()) return false
            if (popupItems.isEmpty()) return false
            if (!hasSceneStarted()) return false

            // With the default retryLimit of 2, a third call after two prop uses in the same scene
            // stops here.
            if (propUseCount >= retryLimit) return false

            // With playTimeLimit 30 the gate is 30000 ms, so a prop used 12 s ago blocks
            // detection. abs makes a clock that reads earlier than lastPropUseTime count by its
            // distance as well.
            if (lastPropUseTime > 0 &&
                abs(pu.nowTime - lastPropUseTime) < playTimeLimit * 1000
            ) {
                return false
            }

            if (isDetecting) {
                GameLogger.info(ObfuscatedStrings.decode(""))
                return false
            }

            // 场景1
            val type1Popup = findSceneByType(popupItems, 1)

            // Type 1 needs an event time, no earlier failure, no scene in progress, and a start
            // level at or above the popup's level.
            if (hasLastEvent() &&
                !hasRecordedType(1) &&
                type1Popup != null &&
                !isInProgress() &&
                gameStartLevel >= type1Popup.level
            ) {

                // Both the touch idle time and the event idle time must reach the limit; toSeconds
                // truncates, so 9.9 s counts as 9 and misses a limit of 10.
                val lastTouchSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(
                        abs(pu.nowTime - pu.lastUserTouchTime)
                    )

                val lastEventSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(
                        abs(pu.nowTime - getLastEventTime())
                    )

                // The extra value is used only when it is an Int; anything else falls back to 10
                // seconds.
                val limit =
                    (type1Popup.optExtra(ObfuscatedStrings.decode("")) as? Int) ?: 10

                if (lastEventSeconds >= limit && lastTouchSeconds >= limit) {
                    GameLogger.info(ObfuscatedStrings.decode(""))

                    runSceneDetection(
                        sm = sm,
                        type = 1,
                        onSuccess = { xm ->
                            getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                            sceneListener?.onSceneType1Detected(
                                gameStartLevel,
                                sm,
                                type1Popup,
                                xm
                            )
                            setIsInProgress(true)
                        },
                        onFail = {
                            getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                            markTypeRecorded(1)
                        }
                    )

                    // true means a fetch was started, not that a scene was shown; the outcome
                    // arrives later in the callbacks.
                    return true
                }
            }

            // 场景3
            if (getCurrentSceneIndex() == gameStartLevel) {
                val type3Popup = findSceneByType(popupItems, 3)

                if (hasLastEvent() &&
                    !hasRecordedType(3) &&
                    type3Popup != null &&
                    !isRewardClaimed() &&
                    gameStartLevel >= type3Popup.level
                ) {

                    val sceneSeconds =
                        TimeUnit.MILLISECONDS.toSeconds(
                            abs(pu.nowTime - getLastEventTime())
                        )

                    // With the default of 180, the type 3 fetch starts once 180 whole seconds have
                    // passed since the last event.
                    val limit =
                        (type3Popup.optExtra(ObfuscatedStrings.decode("")) as? Int) ?: 180

                    if (sceneSeconds >= limit) {
                        GameLogger.info(ObfuscatedStrings.decode(""))

                        runSceneDetection(
                            sm = sm,
                            type = 3,
                            onSuccess = { xm ->
                                getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                                sceneListener?.onSceneType3Detected(
                                    gameStartLevel,
                                    sm,
                                    type3Popup,
                                    xm
                                )
                                setIsRewardClaimed(true)
                            },
                            onFail = {
                                getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                                markTypeRecorded(3)
                            }
                        )
                        return true
                    }
                }
            } else {
                // 场景2
                val type2Popup = findSceneByType(popupItems, 2)

                // Type 2 is also blocked while a bonus window from an earlier type 2 success is
                // open.
                if (hasLastEvent() &&
                    !hasRecordedType(2) &&
                    type2Popup != null &&
                    !isInProgress() &&
                    !isBonusWindow() &&
                    gameStartLevel >= type2Popup.level
                ) {

                    val sceneSeconds =
                        TimeUnit.MILLISECONDS.toSeconds(
                            abs(pu.nowTime - getLastEventTime())
                        )

                    // A non-Int extra value falls back to 120 seconds.
                    val limit =
                        (type2Popup.optExtra(ObfuscatedStrings.decode("")) as? Int) ?: 120

                    if (sceneSeconds >= limit) {
                        GameLogger.info(ObfuscatedStrings.decode(""))

                        runSceneDetection(
                            sm = sm,
                            type = 2,
                            onSuccess = { xm ->
                                getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                                sceneListener?.onSceneType2Detected(
                                    gameStartLevel,
                                    sm,
                                    type2Popup,
                                    xm
                                )
                                setIsBonusWindow(true)
                            },
                            onFail = {
                                getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                                markTypeRecorded(2)
                            }
                        )
                        return true
                    }
                }
            }
            // 场景4
            val type4Popup = findSceneByType(popupItems, 4)
            val optionalSetup = sm.config
            val optionalGameSetup: Boolean = optionalSetup?.settings?.mode == 1
            // Unlike startScene, there is no +1 here, because the manager's stored level is
            // already one above the round number passed to startScene.
            val underMinLevel = optionalGameSetup && gameStartLevel < (type4Popup?.level ?: 0)
            if (!hasRecordedType(4) && randomWaitSeconds > 0 && type4Popup != null && !underMinLevel) {
                val sinceLastTrigger =
                    TimeUnit.MILLISECONDS.toSeconds(
                        abs(pu.nowTime - lastTriggerTime)
                    )

                // With randomWaitSeconds 45, a trigger 40 s ago does nothing, while one 45 s ago
                // starts the fetch.
                if (sinceLastTrigger >= randomWaitSeconds) {
                    GameLogger.info(ObfuscatedStrings.decode(""))

                    // On failure, type 4 isn't recorded; its countdown restarts with a new random
                    // wait, so it can be tried again later.
                    runSceneDetection(
                        sm = sm,
                        type = 4,
                        onSuccess = {
                            getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                            sceneListener?.onSceneType4Detected(
                                gameStartLevel,
                                sm,
                                type4Popup,
                                it
                            )
                        },
                        onFail = {
                            getContainer()?.logSessionEvent(ObfuscatedStrings.decode(""))
                            lastTriggerTime = System.currentTimeMillis()
                            randomizeWaitTime()
                        }
                    )
                    return true
                }
            }

            return false
        }

        /**
         * isDetecting is set before the request and cleared first in the callback on every
         * outcome. Failure paths are a failed request, null Assets, and Assets whose isTypeOne is
         * false; each logs and calls onFail. isDetecting stays true until the callback runs.
         */
        private fun runSceneDetection(
            sm: GameInfo,
            type: Int,
            onSuccess: (Assets) -> Unit,
            onFail: () -> Unit
        ) {
            isDetecting = true

            // The ratio is passed to the request as a Double.
            val areaCode = MathUtil.getDefaultRatio()
            GameApi.fetchAssets(
                sm.key,
                areaCode.toDouble(),
                type,
                object : GameApi.ResultCallback<Assets> {
                    override fun onResult(success: Boolean, xm: Assets?, code: String?, msg: String?) {
                        isDetecting = false
                        if (success && xm != null) {
                            if (!xm.isTypeOne()) {
                                getContainer()?.logSessionEvent(
                                    ObfuscatedStrings.decode("") + type + ObfuscatedStrings.decode("")
                                )
                                onFail()
                                return
                            }
                            onSuccess(xm)
                        } else {
                            getContainer()?.logSessionEvent(
                                "${ObfuscatedStrings.decode("")}$type${ObfuscatedStrings.decode("")}${code ?: -1}，${msg ?: ""}"
                            )
                            onFail()
                        }
                    }
                }
            )
        }

        private fun randomizeWaitTime() {
            // The range includes both ends, giving one of 31 whole-second waits.
            val waitSeconds = (30..60).random()
            randomWaitSeconds = waitSeconds
            GameLogger.info(ObfuscatedStrings.decode("") + randomWaitSeconds)
        }

        private fun findSceneByType(trs: List<PopupItem>, type: Int): PopupItem? {
            // Only the first item with a matching rank is used; later duplicates are ignored.
            return trs.firstOrNull { it.rank == type }
        }

        private fun hasRecordedType(type: Int): Boolean = recordedTypes.contains(type)

        /**
         * Set semantics make repeated failures of one type a no-op.
         */
        private fun markTypeRecorded(type: Int): Boolean = recordedTypes.add(type)
    }

    /**
     * Set to the round plus one in onRoundAdvance for the enhanced strategy, and back to -1 in
     * onRoundReset and reset; it is passed to tryDetect, to listener callbacks and to tracking.
     */
    private var gameStartLevel: Int = -1 //游戏在第几关开始的
    private var gameRequest: GameInfo? = null
    private var listener: SceneListener? = null
    private var sceneParams: ShowConfig? = null
    private var strategy: SceneDetectStrategy? = null

    /**
     * The strategy is null when either audit flag in the SDK user info is true, when the config is
     * hidden, or when it is locked and the deadline hasn't passed. A new strategy is created when
     * the config is expired; otherwise the existing one is kept, which is null on a first game.
     * sceneParams isn't cleared here, so an earlier config remains until the fetch succeeds.
     */
    fun startGame(sm: GameInfo) {
        gameRequest = sm
        val qm = GameBusinessSdk.getAdHandler()?.userInfo
        val disabledBySdk = qm?.auditSwitch == true ||
            GameBusinessSdk.getAdHandler()?.userInfo?.appStoreAuditSwitch == true
        strategy = if (disabledBySdk) {
            null
        } else {
            val config = sm.config
            when {
                config?.hidden == true -> null
                // A locked config with a future deadline disables props; once the deadline has
                // passed, the expired check decides.
                config?.locked == true && System.currentTimeMillis() < config.deadlineMs -> null
                // A fresh instance each time, so every state from the previous strategy is
                // dropped.
                config?.expired == true -> EnhancedRedPacketDetectStrategy(containerTag)
                // otherwise the current strategy is left as it is
                else -> strategy
            }
        }
        when (strategy) {
            is EnhancedRedPacketDetectStrategy -> {
                GameLogger.info(ObfuscatedStrings.decode("") + strategy)

                fun requestPopupConfig() {
                    GameApi.fetchShowConfig(sm.key, object : GameApi.ResultCallback<ShowConfig> {
                        override fun onResult(success: Boolean, pn: ShowConfig?, code: String?, msg: String?) {
                            if (success && pn != null) {
                                sceneParams = pn
                                GameLogger.info(ObfuscatedStrings.decode("") + pn.toDisplayText())
                                // Only a config with a popup ranked 1 to 3 pushes the stored props
                                // to the listener.
                                if (hasTriggerableScene()) notifyListener(false)
                            } else {
                                val errorCode = code ?: -1
                                val errorMsg = msg ?: ""
                                // On failure nothing else changes, so with no earlier config
                                // getScenes is empty and tryDetect returns false.
                                userTouch()?.logSessionEvent("${ObfuscatedStrings.decode("")}${errorCode}，${errorMsg}")
                            }
                        }
                    })
                }
                requestPopupConfig()
            }
            else -> {
                GameLogger.info(ObfuscatedStrings.decode(""))
            }
        }
    }

    /**
     * The listener is dropped as well, so setListener must be called again before the next game.
     */
    fun reset() {
        gameStartLevel = -1
        gameRequest = null
        sceneParams = null
        strategy?.reset()
        strategy = null
        listener = null
    }

    fun setListener(listener: SceneListener) {
        this.listener = listener
    }

    /**
     * The field gets round + 1, while startScene receives the round unchanged. For round 2 the
     * field becomes 3 and startScene sees 2, and its check 2 + 1 < level matches tryDetect's check
     * 3 < level.
     */
    fun onRoundAdvance(gameStartLevel: Int) {
        strategy?.let {
            if (it is EnhancedRedPacketDetectStrategy) {
                this.gameStartLevel = gameStartLevel + 1
            }
        }

        // Without startGame, no scene starts and detection stays off.
        val sm = gameRequest ?: return
        strategy?.startScene(sm, getScenes(), gameStartLevel)
    }

    /**
     * The level is reset before stop, which clears the start time so tryDetect fails until the
     * next round advance.
     */
    fun onRoundReset() {
        val st = strategy

        if (st is EnhancedRedPacketDetectStrategy) {

            gameStartLevel = -1
        }

        st?.stop()
    }

    /**
     * Does nothing without a strategy, and a strategy created later by startGame starts enabled.
     */
    fun setPropsEnabled(enabled: Boolean) {
        GameLogger.info(ObfuscatedStrings.decode("") + enabled)
        strategy?.setEnabled(enabled)
    }

    fun onSceneEnd(gameStartLevel: Int) {
        strategy?.onGameOver(gameStartLevel)
    }

    /**
     * Sets the event time from which types 1 to 3 count idle seconds.
     */
    fun onSceneTimeout(gameStartLevel: Int) {
        strategy?.markEvent(gameStartLevel)
    }


    fun onSceneResult(gameStartLevel: Int, hasScene: Boolean) {
        strategy?.onSceneChanged(gameStartLevel, hasScene)
    }

    fun onSceneFinished(gameStartLevel: Int, isTipsUi: Boolean) {
        strategy?.onSceneRewarded(gameStartLevel, isTipsUi)
    }

    fun onPropUsed(propType: Int) {
        strategy?.onPropUsed(propType)
    }

    fun notifyRoundEnd() {
        strategy?.onGameEnded()
    }

    /**
     * Adds propsNum entries that share one timestamp and expiry. A count of zero or less adds
     * nothing, but the store is still rewritten, tracked and pushed with refreshTable true.
     */
    fun grantGameProps(source: Int, sm: RewardConfig.PropsInfo) {
        val nowMs = System.currentTimeMillis()
        val items = ArrayList<CacheEntry>()
        repeat(sm.propsNum) {
            items.add(CacheEntry(nowMs, sm.propsExpireTime, sm.propsName, ObfuscatedStrings.decode("")))

        }
        addGameProps(source, items)
        notifyListener(true)
    }

    /**
     * Returns false without a game or strategy; the limits come from the loaded config or the
     * defaults.
     */
    fun detectScene(pu: UserActivityTime): Boolean {
        val sm = gameRequest ?: return false
        val st = strategy ?: return false
        return st.tryDetect(sm, getRetryLimit(), getPlayTimeLimit(), getScenes(), gameStartLevel, pu, listener)
    }

    private fun getScenes(): List<PopupItem> {
        return sceneParams?.voList ?: emptyList()
    }

    /**
     * Looks up the first popup with the given rank in the loaded config.
     */
    private fun findScene(type: Int): PopupItem? {
        return getScenes().firstOrNull { it.rank == type }
    }

    /**
     * Defaults to 2 detections and a 30 second gap while no config is loaded.
     */
    private fun getRetryLimit(): Int {
        return sceneParams?.showCount ?: 2
    }

    private fun getPlayTimeLimit(): Int {
        return sceneParams?.showTimeInterval ?: 30
    }

    /**
     * Type 4 doesn't count, so a config with only a type 4 popup makes requestScene reply false.
     */
    private fun hasTriggerableScene(): Boolean {
        return getScenes().any { it.rank in 1..3 }
    }

    private fun notifyListener(refreshTable: Boolean) {
        val list = loadGameProps()
        listener?.onPropsChanged(refreshTable, list)
    }

    /**
     * Replies false when there is no game, no popup ranked 1 to 3, or no unexpired prop. Otherwise
     * the listener gets a wrapper and replies later; with no listener set, the callback isn't
     * invoked.
     */
    fun requestScene(callback: Callback2) {
        val sm = gameRequest
        if (sm == null) {
            replyFalse(callback)
            return
        }
        if (!hasTriggerableScene()) {
            replyFalse(callback)
            return
        }
        val props = loadGameProps()
        if (props.isNotEmpty()) {
            val wrapper = object : Callback2 {
                override fun callback(jsonObject: JSONObject) {
                    // When the reply carries the decoded boolean set to true, one prop is consumed
                    // and pushed to the listener before the original callback runs, so the caller
                    // sees the reduced store.
                    if (jsonObject.optBoolean(ObfuscatedStrings.decode(""), false)) {
                        reduceGameProps()
                        notifyListener(refreshTable = false)
                    }
                    callback.callback(jsonObject)
                }
            }
            listener?.onSceneRequest(gameStartLevel, sm, props, wrapper)
        } else {
            replyFalse(callback)
        }
    }

    /**
     * The reply carries a single decoded key set to false.
     */
    private fun replyFalse(callback: Callback2) {
        val result = JSONObject()
        result.put(ObfuscatedStrings.decode(""), false)
        callback.callback(result)
    }

    /**
     * Each read also writes back: expired entries are removed from storage while the stored order
     * is kept. An empty string returns an empty list without writing, and a parse error is logged
     * and returns an empty list with storage left untouched.
     */
    fun loadGameProps(): List<CacheEntry> {
        val json = GameStorage.getDefaultString()
        if (json.isEmpty()) return emptyList()
        return try {
            val list: List<CacheEntry> = GsonUtils.fromJson(json, GsonUtils.getListType(CacheEntry::class.java))
            val list1: MutableList<CacheEntry> = ArrayList()
            for (it in list) {
                if (!it.isExpired) {
                    list1.add(it)
                }
            }
            val json1 = GsonUtils.toJson(list1)
            GameStorage.setDefaultString(json1)

            list1
        } catch (e: Exception) {
            GameLogger.debug(ObfuscatedStrings.decode("") + e.message)
            emptyList()
        }
    }

    /**
     * Stores the merge of old and new entries, then records a tracking event with the source,
     * level, new total and game identifiers.
     */
    private fun addGameProps(source: Int, addThese: List<CacheEntry>) {

        val oldProps = loadGameProps()
        val sumList = ArrayList<CacheEntry>()
        sumList.addAll(oldProps)
        sumList.addAll(addThese)
        // entries without a positive time go last, the rest in ascending order
        val sortedWith = sumList.sortedWith { o1, o2 ->
            when {
                o1.ttlSeconds <= 0L && o2.ttlSeconds <= 0L -> 0
                o1.ttlSeconds <= 0L -> 1
                o2.ttlSeconds <= 0L -> -1
                else -> o1.ttlSeconds.compareTo(o2.ttlSeconds)
            }
        }
        val mutableList = ArrayList<CacheEntry>()
        mutableList.addAll(sortedWith)
        val joinToString = mutableList.joinToString(ObfuscatedStrings.decode("")) { it.ttlSeconds.toString() }
        GameLogger.debug(ObfuscatedStrings.decode("") + joinToString)
        GameStorage.setDefaultString(GsonUtils.toJson(mutableList))

        val info = JSONObject()
        // Sources 1, 2 and 3 map to decoded labels, and any other source to an empty string.
        info.put(ObfuscatedStrings.decode(""), when (source) {
            1 -> ObfuscatedStrings.decode("")
            2 -> ObfuscatedStrings.decode("")
            3 -> ObfuscatedStrings.decode("")
            else -> ""
        })
        info.put(ObfuscatedStrings.decode(""), gameStartLevel)
        info.put(ObfuscatedStrings.decode(""), mutableList.size)
        info.put(ObfuscatedStrings.decode(""), gameRequest?.key ?: "")
        info.put(ObfuscatedStrings.decode(""), gameRequest?.value ?: "")
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), info)
    }

    /**
     * Removes the first stored entry, which after addGameProps's sort has the smallest positive
     * ttlSeconds; on an empty store, removeFirstOrNull leaves it empty and an empty list is
     * written.
     */
    private fun reduceGameProps() {

        val oldProps = loadGameProps()
        val sumList = ArrayList<CacheEntry>()
        sumList.addAll(oldProps)
        sumList.removeFirstOrNull()
        val joinToString = sumList.joinToString(ObfuscatedStrings.decode("")) { it.ttlSeconds.toString() }
        GameLogger.debug(ObfuscatedStrings.decode("") + joinToString)
        GameStorage.setDefaultString(GsonUtils.toJson(sumList))
    }

    /**
     * Resolves the same bridge as a strategy's getContainer, for logging failures of the config
     * fetch.
     */
    private fun userTouch(): GameBridge? = GameBridgeRegistry.resolve(containerTag)

}
