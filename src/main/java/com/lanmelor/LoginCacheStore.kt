/*
 * Keeps one lazily created instance for reading and writing login results, account info, user
 * configuration and assorted flags. Most calls forward to the AdRewardManager singleton. Account
 * info, user profile, web core type, the notification switch and the guide flag live in this
 * class's own SharedPreferences file, opened on first use. Writes there use apply(), so they reach
 * disk in the background but are visible at once to later reads in this process.
 */
package com.lanmelor

import android.content.Context
import android.content.SharedPreferences
import com.daltatix.yhyyb.bean.GameWidgetBean
import com.yao.guang.base.beans.ali.AliLoginResult
import com.yao.guang.base.beans.wx.WxLoginResult
import org.json.JSONObject

/**
 * 登录与本地缓存：登录结果、用户配置和各种标记。
 * 与 AdRewardManager 共用的数据交给它读写，其余的存在本类自己的 SharedPreferences 里。
 */
class LoginCacheStore private constructor() {

    /**
     * A getter, not a stored field: each access asks AdRewardManager.getInstance() again, so this
     * class keeps no reference of its own.
     */
    private val manager: AdRewardManager
        get() = AdRewardManager.getInstance()

    private val prefs: SharedPreferences by lazy {
        // Opened on first access, with the context from AppInfo.
        AppInfo.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // ---- 登录结果 ----

    fun getWxLoginResult(): WxLoginResult? = manager.getWxLoginResult()

    fun saveWxLoginResult(result: WxLoginResult?) = manager.saveWxLoginResult(result)

    fun getAliLoginResult(): AliLoginResult? = manager.getAliLoginResult()

    fun saveAliLoginResult(result: AliLoginResult?) = manager.saveAliLoginResult(result)

    fun saveAccountInfo(info: AccountInfo) {
        // Stores the account JSON as a string and replaces any earlier value; saveUserProfile does
        // the same under its own key.
        prefs.edit().putString(KEY_ACCOUNT_INFO, info.json.toString()).apply()
    }

    fun saveUserProfile(info: AccountInfo) {
        prefs.edit().putString(KEY_USER_PROFILE, info.json.toString()).apply()
    }

    // ---- 配置 ----

    /** 登录时服务端下发的用户配置 */
    fun getUserConfig(): JSONObject = manager.getJsonObjectP()

    /** 用户场景接口下发的默认配置 */
    fun getDefaultConfig(): JSONObject = manager.getJsonObjectQ()

    /** 网页内核：1 系统内核，2 X5 内核，其余按配置 */
    fun getWebCoreType(): Int = prefs.getInt(KEY_WEB_CORE_TYPE, 0)

    /**
     * Defaults to true until the user sets it.
     */
    fun isNotificationOn(): Boolean = prefs.getBoolean(KEY_NOTIFICATION_ON, true)

    fun setNotificationOn(on: Boolean) {
        prefs.edit().putBoolean(KEY_NOTIFICATION_ON, on).apply()
    }

    fun markGuideClicked() {
        prefs.edit().putBoolean(KEY_GUIDE_CLICKED, true).apply()
    }

    // ---- 用户状态 ----

    fun isVipOrSpecial(): Boolean = manager.isVipOrSpecial()

    /** 会员用户走简版首页（与启动页的判断一致） */
    fun isOasasMode(): Boolean = manager.isCachedVip()

    fun hasActiveCachedInfo(): Boolean = manager.hasActiveCachedInfo()

    val gameWidgets: List<GameWidgetBean>
        get() = manager.getGameWidgets()

    // ---- 标记与计数 ----

    val isFlagY: Boolean
        get() = manager.isFlagY()

    fun setFlagY() = manager.setFlagY()

    fun clearFlagO() = manager.clearFlagO()

    fun clearFlagR() = manager.clearFlagR()

    fun saveTodayS() = manager.saveTodayS()

    fun saveDailyCountW() = manager.saveDailyCountW()

    fun incrementLaunchCounter() = manager.incrementLaunchCounter()

    fun saveLaunchRecord(id: Long) = manager.saveLaunchRecord(id)

    /**
     * A null cached text becomes an empty string.
     */
    fun getCachedTextZ(): String = manager.getCachedTextZ() ?: ""

    fun saveStringZ(text: String?) = manager.saveStringZ(text)

    /** 调试页选定的网页内核，取值同 [getWebCoreType] */
    fun setWebCoreType(type: Int) {
        prefs.edit().putInt(KEY_WEB_CORE_TYPE, type).apply()
    }

    companion object {
        private const val PREFS_NAME = "login_cache_store"
        private const val KEY_ACCOUNT_INFO = "account_info"
        private const val KEY_USER_PROFILE = "user_profile"
        private const val KEY_WEB_CORE_TYPE = "web_core_type"
        private const val KEY_NOTIFICATION_ON = "notification_on"
        private const val KEY_GUIDE_CLICKED = "guide_clicked"

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still share one
         * instance.
         */
        private val INSTANCE by lazy { LoginCacheStore() }

        @JvmStatic
        fun getInstance(): LoginCacheStore = INSTANCE

        /**
         * Renames the getter so Java sees instanceValue() instead of a getInstance() that would
         * clash with the function above.
         */
        @get:JvmName("instanceValue")
        val instance: LoginCacheStore
            get() = INSTANCE
    }
}
