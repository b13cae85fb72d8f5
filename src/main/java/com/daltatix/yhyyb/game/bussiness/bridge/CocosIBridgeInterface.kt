/*
 * Declares the extra bridge calls an implementation must provide; every member is abstract except
 * updateHealthValue, which has an empty default body. Most calls take their arguments as one
 * JSONObject and return at once, with nothing, a String, a Boolean or an Int.
 * requestCalendarPermission and ReqUserInfo instead deliver their result later through a
 * CocosCompletionHandler.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import org.json.JSONObject

/**
 * Cocos 游戏与旧版网页在 [IBridgeInterface] 之外的 JS 桥调用。
 */
interface CocosIBridgeInterface {
    fun setVibrator(jsonObject: JSONObject)
    fun vibrate(jsonObject: JSONObject)
    fun showSharePage(jsonObject: JSONObject)
    /**
     * The three calls that take no arguments, createRequestHeaderStr, getAdheadString and
     * getAppName, return a String directly.
     */
    fun createRequestHeaderStr(): String
    fun getAdheadString(): String
    fun getAppName(): String
    fun signRequestBody(jsonObject: JSONObject): String
    fun launchSceneSdkPage(jsonObject: JSONObject)
    fun isNetworkConnected(jsonObject: JSONObject): Boolean
    fun isTestServer(jsonObject: JSONObject): Boolean
    fun isNotificationEnabled(jsonObject: JSONObject): Boolean
    fun startNotificationSetting(jsonObject: JSONObject)
    fun getLiuHaiHeight(jsonObject: JSONObject): Int
    fun getBottomBannerHeight(jsonObject: JSONObject): Int
    fun loadBannerAd(params: JSONObject)
    fun loadBannerAdView(jsonObject: JSONObject)
    fun showBannerAdView(jsonObject: JSONObject)
    fun hideBannerAdView(jsonObject: JSONObject)
    /**
     * isAppDownloading, isAppInstall, justActivityType, ReqUserInfo and updateHealthValue accept a
     * null JSONObject, so implementations must handle a missing argument object; the other
     * JSONObject parameters are non-null.
     */
    fun isAppDownloading(jsonObject: JSONObject?): Boolean
    fun isAppInstall(jsonObject: JSONObject?): Boolean
    fun executeDownloadTask(jsonObject: JSONObject)
    fun downloadNewVersionApk(jsonObject: JSONObject)
    fun recordLog(jsonObject: JSONObject)
    fun showPrivacyPolicy(jsonObject: JSONObject)
    fun showUserProtocol(jsonObject: JSONObject)
    fun showWithdrawRule(jsonObject: JSONObject)
    fun showCustomerService(jsonObject: JSONObject)
    fun exitGame(jsonObject: JSONObject)
    fun exitGameForOnlineOverHour(jsonObject: JSONObject)
    fun enableOnBackpressed(jsonObject: JSONObject)
    fun setKeyIsEnergyFull(jsonObject: JSONObject)
    fun toNewIdiomAnswer(jsonObject: JSONObject)
    fun notifyConfig(jsonObject: JSONObject)
    fun modifyDataFile(jsonObject: JSONObject)
    fun updateSignInStatus(jsonObject: JSONObject)
    fun justActivityType(jsonObject: JSONObject?): Int
    fun isStartClosed(jsonObject: JSONObject): Boolean
    fun retryToken(jsonObject: JSONObject)
    fun cancelAccount(jsonObject: JSONObject)
    fun isCalendarPermissionGranted(jsonObject: JSONObject): Boolean
    /**
     * Returns nothing itself; the result arrives when the implementation calls complete on the
     * handler.
     */
    fun requestCalendarPermission(jsonObject: JSONObject, cocosCompletionHandler: CocosCompletionHandler)
    fun addCalendarRemind(jsonObject: JSONObject)
    fun deleteCalendarRemind(jsonObject: JSONObject)
    fun ReqUserInfo(jsonObject: JSONObject?, cocosCompletionHandler: CocosCompletionHandler)

    /** 体力值变化；游戏自己处理时可不覆盖 */
    fun updateHealthValue(jsonObject: JSONObject?) {}
}
