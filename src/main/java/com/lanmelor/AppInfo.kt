/*
 * A process-wide singleton that gets its Application, channel and device id from AppContext. It
 * keeps two flags in the private "app_info" preferences: whether the privacy terms were accepted
 * and whether the test host was chosen. checkPrivacyAgreement stores consent once, so later calls
 * skip the dialog. activateDevice and checkAppUnusable POST JSON bodies built from the device id
 * and channel. activateDevice saves the returned token in the session before calling back. logout
 * clears that token and the SDK session, then restarts the app from its launch activity in a
 * cleared task.
 */
package com.lanmelor

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import com.android.volley.Request
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import org.json.JSONObject

/**
 * 应用信息与启动流程：隐私协议确认、设备激活、应用可用性检查，以及已安装应用的查询。
 */
object AppInfo {

    /**
     * Preference file for both flags below; every read and write goes through prefs().
     */
    private const val PREFS_NAME = "app_info"
    private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    private const val KEY_TEST_HOST = "test_host"

    // ---- 上下文 ----

    @JvmStatic
    fun getApplication(): Application = AppContext.getApplication()

    /**
     * JvmName gives Java the getter applicationValue, which avoids a JVM signature clash with the
     * getApplication() function above.
     */
    @get:JvmName("applicationValue")
    val application: Application
        get() = getApplication()

    /**
     * getContext and getAppContext both return the Application itself, so activity starts from
     * them need FLAG_ACTIVITY_NEW_TASK.
     */
    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun getAppContext(): Context = getApplication()

    /** 调试包连接测试环境 */
    @get:JvmName("isDebugEnvValue")
    val isDebugEnv: Boolean
        get() = AppContext.isDebug()

    @JvmStatic
    fun getChannel(): String = AppContext.getChannel()

    @JvmStatic
    fun getDeviceId(context: Context): String = AppContext.getDeviceId(context)

    /**
     * The default argument lets callers without a context reach the file through the Application.
     */
    private fun prefs(context: Context = getContext()) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // ---- 已安装应用 ----

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // A null or empty name counts as not installed, and PackageManager is not asked.
        if (packageName.isNullOrEmpty()) return false
        return try {
            // Only the exception matters: an unknown package throws NameNotFoundException, and the
            // returned info is dropped.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean = isAppInstalled(context, packageName)

    /**
     * Maps each PackageInfo to its name; the list holds only the packages this app is able to see.
     */
    @JvmStatic
    fun installedPackageNames(): List<String> =
        getContext().packageManager.getInstalledPackages(0).map { it.packageName }

    // ---- 调试 ----

    /** 调试页里切换过测试服 */
    @JvmStatic
    fun isTestHost(): Boolean = prefs().getBoolean(KEY_TEST_HOST, AppContext.isTestServer())

    /** 打开系统开发者选项，便于调试 */
    @JvmStatic
    fun openDebugPage(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
        // A non-activity context has no task to join, so without NEW_TASK startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // ---- 账号 ----

    /** 退出登录：清掉本地会话和登录缓存，重新从启动页进入 */
    @JvmStatic
    fun logout(activity: Activity) {
        // Both sessions are cleared first. If the app has no launch intent, the method returns
        // with the session already cleared and the activity still open.
        AppContext.getSession().setToken(null)
        SdkSettings.getInstance().resetSession()
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        // CLEAR_TASK together with NEW_TASK empties the current task, so the back stack holds only
        // the launch activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(launch)
        activity.finish()
    }

    // ---- 隐私协议 ----

    fun isPrivacyAgreed(context: Context): Boolean = prefs(context).getBoolean(KEY_PRIVACY_AGREED, false)

    /** 已同意时直接回调；否则弹窗请用户确认，拒绝时退出页面 */
    @JvmStatic
    fun checkPrivacyAgreement(activity: Activity, callback: PrivacyCallback) {
        // Once consent is stored, onAgreed runs at once and no dialog is built.
        if (isPrivacyAgreed(activity)) {
            callback.onAgreed()
            return
        }
        // The dialog can't be cancelled, so back presses and outside taps don't dismiss it; only
        // one of the two buttons closes it.
        AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage("请阅读并同意《用户协议》和《隐私政策》后开始使用。")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ ->
                prefs(activity).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
                // apply() updates the in-memory value before this callback runs, so
                // isPrivacyAgreed already reads true inside it.
                callback.onAgreed()
            }
            .setNegativeButton("不同意") { _, _ ->
                callback.onRejected(PRIVACY_REJECTED)
                // onRejected runs before finish, so the callback still sees a live activity.
                activity.finish()
            }
            .show()
    }

    /**
     * Reason code passed to onRejected when the user declines.
     */
    const val PRIVACY_REJECTED = 1

    // ---- 设备激活 ----

    /** 向服务端激活设备，结果在主线程回调；失败时 code 为 -1 */
    @JvmStatic
    fun activateDevice(type: Int, callback: (DeviceActivateBean) -> Unit) {
        // The same id goes into the request body and into the result bean, on both the success and
        // the failure path.
        val deviceId = AppContext.getDeviceId()
        val body = JSONObject().apply {
            put("type", type)
            put("deviceId", deviceId)
            put("channel", getChannel())
            put("versionName", AppUtils.getAppVersionName())
        }
        HttpRequestBuilder.create(getContext())
            .url(UrlBuilder.buildUrl(AppConfig.getBaseUrl(), StringPool.decode("")))
            .method(Request.Method.POST)
            .body(body)
            .onSuccess { response ->
                val bean = DeviceActivateBean.parse(response, deviceId)
                // The token is stored before the callback, and it is null when the response has no
                // data.token.
                AppContext.getSession().setToken(bean.token)
                callback(bean)
            }
            .onError { error ->
                Logger2.info("activateDevice failed: " + (error?.message ?: ""))
                // On failure the callback gets code -1 with null userId and token; the session
                // token is left as it was.
                callback(DeviceActivateBean(-1, null, null, deviceId))
            }
            .build().execute()
    }

    // ---- 应用可用性 ----

    /** 询问服务端应用是否可用；不可用时弹窗提示。请求失败按可用处理 */
    @JvmStatic
    fun checkAppUnusable(activity: Activity, callback: UsableCheckCallback) {
        val body = JSONObject().apply {
            put("deviceId", AppContext.getDeviceId())
            put("channel", getChannel())
        }
        HttpRequestBuilder.create(getContext())
            .url(UrlBuilder.buildUrl(AppConfig.getBaseUrl(), StringPool.decode("")))
            .method(Request.Method.POST)
            .body(body)
            .onSuccess { response ->
                val data = response?.optJSONObject("data") ?: response
                if (data == null || data.optBoolean("usable", true)) {
                    callback.onUsable()
                    return@onSuccess
                }
                val message = data.optString("message")
                // With no message, or with a dead activity, no dialog is shown, and
                // onUnusable(false) says so.
                if (message.isEmpty() || !ActivityUtils.isActivityAlive(activity)) {
                    callback.onUnusable(false)
                    return@onSuccess
                }
                // The only button closes the activity, and the dialog can't be cancelled.
                AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
                    .show()
                // This is called right after show(), before the user taps OK; true means the
                // dialog is on screen.
                callback.onUnusable(true)
            }
            .onError { callback.onUsable() }
            .build().execute()
    }

    /** 调试页切换测试服/正式服，见 [isTestHost] */
    @JvmStatic
    fun setTestHost(test: Boolean) {
        // Until this is first called, isTestHost falls back to AppContext.isTestServer(); after a
        // call, the stored value wins at once.
        prefs().edit().putBoolean(KEY_TEST_HOST, test).apply()
    }
}
