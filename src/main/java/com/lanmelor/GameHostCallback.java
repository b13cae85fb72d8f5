/*
 * The contract the game SDK uses to reach the host app: user state, config switches, navigation,
 * login, ad control and reward dialogs. Most methods are abstract. The default methods are aliases
 * that map SDK-side names onto the abstract host operations, so an implementer supplies the
 * abstract set and gets the aliases for free. Overriding an operation such as checkConfig, goHome
 * or refreshGame also changes every alias built on it.
 */
package com.lanmelor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.base.beans.wx.WxLoginResult;

import java.util.List;

/**
 * 小游戏SDK回调宿主APP的接口（宿主实现见 GameHostBridge）
 */
public interface GameHostCallback {

    UserInfo2 getUserInfo();

    boolean isAdDisabled();

    boolean isSwitchOn();

    boolean launchHomeIfNeeded();

    @Nullable
    WxLoginResult getWxLoginResult();

    void goHome();

    void wxLogin(@NonNull LoginCallback callback);

    boolean isOasasMode();

    void preloadAd();

    @NonNull
    List<String> getConfigList();

    void refreshGame();

    void returnHome();

    /**
     * Takes twelve positional arguments, of which only param1 and param2 may be null.
     * reportRedPacketResult forwards to it in the same order, so any change to this signature must
     * be mirrored there.
     */
    void showRewardDetail(@NonNull Context context, int source, @NonNull String gameId, @NonNull String gameName, boolean showTips, boolean showRule, boolean showRank, boolean showSpeed, boolean showExtra, @Nullable String param1, @Nullable String param2, @NonNull String param3);

    @NonNull
    String getUserId();

    void openWebPage(@NonNull Context context, @NonNull String url);

    void openPage(@NonNull Context context, @NonNull String url);

    void openDeepLink(@NonNull Context context, @NonNull String url);

    void openInBrowser(@NonNull Context context, @NonNull String url);

    void requestPinWidget(@NonNull Context context, @NonNull String packageName, @NonNull String gameName, @NonNull String iconUrl, @NonNull String scene);

    void addGameShortcut(@NonNull Context context, @NonNull String packageName, @NonNull String gameName, @NonNull String iconUrl);

    void setNoAd(boolean noAd);

    void openWebWithTitle(@NonNull String url, @NonNull String title);

    void renameShortcut(@NonNull String scene, @NonNull String alias);

    boolean checkConfig(@NonNull String key, @NonNull String defaultValue);

    void showEnhancedSignDialog(@NonNull Context context, @NonNull String pageId, @NonNull String title, boolean isCheckIn, @NonNull String source, @NonNull String currentCoin);

    void showWithdrawDialog(@NonNull Context context, @NonNull String pageId, @NonNull String title, boolean isCheckIn, double amount, @NonNull String source, @NonNull String currentCoin);

    void showEnhancedWithdrawDialog(@NonNull Context context, @NonNull String pageId, @NonNull String title, boolean isCheckIn, @NonNull String source, @NonNull String currentCoin);

    // 游戏意向弹窗的分类配置（JSON），没有时为空串
    @NonNull
    String getIntentionConfig();

    // 游戏侧按配置开关查询
    default boolean isEnabled(@NonNull String key, @NonNull String defaultValue) {
        // Both switch queries give exactly the checkConfig answer, so one host decision serves
        // every key.
        return checkConfig(key, defaultValue);
    }

    default boolean isInsertForceProcess(@NonNull String key, @NonNull String defaultValue) {
        return checkConfig(key, defaultValue);
    }

    // 游戏侧发起微信登录
    default void login(@NonNull LoginCallback callback) {
        // Login is just wxLogin, with the callback passed through untouched.
        wxLogin(callback);
    }

    default boolean isLoggedIn() {
        // Logged-in status depends only on getUserInfo being non-null. An implementation that
        // returns an empty object when signed out will therefore read as logged in.
        return getUserInfo() != null;
    }

    // 游戏意向提交后关闭退出弹窗：首页按新的意向刷新游戏列表
    default void onClosed() {
        refreshGame();
    }

    // 红包结果上报：打开奖励详情
    default void reportRedPacketResult(@NonNull Context context, int source, @NonNull String gameId, @NonNull String gameName, boolean showTips, boolean showRule, boolean showRank, boolean showSpeed, boolean showExtra, @Nullable String param1, @Nullable String param2, @NonNull String param3) {
        // A pure pass-through with the same argument order. The default does nothing beyond
        // opening the detail screen.
        showRewardDetail(context, source, gameId, gameName, showTips, showRule, showRank, showSpeed, showExtra, param1, param2, param3);
    }

    // 红包奖励上报：打开提现弹窗
    default void reportRedPacketReward(@NonNull Context context, @NonNull String pageId, @NonNull String title, boolean isCheckIn, double amount, @NonNull String source, @NonNull String currentCoin) {
        // The amount and the other arguments reach showWithdrawDialog unchanged and in the same
        // order.
        showWithdrawDialog(context, pageId, title, isCheckIn, amount, source, currentCoin);
    }

    // 增强红包奖励上报：打开增强红包提现弹窗
    default void reportEnhancedReward(@NonNull Context context, @NonNull String gameId, @NonNull String gameName, boolean isFirstReward, @NonNull String source, @NonNull String pageId) {
        showEnhancedWithdrawDialog(context, gameId, gameName, isFirstReward, source, pageId);
    }

    // 退出游戏：回到宿主首页（从启动页拉起的游戏下面只有启动页）
    default void exitGame() {
        goHome();
    }
}
