/*
 * Runs in the game's child process as the web page's JavaScript bridge. Most @JavascriptInterface
 * methods take a JSONObject from the page and either answer locally (key-value storage, vibration,
 * clipboard, toast, dp/sp conversion) or forward the call to the main process through the
 * RemoteService AIDL proxy, always tagged with the current gameId. bindGame binds
 * GameBridgeService, and onServiceConnected stores the proxy, links a death recipient and
 * registers the game if the main process reports it active; until then remoteService is null, so
 * every remote call does nothing. Synchronous calls go through queryRemote and return its string,
 * while asynchronous ones go through callRemote with a ProgressCallback wrapper built around the
 * page's JsCallbackHandler. destroy unbinds the service and cancels the main-thread coroutine
 * scope used by the delayed screen capture.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.Callback2
import com.lanmelor.EventTracker
import com.lanmelor.GameStorage
import com.lanmelor.JsCallbackHandler
import com.lanmelor.PlatformInfo
import com.lanmelor.MmkvFactory
import com.lanmelor.ProgressCallback
import com.lanmelor.RemoteService
import com.lanmelor.ScreenCapturer
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk
import com.daltatix.yhyyb.game.bussiness.bridge.IBridgeCallback
import com.daltatix.yhyyb.game.bussiness.bridge.IBridgeInterface
import com.daltatix.yhyyb.game.bussiness.dualprocess.main.GameBridgeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 游戏双进程--游戏子进程，处理网页的JS桥接与主进程操作
 */
class WebBridgeInterfaceImp : IBridgeInterface, ServiceConnection {

    /**
     * Log tag passed with every bridge call's entry log; logcat declares a local tag of the same
     * name that shadows this one for its second log line.
     */
    private val tag = StringPool.decode("")
    /**
     * Master switch for try2ScreenCheck: while false that method returns at once, so no capture is
     * ever scheduled.
     */
    var screenCheckEnabled = false //是否启用截图检测
    /**
     * Only decides whether a capture is sent, and only together with the stored count being below
     * 5; the capture itself is still taken when this is false.
     */
    var screenCheckAllowed = false //是否允许发送截图
    /**
     * Becomes true on the first onServiceConnected and false again in onServiceDisconnected; while
     * true, a repeated connection callback is logged and otherwise ignored.
     */
    private var serviceConnected = false
    /**
     * Starts as PlatformInfo.Unspecified.instance and can be replaced by the owner;
     * finishGameLaunch copies its type and version into the params it forwards.
     */
    var platformInfo: PlatformInfo //当前游戏所在平台
    /**
     * Proxy to the main process, set in onServiceConnected and cleared in onServiceDisconnected;
     * every use goes through ?. so a missing connection yields null or no call.
     */
    private var remoteService: RemoteService? = null //aidl接口
    /**
     * Supplies the activity used for binding and screen capture and the context used for
     * unbinding.
     */
    internal val bridgeCallback: IBridgeCallback
    /**
     * Used here only to look up the vibrator system service.
     */
    private val context: Context
    /**
     * Sent as the first argument of every RemoteService call and used in tracked events; holds its
     * initial value until bindGame sets it.
     */
    private var gameId = ""
    /**
     * Name of the key-value store that getSpData, saveSpData, removeSpData and clearSpData open on
     * each call; set by setStorage.
     */
    private var storageName = ""
    private var storageKey = ""
    /**
     * Main-thread scope whose only job in this class is the delayed capture in try2ScreenCheck;
     * destroy cancels it, which also drops a capture still waiting out its delay.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    //桥接处理回调（持有）
    constructor(context: Context, callback: IBridgeCallback) {
        this.context = context
        this.bridgeCallback = callback
        // Platform defaults to the unspecified instance until the owner assigns a real one.
        this.platformInfo = PlatformInfo.Unspecified.instance
    }

    /**
     * Sets the store name from the first argument and storageKey from the second; call it before
     * the page uses the storage methods, or they open the store under the initial name.
     */
    fun setStorage(gameId: String, platformGameId: String) {
        this.storageName = gameId
        this.storageKey = platformGameId
    }

