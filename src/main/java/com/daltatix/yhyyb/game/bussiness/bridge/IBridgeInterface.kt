/*
 * Every member is abstract, so an implementation must supply all of them. Each method takes its
 * arguments as one non-null JSONObject. The synchronous calls return an Int, a String, a Boolean
 * or nothing, while the calls that carry a JsCallback return nothing themselves.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsCallback
import org.json.JSONObject

/**
 * 游戏网页 JS 桥的全部调用：带 [JsCallback] 的方法异步交回结果，其余同步返回。
 */
interface IBridgeInterface {
    fun logcat(jsonObject: JSONObject)
    fun toast(jsonObject: JSONObject)
    fun copyToClipboard(jsonObject: JSONObject)
    /**
     * getNotchHeight, dpToPx, spToPx and getStatusBarHeight are the only calls returning Int, so
     * their answers are plain numbers the page can use without parsing.
     */
    fun getNotchHeight(jsonObject: JSONObject): Int
    fun onGameBegin(jsonObject: JSONObject)
    fun hideVideoView(jsonObject: JSONObject)
    fun vibrator(jsonObject: JSONObject)
    fun dpToPx(jsonObject: JSONObject): Int
    fun spToPx(jsonObject: JSONObject): Int
    fun downloadApp(jsonObject: JSONObject, jsCallback: JsCallback)
    fun modifyUserCoin(jsonObject: JSONObject, jsCallback: JsCallback)
    fun launchUserProtocol(jsonObject: JSONObject)
    fun launchPrivacyPolicy(jsonObject: JSONObject)
    fun registerPublicProperties(jsonObject: JSONObject)
    fun playLastVideo(jsonObject: JSONObject)
    fun playNextVideo(jsonObject: JSONObject)
    fun logout(jsonObject: JSONObject)
    fun isAdShield(jsonObject: JSONObject): Boolean
    fun isDebug(jsonObject: JSONObject): Boolean
    fun track(jsonObject: JSONObject)
    fun getStatusBarHeight(jsonObject: JSONObject): Int
    fun handleEvent(jsonObject: JSONObject, jsCallback: JsCallback)
    /**
     * preloadAd is overloaded. This form returns nothing to the page, and a second form further
     * down takes a JsCallback; an implementation must provide both.
     */
    fun preloadAd(jsonObject: JSONObject)
    fun setVideoQuestionListener(jsonObject: JSONObject, jsCallback: JsCallback)
    fun reload(jsonObject: JSONObject)
    fun exitPage(jsonObject: JSONObject)
    /**
     * removeSpData, getSpData, saveSpData and clearSpData are all synchronous. Saves, removals and
     * clears return Unit, so the page gets no confirmation that a write took effect, while
     * getSpData answers with a String.
     */
    fun removeSpData(jsonObject: JSONObject)
    fun getClipboardText(jsonObject: JSONObject): String
    fun loadAdView(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getPheadString(jsonObject: JSONObject): String
    fun isAliPayInstall(jsonObject: JSONObject): Boolean
    fun bindAliPay(jsonObject: JSONObject, jsCallback: JsCallback)
    fun canFreeVideoAd(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getSpData(jsonObject: JSONObject): String
    fun finishGameLaunch(jsonObject: JSONObject)
    fun pauseVideo(jsonObject: JSONObject)
    /**
     * withdrawAll, withdraw and ingotWithdraw report their outcome through the JsCallback, whereas
     * openWanzhuanWithdraw returns nothing and gives the page no result.
     */
    fun withdrawAll(jsonObject: JSONObject, jsCallback: JsCallback)
    fun isTest(jsonObject: JSONObject): Boolean
    fun getHost(jsonObject: JSONObject): String
    fun canFreeInsertAd(jsonObject: JSONObject, jsCallback: JsCallback)
    fun isWechatBind(jsonObject: JSONObject, jsCallback: JsCallback)
    fun reportAnswer(jsonObject: JSONObject)
    fun getNetworkState(jsonObject: JSONObject): String
    fun checkAntiAddictionPage(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getReward(jsonObject: JSONObject, jsCallback: JsCallback)
    fun triggerBehavior(jsonObject: JSONObject)
    fun loadBidAd(jsonObject: JSONObject, jsCallback: JsCallback)
    fun showVideoView(jsonObject: JSONObject)
    fun isAliPayBind(jsonObject: JSONObject, jsCallback: JsCallback)
    fun withdraw(jsonObject: JSONObject, jsCallback: JsCallback)
    fun queryBackupData(jsonObject: JSONObject, jsCallback: JsCallback)
    fun downloadFile(jsonObject: JSONObject, jsCallback: JsCallback)
    /**
     * loadAd, loadBidAd, loadAdView and displayVideoAd hand back their result through the
     * JsCallback. showAdView, hideAdView, showAd and preloadBidAd return nothing and take no
     * callback, so the page learns nothing from them.
     */
    fun loadAd(jsonObject: JSONObject, jsCallback: JsCallback)
    fun uploadGameAction(jsonObject: JSONObject)
    fun getDeviceId(jsonObject: JSONObject): String
    fun isWechatInstall(jsonObject: JSONObject): Boolean
    fun openWanzhuanWithdraw(jsonObject: JSONObject)
    fun getWithdrawHomeInfo(jsonObject: JSONObject, jsCallback: JsCallback)
    fun isPrivacyAgree(jsonObject: JSONObject): Boolean
    fun configPush(jsonObject: JSONObject)
    fun launchH5Page(jsonObject: JSONObject)
    fun getProductConfig(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getUserInfo(jsonObject: JSONObject, jsCallback: JsCallback)
    fun launchSdkSettingPage(jsonObject: JSONObject)
    fun getWithdrawRecord(jsonObject: JSONObject, jsCallback: JsCallback)
    fun showAdView(jsonObject: JSONObject)
    fun canFreeBannerAd(jsonObject: JSONObject, jsCallback: JsCallback)
    fun showNoNetworkDialog(jsonObject: JSONObject)
    fun setH5Version(jsonObject: JSONObject)
    /**
     * backupUserData returns nothing and takes no callback, while its counterpart queryBackupData
     * answers through a JsCallback.
     */
    fun backupUserData(jsonObject: JSONObject)
    fun takeOverBackpressed(jsonObject: JSONObject)
    fun getIngotWithdrawHomeInfo(jsonObject: JSONObject, jsCallback: JsCallback)
    fun resumeVideo(jsonObject: JSONObject)
    fun getGameHomeInfo(jsonObject: JSONObject, jsCallback: JsCallback)
    fun saveSpData(jsonObject: JSONObject)
    fun ingotWithdraw(jsonObject: JSONObject, jsCallback: JsCallback)
    fun displayVideoAd(jsonObject: JSONObject, jsCallback: JsCallback)
    fun clearSpData(jsonObject: JSONObject)
    fun getUserCoin(jsonObject: JSONObject, jsCallback: JsCallback)
    fun gameDetailInfo(jsonObject: JSONObject): String
    fun bindWechat(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getAchievementTask(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getCommonFilter(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getCourtyardBuildInfo(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getCpBallAction(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getCpBallIndex(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getDailyTask(jsonObject: JSONObject, jsCallback: JsCallback)
    /**
     * getHttp and postHttp take a JsCallback, so a request's response reaches the page
     * asynchronously rather than as a return value.
     */
    fun getHttp(jsonObject: JSONObject, jsCallback: JsCallback)
    fun getLotteryWithdrawInfo(jsonObject: JSONObject, jsCallback: JsCallback)
    /**
     * Both screen dimensions come back packed in one String, so its format is whatever the
     * implementation writes.
     */
    fun getScreenResolution(jsonObject: JSONObject): String
    fun getSystemConfig(jsonObject: JSONObject, jsCallback: JsCallback)
    fun hideAdView(jsonObject: JSONObject)
    fun launchFeedbackPage(jsonObject: JSONObject)
    fun postHttp(jsonObject: JSONObject, jsCallback: JsCallback)
    /**
     * This is the callback overload of preloadAd. It differs from the one-argument form only in
     * its JsCallback parameter, so Kotlin resolves the call by argument count.
     */
    fun preloadAd(jsonObject: JSONObject, jsCallback: JsCallback)
    fun preloadBidAd(jsonObject: JSONObject)
    fun setUserAgeVideoType(jsonObject: JSONObject)
    fun setUserGenderVideoType(jsonObject: JSONObject)
    fun showAd(jsonObject: JSONObject)
    fun showDaoliangPage(jsonObject: JSONObject)
    fun speedPassRecordFinish(jsonObject: JSONObject)
    /**
     * syncStageEnter, syncStageLeave, syncTask and syncTaskBegin each answer through a JsCallback,
     * so the page must wait for the callback to get the result.
     */
    fun syncStageEnter(jsonObject: JSONObject, jsCallback: JsCallback)
    fun syncStageLeave(jsonObject: JSONObject, jsCallback: JsCallback)
    fun syncTask(jsonObject: JSONObject, jsCallback: JsCallback)
    fun syncTaskBegin(jsonObject: JSONObject, jsCallback: JsCallback)
    /**
     * webScreenCheckUpload returns nothing and takes no callback, like the other upload and
     * tracking calls, uploadGameAction and track.
     */
    fun webScreenCheckUpload(jsonObject: JSONObject)
}
