/*
 * Process-wide singleton that other code calls for context, device and channel data, request
 * headers and signing, SDK pages and sign-in entry points. Every Context and Application getter
 * returns the app from Utils.getApp. The Activity getters return the top activity, which may be
 * null. The session token, when set, flows into createRequestHeader, and the sign-in methods post
 * fixed results to the main thread.
 */
package com.lanmelor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import com.yao.guang.base.services.function.FunctionInnerBuy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * 应用全局环境：上下文、设备和渠道信息、当前页面、会话，以及 SDK 提供的页面和登录入口。
 */
object AppContext {

    /** 广告位配置 */
    class AdIds(private val adId: String, private val adPositionId: String) {
        fun getAdId(): String = adId

        fun getAdPositionId(): String = adPositionId
    }

    /** 渠道信息 */
    class ChannelInfo(private val channelId: String) {
        fun getChannelId(): String = channelId
    }

    /** 当前登录会话（设备激活后得到的 token） */
    class Session {
        /**
         * Volatile, so a token set on one thread is seen by header building on another.
         */
        @Volatile
        private var token: String? = null

        fun getToken(): String? = token

        fun setToken(token: String?) {
            this.token = token
        }
    }

    /** 一条广告收益记录 */
    class Record(val type: String, val kind: Int, val amount: Double)

    /** 广告收益记录：由广告 SDK 写入，广告 SDK 不在本工程内时没有记录 */
    class RecordManager {
        private val records = ArrayList<Record>()

        /**
         * Keeps records whose kind matches exactly; an empty type matches any type, e.g.
         * getRecords("", 2) returns every kind-2 record. Calls are synchronized on the manager.
         */
        @Synchronized
        fun getRecords(type: String, kind: Int): List<Record> =
            records.filter { it.kind == kind && (type.isEmpty() || it.type == type) }
    }

    private val session = Session()
    private val recordManager = RecordManager()
    /**
     * Created on the first getFunctionInnerBuy call, not when AppContext loads.
     */
    private val innerBuy by lazy { FunctionInnerBuy() }
    /**
     * Sign-in callbacks go through this, so they run on the main thread after the call has
     * returned.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ---- 上下文 ----

    @JvmStatic
    fun getApplication(): Application = Utils.getApp()

    /**
     * The JvmName keeps this property's getter from clashing with the getApplication() function on
     * the JVM.
     */
    @get:JvmName("applicationValue")
    val application: Application
        get() = getApplication()

    @JvmStatic
    fun getApp(): Application = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun context(): Context = getContext()

    @JvmStatic
    fun get(): Context = getContext()

    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()

    @JvmStatic
    fun getCurrentActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun currentActivity(): Activity? = getTopActivity()

    /**
     * Compares ProcessNameHelper's process name with the package name, which Android uses by
     * default for an app's main process.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean =
        ProcessNameHelper.getProcessName(context) == context.packageName

    // ---- 环境 ----

    @JvmStatic
    fun isDebug(): Boolean =
        (getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Follows the installed app's debuggable flag, from which isProduction, isTestServer and
     * isWebCoreSwitchEnabled also derive.
     */
    @JvmStatic
    fun isDebugMode(): Boolean = isDebug()

    /** 是否连正式服：调试包连测试服 */
    @JvmStatic
    fun isProduction(): Boolean = !isDebug()

    @JvmStatic
    fun isTestServer(): Boolean = !isProduction()

    /** 网页内核可切换（调试包固定用默认内核） */
    @JvmStatic
    fun isWebCoreSwitchEnabled(): Boolean = !isDebug()

    /** 隐私协议同意后才可访问设备信息 */
    @JvmStatic
    fun mayAccess(app: Application): Boolean = AppInfo.isPrivacyAgreed(app)

    // ---- 设备与应用信息 ----

    @JvmStatic
    fun getDeviceId(): String = DeviceIdManager.getDeviceId()

    /**
     * The context is ignored; the result is the same as getDeviceId().
     */
    @JvmStatic
    fun getDeviceId(context: Context): String = getDeviceId()

