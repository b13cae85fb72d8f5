/*
 * Implements IBridgeInterface without taking any action. Each method that returns nothing exits at
 * once. Each query returns a fixed value: 0, false or an empty string. No JsCallback passed in is
 * ever invoked. No method reads its jsonObject argument, and the class holds no fields, so calls
 * made in any order, with any input, give the same results and leave nothing behind.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsCallback
import org.json.JSONObject

/**
 * With no fields and no constructor work, a fresh instance behaves exactly like one that has
 * already served many calls.
 */
class GameWebFragmentImpBridge : IBridgeInterface {
    override fun logcat(jsonObject: JSONObject) {
    }

    override fun toast(jsonObject: JSONObject) {
    }

    override fun copyToClipboard(jsonObject: JSONObject) {
    }

    /**
     * A caller that adds this value as a top inset adds nothing, whatever the device reports
     * elsewhere.
     */
    override fun getNotchHeight(jsonObject: JSONObject): Int {
        return 0
    }

    override fun onGameBegin(jsonObject: JSONObject) {
    }

    override fun hideVideoView(jsonObject: JSONObject) {
    }

    override fun vibrator(jsonObject: JSONObject) {
    }

    /**
     * The JSON input is ignored, so a request for 16 dp yields 0 px rather than a scaled size;
     * spToPx below behaves the same way.
     */
    override fun dpToPx(jsonObject: JSONObject): Int {
        return 0
    }

    override fun spToPx(jsonObject: JSONObject): Int {
        return 0
    }

