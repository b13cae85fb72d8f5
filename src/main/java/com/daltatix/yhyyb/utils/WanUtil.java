/*
 * Provides static helpers for Alipay and WeChat login, returning to the home screen, opening
 * in-app web pages, symmetric encryption, clipboard reads and dp/px conversion. Each login method
 * first checks LoginCacheStore and stops there on a hit. Otherwise it runs platform authorization
 * through AppContext and passes the result to GameApiRequests for server login. On success it
 * caches the result and then refetches account data. Web openers build a URL with formatWebUrl
 * from a template, the encoded output of buildDeviceInfo and the page arguments, then start
 * WzWebViewActivity. Home navigation picks OasasHomeActivity or HomeActivity from the cached mode
 * flag and finishes back to it when it is already in the stack.
 */
package com.daltatix.yhyyb.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lanmelor.AccountInfo;
import com.lanmelor.AppConfig;
import com.lanmelor.AppContext;
import org.greenrobot.eventbus.EventBus;
import com.lanmelor.AppInfo;
import com.lanmelor.AppLaunchHelper;
import com.lanmelor.AppSessionManager;
import com.lanmelor.ApplicationUtils;
import com.lanmelor.AliLoginCallback;
import com.lanmelor.DeviceIdProvider;
import com.lanmelor.DeviceInfoBuilder;
import com.lanmelor.ExecSwitchTabEvent;
import com.lanmelor.FormRequestBuilder;
import com.lanmelor.GameApiRequests;
import com.lanmelor.LoginCacheStore;
import com.lanmelor.Logger;
import com.lanmelor.ObfuscatedStrings;
import com.lanmelor.PageRefreshEvent;
import com.lanmelor.ResultCallback;
import com.lanmelor.TraceLogger;
import com.lanmelor.TrackTabEvent;
import com.lanmelor.WxLoginCallback;
import com.daltatix.yhyyb.home.HomeActivity;
import com.daltatix.yhyyb.oasas.OasasHomeActivity;
import com.daltatix.yhyyb.web.WzWebViewActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.base.beans.ali.AliLoginResult;
import com.yao.guang.base.beans.wx.WxLoginResult;
import com.yao.guang.convert.Convert;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 通用工具类
 * 封装页面跳转、登录、加解密等公共方法
 */
public class WanUtil {
    // ==================== 登录相关方法 ====================

