/*
 * Exposes Android methods to a page's JavaScript through @JavascriptInterface, so H5 pages can
 * track events, pin home-screen widgets and shortcuts, query and change notification state, open
 * pages, dialogs and the store, switch home tabs and share links. Most methods log their
 * arguments, look up the current top Activity, return quietly (or return false) when there is
 * none, and then hand off to a helper singleton or to EventBus. JavaScript calls arrive on a
 * thread other than the main thread, so the methods that start activities directly wrap that work
 * in ThreadUtils.runOnUiThread. The bridge keeps no state of its own: widget, notification and
 * login state live in GameAppWidgetManager, NotificationSettingsHelper and LoginCacheStore.
 */
package com.lanmelor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.daltatix.yhyyb.embedded_game.timing.NotificationWidgetsTimingManager;
import com.daltatix.yhyyb.embedded_game.widget.AddWidgetRequestCode;
import com.daltatix.yhyyb.embedded_game.widget.GameAppWidgetManager;
import com.daltatix.yhyyb.home.game_list_v2.more.GameListMoreActivity;
import com.daltatix.yhyyb.home.withdraw.EnhancedRedPacketWithdrawDialogFragment;
import com.daltatix.yhyyb.home.withdraw.RedPacketWithdrawDialogFragment;
import com.daltatix.yhyyb.utils.WanUtil;
import com.daltatix.yhyyb.web.WzWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * h5 和 java 交互或通信
 */
public class EmbedGameJsBridge {

    public static final String logTag = ObfuscatedStrings.decode("");

    /**
     * Two-argument form for pages that pass no toast flag; it forwards with showToast set to
     * false.
     */
    @JavascriptInterface
    public void track(String eventName, String ss){
        track(eventName,ss,false);
    }

    @JavascriptInterface
    public void track(String eventName, String ss, boolean showToast){

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + eventName + ObfuscatedStrings.decode("") + ss);

