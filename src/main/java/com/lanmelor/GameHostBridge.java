/*
 * Answers the embedded game layer's GameHostCallback requests by passing each one to app-wide
 * collaborators. AdRewardManager supplies cached user, ad, VIP and config state. WanUtil handles
 * navigation, WeChat login and web pages. The widget and shortcut managers and the red-packet
 * dialog fragments cover the rest. The class keeps no state of its own, so every answer is read or
 * written at call time. isOasasMode and launchHomeIfNeeded both use isCachedVip, so that flag also
 * decides which home activity is checked.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.daltatix.yhyyb.embedded_game.GameRewardDetailFragment;
import com.daltatix.yhyyb.embedded_game.widget.AddWidgetRequestCode;
import com.daltatix.yhyyb.embedded_game.widget.GameAppWidgetManager;
import com.daltatix.yhyyb.home.HomeActivity;
import com.daltatix.yhyyb.home.withdraw.EnhancedRedPacketSignDialogFragment;
import com.daltatix.yhyyb.home.withdraw.EnhancedRedPacketWithdrawDialogFragment;
import com.daltatix.yhyyb.home.withdraw.RedPacketWithdrawDialogFragment;
import com.daltatix.yhyyb.oasas.OasasHomeActivity;
import com.daltatix.yhyyb.utils.WanUtil;
import com.yao.guang.base.beans.wx.WxLoginResult;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GameHostBridge implements GameHostCallback {

    @Override
    public UserInfo2 getUserInfo() {
        return AdRewardManager.getInstance().getCachedLoginInfo();
    }

    @Override
    public boolean isAdDisabled() {
        return AdRewardManager.getInstance().isAdDisabled();
    }

    @Override
    public boolean isSwitchOn() {
        return AdRewardManager.getInstance().isSwitchOn();
    }

    @Override
    public boolean launchHomeIfNeeded() {
        // The VIP flag chooses which activity counts as an already running home: OasasHomeActivity
        // when true, HomeActivity otherwise.
        boolean isOasasMode = AdRewardManager.getInstance().isCachedVip();
        if (isOasasMode) {
            if (ActivityUtils.isActivityExistsInStack(OasasHomeActivity.class)) {
                return false;
            }
        } else {
            if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
                return false;
            }
        }
        // This is reached only when the chosen home activity is absent from the stack. It returns
        // true to tell the caller that navigation was started.
        String uri = StringPool.decode("");
        WanUtil.navigateWithEvent(uri);
        return true;
    }

    @Nullable
    @Override
    public WxLoginResult getWxLoginResult() {
        return AdRewardManager.getInstance().getWxLoginResult();
    }

    @Override
    public void goHome() {
        WanUtil.navigateWithEvent(StringPool.decode(""));
    }

    @Override
    public void wxLogin(@NonNull LoginCallback callback) {
        WanUtil.loginWithWeChat(AppContext.getContext(), (isSuccess, result, errCode, errMsg) -> {
            // On failure only errMsg reaches the callback, and result is not read in this branch.
            if (!isSuccess) {
                callback.onFailed(errMsg);
                return;
            }
            // These defaults apply when the result carries no user info: sex 0, empty strings and
            // an empty privilege array. This way WxUserInfo never receives null for these fields.
            int sex = 0;
            String avatarUrl = "";
            String nickName = "";
            String country = "";
            String province = "";
            String city = "";
            String language = "";
            String[] privilege = new String[0];
            if (result.getUserInfo() != null) {
                sex = result.getUserInfo().getSex();
                nickName = StringUtils.null2Length0(result.getUserInfo().getNickName());
                avatarUrl = StringUtils.null2Length0(result.getUserInfo().getIconUrl());
                country = StringUtils.null2Length0(result.getUserInfo().getCountry());
                province = StringUtils.null2Length0(result.getUserInfo().getProvince());
                city = StringUtils.null2Length0(result.getUserInfo().getCity());
                language = StringUtils.null2Length0(result.getUserInfo().getLanguage());
                // A null privilege array keeps the empty default instead of replacing it.
                if (result.getUserInfo().getPrivilege() != null) {
                    privilege = result.getUserInfo().getPrivilege();
                }
            }
            // unionId and openId come from the result itself, outside the user-info check, and
            // also pass through null2Length0, so they become empty strings rather than null.
            WxUserInfo wxUserInfo = new WxUserInfo(
                    StringUtils.null2Length0(result.getUnionId()),
                    StringUtils.null2Length0(result.getOpenId()),
                    nickName, sex, avatarUrl, country, province, city, language, privilege
            );
            callback.onLogin(wxUserInfo);
        });
    }

    @Override
    public boolean isOasasMode() {
        return AdRewardManager.getInstance().isCachedVip();
    }

    @Override
    public void preloadAd() {
        // This goes through AdSdkHelper's one-time guard, so after the first call later preload
        // requests from the game do nothing.
        AdSdkHelper.initSdkIfNeeded();
    }

    @NonNull
    @Override
    public List<String> getConfigList() {
        return AdRewardManager.getInstance().getConfigList();
    }

    @Override
    public void refreshGame() {
        // Posts on the default EventBus. The refresh is done by whatever subscribes to
        // RefreshGameEvent, not here.
        EventBus.getDefault().post(new RefreshGameEvent());
    }

    @Override
    public void returnHome() {
        WanUtil.navigateWithEvent(StringPool.decode(""));
    }

    @Override
    public void showRewardDetail(@NonNull Context context, final int source, @NonNull String gameId, @NonNull String gameName, boolean showTips, boolean showRule, boolean showRank, boolean showSpeed, boolean showExtra, @Nullable String param1, @Nullable String param2, @NonNull String param3) {
        GameRewardDetailFragment.showFragment(context, source, gameId, gameName, showTips, showRule, showRank, showSpeed, showExtra, param1, param2, param3);
    }

    @NonNull
    @Override
    public String getUserId() {
        return AdRewardManager.getInstance().getCachedTextR();
    }

    @Override
    public void openWebPage(@NonNull Context context, @NonNull String url) {
        WanUtil.openWebPage(context, url);
    }

    @Override
    public void openPage(@NonNull Context context, @NonNull String url) {
        // The form body passed to postFormToWeb is null.
        WanUtil.postFormToWeb(context, url, null);
    }

    @Override
    public void openDeepLink(@NonNull Context context, @NonNull String url) {
        // openDeepLink and openInBrowser make the same call, with only the url.
        WanUtil.openUriWithPackageSafe(url);
    }

    @Override
    public void openInBrowser(@NonNull Context context, @NonNull String url) {
        WanUtil.openUriWithPackageSafe(url);
    }

    @Override
    public void requestPinWidget(@NonNull Context context, @NonNull String packageName, @NonNull String gameName, @NonNull String iconUrl, @NonNull String scene) {
        // The four values reach GameAppWidgetManager in a Bundle under keys from StringPool,
        // tagged with the GAME_SHORT_CUT request code.
        Bundle bundle = new Bundle();
        bundle.putString(StringPool.decode(""), iconUrl);
        bundle.putString(StringPool.decode(""), packageName);
        bundle.putString(StringPool.decode(""), gameName);
        bundle.putString(StringPool.decode(""), scene);
        GameAppWidgetManager.INSTANCE.requestPinWidget(
                context,
                AddWidgetRequestCode.GAME_SHORT_CUT.getCode(),
                bundle
        );
    }

    @Override
    public void addGameShortcut(@NonNull Context context, @NonNull String packageName, @NonNull String gameName, @NonNull String iconUrl) {
        // ShortcutHelper first looks for a pinned shortcut with this package's id. It only loads
        // the icon and requests a pin when none matches; otherwise it reports the existing one.
        ShortcutHelper.addShortcutIfAbsent(context, packageName, gameName, iconUrl, StringPool.decode(""));
    }

    @Override
    public void setNoAd(boolean noAd) {
        AdRewardManager.getInstance().setNoAd(noAd);
    }

    @Override
    public void openWebWithTitle(@NonNull String url, @NonNull String title) {
        // This uses the top activity rather than a caller-supplied context. When no activity is on
        // top, the call returns silently.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        WanUtil.openWebPage(activity, url);
    }

    @Override
    public void renameShortcut(@NonNull String scene, @NonNull String alias) {
        GameAppWidgetManager.INSTANCE.renameShortcut(scene, alias);
    }

    @Override
    public boolean checkConfig(@NonNull String key, @NonNull String defaultValue) {
        return ConfigKeys.matchesConfigValue(key, defaultValue);
    }

    @Override
    public void showEnhancedSignDialog(@NonNull Context context, @NonNull String pageId, @NonNull String title, boolean isCheckIn, @NonNull String source, @NonNull String currentCoin) {
        // A fixed empty string and a trailing null fill the extra dialog parameters, here and in
        // the two withdraw dialogs below.
        EnhancedRedPacketSignDialogFragment.Companion.show(context, pageId, title, isCheckIn, "", source, currentCoin, null);
    }

    @Override
    public void showWithdrawDialog(@NonNull Context context, @NonNull String pageId, @NonNull String title, boolean isCheckIn, double amount, @NonNull String source, @NonNull String currentCoin) {
        RedPacketWithdrawDialogFragment.Companion.show(context, pageId, title, isCheckIn, amount, "", source, currentCoin, null);
    }

    @Override
    public void showEnhancedWithdrawDialog(@NonNull Context context, @NonNull String pageId, @NonNull String title, boolean isCheckIn, @NonNull String source, @NonNull String currentCoin) {
        EnhancedRedPacketWithdrawDialogFragment.Companion.show(context, pageId, title, isCheckIn, "", source, currentCoin, null);
    }

    @NonNull
    @Override
    public String getIntentionConfig() {
        ClassifyListBean bean = AdRewardManager.getInstance().getConfigPayload();
        // With no cached payload this returns the empty string rather than null, which keeps the
        // @NonNull contract.
        return bean == null ? "" : bean.toJson();
    }
}