    /**
     * 支付宝登录
     * <p>
     * 优先使用本地缓存的登录结果；否则发起支付宝授权，并将授权结果交给服务端登录，
     * 成功后缓存登录结果并刷新账户信息。
     *
     * @param activity 发起授权的Activity
     * @param callback 登录结果回调，可为null
     */
    public static void loginWithAlipay(@Nullable final Activity activity,
            @Nullable final ResultCallback<AliLoginResult> callback) {
        // 首先检查缓存
        AliLoginResult aliLoginResult = LoginCacheStore.getInstance().getAliLoginResult();
        // A cached result short-circuits the whole flow: the callback gets it as a success, and no
        // authorization or server login runs, so this method never refreshes an existing cache
        // entry.
        if (aliLoginResult != null) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + aliLoginResult);
            if (callback != null) {
                callback.onResult(true, aliLoginResult, ObfuscatedStrings.decode(""), "");
            }
            return;
        }

        // 发起支付宝授权
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        // The activity is passed on as given, even when null; the outcome arrives later through
        // one of the two callback methods below.
        AppContext.loginAlipay(activity, new AliLoginCallback() {
            @Override
            public void onSuccess(@Nullable AliLoginResult result) {
                // 将支付宝授权结果交给服务端登录
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
                // Server login starts only after authorization reports success, and the possibly
                // null result is handed over unchanged.
                GameApiRequests.loginWithAli(result, (success, data, code, errorMsg) -> {
                    // 服务端登录失败，记录错误信息
                    if (!success) {
                        // On server failure nothing is cached, so the next call runs authorization
                        // again; the callback gets the server's code and errorMsg wrapped between
                        // two fixed strings.
                        Logger.log(ObfuscatedStrings.decode(""),
                                ObfuscatedStrings.decode("") + errorMsg);
                        // 通知回调：登录失败
                        if (callback != null) {
                            callback.onResult(false, null, code,
                                    ObfuscatedStrings.decode("") + errorMsg + ObfuscatedStrings.decode(""));
                        }
                        return;
                    }
                    // The cache is written before the callback runs, so a callback that calls
                    // loginWithAlipay again takes the cached branch. Account info is refetched
                    // only after the callback returns.
                    LoginCacheStore.getInstance().saveAliLoginResult(result);
                    // 通知回调：登录成功
                    if (callback != null) {
                        callback.onResult(true, result, ObfuscatedStrings.decode(""), "");
                    }
                    // 刷新账户信息
                    reloadAccountInfo();
                });
            }

            // Authorization failed, so no server call is made; null2Length0 turns a null error
            // into an empty string, so the callback's message is never null here.
            @Override
            public void onError(String error) {
                // 支付宝授权失败，记录错误信息
                Logger.log(ObfuscatedStrings.decode(""),
                        ObfuscatedStrings.decode("") + error);
                // 通知回调：授权失败
                if (callback != null) {
                    callback.onResult(false, null, ObfuscatedStrings.decode(""),
                            StringUtils.null2Length0(error));
                }
            }
        });
    }

    /**
     * 微信登录
     * <p>
     * 回调结果只表示微信授权是否取得了openId；服务端登录在之后进行，成功后缓存登录结果并刷新用户资料。
     *
     * @param context  上下文
     * @param callback 结果回调，可为null
     */
    public static void startWeChatLogin(Context context, ResultCallback<Boolean> callback) {
        // 首先检查缓存
        WxLoginResult wxLoginResult = LoginCacheStore.getInstance().getWxLoginResult();
        // A cached WeChat result reports success with Boolean.TRUE as data; the cached object
        // itself is only written to the trace log.
        if (wxLoginResult != null) {
            TraceLogger.log(ObfuscatedStrings.decode("")
                    + GsonUtils.toJson(wxLoginResult));
            if (callback != null) {
                callback.onResult(true, Boolean.TRUE, ObfuscatedStrings.decode(""), "");
            }
            return;
        }

        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        AppContext.loginWeChat(context, new WxLoginCallback() {
            @Override
            public void onUserInfo(UserInfo info) {
                // Only logs; the user info is not stored or passed on.
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
            }

            @Override
            public void onSuccess(WxLoginResult result) {
                TraceLogger.log(ObfuscatedStrings.decode("") + GsonUtils.toJson(result));
                boolean hasOpenId;
                // hasOpenId is decided from the authorization result alone, before server login
                // finishes. A result with an empty openId skips server login entirely.
                if (result != null && !TextUtils.isEmpty(result.getOpenId())) {
                    hasOpenId = true;
                    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
                    // The server outcome never reaches the caller's callback: a failure is only
                    // logged, and a success only caches the result and refetches the user profile.
                    GameApiRequests.loginWithWx(result, (success, data, code, message) -> {
                        if (!success) {
                            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message);
                            return;
                        }
                        // Caching only after the server accepts the result keeps a rejected
                        // authorization from satisfying the cache check at the top of the next
                        // call.
                        LoginCacheStore.getInstance().saveWxLoginResult(result);
                        reloadUserProfile();
                    });
                } else {
                    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
                    hasOpenId = false;
                }
                if (callback != null) {
                    // The callback runs immediately, before server login completes. Its data is
                    // always Boolean.TRUE and its success flag carries the openId check, e.g. a
                    // result with an empty openId gives onResult(false, TRUE, ...).
                    callback.onResult(hasOpenId, Boolean.TRUE, ObfuscatedStrings.decode(""), "");
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                // Defers to the interface's default handling of the raw WeChat response.
                WxLoginCallback.super.onResp(resp);
            }
        });
    }

    /**
     * 处理微信登录流程
     * <p>
     * 优先使用本地缓存的登录结果；否则发起微信授权，并将授权结果交给服务端登录，
     * 成功后缓存登录结果并刷新用户资料。
     *
     * @param context  发起授权的上下文
     * @param callback 登录结果回调，可为null
     */
    public static void loginWithWeChat(@Nullable final Context context,
            @Nullable final ResultCallback<WxLoginResult> callback) {
        // 首先检查缓存
        WxLoginResult wxLoginResult = LoginCacheStore.getInstance().getWxLoginResult();
        // Same cache short-circuit as the Alipay flow: the cached result goes to the callback as
        // success and nothing else runs.
        if (wxLoginResult != null) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + wxLoginResult);
            if (callback != null) {
                callback.onResult(true, wxLoginResult, ObfuscatedStrings.decode(""), "");
            }
            return;
        }

        // 发起微信授权
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        AppContext.loginWeChat(context, new WxLoginCallback() {
            @Override
            public void onSuccess(WxLoginResult result) {
                // Unlike startWeChatLogin, this gate uses isSuccess rather than the openId. A null
                // result gets a fixed message, and a failed one gets its errMsg with null mapped
                // to an empty string.
                if (result == null || !result.isSuccess()) {
                    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
                    if (callback != null) {
                        String msg = (result == null)
                                ? ObfuscatedStrings.decode("")
                                : StringUtils.null2Length0(result.getErrMsg());
                        callback.onResult(false, null, ObfuscatedStrings.decode(""),
                                msg);
                    }
                    return;
                }

                // 将微信授权结果交给服务端登录
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
                // The callback here waits for the server outcome, unlike startWeChatLogin, so the
                // caller learns whether server login succeeded.
                GameApiRequests.loginWithWx(
                        result, (success, data, code, message) -> {
                            if (!success) {
                                Logger.log(ObfuscatedStrings.decode(""),
                                        ObfuscatedStrings.decode("") + message);
                                // 通知回调：登录失败
                                if (callback != null) {
                                    callback.onResult(false, null, code,
                                            ObfuscatedStrings.decode("") + message + ObfuscatedStrings.decode(""));
                                }
                                return;
                            }
                            // The order is cache, then callback, then profile refetch, so the
                            // callback can already see the cached login, while the refreshed
                            // profile arrives later and asynchronously.
                            LoginCacheStore.getInstance().saveWxLoginResult(result);
                            // 通知回调：登录成功
                            if (callback != null) {
                                callback.onResult(true, result, ObfuscatedStrings.decode(""), "");
                            }
                            reloadUserProfile();
                        });

            }

            @Override
            public void onUserInfo(UserInfo result) {
                // Only logs; user info from this path is not used.
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
            }

            @Override
            public void onResp(BaseResp resp) {
                // Defers to the interface's default handling of the raw WeChat response.
                WxLoginCallback.super.onResp(resp);
            }
        });
    }

    /**
     * Both fetch helpers call the same fetchAccountInfo request and differ only in the store slot
     * they write. A failure or a null info is ignored, so the previously stored value stays.
     */
    private static void fetchAndSaveAccountInfo() {
        GameApiRequests.fetchAccountInfo(new ResultCallback<AccountInfo>() {
            @Override
            public void onResult(boolean success, AccountInfo info, String code, String message) {
                if (success && info != null) {
                    LoginCacheStore.getInstance().saveAccountInfo(info);
                }
            }
        });
    }

    /**
     * Stores the same AccountInfo response as the user profile instead of the account info.
     */
    private static void fetchAndSaveUserProfile() {
        GameApiRequests.fetchAccountInfo(new ResultCallback<AccountInfo>() {
            @Override
            public void onResult(boolean success, AccountInfo info, String code, String message) {
                if (success && info != null) {
                    LoginCacheStore.getInstance().saveUserProfile(info);
                }
            }
        });
    }

    /**
     * Public entry point used after WeChat login; it returns at once and the save happens when the
     * request answers.
     */
    public static void reloadUserProfile() {
        fetchAndSaveUserProfile();
    }

    /**
     * Public entry point used after Alipay login; it returns at once and the save happens when the
     * request answers.
     */
    public static void reloadAccountInfo() {
        fetchAndSaveAccountInfo();
    }

    // ==================== 首页跳转方法 ====================

    public static void navigateWithEvent(@NonNull String scheme) {
        // In Oasas mode the scheme argument is not used at all.
        if (LoginCacheStore.getInstance().isOasasMode()) {
            if (ActivityUtils.isActivityExistsInStack(OasasHomeActivity.class)) {
                // With the boolean false, ActivityUtils finishes only the activities above
                // OasasHomeActivity and keeps that activity itself.
                ActivityUtils.finishToActivity(OasasHomeActivity.class, false);
                return;
            }

            // With no top activity there is nothing to start from, so the call does nothing.
            Activity currentActivity = ActivityUtils.getTopActivity();
            if (currentActivity == null) {
                return;
            }
            OasasHomeActivity.Companion.start(currentActivity);
            return;
        } else {
            if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
                // The tab event is posted before unwinding the stack, so the existing HomeActivity
                // can receive the scheme; a newly started one gets it as a launch argument
                // instead.
                EventBus.getDefault().post(new TrackTabEvent(scheme));
                ActivityUtils.finishToActivity(HomeActivity.class, false);
                return;
            }

            Activity currentActivity = ActivityUtils.getTopActivity();
            if (currentActivity == null) {
                return;
            }
            // A fresh HomeActivity gets the scheme directly and clears the task, because no
            // HomeActivity exists yet to receive an event.
            HomeActivity.launchAndClearTask(currentActivity, scheme);
        }
    }

    public static void navigateHome() {
        // The session manager is told about the return home before any branch, so it is notified
        // even when no activity can be started.
        AppSessionManager.getInstance().onReturnHome();

        if (LoginCacheStore.getInstance().isOasasMode()) {
            if (ActivityUtils.isActivityExistsInStack(OasasHomeActivity.class)) {
                ActivityUtils.finishToActivity(OasasHomeActivity.class, false);
                return;
            }

            Activity currentActivity = ActivityUtils.getTopActivity();
            if (currentActivity == null) {
                return;
            }
            OasasHomeActivity.Companion.start(currentActivity);
            return;
        }

        if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
            // An existing HomeActivity is asked to refresh rather than switch tabs, then
            // everything above it is finished.
            EventBus.getDefault().post(new PageRefreshEvent());
            ActivityUtils.finishToActivity(HomeActivity.class, false);
            return;
        }

        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            return;
        }
        // This overload starts HomeActivity without a scheme.
        HomeActivity.launchAndClearTask(currentActivity);
    }

    /**
     * Does nothing when HomeActivity is not in the stack, and ignores the Oasas mode flag.
     */
    public static void postHomeEventAndFinish(@NonNull String scheme) {
        if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
            EventBus.getDefault().post(new ExecSwitchTabEvent(scheme));
            ActivityUtils.finishToActivity(HomeActivity.class, false);
            return;
        }
    }

    /**
     * Posts the tab switch but leaves the current screen in place, unlike postHomeEventAndFinish.
     */
    public static void postHomeEvent(@NonNull String scheme) {
        if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
            EventBus.getDefault().post(new ExecSwitchTabEvent(scheme));
            return;
        }
    }

    /**
     * Builds an intent from a fixed action and category and starts it from the top activity.
     * Unlike openUriWithPackageSafe, a failure to start is not caught here.
     */
    public static void startHomeCategoryActivity() {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            return;
        }

        Intent intent = new Intent(ObfuscatedStrings.decode(""));
        intent.addCategory(ObfuscatedStrings.decode(""));
        currentActivity.startActivity(intent);
    }

    /**
     * Returns a status code: 9 when scheme is non-empty and isAppInstalled accepts it as an
     * installed package, 0 when packageName is non-empty but not installed, 1 when the intent
     * starts and -1 when startActivity throws. For example, an installed scheme returns 9 and
     * launches nothing.
     */
    public static int openUriWithPackage(@NonNull String packageName, @NonNull String scheme) {
        boolean schemeInstalled = !TextUtils.isEmpty(scheme) && AppInfo.isAppInstalled(AppContext.getContext(), scheme);
        if (schemeInstalled) {
            return 9;
        }

        boolean packageMissing = !TextUtils.isEmpty(packageName) && !AppInfo.isAppInstalled(AppContext.getContext(), packageName);
        if (packageMissing) {
            return 0;
        }

        // The URI is a fixed prefix plus the scheme. When the upper-cased manufacturer name
        // contains a fixed marker, a different prefix is used instead.
        Uri uri = Uri.parse(ObfuscatedStrings.decode("") + scheme);
        if (Build.MANUFACTURER.toUpperCase().contains(ObfuscatedStrings.decode(""))) {
            uri = Uri.parse(ObfuscatedStrings.decode("") + scheme);
        }
        Intent intent = new Intent(ObfuscatedStrings.decode(""), uri);
        // Without a package name the intent is left open for any app that handles the URI.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // NEW_TASK is needed because the intent starts from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.getContext().startActivity(intent);
            return 1;
        } catch (Exception exception) {
            return -1;
        }
    }

    /**
     * Despite its name, no package is set: the whole argument is parsed as a URI and started from
     * the top activity. Any exception is swallowed, so the caller never learns of a failure.
     */
    public static void openUriWithPackageSafe(@NonNull String scheme) {
        try {
            Activity currentActivity = ActivityUtils.getTopActivity();
            if (currentActivity == null) {
                return;
            }
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(ObfuscatedStrings.decode(""), uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentActivity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every in-app web opener in this class ends here.
     */
    private static void startWebViewActivity(Context ctx, @NonNull String url) {
        WzWebViewActivity.Companion.start(ctx, url);
    }

    /** 在应用内的网页页面打开 url */
    public static void openWebPage(Context context, @NonNull String url) {
        startWebViewActivity(context, url);
    }

    public static void reportEvent(String eventType, String payload) {
        // The two arguments go unchanged to openMiniProgram, with null as the third argument.
        AppLaunchHelper.INSTANCE.openMiniProgram(eventType, payload, null);
    }

    // ==================== 网页跳转方法 ====================

    public static void openWebPageWithLogging(@Nullable Context context, @Nullable String enabledIds, String json) {
        // Here the template receives enabledIds first, then the device info, then json; the other
        // openers put the device info first.
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + enabledIds + ObfuscatedStrings.decode("") + json);
        String url = formatWebUrl(AppConfig.LOGGING_PAGE_URL, enabledIds, buildDeviceInfo(context), json);
        startWebViewActivity(context, url);
    }

    public static void openProfilePage(@Nullable Context context, @Nullable String profileId) {
        // Each opener of this form fills the template's placeholders in argument order.
        // String.format writes a null argument as the text null, e.g. a null profileId puts null
        // into the URL, and a template with more specifiers than arguments throws.
        String url = formatWebUrl(AppConfig.PROFILE_PAGE_URL, buildDeviceInfo(context), profileId);
        startWebViewActivity(context, url);
    }

    public static void openCoursePage(@Nullable Context context, @Nullable String courseId) {
        String url = formatWebUrl(AppConfig.COURSE_PAGE_URL, buildDeviceInfo(context), courseId);
        startWebViewActivity(context, url);
    }

    public static void openOrderPage(@Nullable Context context, @Nullable String orderId) {
        String url = formatWebUrl(AppConfig.ORDER_PAGE_URL, buildDeviceInfo(context), orderId);
        startWebViewActivity(context, url);
    }

    public static void openWebPageWithTwoStrings(@Nullable Context context, @Nullable String param1, @Nullable String param2) {
        String url = formatWebUrl(AppConfig.TWO_ARG_PAGE_URL, buildDeviceInfo(context), param1, param2);
        startWebViewActivity(context, url);
    }

    public static void openDetailPage(@Nullable Context context, @Nullable String detailId) {
        String url = formatWebUrl(AppConfig.DETAIL_PAGE_URL, buildDeviceInfo(context), detailId);
        startWebViewActivity(context, url);
    }

    public static void openMinePage(@Nullable Context context, @Nullable String mineParam) {
        String url = formatWebUrl(AppConfig.MINE_PAGE_URL, buildDeviceInfo(context), mineParam);
        startWebViewActivity(context, url);
    }

    public static void openWebPageWithLong(@Nullable Context context, @Nullable String stringParam, @Nullable Long longParam) {
        // A null Long is also written as null, whatever conversion the template uses for it, apart
        // from %b.
        String url = formatWebUrl(AppConfig.LONG_PAGE_URL, buildDeviceInfo(context), stringParam, longParam);
        startWebViewActivity(context, url);
    }

    public static void openWebPageWithLongAndExtra(@Nullable Context context,
            @Nullable String stringParam,
            @Nullable Long longParam,
            @Nullable String extraParam) {
        // Four arguments are passed after the template, so LONG_EXTRA_PAGE_URL must have at least
        // four specifiers.
        String url = formatWebUrl(AppConfig.LONG_EXTRA_PAGE_URL, buildDeviceInfo(context), stringParam, longParam, extraParam);
        startWebViewActivity(context, url);
    }

    public static void openWebPageWithLongAndTag(@Nullable Context context,
            @Nullable String stringParam,
            @Nullable Long longParam) {
        // This and openWebPageWithLongAndDefaultTag share LONG_TAG_PAGE_URL and differ only in the
        // fixed last argument.
        String url = formatWebUrl(AppConfig.LONG_TAG_PAGE_URL, buildDeviceInfo(context), stringParam, longParam, ObfuscatedStrings.decode(""));
        startWebViewActivity(context, url);
    }

    public static void openWebPageWithLongAndDefaultTag(@Nullable Context context,
            @Nullable String stringParam,
            @Nullable Long longParam) {
        String url = formatWebUrl(AppConfig.LONG_TAG_PAGE_URL, buildDeviceInfo(context), stringParam, longParam, ObfuscatedStrings.decode(""));
        startWebViewActivity(context, url);
    }

    public static void postFormToWeb(@Nullable Context context, @Nullable String webUrl, @Nullable String salArgs) {
        // A HashMap keeps no field order, and it accepts a null salArgs value. FormRequestBuilder
        // turns webUrl plus these three fields into the string that the web page loads.
        Map<String, String> formFields = new HashMap<>();
        formFields.put(ObfuscatedStrings.decode(""), buildDeviceInfo(context));
        formFields.put(ObfuscatedStrings.decode(""), salArgs);
        formFields.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        startWebViewActivity(context, FormRequestBuilder.build(webUrl, formFields));
    }

    public static void openWalletPage(@Nullable Context context) {
        // The wallet template receives only the device info.
        String url = formatWebUrl(AppConfig.WALLET_PAGE_URL, buildDeviceInfo(context));
        startWebViewActivity(context, url);
    }

    public static void openSettingsPage(@Nullable Context context, @Nullable String settingsParam) {
        String url = formatWebUrl(AppConfig.SETTINGS_PAGE_URL, buildDeviceInfo(context), settingsParam);
        startWebViewActivity(context, url);
    }

    public static void openFeedbackPage(@Nullable Context context, @Nullable String feedbackParam) {
        String url = formatWebUrl(AppConfig.FEEDBACK_PAGE_URL, buildDeviceInfo(context), feedbackParam);
        startWebViewActivity(context, url);
    }

    public static void openAboutPage(@Nullable Context context, @Nullable String aboutParam) {
        String url = formatWebUrl(AppConfig.ABOUT_PAGE_URL, buildDeviceInfo(context), aboutParam);
        startWebViewActivity(context, url);
    }

    public static void openHelpPage(@Nullable Context context, @Nullable String helpParam) {
        String url = formatWebUrl(AppConfig.HELP_PAGE_URL, buildDeviceInfo(context), helpParam);
        startWebViewActivity(context, url);
    }

    public static void openRulePage(@Nullable Context context, @Nullable String ruleParam) {
        String url = formatWebUrl(AppConfig.RULE_PAGE_URL, buildDeviceInfo(context), ruleParam);
        startWebViewActivity(context, url);
    }

    public static void openAgreementPage(@Nullable Context context, @Nullable String agreementParam) {
        String url = formatWebUrl(AppConfig.AGREEMENT_PAGE_URL, buildDeviceInfo(context), agreementParam);
        startWebViewActivity(context, url);
    }

    public static void openNoticePage(@Nullable Context context, @Nullable String noticeParam) {
        String url = formatWebUrl(AppConfig.NOTICE_PAGE_URL, buildDeviceInfo(context), noticeParam);
        startWebViewActivity(context, url);
    }

    public static void openHomePage(@Nullable Context context) {
        // The home template receives only the device info.
        startWebViewActivity(context, formatWebUrl(AppConfig.HOME_PAGE_URL, buildDeviceInfo(context)));
    }


    // ==================== URL构建方法 ====================

    /**
     * 构建首页URL
     */
    public static String buildHomeUrl(Context context) {
        // The build methods return the same kind of URL as the openers but do not start any
        // activity.
        return formatWebUrl(AppConfig.HOME_LINK_URL,
                buildDeviceInfo(context));
    }

    /**
     * 构建带单个参数的URL
     */
    public static String buildArgUrl(Context context, String param) {
        return formatWebUrl(AppConfig.ARG_LINK_URL,
                buildDeviceInfo(context), param);
    }

    /**
     * 构建详情页面URL
     */
    public static String buildDetailUrl(Context context, String param) {
        return formatWebUrl(AppConfig.DETAIL_LINK_URL,
                buildDeviceInfo(context), param);
    }


    /**
     * 构建列表页面URL
     */
    public static String buildListUrl(Context context, String param) {
        return formatWebUrl(AppConfig.LIST_LINK_URL,
                buildDeviceInfo(context), param);
    }

    // ==================== 工具方法 ====================

    /**
     * 判断是否允许运行
     * 取得标识时，标识不在排除列表中才允许；未取得标识时，备用标识非空才允许
     *
     * @return true表示允许运行，false表示禁止运行
     */
    public static boolean isChannelAllowed() {
        // The two-entry exclusion list is rebuilt on every call through an anonymous LinkedList
        // subclass.
        List<String> list = new LinkedList<String>() {{
            add(ObfuscatedStrings.decode(""));
            add(ObfuscatedStrings.decode(""));
        }};
        String fpId = AppContext.getChannelInfo().getChannelId();
        // A non-empty channel id decides alone: it is allowed unless it equals one of the two
        // excluded entries.
        if (!StringUtils.isEmpty(fpId)) {
            return !list.contains(fpId);
        }
        // Without a channel id, the result depends only on whether the app can read a non-empty
        // install channel.
        return !StringUtils.isEmpty(ApplicationUtils.readInstallChannel(AppContext.getContext()));
    }

    /**
     * 解密方法
     *
     * @param encryptedText 加密后的Base64字符串
     * @param key           解密密钥
     * @param iv            初始向量
     * @return 解密后的原始字符串，失败时返回null
     */
    public static String decrypt(String encryptedText, String key, String iv) {
        // The key and IV bytes use a fixed charset, and the transformation name is fixed. Any
        // failure, such as a wrong key or IV length, bad padding, invalid Base64 or a null
        // argument, is caught, printed and turned into null.
        try {
            // 创建密钥对象
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(ObfuscatedStrings.decode("")), ObfuscatedStrings.decode(""));
            // 创建初始向量对象
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(ObfuscatedStrings.decode("")));

            // 获取解密器
            Cipher cipher = Cipher.getInstance(ObfuscatedStrings.decode(""));
            // 初始化解密器为解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);

            // 将Base64解码后的密文进行解密
            byte[] decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP));
            // 将解密后的字节数组转换为字符串
            return new String(decrypted, ObfuscatedStrings.decode(""));
        } catch (Exception e) {
            // 解密失败时打印错误堆栈信息并返回null
            e.printStackTrace();
        }
        // Reached only when the try block threw; callers must handle null.
        return null;
    }

    /**
     * 加密方法
     *
     * @param plainText 要加密的原始字符串
     * @param key       加密密钥
     * @param iv        初始化向量
     * @return 加密后的Base64字符串，失败时返回null
     */
    public static String encrypt(String plainText, String key, String iv) {
        // This is the inverse of decrypt with the same charset and transformation, so text
        // encrypted here with a given key and IV decrypts there with the same pair. A null
        // plainText or a bad key is caught and yields null.
        try {
            // 创建密钥对象
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(ObfuscatedStrings.decode("")), ObfuscatedStrings.decode(""));
            // 创建初始向量对象
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(ObfuscatedStrings.decode("")));

            // 获取加密器
            Cipher cipher = Cipher.getInstance(ObfuscatedStrings.decode(""));
            // 初始化加密器为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);

            // 执行加密操作，将原始字符串转换为字节数组进行加密
            byte[] encrypted = cipher.doFinal(plainText.getBytes(ObfuscatedStrings.decode("")));
            // 将加密后的字节数组编码为Base64字符串（NO_WRAP避免换行符）
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // 加密失败时打印错误堆栈信息并返回null
            e.printStackTrace();
        }
        // Reached only when the try block threw; callers must handle null.
        return null;
    }

    /**
     * 从剪贴板获取文本内容
     * 如果剪贴板为空或没有文本内容，返回空字符串
     *
     * @param context 上下文
     * @return 剪贴板中的文本内容，失败时返回空字符串
     */
    public static String getClipboardText(@NonNull Context context) {
        // 获取剪贴板管理器
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(ObfuscatedStrings.decode(""));
        // Each missing stage, whether no manager, no clip or no items, yields an empty string
        // rather than null.
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return "";
        }

        // 获取主剪贴板
        ClipData clipData = clipboardManager.getPrimaryClip();
        // Only the first clip item is read below; any further items are ignored.
        if (clipData == null || clipData.getItemCount() <= 0) {
            return "";
        }

        // 获取第一项的文本内容
        CharSequence text = clipData.getItemAt(0).getText();
        // getText is null for items that hold no text, for example a URI-only item, and this case
        // also returns an empty string.
        return text == null ? "" : text.toString();
    }

    /**
     * 构建并编码设备信息
     *
     * @param context 上下文，用于获取设备信息
     * @return 编码后的设备信息字符串，失败时返回空字符串
     */
    public static String buildDeviceInfo(Context context) {
        // Callers embed this value straight into URLs, so on any failure they get an empty string
        // in that position instead of an exception.
        String string = "";
        try {
            // 获取设备基础信息
            org.json.JSONObject data = DeviceInfoBuilder.build(context);

            // 添加设备ID字段
            data.put(ObfuscatedStrings.decode(""), DeviceIdProvider.getDeviceId());
            // The signature is computed after the device id is added but before the sign field
            // exists, so it covers the device id but not itself. Swapping the two puts would
            // change what is signed.
            String sign = Convert.sign(data);
            data.put(ObfuscatedStrings.decode(""), sign);
            // 编码设备数据信息
            string = Convert.encode(data.toString());
        } catch (Exception e) {
            // 构建失败时返回空字符串
        }
        return string;
    }

    /**
     * Creates a MediaController that stays hidden, e.g. to attach to a video view without showing
     * playback controls.
     */
    public static MediaController createHiddenMediaController(Context ctx) {
        MediaController mc = new MediaController(ctx);
        mc.setVisibility(View.GONE);
        return mc;
    }

    /**
     * 构建加密负载并格式化到URL中
     *
     * @param context 上下文
     * @param uid     可选字段，为null时不写入
     * @param num     数字参数
     * @param adId    字符串参数
     * @return 格式化后的URL，失败时返回空字符串
     */
    public static String buildEncryptedPayload(Context context, @Nullable String uid, int num, String adId) {
        // The uid key is written only when uid is non-null; the other fields, including a fixed
        // value, the number, client info and adId, are always present.
        try {
            // 构建JSON对象
            JSONObject obj = new JSONObject();
            if (uid != null) {
                obj.put(ObfuscatedStrings.decode(""), uid);
            }
            obj.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
            obj.put(ObfuscatedStrings.decode(""), num);
            obj.put(ObfuscatedStrings.decode(""), AppContext.getClientInfo(context));
            obj.put(ObfuscatedStrings.decode(""), adId);
            // 加密JSON字符串
            String encrypted = encrypt(obj.toString(), ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
            // 格式化加密字符串到URL中
            return String.format(AppConfig.PAYLOAD_URL, encrypted);
        } catch (Exception e) {
            // 构建失败时打印错误堆栈信息并返回空字符串
            e.printStackTrace();
        }
        // Reached only when building the JSON or formatting throws.
        return "";
    }

    /**
     * 将单个参数填入固定的格式字符串
     *
     * @param urlTemplate 填入格式的参数
     * @return 格式化后的字符串
     */
    public static String formatSingleArg(String urlTemplate) {
        // Here the argument is the value substituted into a fixed format string, not a template
        // itself.
        return String.format(ObfuscatedStrings.decode(""), urlTemplate);
    }

    /**
     * 格式化URL模板，传入多个参数，并追加固定参数
     */
    public static String formatWebUrl(String pattern, Object... args) {
        // The pattern is used as a format string, so a literal percent sign in a template must be
        // written as %%. Extra arguments are ignored and missing ones throw.
        String formattedUrl = String.format(pattern, args);

        // Four fixed strings are appended after formatting, so they never go through the
        // formatter. For example, pattern a?x=%s with argument 1 gives a?x=1 followed by this
        // suffix.
        formattedUrl += ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("")
                + ObfuscatedStrings.decode("");

        return formattedUrl;
    }

    /**
     * 获取View在窗口中的矩形区域，并按给定偏移量平移
     *
     * @param view    目标View
     * @param scrollX 水平偏移量
     * @param scrollY 垂直偏移量
     * @return 平移后的矩形区域
     */
    public static Rect getViewRectInWindow(View view, int scrollX, int scrollY) {
        // 【获取View在窗口中的位置】
        int[] locationOnScreen = new int[2];
        // Coordinates are relative to the window, not the screen. Measured sizes are used, so a
        // view that has not been measured yet gives an empty rectangle.
        view.getLocationInWindow(locationOnScreen);

        // 【构建View的矩形区域】
        Rect viewRect = new Rect();
        // Worked example: a view at (100, 200) measuring 50 by 30, with scrollX 0 and scrollY 20,
        // yields Rect(100, 180, 150, 210) after the offset below.
        viewRect.set(locationOnScreen[0], locationOnScreen[1],
                locationOnScreen[0] + view.getMeasuredWidth(),
                locationOnScreen[1] + view.getMeasuredHeight());

        // 【减去偏移量】
        viewRect.offset(-scrollX, -scrollY);
        return viewRect;
    }

    /**
     * px转dp
     * 用于界面尺寸适配
     *
     * @param context 上下文
     * @param dpVal   px值
     * @return 对应的dp值
     */
    public static int pxToDp(Context context, float dpVal) {
        // Without a context the value is only cast to int, with no density applied. For example,
        // 45.7 returns 45.
        if (context == null) {
            return (int) dpVal;
        }
        // 获取屏幕密度
        float scale = context.getResources().getDisplayMetrics().density;
        // 四舍五入转换为dp
        return (int) (dpVal / scale + 0.5f);
    }

    /**
     * For example, density 3.0 and 10.3 dp give 30.9 + 0.5 = 31.4, which truncates to 31. Adding
     * 0.5 before the cast rounds half up for positive values; a null context returns the input
     * truncated.
     */
    public static int dpToPxFromContext(Context context, float dpVal) {
        if (context == null) {
            return (int) dpVal;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Negative inputs are not rounded symmetrically, because the int cast truncates toward
        // zero after 0.5 is added.
        return (int) (dpVal * scale + 0.5f);
    }


    /**
     * dp转px
     * 用于界面尺寸适配
     *
     * @param dpVal dp值
     * @return 对应的px值
     */
    public static int dpToPxGlobal(float dpVal) {
        // 获取屏幕密度
        float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // 四舍五入转换为px
        return (int) (dpVal * scale + 0.5f);
    }

    public static void openBrandPage(@Nullable Context context, @Nullable String brandParam) {
        // This template comes from a fixed string rather than AppConfig and must take the device
        // info and brandParam in that order.
        String url = formatWebUrl(ObfuscatedStrings.decode(""), buildDeviceInfo(context), brandParam);
        startWebViewActivity(context, url);
    }

    public static void openDailyCash(@Nullable Context context, @Nullable String dailyCashParam) {
        // Same pattern as openBrandPage: a fixed template filled with the device info, then
        // dailyCashParam.
        String url = formatWebUrl(ObfuscatedStrings.decode(""), buildDeviceInfo(context), dailyCashParam);
        startWebViewActivity(context, url);
    }

    public static void openRedPacket(@Nullable Context context, @Nullable String redPacketParam) {
        // Same pattern as openBrandPage: a fixed template filled with the device info, then
        // redPacketParam.
        String url = formatWebUrl(ObfuscatedStrings.decode(""), buildDeviceInfo(context), redPacketParam);
        startWebViewActivity(context, url);
    }

}