        // The payload must be a JSON object string; a malformed or null string makes the
        // constructor throw, the exception is swallowed, and the event is dropped without any
        // report back to the page.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(ss);
        }catch (Exception e){}

        if(jsonObject != null) {
            AnalyticsHelper.getInstance().trackEvent(eventName, jsonObject, showToast);
        }
    }

    @JavascriptInterface
    public boolean supportAddWidget2Desktop() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // The answer comes only from BitmapUtils.isPinWidgetSupported and does not need a top
        // Activity, so the page can ask before offering a pin button.
        return BitmapUtils.INSTANCE.isPinWidgetSupported();
    }

    @JavascriptInterface
    @Deprecated
    public void addEmbedGameShortcut(String gameId, String gameUrl, String widgetTitle){

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + gameId + ObfuscatedStrings.decode("") + gameUrl + ObfuscatedStrings.decode("") + widgetTitle);

        // A shortcut needs an Activity to attach to; with none in front the call does nothing and
        // the page receives no signal.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // Unlike the V2 form below, the last argument is a fixed decoded constant instead of a
        // value supplied by the page.
        ShortcutHelper.addShortcut(topActivity, gameId, gameUrl, widgetTitle, ObfuscatedStrings.decode(""));
    }

    @JavascriptInterface
    public void addEmbedGameShortcutV2(String gameId, String gameUrl, String widgetTitle, String newTabBase64Str){

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + gameId + ObfuscatedStrings.decode("") + gameUrl + ObfuscatedStrings.decode("") + widgetTitle + ObfuscatedStrings.decode("") + newTabBase64Str);

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // Every argument from the page is passed through unchanged, including the Base64 string,
        // which this method does not check.
        ShortcutHelper.addShortcut(topActivity, gameId, gameUrl, widgetTitle, newTabBase64Str);
    }

    @JavascriptInterface
    public void addGameWidget2Desktop(){
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // A null bundle means the pin request carries no extra data, unlike the V2 form, which
        // attaches the widget type.
        GameAppWidgetManager.INSTANCE.requestPinWidget(topActivity, AddWidgetRequestCode.GAME_ENTRY.getCode(), null);
    }

    @JavascriptInterface
    public void addGameWidget2DesktopV2(String addWidgetType) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + addWidgetType);

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // addWidgetType must not be null, because equals is called on it. When it equals this
        // decoded constant and a game widget is already on the home screen, no new pin request is
        // made; a SuccessResult is posted at once so subscribers treat the request as already
        // done.
        if (addWidgetType.equals(ObfuscatedStrings.decode("")) && GameAppWidgetManager.INSTANCE.hasGameWidgets(topActivity)) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
            EventBus.getDefault().post(new SuccessResult(true, addWidgetType));
        } else {
            // In every other case the requested type travels in the bundle under a decoded key so
            // the pin flow can tell which widget was asked for.
            Bundle bundle = new Bundle();
            bundle.putString(ObfuscatedStrings.decode(""), addWidgetType);

            GameAppWidgetManager.INSTANCE.requestPinWidget(topActivity, AddWidgetRequestCode.GAME_ENTRY.getCode(), bundle);
        }
    }

    @JavascriptInterface
    public boolean hasGameWidgetInDesktop(){
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return false;

        // Returns false when no Activity is in front, so the page cannot tell "no widget" from "no
        // Activity".
        return GameAppWidgetManager.INSTANCE.hasGameWidgets(topActivity);
    }

    @JavascriptInterface
    public boolean hasNotificationPermission() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // This reports the system permission, while isNotificationOn below reports the app's own
        // stored switch; the two can differ.
        return NotificationSettingsHelper.INSTANCE.hasPermission();
    }

    @JavascriptInterface
    public boolean isNotificationOn() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        return LoginCacheStore.getInstance().isNotificationOn();
    }

    @JavascriptInterface
    public void setNotificationOn(boolean notificationOn) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + notificationOn);

        // Only the stored switch in LoginCacheStore changes; the system notification permission is
        // not touched.
        LoginCacheStore.getInstance().setNotificationOn(notificationOn);
    }

    @JavascriptInterface
    public boolean jump2NotificationAuthorize() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return false;

        // The boolean comes from openNotificationSettings and is false when there is no top
        // Activity.
        return NotificationSettingsHelper.INSTANCE.openNotificationSettings(topActivity);
    }

    @JavascriptInterface
    public boolean hasWelfareCenterWidgetInDesktop() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return false;

        // Same pattern as hasGameWidgetInDesktop, but checks the welfare-center widgets.
        return GameAppWidgetManager.INSTANCE.hasWelfareWidgets(topActivity);
    }

    @JavascriptInterface
    public void launchEmbedGame(String gameId, String gameUrl){

        // The analytics call goes before the launch, so the event is recorded even if sendEvent
        // then fails.
        AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + gameId + ObfuscatedStrings.decode("") + gameUrl);

        GameSdkFacade.getInstance().sendEvent(gameId,gameUrl);
    }

    @JavascriptInterface
    public void launchEmbedGameResetPage(){
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // Clears the GameSdkFacade session so the next launch does not reuse the previous game's
        // state.
        GameSdkFacade.getInstance().clearSession();
    }

    @JavascriptInterface
    public void launchWithBrowser(String url) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + url);

        // The URL is passed on as given; this method neither checks nor rewrites it.
        WanUtil.openUriWithPackageSafe(url);
    }

    @JavascriptInterface
    public void go2GoodGameQuickBuck(String extraJsonString){

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // When the list screen is already in front, the call does nothing, so repeated taps from
        // the page do not stack a second copy of it.
        if (topActivity instanceof GameListMoreActivity) {
            return;
        }
        GameListMoreActivity.Companion.launch(topActivity, 10, extraJsonString, "");
    }

    @JavascriptInterface
    public void launchUrlNoAnim(String url, boolean isDialogStyle, String titleColorStr, boolean isTranslucentTheme, boolean isFullscreenStyle, int statusBarColor) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + url);

        // Starting an Activity and changing its transition must run on the main thread, which
        // JavaScript calls are not on.
        ThreadUtils.runOnUiThread(() -> {
                    // The current Activity is read inside the Runnable, so it is the one in front
                    // when the UI thread runs the task, not when JavaScript called.
                    Activity activity = AppContext.getCurrentActivity();
                    if (activity != null) {
                        WzWebViewActivity.Companion.start(activity, url);
                        // A transition of 0 and 0 turns off the open animation; it has to follow
                        // the start call to affect that launch.
                        AppContext.getCurrentActivity().overridePendingTransition(0, 0);
                    }
                });
    }

    @JavascriptInterface
    public void checkReward(){
    }

    @JavascriptInterface
    @Deprecated
    public void tryAndMakeMoney(){
    }

    @JavascriptInterface
    public void goHomeFromGame() {
        Logger.log(ObfuscatedStrings.decode(""),ObfuscatedStrings.decode(""));
        // Navigation happens through WanUtil.navigateWithEvent with a decoded route value, not by
        // finishing the game screen here.
        WanUtil.navigateWithEvent(ObfuscatedStrings.decode(""));
    }

    @JavascriptInterface
    public void showEnhanceRedPacketWithdraw(String transitionAmountTipJson, String coinValueStr,boolean showAsHomeDialog,
                                       String extraParam, String taskId,
                                       String rewardRainViewStyleJsonStr) {
        Logger.log(ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("") + transitionAmountTipJson+ ObfuscatedStrings.decode("") + coinValueStr + ObfuscatedStrings.decode("") + rewardRainViewStyleJsonStr);

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // Every argument from the page is forwarded to the enhanced dialog; the last parameter is
        // always null here.
        EnhancedRedPacketWithdrawDialogFragment.Companion.show(topActivity,transitionAmountTipJson, coinValueStr,showAsHomeDialog, extraParam, taskId, rewardRainViewStyleJsonStr,null);
    }

    @JavascriptInterface
    public void showRedPacketWithdraw(String transitionAmountTipJson, String coinValueStr,
                                      String rewardRainViewStyleJsonStr) {
        Logger.log(ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("") + transitionAmountTipJson+ ObfuscatedStrings.decode("") + coinValueStr + ObfuscatedStrings.decode("") + rewardRainViewStyleJsonStr);

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // This general form always passes false, 0.0 and two empty strings where the ranking form
        // passes the page's extraParam and taskId.
        RedPacketWithdrawDialogFragment.Companion.show(topActivity,transitionAmountTipJson, coinValueStr,
            false,0.0,"", "", rewardRainViewStyleJsonStr,null);
    }

    @JavascriptInterface
    public void showRedPacketWithdraw4Ranking(String transitionAmountTipJson, String coinValueStr,
                                              String extraParam, String taskId,
                                              String rewardRainViewStyleJsonStr) {
        // The log order differs from the parameter order: the style JSON is logged before
        // extraParam and taskId.
        Logger.log(ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("") + transitionAmountTipJson+ ObfuscatedStrings.decode("") + coinValueStr
                + ObfuscatedStrings.decode("") + rewardRainViewStyleJsonStr
                + ObfuscatedStrings.decode("") + extraParam
                + ObfuscatedStrings.decode("") + taskId);

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        RedPacketWithdrawDialogFragment.Companion.show(topActivity,transitionAmountTipJson, coinValueStr,
            false,0.0,extraParam, taskId, rewardRainViewStyleJsonStr,null);
    }

    @JavascriptInterface
    public void onWelfareCenterRefreshWelfareCenterWidget() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // Needs no Activity; the timing manager refreshes the home-screen widgets from its own
        // state.
        NotificationWidgetsTimingManager.INSTANCE.refreshWidgets();
    }

    @JavascriptInterface
    public void addWelfareCenterWidget2Desktop(String widgetContentJsonStr) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + widgetContentJsonStr);

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return;

        // The page's widget content JSON goes into the bundle unchanged under a decoded key, and
        // the pin request uses the welfare-center request code so the result can be routed to that
        // widget type.
        Bundle bundle = new Bundle();
        bundle.putString(ObfuscatedStrings.decode(""), widgetContentJsonStr);

        GameAppWidgetManager.INSTANCE.requestPinWidget(topActivity, AddWidgetRequestCode.WELFARE_CENTER.getCode(), bundle);
    }

    @JavascriptInterface
    public boolean canShowGoodGameQuickBuckEnter() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        String touTiaoAdId = AppContext.getAdConfig().getAdId();
        String touTiaoAdPositionId = AppContext.getAdConfig().getAdPositionId();

        // The entry is shown only when both the ad ID and the ad position ID from the ad config
        // are non-empty; either one missing returns false.
        if (!StringUtils.isEmpty(touTiaoAdId)
            && !StringUtils.isEmpty(touTiaoAdPositionId)) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public boolean canShowCPLOutsideJumpEnter() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // Visibility depends only on WanUtil.isChannelAllowed.
        return WanUtil.isChannelAllowed();
    }

    @JavascriptInterface
    public void goHomeAndSwitchTab(String targetTabModuleType) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + targetTabModuleType);

        // Unlike switchHomeTab, this also finishes the current screen so that home comes to the
        // front.
        WanUtil.postHomeEventAndFinish(targetTabModuleType);
    }

    @JavascriptInterface
    public void switchHomeTab(String targetTabModuleType) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + targetTabModuleType);

        // Only posts the tab-switch event; the current screen stays open.
        WanUtil.postHomeEvent(targetTabModuleType);
    }

    @JavascriptInterface
    public void jump2Launcher() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        WanUtil.startHomeCategoryActivity();
    }

    @JavascriptInterface
    public void returnHomeAndShowRecommend() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        WanUtil.navigateHome();
    }

    @JavascriptInterface
    public void launchSettingPage() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // The top Activity is looked up on the UI thread just before the launch, so a screen
        // closed in the meantime is not used.
        ThreadUtils.runOnUiThread(() -> {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity == null)
                    return;

                AppLauncher.launchSettings(topActivity);
            });
    }

    @JavascriptInterface
    public void launchLogoutPage() {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // Same pattern as launchSettingPage, but opens the logout page through AppContext.
        ThreadUtils.runOnUiThread(() -> {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity == null)
                    return;

                AppContext.launchLogoutPage(topActivity);
            });
    }

    @JavascriptInterface
    public int goStoreDetail(String marketLink, String downloadUrl) {

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + downloadUrl + ObfuscatedStrings.decode("") + marketLink);

        // The int from WanUtil.openUriWithPackage goes straight back to the page; the market link
        // and the download URL are both passed so that helper can choose between them.
        return WanUtil.openUriWithPackage(marketLink, downloadUrl);
    }

    @JavascriptInterface
    public void shareWx(String shareTitle, String shareDesc, String shareLink, String sharePicUrl) {

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + shareTitle + ObfuscatedStrings.decode("") + shareDesc + ObfuscatedStrings.decode("") + shareLink + ObfuscatedStrings.decode("") + sharePicUrl);


        // The three share methods take the same four values and differ only in which ShareHelper
        // method they call.
        ShareHelper.getInstance().shareWeixinLinkWithImage(shareTitle, shareDesc, shareLink, sharePicUrl);

    }

    @JavascriptInterface
    public void shareWxMoments(String shareTitle, String shareDesc, String shareLink, String sharePicUrl) {

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + shareTitle + ObfuscatedStrings.decode("") + shareDesc + ObfuscatedStrings.decode("") + shareLink + ObfuscatedStrings.decode("") + sharePicUrl);


        ShareHelper.getInstance().shareWeixinCircleLinkWithImage(shareTitle, shareDesc, shareLink, sharePicUrl);
    }

    @JavascriptInterface
    public void shareQQ(String shareTitle, String shareDesc, String shareLink, String sharePicUrl) {

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + shareTitle + ObfuscatedStrings.decode("") + shareDesc + ObfuscatedStrings.decode("") + shareLink + ObfuscatedStrings.decode("") + sharePicUrl);


        ShareHelper.getInstance().shareQqLinkWithImage(shareTitle, shareDesc, shareLink, sharePicUrl);
    }

    @JavascriptInterface
    public void refreshRecentlyPlay() {

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));

        // Posts a fresh RecentPlayRefreshEvent with no data; subscribers that receive it update
        // the recently played list themselves.
        EventBus.getDefault().post(new RecentPlayRefreshEvent());
    }
}
