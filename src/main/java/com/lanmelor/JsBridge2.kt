/*
 * Exposes methods to a WebView page's JavaScript through @JavascriptInterface. Each call first
 * logs to logTag, then does one of several things. Some hand off to the host's Listener. Some
 * forward to helper utilities such as AppLaunchHelper or BarUtils. Some return plain ints (1 or 0)
 * or JSON strings the page can read. JavaScript calls arrive off the main thread, so the calls
 * that open screens are posted with ThreadUtils.runOnUiThread. The private open* helpers then look
 * up the top activity and do nothing if there is none. Several methods only log.
 */
package com.lanmelor

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.web.CommonWebDialogFragment
import com.daltatix.yhyyb.web.WzWebViewActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * The listener is supplied by the host and decides what back navigation, Alipay/WeChat auth and
 * image saving actually do.
 */
class JsBridge2(private val listener: Listener) {
    companion object {
        @JvmField
        val logTag = ObfuscatedStrings.decode("")
    }

    interface Listener {
        fun onGoBack(isBackLastActivity: Boolean)

        fun onAlipayAuth()

        fun onWxAuth()

        /**
         * 保存网址为imgUrl的图片到相册
         */
        fun onSaveImg2Album(imgUrl: String)
    }

    @JavascriptInterface
    fun goBack(isBackLastActivity: Boolean) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + isBackLastActivity)
        // Posted to the UI thread so the listener can finish activities or touch views, which it
        // could not do from the JavaScript thread.
        ThreadUtils.runOnUiThread { listener.onGoBack(isBackLastActivity) }
    }

    /**
     * 是否显示actionbar
     * @return 1: 显示， 0：不显示
     */
    @JavascriptInterface
    fun hasActionBar(): Int {
        // The page is always told not to show an action bar.
        return 0
    }

    /**
     * 保存网址为imgUrl的图片到相册
     */
    @JavascriptInterface
    fun saveImg2Album(imgUrl: String) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + imgUrl)
        // Unlike goBack, this calls the listener directly on the JavaScript thread, so an
        // implementation that touches UI must switch threads itself.
        listener.onSaveImg2Album(imgUrl)
    }

    /**
     * 使用url打开给定网页
     * @param url 要打开的网页url
     */
    @JavascriptInterface
    fun launchUrl(url: String, isFullScreen: Boolean, title: String?, isBackImmediately: Boolean, isFitsSystem:Boolean, bgColor:Int) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + url)
        // The page opens in WzWebViewActivity on top of the current activity; if no activity is in
        // front, openWebPage returns without opening anything.
        ThreadUtils.runOnUiThread { openWebPage(url) }
    }

    /**
     * 使用url打开给定网页
     * @param url 要打开的网页url
     */
    @JavascriptInterface
    fun launchUrlDialog(url: String, width: Int, height: Int, isCanceledOnTouchOutside: Boolean) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + url + ObfuscatedStrings.decode("") + width + ObfuscatedStrings.decode("") + height + ObfuscatedStrings.decode("") + isCanceledOnTouchOutside)
        // Width and height go only into the log line; the dialog receives just the url and the
        // outside-touch flag.
        CommonWebDialogFragment.showInActivity(url, isCanceledOnTouchOutside)
    }

    /**
     * 获取导航栏高度
     * @return 导航栏高度
     */
    @JavascriptInterface
    fun getNavigationBarHeight(): Int {
        val height = BarUtils.getNavBarHeight()
        Logger.log(logTag, ObfuscatedStrings.decode("") + height)
        // The value from BarUtils is passed to the page unchanged.
        return height
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        val height = BarUtils.getStatusBarHeight()
        Logger.log(logTag, ObfuscatedStrings.decode("") + height)
        return height
    }

    /**
     * 用户服务协议h5页面
     */
    @JavascriptInterface
    fun launchUserAgreement() {
        Logger.log(logTag, ObfuscatedStrings.decode(""))
        // Posted to the UI thread because starting an activity must happen there.
        ThreadUtils.runOnUiThread { openUserAgreement() }
    }

    /**
     * 打开隐私政策协议h5页面
     */
    @JavascriptInterface
    fun launchPolicyAgreement() {
        Logger.log(logTag, ObfuscatedStrings.decode(""))
        ThreadUtils.runOnUiThread { openPolicyAgreement() }
    }

    /**
     * 启动反馈界面
     */
    @JavascriptInterface
    fun launchFeedback() {
        Logger.log(logTag, ObfuscatedStrings.decode(""))
        ThreadUtils.runOnUiThread { openFeedback() }
    }

    /**
     * 仅记录日志
     */
    @JavascriptInterface
    fun requestPermissionPhoneState(){
        // Nothing is requested here; the call only leaves a log entry.
        Logger.log(logTag, ObfuscatedStrings.decode(""))
    }

    /**
     * 获取应用信息
     * @return json数据
     */
    @JavascriptInterface
    fun appInfo(): String {
        // Builds a four-field JSON object with the app name, version name, version code and
        // package name, and returns it as a string for the page to parse.
        val json = JSONObject()
        json.put(ObfuscatedStrings.decode(""), AppUtils.getAppName())
        json.put(ObfuscatedStrings.decode(""), AppUtils.getAppVersionName())
        json.put(ObfuscatedStrings.decode(""), AppUtils.getAppVersionCode())
        json.put(ObfuscatedStrings.decode(""), AppUtils.getAppPackageName())
        return json.toString()
    }

    /**
     * 微信授权
     */
    @JavascriptInterface
    fun wxAuth() {
        Logger.log(logTag, ObfuscatedStrings.decode(""))
        // Called on the JavaScript thread; the listener is responsible for any thread switch the
        // auth flow needs.
        listener.onWxAuth()
    }

    /**
     * 支付宝授权
     */
    @JavascriptInterface
    fun alipayAuth() {
        Logger.log(logTag, ObfuscatedStrings.decode(""))
        listener.onAlipayAuth()
    }

    /**
     * 打开链接
     */
    @JavascriptInterface
    fun openBrowser(url: String) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + url)
        // Opening the link is left to WanUtil.openUriWithPackageSafe.
        WanUtil.openUriWithPackageSafe(url)
    }

    /**
     * 拉起微信小程序
     */
    @JavascriptInterface
    fun launchWxProgram(wxProgramSourceId: String, requestId: String): Int {
        Logger.log(logTag, ObfuscatedStrings.decode("") + wxProgramSourceId + ObfuscatedStrings.decode("") + requestId)
        // The helper's boolean is turned into 1 or 0 because the page reads a number. For example,
        // a successful launch logs 1 and returns 1.
        val flag = AppLaunchHelper.launchMiniProgram(wxProgramSourceId, requestId)
        Logger.log(logTag, ObfuscatedStrings.decode("") + if (flag) 1 else 0)
        return if (flag) 1 else 0
    }

    /**
     * 拉起微信小程序
     */
    @JavascriptInterface
    fun launchWxProgramV2(wxProgramSourceId: String, requestId: String, extendParam: String): Int {
        Logger.log(logTag, ObfuscatedStrings.decode("") + wxProgramSourceId + ObfuscatedStrings.decode("") + requestId + ObfuscatedStrings.decode("") + extendParam)
        // Same 1/0 mapping as launchWxProgram, but it goes through openMiniProgram and also passes
        // extendParam along.
        val flag = AppLaunchHelper.openMiniProgram(wxProgramSourceId, requestId, extendParam)
        Logger.log(logTag, ObfuscatedStrings.decode("") + if (flag) 1 else 0)
        return if (flag) 1 else 0
    }


    /**
     * 打开指定商店中的appPackageName应用的详情页
     */
    @JavascriptInterface
    fun goStoreDetail(storePackageName: String, appPackageName: String): Int {
        Logger.log(logTag, ObfuscatedStrings.decode("") + appPackageName + ObfuscatedStrings.decode("") + storePackageName)
        // The helper's int result is returned to the page as is.
        return AppLaunchHelper.openWithPackage(storePackageName, appPackageName)
    }

    /**
     * 检测应用是否安装
     * @return 0：没安装，1：已安装
     */
    @JavascriptInterface
    fun checkAppInstalled(packageName: String): Int {
        // Uses the application context, so the check works even with no activity in front.
        val installed = AppInfo.isAppInstalled(AppContext.getContext(), packageName)
        Logger.log(logTag, ObfuscatedStrings.decode("") + packageName + ObfuscatedStrings.decode("") + installed)
        return if (installed) 1 else 0
    }


    /**
     * 已废弃，仅记录日志
     */
    @JavascriptInterface
    @Deprecated("")
    fun download(url: String, packageName: String) {
        // Kept so pages that still call it find the method; it only logs.
        Logger.log(logTag, ObfuscatedStrings.decode("") + url + ObfuscatedStrings.decode("") + packageName)
    }

    /**
     * 已废弃，仅记录日志
     */
    @JavascriptInterface
    @Deprecated("")
    fun downloadAndInstall(url: String, packageName: String) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + url + ObfuscatedStrings.decode("") + packageName)
    }

    /**
     * 已废弃，仅记录日志
     */
    @JavascriptInterface
    @Deprecated("")
    fun downloadAndInstallV2(url: String, packageName: String, appName: String?) {
        // appName is accepted but does not appear in the log line.
        Logger.log(logTag, ObfuscatedStrings.decode("") + url + ObfuscatedStrings.decode("") + packageName + ObfuscatedStrings.decode(""))
    }

    /**
     * 启动新应用
     */
    @JavascriptInterface
    fun startApp(packageName: String) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + packageName)
        // The package name is handed to AppLaunchHelper.launchAppOnMainThread with no check here
        // that the app is installed.
        AppLaunchHelper.launchAppOnMainThread(packageName)
    }

    /**
     * 跟踪事件，事件名称和属性
     */
    @JavascriptInterface
    fun track(eventName: String, propertiesJson: String) {
        Logger.log(logTag, ObfuscatedStrings.decode("") + eventName + ObfuscatedStrings.decode("") + propertiesJson)
        // Events with an empty name or empty properties are dropped before parsing. For example,
        // track("login", "") returns here.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(propertiesJson)) return
        try {
            val eventProperty = JSONObject(propertiesJson)
            // Only properties that parse as a JSON object reach the analytics helper.
            AnalyticsHelper.getInstance().trackEvent(eventName, eventProperty, false)
        } catch (e: JSONException) {
            // Malformed JSON is caught and printed, so the event is dropped instead of throwing
            // back into the WebView.
            e.printStackTrace()
        }
    }

    /**
     * 仅记录日志
     */
    @JavascriptInterface
    fun trackFrequent(eventName: String, propertiesJson: String) {
        // Frequent events only reach the log; nothing is sent to analytics.
        Logger.log(logTag, ObfuscatedStrings.decode("") + eventName + ObfuscatedStrings.decode("") + propertiesJson)
    }

    /**
     * 仅记录日志
     */
    @JavascriptInterface
    fun trackProfile(isCover: Boolean, propertiesJson: String) {
        // The profile flag and properties only reach the log.
        Logger.log(logTag, ObfuscatedStrings.decode("") + isCover + ObfuscatedStrings.decode("") + propertiesJson)
    }


    /**
     * 是否开启通知权限
     */
    @JavascriptInterface
    fun isNotificationEnabled(): Int {
        val enabled = NotificationSettingsHelper.areNotificationsEnabled()
        // Returns 1 when notifications are enabled and 0 otherwise.
        return if (enabled) 1 else 0
    }

    /**
     * 打开通知栏权限页
     */
    @JavascriptInterface
    fun openNotification() {
        // When there is no top activity, the settings screen is not opened and the call just ends.
        ActivityUtils.getTopActivity()?.let {
            NotificationSettingsHelper.openNotificationSettings(it)
        }  ?: return // 结束方法

    }
    
    /**
     * 获取网络头信息字符串
     */
    @JavascriptInterface
    fun getNetHeadString() : String {
        // The header info is built from the application context and returned to the page as its
        // toString form.
        val info = NetHeadHelper.buildNetHead(AppContext.getContext())
        Logger.log(logTag, ObfuscatedStrings.decode("") + info)
        return info.toString()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 拉起h5页面
    ///////////////////////////////////////////////////////////////////////////
    private fun openUserAgreement() {
        // These helpers run on the UI thread through the posts above. Each one resolves the top
        // activity when it runs and returns silently if there is none.
        val currentActivity = ActivityUtils.getTopActivity() ?: return
        AppLauncher.startUserAgreement(currentActivity)
    }

    private fun openPolicyAgreement() {
        val currentActivity = ActivityUtils.getTopActivity() ?: return
        AppLauncher.startPolicyAgreement(currentActivity)
    }

    private fun openFeedback() {
        val currentActivity = ActivityUtils.getTopActivity() ?: return
        AppLauncher.startFeedback(currentActivity)
    }

    private fun openWebPage(url: String) {
        val currentActivity = ActivityUtils.getTopActivity() ?: return
        // Starts the in-app web view activity from whichever activity is currently on top.
        WzWebViewActivity.start(currentActivity, url)
    }

}
