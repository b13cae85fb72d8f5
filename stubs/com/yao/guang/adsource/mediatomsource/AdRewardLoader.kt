// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.os.Handler
import android.os.Looper

/**
 * The SDK's ad and game-config loader. The ad service is not rebuilt: every load answers
 * success on the main thread, with no network. It refuses no position id: the app's ids are hidden
 * (empty) here, and refusing them would stop every ad job.
 */
object AdRewardLoader {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Loads the ads for the given ids; answers whether they were watched. */
    fun load(ids: List<String>, showNow: Boolean, listener: AdLoadResultListener<Boolean>) {
        GameLogger.log("load ads $ids")
        mainHandler.post { listener.onResult(true, true, null, null) }
    }

    /** Loads and shows an ad of the given type at the given price; answers whether it was shown. */
    fun loadAd(price: Int, adType: Int, listener: AdLoadResultListener<Boolean>) {
        GameLogger.log("load ad type $adType at $price")
        mainHandler.post {
            AdSwitchSettings.countShown(runningGameId, adType)
            listener.onResult(true, true, null, null)
        }
    }

    /** The game whose config was last asked for: the ads shown are counted for it. */
    private var runningGameId = ""

    /** Asks for the config of a game; answers the game's config. */
    fun requestGame(
        gameId: String,
        minPrice: Int,
        maxPrice: Int,
        hasOrderGame: Boolean,
        callback: Callback<GameConfig.GameConfigItem>
    ) {
        GameLogger.log("request game $gameId")
        runningGameId = gameId
        mainHandler.post { callback.onResult(true, GameConfig.GameConfigItem(), null, null) }
    }

    /** Sets the ad prices the running game works with. */
    fun applyConfig(config: GameConfig.RewardConfig) {
        AdPriceProvider.update(config)
    }

    /** Syncs a game task with the ads watched since the last sync; answers the sync result. */
    fun syncTask(
        gameId: String,
        event: String,
        id: Int,
        interactionDelta: Int,
        rewardDelta: Int,
        interactionPrice: Double,
        rewardPrice: Double,
        listener: AdLoadResultListener<SyncTaskResult>
    ) {
        GameLogger.log("sync task $gameId $event $id: +$interactionDelta interaction, +$rewardDelta reward")
        mainHandler.post {
            listener.onResult(true, SyncTaskResult(SyncTaskResult.TaskInfo(false, "")), null, null)
        }
    }

    /** Answer of a config request. */
    interface Callback<T> {
        fun onResult(isSuccess: Boolean, data: T?, errCode: String?, errMsg: String?)
    }

    /** Answer of an ad load or task sync; implement either form, onResult hands over to onLoadResult. */
    interface AdLoadResultListener<T> {
        fun onResult(success: Boolean, result: T, code: String?, message: String?) {
            onLoadResult(success, result, code, message)
        }

        fun onLoadResult(success: Boolean, data: T?, code: String?, message: String?) {}
    }
}
