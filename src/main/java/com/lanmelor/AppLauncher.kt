/*
 * Opens in-app web pages and system settings screens. Web page paths are joined to AppConfig's
 * base URL and shown in WzWebViewActivity. Settings screens go through startSystemPage, which
 * falls back to this app's details page when starting the screen throws. Every entry point accepts
 * a null context and then does nothing. Several methods are aliases that only forward to another.
 */
package com.lanmelor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.daltatix.yhyyb.web.WzWebViewActivity

/**
 * 打开协议、反馈等网页和系统设置页。
 */
object AppLauncher {

    private val URL_USER_AGREEMENT = ObfuscatedStrings.decode("")
    private val URL_PRIVACY_POLICY = ObfuscatedStrings.decode("")
    private val URL_INFO_COLLECTION = ObfuscatedStrings.decode("")
    private val URL_THIRD_PARTY_SDK = ObfuscatedStrings.decode("")
    private val URL_FEEDBACK = ObfuscatedStrings.decode("")

    private fun openWeb(context: Context?, path: String) {
        context ?: return
        // The base URL is read on every call, so a change takes effect on the next page opened.
        WzWebViewActivity.start(context, UrlBuilder.buildUrl(AppConfig.getBaseUrl(), path))
    }

    private fun startSystemPage(context: Context?, intent: Intent) {
        context ?: return
        // NEW_TASK is added only for non-activity contexts, so starts from an activity stay in the
        // caller's task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any exception is caught here, not only ActivityNotFoundException.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // 设备没有对应的设置页时退回应用详情页
            openAppSettings(context)
        }
    }

    // ---- 网页 ----

    @JvmStatic
    fun openUserAgreement(context: Context?) = openWeb(context, URL_USER_AGREEMENT)

    @JvmStatic
    fun startUserAgreement(context: Context?) = openUserAgreement(context)

    @JvmStatic
    fun openPrivacyPolicy(context: Context?) = openWeb(context, URL_PRIVACY_POLICY)

    @JvmStatic
    fun startPolicyAgreement(context: Context?) = openPrivacyPolicy(context)

    @JvmStatic
    fun openInfoCollectionList(context: Context?) = openWeb(context, URL_INFO_COLLECTION)

    @JvmStatic
    fun openThirdPartySdkList(context: Context?) = openWeb(context, URL_THIRD_PARTY_SDK)

    @JvmStatic
    fun startFeedback(context: Context?) = openWeb(context, URL_FEEDBACK)

    // ---- 系统设置 ----

    @JvmStatic
    fun openAppSettings(context: Context?) {
        context ?: return
        // A "package:" URI with this app's name selects this app's details screen.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Not wrapped in try, so an exception here reaches the caller, even when this runs as the
        // fallback.
        context.startActivity(intent)
    }

    @JvmStatic
    fun launchSettings(context: Context?) = openAppSettings(context)

    @JvmStatic
    fun openLocationSettings(context: Context?) =
        startSystemPage(context, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    @JvmStatic
    fun openNotificationSettings(context: Context?) {
        context ?: return
        // Android 8.0 and later have a per-app notification screen picked by EXTRA_APP_PACKAGE;
        // older versions get the app details screen.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        startSystemPage(context, intent)
    }

    /**
     * This screen lists battery optimization for all apps; it is not scoped to this app.
     */
    @JvmStatic
    fun openBatterySettings(context: Context?) =
        startSystemPage(context, Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
}