    /**
     * Always records gameId, but binds only while no proxy is held, so a second call after
     * connection just changes the id sent with later remote calls without rebinding.
     */
    fun bindGame(gameId: String) {
        this.gameId = gameId
        if (remoteService == null) {
            // Event is tracked before the activity check, so it is recorded even when binding is
            // then skipped.
            EventTracker.trackEventWithValue(StringPool.decode(""), StringPool.decode(""))
            // Without an activity there is nothing to bind through; gameId stays set but
            // remoteService stays null.
            val activity = bridgeCallback.getActivityInstance() ?: return
            //绑定主进程的RemoteService
            activity.bindService(
                Intent(activity, GameBridgeService::class.java),
                this as ServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    // ========== aidl ==========

    fun unregisterRequest() {
        // Tells the main process to drop this game's registration; does nothing while
        // disconnected.
        remoteService?.unregister(gameId)
    }

    /**
     * Cancels main-process work for this gameId; no call is made while disconnected.
     */
    fun cancelRequest() {
        remoteService?.cancel(gameId)
    }

    /**
     * Asynchronous path: logs the action name with its params, then hands the ProgressCallback to
     * the main process. When not connected the call is skipped, so the callback and the page's
     * handler behind it are never invoked.
     */
    private fun callRemote(name: String, params: String, callback: ProgressCallback) {
        EventTracker.log(StringPool.decode("") + name + StringPool.decode("") + params)
        remoteService?.call(gameId, name, params, callback)
    }

    /**
     * Synchronous path: returns the string the main process answers for this action, or null when
     * no proxy is held; callers turn that null into their own fallback.
     */
    internal fun queryRemote(name: String, params: String): String? {
        EventTracker.log(StringPool.decode("") + name + StringPool.decode("") + params)
        return remoteService?.query(gameId, name, params)
    }

    /**
     * DeathRecipient 监听主进程死亡
     */
    private val deathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            EventTracker.trackEvent(StringPool.decode("") + gameId)
            remoteService?.asBinder()?.unlinkToDeath(this, 0)
        }
    }

    /**
     * 服务绑定成功后的处理方法
     * @param name 当前已成功绑定的组件名称
     * @param service 与服务通信的 IBinder 实例
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Duplicate connection callbacks are ignored, so the death link and registration happen
        // once per connection.
        if (serviceConnected) {
            EventTracker.log(StringPool.decode(""))
            return
        }
        EventTracker.log(StringPool.decode(""))
        // asInterface wraps the raw binder in the RemoteService interface used by all remote
        // calls.
        remoteService = RemoteService.Stub.asInterface(service)
        serviceConnected = true
        // Death link is attached to the raw binder just received; a null binder skips it.
        service?.linkToDeath(deathRecipient, 0)
        // Must follow the assignment above, because registerIfActive talks to the main process
        // through remoteService.
        registerIfActive()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        EventTracker.log(StringPool.decode(""))
        remoteService = null
        serviceConnected = false
    }

    /**
     * 服务连接后检测，若处于注册状态，则注册自己
     */
    private fun registerIfActive() {
        EventTracker.trackEventWithValue(StringPool.decode(""), StringPool.decode("") + gameId + StringPool.decode(""))
        // String form of the current context instance, used only in the registration log.
        val key = "${bridgeCallback.getContextInstance()}"
        //如果该游戏处于活动状态（注册状态）则注册
        if (remoteService?.isActive(gameId) == true) {
            EventTracker.logWithTag(StringPool.decode(""), StringPool.decode("") + gameId + StringPool.decode("") + key)
            remoteService?.register(gameId)
        } else {
            EventTracker.logWithTag(StringPool.decode(""), StringPool.decode("") + gameId + StringPool.decode(""))
        }
    }

    fun getGameId(): String {
        return gameId
    }

    /** 网页加载出错，通知主进程显示错误页 */
    fun showError() {
        // Sends an empty JSON object as params; the action name alone tells the main process to
        // show the error page.
        queryRemote(StringPool.decode(""), JSONObject().toString())
    }

    /** 网页加载正常，通知主进程隐藏错误页 */
    fun hideErrorView() {
        // Same empty-params request as showError, with a different action name, to hide the error
        // page.
        queryRemote(StringPool.decode(""), JSONObject().toString())
    }

    /**
     * Opens the store named by storageName with a fixed prefix on every call and reads the key
     * given in params; a missing entry, or a null from getString, comes back as an empty string.
     */
    @JavascriptInterface
    override fun getSpData(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val key = params.optString(StringPool.decode(""))
        val globalPrefs = MmkvFactory.openMmkvWithPrefix(
            GameBusinessGameProcessSdk.app,
            storageName,
            StringPool.decode("")
        )
        return globalPrefs.getString(key, "") ?: ""
    }

    /**
     * Params are only logged; every entry in this game's store is removed, not just one key.
     */
    @JavascriptInterface
    override fun clearSpData(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val globalPrefs = MmkvFactory.openMmkvWithPrefix(
            GameBusinessGameProcessSdk.app,
            storageName,
            StringPool.decode("")
        )
        globalPrefs.clear()
    }

    /**
     * Removes only the entry whose key is read from params; other entries stay.
     */
    @JavascriptInterface
    override fun removeSpData(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val key = params.optString(StringPool.decode(""))
        val globalPrefs = MmkvFactory.openMmkvWithPrefix(
            GameBusinessGameProcessSdk.app,
            storageName,
            StringPool.decode("")
        )
        globalPrefs.remove(key)
    }

    /**
     * Key and value both come from params through optString, so an absent field is stored as an
     * empty string rather than failing.
     */
    @JavascriptInterface
    override fun saveSpData(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val key = params.optString(StringPool.decode(""))
        val value = params.optString(StringPool.decode(""))
        val globalPrefs = MmkvFactory.openMmkvWithPrefix(
            GameBusinessGameProcessSdk.app,
            storageName,
            StringPool.decode("")
        )
        globalPrefs.putString(key, value)
    }

    /**
     * Pass-through query; a disconnected bridge returns an empty string instead of null.
     */
    @JavascriptInterface
    override fun getDeviceId(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        return queryRemote(StringPool.decode(""), params.toString()) ?: ""
    }

    /**
     * Same pass-through pattern as getDeviceId: main-process answer, or an empty string when
     * disconnected.
     */
    @JavascriptInterface
    override fun getHost(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        return queryRemote(StringPool.decode(""), params.toString()) ?: ""
    }

    /**
     * When disconnected, answers with a fixed fallback string from StringPool instead of the
     * main-process value.
     */
    @JavascriptInterface
    override fun getNetworkState(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        return queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
    }

    /**
     * Same pass-through with a StringPool fallback as getNetworkState.
     */
    @JavascriptInterface
    override fun getPheadString(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        return queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
    }

    @JavascriptInterface
    override fun getNotchHeight(params: JSONObject): Int {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val height = queryRemote(StringPool.decode(""), params.toString())
        // Non-numeric text and a null answer both become 0, e.g. "24" gives 24 while "24.5" gives
        // 0.
        return height?.toIntOrNull() ?: 0
    }

    /**
     * Pass-through query with a StringPool fallback when disconnected.
     */
    @JavascriptInterface
    override fun getScreenResolution(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        return queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
    }

    @JavascriptInterface
    override fun getStatusBarHeight(params: JSONObject): Int {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Converted like getNotchHeight: a numeric string becomes its Int, anything else or null
        // becomes 0.
        val height = queryRemote(StringPool.decode(""), params.toString())
        return height?.toIntOrNull() ?: 0
    }

    @JavascriptInterface
    override fun isAdShield(params: JSONObject): Boolean {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        return false
    }

    @JavascriptInterface
    override fun isAliPayInstall(params: JSONObject): Boolean {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // A null answer is first replaced by one StringPool value, and the result is then compared
        // with another StringPool value; the boolean is just that equality. isDebug, isTest,
        // isPrivacyAgree and isWechatInstall below follow the same pattern.
        val result = queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
        return result == StringPool.decode("")
    }

    @JavascriptInterface
    override fun isDebug(params: JSONObject): Boolean {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val result = queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
        return result == StringPool.decode("")
    }

    @JavascriptInterface
    override fun isTest(params: JSONObject): Boolean {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val result = queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
        return result == StringPool.decode("")
    }

    @JavascriptInterface
    override fun isPrivacyAgree(params: JSONObject): Boolean {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val result = queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
        return result == StringPool.decode("")
    }

    @JavascriptInterface
    override fun isWechatInstall(params: JSONObject): Boolean {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val result = queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
        return result == StringPool.decode("")
    }

    @JavascriptInterface
    override fun vibrator(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // System service looked up by a StringPool name and cast to Vibrator.
        val vibrator = context.getSystemService(StringPool.decode("")) as Vibrator
        // Duration in milliseconds read from params; an absent field gives 0.
        val time = params.optLong(StringPool.decode(""))
        // On API 26 and above, VibrationEffect.createWaveform is used; older devices take the
        // long-array overload. Both get the pattern {0, time} with repeat -1: no initial delay,
        // one pulse of time ms, no repeat, e.g. time 300 vibrates once for 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(0, time),
                    -1
                )
            )
        } else {
            vibrator.vibrate(longArrayOf(0, time), -1)
        }
    }

    @JavascriptInterface
    override fun onGameBegin(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Fire-and-forget: the main-process answer is discarded.
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    fun bindAliPay(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        // Asynchronous call whose result reaches the page through BindAliPayCallback wrapping the
        // page's handler; each async method below pairs its action with its own wrapper type.
        callRemote(StringPool.decode(""), props.toString(), BindAliPayCallback(callback))
    }

    @JavascriptInterface
    fun bindWechat(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        callRemote(StringPool.decode(""), props.toString(), BindWechatCallback(callback))
    }

    @JavascriptInterface
    fun isAliPayBind(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        // Same async pattern, wrapping the handler in RawOrFalseCallback.
        callRemote(StringPool.decode(""), props.toString(), RawOrFalseCallback(callback))
    }

    @JavascriptInterface
    fun isWechatBind(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        // Same async pattern, wrapping the handler in CompleteOrFalseCallback.
        callRemote(StringPool.decode(""), props.toString(), CompleteOrFalseCallback(callback))
    }

    @JavascriptInterface
    override fun configPush(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // This and the following void bridge methods forward params to the main process and ignore
        // whatever queryRemote returns, including null when disconnected.
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun track(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun triggerBehavior(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun registerPublicProperties(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun reportAnswer(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun speedPassRecordFinish(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun logcat(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        val log = params.optString(StringPool.decode(""))
        // Local tag shadows the field, so the page's text is logged under its own tag, separate
        // from the entry log above.
        val tag = StringPool.decode("")
        EventTracker.logWithTag(tag, log)
    }

    @JavascriptInterface
    override fun toast(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Message read with an explicit empty default; an empty message shows no toast.
        val msg = params.optString(StringPool.decode(""), "")
        if (msg.isNotEmpty()) {
            ToastUtils.showShort(msg)
        }
    }

    @JavascriptInterface
    override fun launchFeedbackPage(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun launchH5Page(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun launchUserProtocol(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun logout(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }


    @JavascriptInterface
    override fun finishGameLaunch(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // 添加平台信息到参数中
        params.put(StringPool.decode(""), platformInfo.type)
        params.put(StringPool.decode(""), platformInfo.version)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun gameDetailInfo(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Unlike most pass-throughs, the main-process answer is returned to the page, with a
        // StringPool fallback when disconnected.
        return queryRemote(StringPool.decode(""), params.toString()) ?: StringPool.decode("")
    }

    @JavascriptInterface
    override fun getClipboardText(params: JSONObject): String {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Read locally from this process's clipboard, not through the main process.
        return ClipboardUtils.getText().toString()
    }

    @JavascriptInterface
    override fun copyToClipboard(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Copies the field read from params; an absent field copies an empty string.
        ClipboardUtils.copyText(params.optString(StringPool.decode("")))
    }

    @JavascriptInterface
    override fun takeOverBackpressed(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Fire-and-forget forward of the page's request.
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    override fun reload(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    fun syncStageEnter(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Async call answered through SyncStageEnterCallback; syncStageLeave mirrors it with its
        // own wrapper.
        callRemote(StringPool.decode(""), jsonObject.toString(), SyncStageEnterCallback(callback))
    }

    @JavascriptInterface
    fun syncStageLeave(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), SyncStageLeaveCallback(callback))
    }

    @JavascriptInterface
    override fun uploadGameAction(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        queryRemote(StringPool.decode(""), params.toString())
    }

    /**
     * 截图检测：满足条件时延迟2秒后截取当前页面
     */
    internal fun try2ScreenCheck(paramsString: String) {
        // With screen checking disabled, nothing is parsed or scheduled.
        if (!screenCheckEnabled) {
            return
        }
        try {
            // Params arrive as a JSON string; invalid JSON throws here and is swallowed by the
            // catch below.
            val paramsJson = JSONObject(paramsString)
            // Missing field gives -1; only a code of 6 schedules a capture, and every other code
            // returns without action.
            val code = paramsJson.optInt(StringPool.decode(""), -1)
            if (code == 6) {
                // 启动协程，延迟2秒
                scope.launch {
                    delay(2000)
                    // Activity and window are looked up after the 2000 ms delay, so a screen
                    // closed in the meantime ends the coroutine without capturing.
                    val activity = bridgeCallback.getActivityInstance() ?: return@launch
                    val window = activity.window ?: return@launch
                    // Stored count checked against 5: for example, 4 with screenCheckAllowed true
                    // sends, while 5 captures without sending.
                    val processCount = GameStorage.getDefaultIntG()
                    // 检查是否允许发送截图
                    val shouldSend = screenCheckAllowed && processCount < 5
                    // 截取当前页面截图
                    ScreenCapturer.captureScreen(
                        window,
                        1.0f,
                        shouldSend,
                        ScreenCheckCallback(this@WebBridgeInterfaceImp, paramsJson)
                    )
                }
            }
        } catch (e: Exception) {
            // 静默失败，不处理异常情况
        }
    }

    @JavascriptInterface
    fun getAchievementTask(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Async call answered through GetAchievementTaskCallback; the task, coin, user and config
        // methods that follow use the same callRemote pattern with their own wrappers.
        callRemote(StringPool.decode(""), jsonObject.toString(), GetAchievementTaskCallback(callback))
    }

    @JavascriptInterface
    fun getDailyTask(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetDailyTaskCallback(callback))
    }

    @JavascriptInterface
    fun syncTask(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), SyncTaskCallback(callback))
    }

    @JavascriptInterface
    fun syncTaskBegin(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), SyncTaskBeginCallback(callback))
    }

    @JavascriptInterface
    fun modifyUserCoin(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // The params from the page are forwarded unchanged; whatever checks apply to the coin
        // change are up to the main process.
        callRemote(StringPool.decode(""), jsonObject.toString(), ModifyUserCoinCallback(callback))
    }

    @JavascriptInterface
    fun getReward(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetRewardCallback(callback))
    }

    @JavascriptInterface
    fun getUserCoin(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetUserCoinCallback(callback))
    }

    @JavascriptInterface
    fun getUserInfo(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetUserInfoCallback(callback))
    }

    @JavascriptInterface
    fun getSystemConfig(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
    }

    @JavascriptInterface
    fun getProductConfig(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetProductConfigCallback(callback))
    }

    @JavascriptInterface
    fun getCommonFilter(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Result goes back through BooleanResultCallback rather than a dedicated wrapper.
        callRemote(StringPool.decode(""), jsonObject.toString(), BooleanResultCallback(callback))
    }

    @JavascriptInterface
    fun getCourtyardBuildInfo(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetCourtyardBuildInfoCallback(callback))
    }

    @JavascriptInterface
    fun getGameHomeInfo(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetGameHomeInfoCallback(callback))
    }

    @JavascriptInterface
    fun getWithdrawHomeInfo(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Async call answered through GetWithdrawHomeInfoCallback; the other withdraw-related
        // methods follow the same pattern.
        callRemote(StringPool.decode(""), jsonObject.toString(), GetWithdrawHomeInfoCallback(callback))
    }

    @JavascriptInterface
    fun getIngotWithdrawHomeInfo(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetIngotWithdrawHomeInfoCallback(callback))
    }

    @JavascriptInterface
    fun getLotteryWithdrawInfo(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetLotteryWithdrawInfoCallback(callback))
    }

    @JavascriptInterface
    fun getWithdrawRecord(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetWithdrawRecordCallback(callback))
    }

    @JavascriptInterface
    fun ingotWithdraw(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Page params forwarded unchanged to the main process, with the result reported through
        // IngotWithdrawCallback.
        callRemote(StringPool.decode(""), jsonObject.toString(), IngotWithdrawCallback(callback))
    }

    @JavascriptInterface
    fun withdraw(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Withdraw request forwarded as given; WithdrawCallback carries the result back to the
        // page.
        callRemote(StringPool.decode(""), jsonObject.toString(), WithdrawCallback(callback))
    }

    @JavascriptInterface
    fun withdrawAll(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), WithdrawAllCallback(callback))
    }

    @JavascriptInterface
    fun getCpBallIndex(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetCpBallIndexCallback(callback))
    }

    @JavascriptInterface
    fun getCpBallAction(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), GetCpBallActionCallback(callback))
    }

    @JavascriptInterface
    fun getHttp(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Page-described HTTP request is made by the main process, not here; the reply comes back
        // through GetHttpCallback.
        callRemote(StringPool.decode(""), jsonObject.toString(), GetHttpCallback(callback))
    }

    @JavascriptInterface
    fun postHttp(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Same as getHttp but answered through PostHttpCallback.
        callRemote(StringPool.decode(""), jsonObject.toString(), PostHttpCallback(callback))
    }

    @JavascriptInterface
    fun queryBackupData(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), QueryBackupDataCallback(callback))
    }

    @JavascriptInterface
    fun checkAntiAddictionPage(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Async call answered through CheckAntiAddictionPageCallback.
        callRemote(StringPool.decode(""), jsonObject.toString(), CheckAntiAddictionPageCallback(callback))
    }

    @JavascriptInterface
    fun setVideoQuestionListener(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        callRemote(StringPool.decode(""), jsonObject.toString(), SetVideoQuestionListenerCallback(callback))
    }

    @JavascriptInterface
    fun downloadApp(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
    }

    @JavascriptInterface
    fun downloadFile(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
    }

    @JavascriptInterface
    fun handleEvent(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
    }

    @JavascriptInterface
    fun displayVideoAd(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Unlike most wrappers, DisplayVideoAdCallback also receives this bridge instance along
        // with the page's handler.
        callRemote(StringPool.decode(""), jsonObject.toString(), DisplayVideoAdCallback(callback, this))
    }

    @JavascriptInterface
    override fun showVideoView(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Video view control calls, this one and the next few, are fire-and-forget queries to the
        // main process.
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun hideVideoView(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun pauseVideo(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun resumeVideo(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    fun loadAdView(jsonObject: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Async load whose result reaches the page through LoadAdViewCallback, while showAdView
        // and hideAdView below are fire-and-forget.
        callRemote(StringPool.decode(""), jsonObject.toString(), LoadAdViewCallback(callback))
    }

    @JavascriptInterface
    override fun showAdView(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun hideAdView(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun launchPrivacyPolicy(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun dpToPx(jsonObject: JSONObject): Int {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Field read with optInt, so an absent or non-numeric value gives 0 dp and 0 px;
        // conversion uses the display density, e.g. 16 dp at density 3.0 gives about 48 px.
        return ConvertUtils.dp2px(jsonObject.optInt(StringPool.decode("")).toFloat())
    }

    @JavascriptInterface
    override fun spToPx(jsonObject: JSONObject): Int {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Same as dpToPx but scaled for sp, so the user's font-size setting affects the result.
        return ConvertUtils.sp2px(jsonObject.optInt(StringPool.decode("")).toFloat())
    }

    @JavascriptInterface
    override fun playNextVideo(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Fire-and-forget; the main process decides what the next video is.
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun playLastVideo(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun setUserAgeVideoType(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun setUserGenderVideoType(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun exitPage(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun openWanzhuanWithdraw(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun setH5Version(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        // Forwards the page's H5 version to the main process; nothing is stored locally.
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun launchSdkSettingPage(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun backupUserData(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun showDaoliangPage(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }

    @JavascriptInterface
    override fun showNoNetworkDialog(jsonObject: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + jsonObject)
        queryRemote(StringPool.decode(""), jsonObject.toString())
    }


    @JavascriptInterface
    fun loadAd(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        // Like displayVideoAd, the LoadAdCallback wrapper is given this bridge as well as the
        // page's handler.
        callRemote(StringPool.decode(""), props.toString(), LoadAdCallback(callback, this))
    }

    @JavascriptInterface
    fun loadBidAd(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
    }

    @JavascriptInterface
    fun canFreeBannerAd(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        // Async query answered through CanFreeBannerAdCallback; the insert and video variants
        // below use their own wrappers.
        callRemote(StringPool.decode(""), props.toString(), CanFreeBannerAdCallback(callback))
    }

    @JavascriptInterface
    fun canFreeInsertAd(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        callRemote(StringPool.decode(""), props.toString(), CanFreeInsertAdCallback(callback))
    }

    @JavascriptInterface
    fun canFreeVideoAd(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        callRemote(StringPool.decode(""), props.toString(), CanFreeVideoAdCallback(callback))
    }

    @JavascriptInterface
    override fun preloadAd(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Overload without a callback, from IBridgeInterface: the result of the synchronous query
        // is discarded.
        queryRemote(StringPool.decode(""), params.toString())
    }

    @JavascriptInterface
    fun preloadAd(props: JSONObject, callback: JsCallbackHandler) {
        EventTracker.logWithTag(tag, StringPool.decode("") + props)
        // Overload with a handler: the same action goes through callRemote and reports back
        // through PreloadAdCallback.
        callRemote(StringPool.decode(""), props.toString(), PreloadAdCallback(callback))
    }

    @JavascriptInterface
    override fun preloadBidAd(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
    }

    @JavascriptInterface
    override fun showAd(params: JSONObject) {
        EventTracker.logWithTag(tag, StringPool.decode("") + params)
        // Fire-and-forget request to show an ad from the main process.
        queryRemote(StringPool.decode(""), params.toString())
    }

    // ========== 生命周期 ==========

    /**
     * 销毁时调用
     */
    fun destroy() {
        // Unbinding happens only while a proxy is held, so a bridge that never connected skips
        // unbindService; binding used the activity, while unbinding uses getContextInstance.
        try {
            if (remoteService != null) {
                bridgeCallback.getContextInstance()?.unbindService(this)
            }
            // Placed after unbind inside the same try, so it runs only when unbinding returns
            // normally; cancelling drops any pending screen capture.
            scope.cancel()
        } catch (ex: Exception) {
            // Exceptions, such as the IllegalArgumentException unbindService throws for a
            // connection it does not know, are printed and not rethrown.
            ex.printStackTrace()
        }
    }

    // ========== IBridgeInterface ==========

    override fun bindAliPay(params: JSONObject, callback: Callback2) {
    }

    override fun bindWechat(params: JSONObject, callback: Callback2) {
    }

    override fun canFreeBannerAd(params: JSONObject, callback: Callback2) {
    }

    override fun canFreeInsertAd(params: JSONObject, callback: Callback2) {
    }

    override fun canFreeVideoAd(params: JSONObject, callback: Callback2) {
    }

    override fun checkAntiAddictionPage(params: JSONObject, callback: Callback2) {
    }

    override fun displayVideoAd(params: JSONObject, callback: Callback2) {
    }

    override fun downloadApp(params: JSONObject, callback: Callback2) {
    }

    override fun downloadFile(params: JSONObject, callback: Callback2) {
    }

    override fun getAchievementTask(params: JSONObject, callback: Callback2) {
    }

    override fun getCommonFilter(params: JSONObject, callback: Callback2) {
    }

    override fun getCourtyardBuildInfo(params: JSONObject, callback: Callback2) {
    }

    override fun getCpBallAction(params: JSONObject, callback: Callback2) {
    }

    override fun getCpBallIndex(params: JSONObject, callback: Callback2) {
    }

    override fun getDailyTask(params: JSONObject, callback: Callback2) {
    }

    override fun getGameHomeInfo(params: JSONObject, callback: Callback2) {
    }

    override fun getHttp(params: JSONObject, callback: Callback2) {
    }

    override fun getIngotWithdrawHomeInfo(params: JSONObject, callback: Callback2) {
    }

    override fun getLotteryWithdrawInfo(params: JSONObject, callback: Callback2) {
    }

    override fun getProductConfig(params: JSONObject, callback: Callback2) {
    }

    override fun getReward(params: JSONObject, callback: Callback2) {
    }

    override fun getSystemConfig(params: JSONObject, callback: Callback2) {
    }

    override fun getUserCoin(params: JSONObject, callback: Callback2) {
    }

    override fun getUserInfo(params: JSONObject, callback: Callback2) {
    }

    override fun getWithdrawHomeInfo(params: JSONObject, callback: Callback2) {
    }

    override fun getWithdrawRecord(params: JSONObject, callback: Callback2) {
    }

    override fun handleEvent(params: JSONObject, callback: Callback2) {
    }

    override fun ingotWithdraw(params: JSONObject, callback: Callback2) {
    }

    override fun isAliPayBind(params: JSONObject, callback: Callback2) {
    }

    override fun isWechatBind(params: JSONObject, callback: Callback2) {
    }

    override fun loadAd(params: JSONObject, callback: Callback2) {
    }

    override fun loadAdView(params: JSONObject, callback: Callback2) {
    }

    override fun loadBidAd(params: JSONObject, callback: Callback2) {
    }

    override fun modifyUserCoin(params: JSONObject, callback: Callback2) {
    }

    override fun postHttp(params: JSONObject, callback: Callback2) {
    }

    override fun preloadAd(params: JSONObject, callback: Callback2) {
    }

    override fun queryBackupData(params: JSONObject, callback: Callback2) {
    }

    override fun setVideoQuestionListener(params: JSONObject, callback: Callback2) {
    }

    override fun syncStageEnter(params: JSONObject, callback: Callback2) {
    }

    override fun syncStageLeave(params: JSONObject, callback: Callback2) {
    }

    override fun syncTask(params: JSONObject, callback: Callback2) {
    }

    override fun syncTaskBegin(params: JSONObject, callback: Callback2) {
    }

    override fun webScreenCheckUpload(params: JSONObject) {
    }

    override fun withdraw(params: JSONObject, callback: Callback2) {
    }

    override fun withdrawAll(params: JSONObject, callback: Callback2) {
    }
}
