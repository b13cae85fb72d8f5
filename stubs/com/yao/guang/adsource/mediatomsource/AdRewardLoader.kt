// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.lanmelor.UrlBuilder
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The SDK's ad and game-config loader. The ad service is not rebuilt: every load answers
 * success on the main thread, with no network; a game's config comes from the server (requestGame).
 * It refuses no position id: the app's ids are hidden (empty) here, and refusing them would stop every ad job.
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

    /**
     * Asks the SDK's server for the config of a game; answers it on the main thread. The server here is the
     * maker's backend stand-in, at the app's base URL setting: its answer fills the SDK's fields (Gson) and is
     * handed over whole as the game's task config. A failed request answers failure.
     */
    fun requestGame(
        gameId: String,
        minPrice: Int,
        maxPrice: Int,
        hasOrderGame: Boolean,
        callback: Callback<GameConfig.GameConfigItem>
    ) {
        GameLogger.log("request game $gameId")
        runningGameId = gameId
        val body = JSONObject().put("gameId", gameId).put("minPrice", minPrice).put("maxPrice", maxPrice)
            .put("hasOrderGame", hasOrderGame).toString()
        val answer = { item: GameConfig.GameConfigItem?, error: String? ->
            mainHandler.post { callback.onResult(item != null, item, if (item != null) null else "-1", error) }
        }
        val request = try {
            Request.Builder().url(UrlBuilder.overrideBaseUrl().orEmpty())
                .post(body.toRequestBody("application/json".toMediaType())).build()
        } catch (e: IllegalArgumentException) {
            answer(null, e.message)
            return
        }
        http.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                answer(null, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string().orEmpty() }
                val item = try {
                    val json = JSONObject(text)
                    Gson().fromJson(text, GameConfig.GameConfigItem::class.java).apply { taskConfig = json }
                } catch (e: Exception) {
                    answer(null, e.message)
                    return
                }
                answer(item, null)
            }
        })
    }

    private val http by lazy { OkHttpClient() }

    /** Sets the ad prices the running game works with. */
    fun applyConfig(config: GameConfig.RewardConfig) {
        AdPriceProvider.update(config)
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