    /** 旧版本存下的用户 id（与设备 id 对应） */
    @JvmStatic
    fun findStoredId(deviceId: String): String? =
        getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_STORED_ID_PREFIX + deviceId, null)

    /**
     * A missing install channel becomes an empty string.
     */
    @JvmStatic
    fun getChannel(): String = ApplicationUtils.readInstallChannel(getContext()) ?: ""

    @JvmStatic
    fun getChannelInfo(): ChannelInfo = ChannelInfo(getChannel())

    @JvmStatic
    fun getVersionName(): String? = AppUtils.getAppVersionName()

    @JvmStatic
    fun getVersionCode(): Int = AppUtils.getAppVersionCode()

    /**
     * Returns 0 when the package info cannot be found.
     */
    @JvmStatic
    fun getInstallTime(): Long = try {
        getApplication().packageManager.getPackageInfo(getApplication().packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }

    /**
     * A new formatter is made per call, because a SimpleDateFormat keeps internal state and should
     * not be shared between threads; the time zone is the device default.
     */
    @JvmStatic
    fun formatDate(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))

    /**
     * Can be empty when the default locale has no country.
     */
    @JvmStatic
    fun getRegionCode(): String? = Locale.getDefault().country

    /** 应用签名证书，作为应用 key 的来源 */
    @JvmStatic
    fun getAppKeySource(): ByteArray? {
        val signatures = AppUtils.getAppSignatures()
        // Bytes of the first signing certificate, or null when there is none.
        return signatures?.firstOrNull()?.toByteArray()
    }

    /** 应用在本机的标识 */
    @JvmStatic
    fun getIdentifier(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: getDeviceId()

    /** 客户端信息（设备、版本、渠道） */
    @JvmStatic
    fun getClientInfo(context: Context): JSONObject = JSONObject().apply {
        // Seven keys; a null version name is written as an empty string.
        put("deviceId", getDeviceId(context))
        put("channel", getChannel())
        put("versionName", getVersionName() ?: "")
        put("versionCode", getVersionCode())
        put("brand", Build.BRAND)
        put("model", Build.MODEL)
        put("osVersion", Build.VERSION.RELEASE)
    }

    // ---- 会话与请求签名 ----

    @JvmStatic
    fun getSession(): Session = session

    @JvmStatic
    fun getRecordManager(): RecordManager = recordManager

    @JvmStatic
    fun getDefaultSecret(): String = StringPool.decode("")

    /** 网页请求头：设备、渠道、版本和会话 token，JSON 字符串 */
    @JvmStatic
    fun createRequestHeader(context: Context): String = getClientInfo(context).apply {
        // Adds the session token, or an empty string before one is set, and returns the JSON text.
        put("token", session.getToken() ?: "")
    }.toString()

    /** 请求体签名：请求体加密钥的 MD5 */
    @JvmStatic
    fun signRequestBody(body: String): String =
        EncryptUtils.encryptMD5ToString(body + getDefaultSecret()).lowercase(Locale.ROOT)

    // ---- 广告、支付 ----

    @JvmStatic
    fun getAdConfig(): AdIds = AdIds(StringPool.decode(""), StringPool.decode(""))

    /** 广告 SDK 不在本工程内：没有可预加载的广告 */
    @JvmStatic
    fun preloadAds() {
        Logger2.info("preloadAds: no ad sdk")
    }

    @JvmStatic
    fun getFunctionInnerBuy(): FunctionInnerBuy? = innerBuy

    // ---- 页面 ----

    @JvmStatic
    fun getMineUrl(): String = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), StringPool.decode(""))

    /** 打开 SDK 的功能页（网页） */
    @JvmStatic
    fun launch(activity: Activity) {
        launchSceneSdkPage(activity, "")
    }

    @JvmStatic
    fun launchSceneSdkPage(activity: Activity, params: String) {
        // The params query is added only for non-empty params and is URL-encoded, e.g. "a b"
        // becomes ?params=a%20b.
        val url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), StringPool.decode("")) +
            if (params.isEmpty()) "" else "?params=" + Uri.encode(params)
        // Opens the URL with ACTION_VIEW, so whichever app handles it is started from this
        // activity.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** 退出登录：清掉会话，从启动页重新进入 */
    @JvmStatic
    fun launchLogoutPage(activity: Activity) {
        // Delegates to AppInfo.logout; cancelAccount below does the same.
        AppInfo.logout(activity)
    }

    /** 注销账号：与退出登录相同，本地不再保留会话 */
    @JvmStatic
    fun cancelAccount(activity: Activity) {
        launchLogoutPage(activity)
    }

    // ---- 登录（登录服务不在本工程内，直接回调未授权） ----

    @JvmStatic
    fun loginWeChat(context: Context?, callback: WxLoginCallback) {
        // Always reports success with a null result, delivered later on the main thread.
        mainHandler.post { callback.onSuccess(null) }
    }

    @JvmStatic
    fun loginAlipay(activity: Activity?, callback: AliLoginCallback) {
        // Always reports an error with a fixed message, delivered later on the main thread.
        mainHandler.post { callback.onError("alipay sign-in is not available") }
    }

    /**
     * Preference file and key prefix for findStoredId: device id abc is looked up as
     * stored_id_abc.
     */
    private const val PREFS_NAME = "app_context"
    private const val KEY_STORED_ID_PREFIX = "stored_id_"
}
