// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject

/**
 * The SDK's game bridge contract: what a game page's JS calls are handed to.
 * The app's bridges implement it; the SDK adds no behaviour of its own here.
 */
interface GameBridge {
    fun init()
    fun release()
    fun onPause()
    fun onStop()
    fun onResume()
    fun finishGameLaunch()

    fun bindAliPay(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun bindWechat(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun canFreeBannerAd(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun canFreeInsertAd(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun canFreeVideoAd(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getAchievementTask(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getCommonFilter(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getCourtyardBuildInfo(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getCpBallAction(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getCpBallIndex(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getDailyTask(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getGameHomeInfo(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getHttp(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getIngotWithdrawHomeInfo(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getLotteryWithdrawInfo(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getProductConfig(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getReward(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getSystemConfig(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getUserCoin(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getUserInfo(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getWithdrawHomeInfo(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun getWithdrawRecord(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun ingotWithdraw(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun isAliPayBind(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun isWechatBind(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun modifyUserCoin(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun postHttp(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun queryBackupData(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun syncStageEnter(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun syncStageLeave(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun syncTask(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun syncTaskBegin(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun withdraw(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun withdrawAll(jsonObject: JSONObject, jsCallback: SdkBridgeCallback)

    fun backupUserData(jsonObject: JSONObject)
    fun clearSpData(jsonObject: JSONObject)
    fun copyToClipboard(jsonObject: JSONObject)
    fun hideAdView(jsonObject: JSONObject)
    fun logcat(jsonObject: JSONObject)
    fun registerPublicProperties(jsonObject: JSONObject)
    fun removeSpData(jsonObject: JSONObject)
    fun saveSpData(jsonObject: JSONObject)
    fun setH5Version(jsonObject: JSONObject)
    fun showAd(jsonObject: JSONObject)
    fun showAdView(jsonObject: JSONObject)
    fun toast(jsonObject: JSONObject)
    fun track(jsonObject: JSONObject)
    fun uploadGameAction(jsonObject: JSONObject)
    fun webScreenCheckUpload(jsonObject: JSONObject)

    fun gameDetailInfo(jsonObject: JSONObject): String
    fun getClipboardText(jsonObject: JSONObject): String
    fun getHost(jsonObject: JSONObject): String
    fun getSpData(jsonObject: JSONObject): String
    fun getPheadString(gameId: String, jsonObject: JSONObject): String
    fun isPrivacyAgree(jsonObject: JSONObject): Boolean
    fun dpToPx(jsonObject: JSONObject): Int
    fun spToPx(jsonObject: JSONObject): Int

    fun getDeviceId(): String
    fun getNetworkState(): String
    fun getStatusBarHeight(): Int
    fun getNotchHeight(activity: Activity): Int
    fun getScreenResolution(view: View): String
    fun isAdShield(): Boolean
    fun isAliPayInstall(): Boolean
    fun isWechatInstall(): Boolean
    fun isDebug(): Boolean
    fun isTest(): Boolean
    fun openWanzhuanWithdraw()

    fun vibrator(context: Context, jsonObject: JSONObject)
    fun loadAd(activity: Activity, jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun displayVideoAd(activity: Activity, jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun preloadAd(activity: Activity, jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
    fun preloadAd(activity: Activity, jsonObject: JSONObject)
    fun loadAdView(activity: Activity, container: ViewGroup, jsonObject: JSONObject, jsCallback: SdkBridgeCallback)
}