    /**
     * jsCallback is never called here or in any other callback-taking method, so a page that waits
     * for a reply through it receives none.
     */
    override fun downloadApp(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun modifyUserCoin(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun launchUserProtocol(jsonObject: JSONObject) {
    }

    override fun launchPrivacyPolicy(jsonObject: JSONObject) {
    }

    override fun registerPublicProperties(jsonObject: JSONObject) {
    }

    override fun playLastVideo(jsonObject: JSONObject) {
    }

    override fun playNextVideo(jsonObject: JSONObject) {
    }

    override fun logout(jsonObject: JSONObject) {
    }

    /**
     * Because this answers false for every input, any logic that branches on an ad shield always
     * takes the unshielded path.
     */
    override fun isAdShield(jsonObject: JSONObject): Boolean {
        return false
    }

    /**
     * isDebug and isTest both answer false, so code gated on either flag never sees the debug or
     * test branch through this bridge.
     */
    override fun isDebug(jsonObject: JSONObject): Boolean {
        return false
    }

    override fun track(jsonObject: JSONObject) {
    }

    override fun getStatusBarHeight(jsonObject: JSONObject): Int {
        return 0
    }

    override fun handleEvent(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun preloadAd(jsonObject: JSONObject) {
    }

    override fun setVideoQuestionListener(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun reload(jsonObject: JSONObject) {
    }

    override fun exitPage(jsonObject: JSONObject) {
    }

    override fun removeSpData(jsonObject: JSONObject) {
    }

    /**
     * An empty result is indistinguishable from a genuinely empty clipboard, and copyToClipboard
     * above stores nothing, so a copy followed by this read returns an empty string.
     */
    override fun getClipboardText(jsonObject: JSONObject): String {
        return ""
    }

    override fun loadAdView(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getPheadString(jsonObject: JSONObject): String {
        return ""
    }

    /**
     * isWechatInstall also answers false, so both install checks report the app as absent.
     */
    override fun isAliPayInstall(jsonObject: JSONObject): Boolean {
        return false
    }

    override fun bindAliPay(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun canFreeVideoAd(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    /**
     * saveSpData, removeSpData and clearSpData store and delete nothing. A value saved under a key
     * and then read back here therefore comes back as an empty string.
     */
    override fun getSpData(jsonObject: JSONObject): String {
        return ""
    }

    override fun finishGameLaunch(jsonObject: JSONObject) {
    }

    override fun pauseVideo(jsonObject: JSONObject) {
    }

    override fun withdrawAll(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun isTest(jsonObject: JSONObject): Boolean {
        return false
    }

    override fun getHost(jsonObject: JSONObject): String {
        return ""
    }

    override fun canFreeInsertAd(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun isWechatBind(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun reportAnswer(jsonObject: JSONObject) {
    }

    /**
     * The empty string carries no network type, so callers parsing it find no recognised state.
     */
    override fun getNetworkState(jsonObject: JSONObject): String {
        return ""
    }

    override fun checkAntiAddictionPage(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getReward(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun triggerBehavior(jsonObject: JSONObject) {
    }

    override fun loadBidAd(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun showVideoView(jsonObject: JSONObject) {
    }

    override fun isAliPayBind(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun withdraw(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun queryBackupData(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun downloadFile(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun loadAd(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun uploadGameAction(jsonObject: JSONObject) {
    }

    override fun getDeviceId(jsonObject: JSONObject): String {
        return ""
    }

    override fun isWechatInstall(jsonObject: JSONObject): Boolean {
        return false
    }

    override fun openWanzhuanWithdraw(jsonObject: JSONObject) {
    }

    override fun getWithdrawHomeInfo(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    /**
     * False is returned for every call, so any flow that waits for privacy consent never sees it
     * granted through this bridge.
     */
    override fun isPrivacyAgree(jsonObject: JSONObject): Boolean {
        return false
    }

    override fun configPush(jsonObject: JSONObject) {
    }

    override fun launchH5Page(jsonObject: JSONObject) {
    }

    override fun getProductConfig(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getUserInfo(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun launchSdkSettingPage(jsonObject: JSONObject) {
    }

    override fun getWithdrawRecord(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun showAdView(jsonObject: JSONObject) {
    }

    override fun canFreeBannerAd(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun showNoNetworkDialog(jsonObject: JSONObject) {
    }

    override fun setH5Version(jsonObject: JSONObject) {
    }

    override fun backupUserData(jsonObject: JSONObject) {
    }

    override fun takeOverBackpressed(jsonObject: JSONObject) {
    }

    override fun getIngotWithdrawHomeInfo(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun resumeVideo(jsonObject: JSONObject) {
    }

    override fun getGameHomeInfo(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun saveSpData(jsonObject: JSONObject) {
    }

    override fun ingotWithdraw(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun displayVideoAd(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun clearSpData(jsonObject: JSONObject) {
    }

    /**
     * The body holds only a blank line; like modifyUserCoin, it neither reads nor changes a
     * balance and never answers through jsCallback.
     */
    override fun getUserCoin(jsonObject: JSONObject, jsCallback: JsCallback) {

    }

    /**
     * The trailing semicolon is legal Kotlin and has no effect; the result is the same empty
     * string as the other string queries.
     */
    override fun gameDetailInfo(jsonObject: JSONObject): String {
        return "";
    }

    override fun bindWechat(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getAchievementTask(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getCommonFilter(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getCourtyardBuildInfo(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getCpBallAction(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getCpBallIndex(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getDailyTask(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getHttp(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun getLotteryWithdrawInfo(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    /**
     * No width or height is encoded, so a caller splitting this string into dimensions gets no
     * usable numbers.
     */
    override fun getScreenResolution(jsonObject: JSONObject): String {
        return ""
    }

    override fun getSystemConfig(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun hideAdView(jsonObject: JSONObject) {
    }

    override fun launchFeedbackPage(jsonObject: JSONObject) {
    }

    override fun postHttp(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    /**
     * This overload and the one taking only a JSONObject are told apart by argument count; neither
     * runs any code.
     */
    override fun preloadAd(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun preloadBidAd(jsonObject: JSONObject) {
    }

    override fun setUserAgeVideoType(jsonObject: JSONObject) {
    }

    override fun setUserGenderVideoType(jsonObject: JSONObject) {
    }

    override fun showAd(jsonObject: JSONObject) {
    }

    override fun showDaoliangPage(jsonObject: JSONObject) {
    }

    override fun speedPassRecordFinish(jsonObject: JSONObject) {
    }

    /**
     * syncStageEnter and syncStageLeave record nothing, so pairing or ordering them has no
     * observable effect.
     */
    override fun syncStageEnter(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun syncStageLeave(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun syncTask(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    override fun syncTaskBegin(jsonObject: JSONObject, jsCallback: JsCallback) {
    }

    /**
     * As with every other method here, the upload request is accepted and discarded without
     * touching the argument.
     */
    override fun webScreenCheckUpload(jsonObject: JSONObject) {
    }

}
