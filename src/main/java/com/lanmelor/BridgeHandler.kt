/*
 * Serves as the base for a bridge that answers JSON-parameter calls for one game session. Its
 * concrete helpers read fields from a JSONObject and then use device services such as storage,
 * clipboard, toasts, vibration, network state and settings screens; they either return a value or
 * reply through a Callback2. The abstract methods leave feature requests and lifecycle reactions
 * to subclasses. The session scopes storage and supplies the page-name config, while scene selects
 * the event queue.
 */
package com.lanmelor

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.event.GameEventQueue
import com.daltatix.yhyyb.game.bussiness.container.event.getGameEventQueue
import com.daltatix.yhyyb.game.bussiness.utils.WebScreenCheckUploader
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must supply every feature request and lifecycle hook; session and scene are fixed for
 * the handler's lifetime.
 */
abstract class BridgeHandler(
    val session: GameInfo,
    val scene: String
) {

    private val visitedKeys = mutableSetOf<String>()

    private var running = false
    /**
     * Stays null until the first uploadScreenCheck call creates it; later calls reuse that
     * instance.
     */
    private var screenUploader: WebScreenCheckUploader? = null

    /**
     * Reports the shared NetworkChecker connection state and does not read params.
     */
    fun isOnline(params: JSONObject): Boolean {
        return NetworkChecker.getInstance().isConnected
    }

    fun isDebuggable(): Boolean {
        return GameBusinessSdk.isConfigPaused()
    }

    /**
     * Key and value come from fields named through StringPool; a missing field is read as an empty
     * string rather than failing.
     */
    fun saveString(params: JSONObject) {
        val key = params.optString(StringPool.decode(""))
        val value = params.optString(StringPool.decode(""))
        // Opened with the same arguments as in loadString, removeStorageItem and clearStorage, so
        // all four work on one store scoped to session.key.
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, session.key, StringPool.decode(""))
        storage.putString(key, value)
    }

    fun getStatusBarHeight(): Int {
        return BarUtils.getStatusBarHeight()
    }

    fun getActivityStatusBarHeight(activity: Activity): Int {
        return BarUtils.getStatusBarHeight()
    }

    fun showToast(params: JSONObject) {
        val msg = params.optString(StringPool.decode(""), "")
        // A blank or missing message shows no toast.
        if (msg.isNotEmpty()) ToastUtils.showShort(msg)
    }

    abstract fun queryState(params: JSONObject): String

    abstract fun openPage(activity: Activity, data: JSONObject)

    fun isBlocked(): Boolean = false

    abstract fun requestDownload(data: JSONObject, callback: Callback2)

    fun getDeviceId(): String {
        return DeviceIdProvider.getDeviceId(GameBusinessSdk.app)
    }

    /**
     * optInt yields 0 for a missing field, giving 0 px. For example, 16 dp on a screen with
     * density 2 becomes 32 px.
     */
    fun dpToPx(params: JSONObject): Int {
        val dp = params.optInt(StringPool.decode(""))
        return ConvertUtils.dp2px(dp.toFloat())
    }

    /**
     * notifyStart, notifyForeground and notifyPause only forward to their abstract hooks, so the
     * subclass decides what each lifecycle step does.
     */
    fun notifyStart() {
        onStart()
    }

    open fun onStop() {}

    abstract fun onStart()

    open fun onResume() {}

    /**
     * Must run on the main thread because the onForeground hook it calls carries the same
     * requirement.
     */
    @MainThread
    fun notifyForeground() {
        onForeground()
    }

    @MainThread
    abstract fun onForeground()

    open fun onBackground() {}

    fun notifyPause() {
        onPause()
    }

    abstract fun onPause()

    abstract fun onDestroy()

    /**
     * Looks the queue up by this handler's scene; the result is null when the lookup finds none.
     */
    fun getEventQueue(): GameEventQueue? = getGameEventQueue(scene)

    /**
     * The open handle* methods below do nothing by default and never invoke their callback unless
     * overridden.
     */
    fun handleIgnored(data: JSONObject) {}

    open fun handleEvent(data: JSONObject, callback: Callback2) {}

    open fun handleActivity(activity: Activity, data: JSONObject, callback: Callback2) {}

    open fun handleResult(data: JSONObject, callback: Callback2) {}

    open fun handleRequest(data: JSONObject, callback: Callback2) {}

    /**
     * Finds the first config item whose cpPosition equals name and returns its wzPosition. With a
     * null config, no match or a null wzPosition, name comes back unchanged. For example, an item
     * with cpPosition "home" and wzPosition "main" turns "home" into "main".
     */
    fun mapPageName(name: String): String {
        val pageItem = session.config?.let { config ->
            config.items.find { item -> item.cpPosition == name }
        }
        return pageItem?.wzPosition ?: name
    }

    interface PageItem {
    }

    /**
     * Defaults to null; subclasses can override it to expose a page item.
     */
    open fun getPageItem(): PageItem? = null

    companion object {
        const val TYPE_NORMAL = 2
        const val TYPE_FULL = 4
    }

    abstract fun requestFeed(data: JSONObject, callback: Callback2)

    fun isMuted(): Boolean = false

    abstract fun onGameEvent(data: JSONObject)

    fun openSettings(context: Context) {
        AppLauncher.openAppSettings(context)
    }

    /**
     * Modifies and returns the same JSONObject. An empty or missing name returns data untouched.
     * Otherwise the mapped name and the original name are written under two fields, so when
     * nothing maps, both fields hold the original.
     */
    @Throws(JSONException::class)
    fun resolvePageName(data: JSONObject): JSONObject {
        val originalName = data.optString(StringPool.decode(""), "")
        if (originalName.isEmpty()) return data
        val converted = mapPageName(originalName)
        data.put(StringPool.decode(""), converted)
        data.put(StringPool.decode(""), originalName)
        return data
    }

    /**
     * Formats the screen size as width*height, for example "1080*2340".
     */
    fun getScreenSize(view: View): String {
        return "${ScreenUtils.getScreenWidth()}*${ScreenUtils.getScreenHeight()}"
    }

    fun openLocationSettings(context: Context) {
        AppLauncher.openLocationSettings(context)
    }

    /**
     * Only logs the key through Logger2 under a tag; nothing is written to storage.
     */
    fun storeValue(params: JSONObject) {
        val key = params.optString(StringPool.decode(""))
        Logger2.infoWithTag(StringPool.decode(""), key)
    }

    fun copyToClipboard(params: JSONObject) {
        val text = params.optString(StringPool.decode(""))
        ClipboardUtils.copyText(text)
    }

    /**
     * Returns an empty string when the key is absent or the store yields null.
     */
    fun loadString(params: JSONObject): String {
        val key = params.optString(StringPool.decode(""))
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, session.key, StringPool.decode(""))
        return storage.getString(key, "") ?: ""
    }

    fun openNotificationSettings(context: Context) {
        AppLauncher.openNotificationSettings(context)
    }

    fun sPToPx(params: JSONObject): Int {
        val sp = params.optInt(StringPool.decode(""))
        // Same pattern as dpToPx, using the sp conversion; a missing field gives 0.
        return ConvertUtils.sp2px(sp.toFloat())
    }

    fun removeStorageItem(params: JSONObject) {
        val key = params.optString(StringPool.decode(""))
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, session.key, StringPool.decode(""))
        storage.remove(key)
    }

    fun openBatterySettings(context: Context) {
        AppLauncher.openBatterySettings(context)
    }

    fun getClipboardText(params: JSONObject): String {
        val text = ClipboardUtils.getText().toString()
        return text
    }

    /**
     * Removes every entry in this session's store, not just one key.
     */
    fun clearStorage(params: JSONObject) {
        val storage = MmkvFactory.openMmkvWithPrefix(GameBusinessSdk.app, session.key, StringPool.decode(""))
        storage.clear()
    }

    /**
     * Any exception from creating the uploader or from the upload is swallowed, so the caller gets
     * no signal of failure. Missing fields are passed on as empty strings.
     */
    fun uploadScreenCheck(params: JSONObject) {
        try {
            if (screenUploader == null) {
                screenUploader = WebScreenCheckUploader()
            }
            val packages = params.optString(StringPool.decode(""), "")
            val pageName = params.optString(StringPool.decode(""), "")
            screenUploader?.upload(packages, pageName)
        } catch (e: Exception) {
            // upload failures are ignored
        }
    }

    @Throws(JSONException::class)
    fun getAppInfo(params: JSONObject): String {
        // Builds JSON text holding session.key and session.value under two field names from
        // StringPool.
        val info = JSONObject()
        info.put(StringPool.decode(""), session.key)
        info.put(StringPool.decode(""), session.value)
        return info.toString()
    }

    @Throws(JSONException::class)
    fun getNetworkType(): String {
        val info = JSONObject()
        // When offline, the result is an empty JSON object.
        if (!NetworkUtils.isConnected()) return info.toString()
        val type = NetworkUtils.getNetworkType()
        // Each listed NetworkType writes its own value under one field; any other type writes an
        // empty value under that field.
        when (type) {
            NetworkUtils.NetworkType.NETWORK_ETHERNET -> info.put(StringPool.decode(""), StringPool.decode(""))
            NetworkUtils.NetworkType.NETWORK_WIFI -> info.put(StringPool.decode(""), StringPool.decode(""))
            NetworkUtils.NetworkType.NETWORK_5G -> info.put(StringPool.decode(""), StringPool.decode(""))
            NetworkUtils.NetworkType.NETWORK_4G -> info.put(StringPool.decode(""), StringPool.decode(""))
            NetworkUtils.NetworkType.NETWORK_3G -> info.put(StringPool.decode(""), StringPool.decode(""))
            NetworkUtils.NetworkType.NETWORK_2G -> info.put(StringPool.decode(""), StringPool.decode(""))
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> info.put(StringPool.decode(""), StringPool.decode(""))
            else -> info.put(StringPool.decode(""), "")
        }
        return info.toString()
    }

    fun isPermissionGranted(): Boolean {
        return PermissionUtils2.isGranted(GameBusinessSdk.app, StringPool.decode(""))
    }

    /**
     * Vibrates once for the duration in milliseconds. The pattern {0, duration} starts without
     * delay, and repeat index -1 stops after one pass. A missing duration reads as 0.
     */
    fun vibrate(context: Context, params: JSONObject) {
        val vibrator = context.getSystemService(StringPool.decode("")) as Vibrator
        val duration = params.optLong(StringPool.decode(""))
        // API 26 and above uses VibrationEffect; older versions take the raw pattern overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect = VibrationEffect.createWaveform(longArrayOf(0, duration), -1)
            vibrator.vibrate(effect)
        } else {
            vibrator.vibrate(longArrayOf(0, duration), -1)
        }
    }

    /**
     * Replies with -1 under one field and ignores params.
     */
    @Throws(JSONException::class)
    fun replyError(params: JSONObject, callback: Callback2) {
        val resp = JSONObject()
        resp.put(StringPool.decode(""), -1)
        callback.callback(resp)
    }

    abstract fun requestPay(params: JSONObject, callback: Callback2)

    abstract fun requestConfig(params: JSONObject, callback: Callback2)

    abstract fun requestAd(params: JSONObject, callback: Callback2)

    fun isSdkReady(): Boolean {
        return GameBusinessSdk.isDebugMode()
    }

    /**
     * Replies with false under one field and ignores params.
     */
    @Throws(JSONException::class)
    fun replyFalse(params: JSONObject, callback: Callback2) {
        val resp = JSONObject()
        resp.put(StringPool.decode(""), false)
        callback.callback(resp)
    }

    @Throws(JSONException::class)
    abstract fun reportEvent(params: JSONObject)

    @Throws(JSONException::class)
    abstract fun reportData(params: JSONObject)

    /**
     * Unlike the callback-based requests, this one returns its result as a String straight away.
     */
    @Throws(JSONException::class)
    abstract fun handleAction(action: String, params: JSONObject): String

    @Throws(JSONException::class)
    abstract fun requestUserInfo(params: JSONObject, callback: Callback2)

    abstract fun requestLogin(params: JSONObject, callback: Callback2)

    abstract fun requestShare(params: JSONObject, callback: Callback2)

    abstract fun requestReward(params: JSONObject, callback: Callback2)

    abstract fun onGameStarted(params: JSONObject)

    abstract fun onGameEnded(params: JSONObject)

    abstract fun requestRank(params: JSONObject, callback: Callback2)

    abstract fun requestTask(params: JSONObject, callback: Callback2)

    abstract fun requestSign(params: JSONObject, callback: Callback2)

    abstract fun requestWithdraw(params: JSONObject, callback: Callback2)

    abstract fun requestInterstitial(params: JSONObject, callback: Callback2)

    abstract fun requestSplash(params: JSONObject, callback: Callback2)

    abstract fun requestBanner(params: JSONObject, callback: Callback2)

    @Throws(JSONException::class)
    abstract fun reportLevel(params: JSONObject)

    abstract fun requestVideo(params: JSONObject, callback: Callback2)

    abstract fun onGameLoaded(params: JSONObject)

    abstract fun requestNative(params: JSONObject, callback: Callback2)

    @Throws(JSONException::class)
    abstract fun requestCheckIn(params: JSONObject, callback: Callback2)

    @Throws(JSONException::class)
    abstract fun showActivityDialog(activity: Activity, params: JSONObject, callback: Callback2)

    /**
     * Unlike the other ad requests, this one receives both an Activity and a ViewGroup container
     * from the caller.
     */
    @Throws(JSONException::class)
    abstract fun showAdInContainer(activity: Activity, container: ViewGroup, params: JSONObject, callback: Callback2)

    abstract fun requestBalance(params: JSONObject, callback: Callback2)

    abstract fun requestProfile(params: JSONObject, callback: Callback2)

    abstract fun requestLottery(params: JSONObject, callback: Callback2)

    abstract fun requestInvite(params: JSONObject, callback: Callback2)

    abstract fun requestProgress(params: JSONObject, callback: Callback2)

    abstract fun requestExit(params: JSONObject, callback: Callback2)

    abstract fun requestRecord(params: JSONObject, callback: Callback2)

    abstract fun requestAdStatus(params: JSONObject, callback: Callback2)

    /**
     * Receives an Activity and a callback, so the subclass both opens the page and reports back
     * the result.
     */
    abstract fun openPageForResult(activity: Activity, params: JSONObject, callback: Callback2)

    abstract fun requestGift(params: JSONObject, callback: Callback2)

    abstract fun reportState(params: JSONObject)

    abstract fun requestData(params: JSONObject, callback: Callback2)
}
