/*
 * Holds app-wide session settings in a single holder-created instance and reacts to the app
 * lifecycle. registerCallbacks hooks activity callbacks and foreground/background listeners.
 * Foreground refreshes widget timing and notifications, and background notifies AdRewardManager.
 * onLoginSuccess stores the login info first, then runs the same refreshes plus shortcut creation,
 * login-state sync, device reporting and device-id restore. Config and adConfig live in plain
 * fields, while profile, unread count and user id are read through AdRewardManager. The daily,
 * widget and notification steps act only in the main process with a network connection.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.biz.base.page.AbstractActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.ixletia.lxquhe.wxapi.WXEntryActivity;
import com.ixletia.lxquhe.wxapi.WXPayEntryActivity;
import com.daltatix.yhyyb.embedded_game.timing.NotificationWidgetsTimingManager;
import com.daltatix.yhyyb.game.bussiness.container.GameContainerActivity;
import com.daltatix.yhyyb.home.HomeActivity;
import com.yao.guang.base.beans.ali.AliLoginResult;
import com.yao.guang.base.beans.wx.WxLoginResult;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * 应用配置管理器
 */
public class SdkSettings {

    // 原子操作标志位
    private final AtomicBoolean started = new AtomicBoolean(false);
    // 存储广告配置
    private GameList adConfig = null;
    /**
     * Both config fields stay null until setConfig or setAdConfig is called, so their getters
     * return null before that.
     */
    private ActivityListBean config = null;
    // 是否已同意隐私政策
    private boolean privacyAgreed = false;

    private SdkSettings() {
    }

    /**
     * These static hooks let the anonymous listener in registerCallbacks reach the private
     * onForeground2 and onBackground2.
     */
    public static void handleForeground(SdkSettings appSettings, Activity activity) {
        appSettings.onForeground2(activity);
    }

    public static void handleBackground(SdkSettings appSettings, Activity activity) {
        appSettings.onBackground2(activity);
    }

    private void startDailyTasks() {
        // Device info is reported only from the main process and only while NetworkChecker reports
        // a connection. Otherwise the step is skipped, not queued.
        boolean isMainProcess = AppContext.isMainProcess(AppContext.getContext());
        if (isMainProcess) {
            if (NetworkChecker.getInstance().isConnected()) {
                EnvironmentChecker.instance.reportDeviceInfo(AppContext.getContext());
            }
        }
    }

    private void syncLoginState(GameInfo2 vk) {
        if (vk == null) {
            return;
        }

        AdRewardManager manager = AdRewardManager.getInstance();
        WxLoginResult wxLoginInfo = manager.getWxLoginResult();
        // When the given login info has no wechat id but a WeChat login result is cached, an event
        // is logged and the cached entry removed. The Alipay check below follows the same rule.
        if (StringUtils.isEmpty(vk.wechatId) && wxLoginInfo != null) {
            Logger.trackEvent(StringPool.decode(""));
            manager.removeKeyI();
        }

        AliLoginResult aliLoginInfo = manager.getAliLoginResult();
        if (StringUtils.isEmpty(vk.alipayId) && aliLoginInfo != null) {
            Logger.trackEvent(StringPool.decode(""));
            manager.removeKeyJ();
        }
    }

    /**
     * 获取单例实例
     */
    public static SdkSettings getInstance() {
        return InstanceHolder.current();
    }

    private void onBackground2(@NonNull Activity activity) {
        String className = StringPool.decode("");
        Logger3.log(className, StringPool.decode("") + activity);
        AdRewardManager.getInstance().onEnterBackground();
    }

    private void onForeground2(Activity activity) {
        String className = StringPool.decode("");
        Logger3.log(className, StringPool.decode("") + activity);

        // 热启动
        if (activity instanceof HomeActivity) {
            // Only a foreground switch that lands on HomeActivity posts HotStartEvent. Every
            // foreground switch still runs the widget and notification refreshes.
            EventBus.getDefault().post(new HotStartEvent());
        }

        updateWidgetTiming();

        refreshNotifications();
    }

    public void onLoginSuccess(GameInfo2 vk) {
        // The login info is stored before the refreshes below, which read
        // AdRewardManager.getLoginInfo and do nothing when it returns null.
        AdRewardManager.getInstance().setLoginInfo(vk);
        // getInstance returns this same singleton, so this re-attaches the cached batch id to
        // AdHost.
        SdkSettings.getInstance().reportPendingLaunch();

        ShortcutHelper2.INSTANCE.addDynamicShortcut(AppContext.getApplication());

        updateWidgetTiming();

        refreshNotifications();

        syncLoginState(vk);

        // 执行每日任务
        startDailyTasks();

        DeviceIdManager.INSTANCE.restoreInBackground();
    }

    // 获取未读消息数量
    public int getUnreadCount() {
        return AdRewardManager.getInstance().getIntA0();
    }

    // 获取当前用户数据
    @Nullable
    public ClassifyListBean getUserProfile() {
        return AdRewardManager.getInstance().getConfigPayload();
    }

    // 获取应用配置
    @Nullable
    public ActivityListBean getConfig() {
        return config;
    }

    public @Nullable
    GameList getAdConfig() {
        return adConfig;
    }

    // 检查是否为调试模式
    public Boolean isDebugMode() {
        // Returns true whenever the two StringPool channel strings differ. The value is a boxed
        // Boolean.
        String channel = StringPool.decode("");
        String debugChannel = StringPool.decode("");
        return !debugChannel.equals(channel);
    }

    //获取启动流程代号
    public int getStartupCode() {
        // Returns 1 when the channel matches the target channel, or when AdRewardManager's flag
        // (default true) is false. Otherwise it returns 0. For example, a channel that differs
        // with the flag true gives 0.
        int defaultCode = 1;

        String channel = StringPool.decode("");
        String targetChannel = StringPool.decode("");

        if (targetChannel.equals(channel)) {
            return defaultCode;
        }

        boolean allow = AdRewardManager.getInstance().getBoolOrDefault(true);
        if (!allow) {
            return defaultCode;
        }

        return 0;
    }

    /**
     * At app creation this only re-attaches any cached batch id to AdHost's extra params.
     */
    public void onApplicationCreate(Application application) {
        reportPendingLaunch();
    }

    public void registerCallbacks(Application application) {

        // Each callback logs the activity. On resume, AdTipsManager may show tips for the
        // activity, and on destroy its tips are removed.
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                super.onActivityStarted(activity);
                String className = StringPool.decode("");
                Logger3.log(className, StringPool.decode("") + activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                super.onActivityStopped(activity);
                String className = StringPool.decode("");
                Logger3.log(className, StringPool.decode("") + activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                super.onActivityDestroyed(activity);
                String className = StringPool.decode("");
                Logger3.log(className, StringPool.decode("") + activity);
                AdTipsManager.INSTANCE.removeTips(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                super.onActivityResumed(activity);
                String className = StringPool.decode("");
                Logger3.log(className, StringPool.decode("") + activity);
                AdTipsManager.INSTANCE.showTipsIfNeeded(activity);
            }
        });

        // 注册前后台切换回调
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                handleForeground(SdkSettings.this, activity);
            }

            @Override
            public void onBackground(Activity activity) {
                handleBackground(SdkSettings.this, activity);
            }
        });

        // The filter returns true for AbstractActivity subclasses, GameContainerActivity and the
        // two WeChat entry activities, and false for every other activity.
        AdTipsManager.INSTANCE.setActivityFilter(new Function1<Activity, Boolean>() {
            @Override
            public Boolean invoke(Activity activity) {
                return activity instanceof AbstractActivity
                        || activity instanceof GameContainerActivity
                        || activity instanceof WXEntryActivity
                        || activity instanceof WXPayEntryActivity;
            }
        });
    }

    // 检查隐私政策是否已同意
    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    // 更新用户数据
    public void setUserProfile(@NonNull ClassifyListBean profile) {
        AdRewardManager.getInstance().saveConfigPayload(profile);
    }

    // 更新应用配置
    public void setConfig(@NonNull ActivityListBean config) {
        this.config = config;
    }

    public void setAdConfig(@NonNull GameList adConfig) {
        this.adConfig = adConfig;
    }

    // 标记应用已启动
    public void markStarted() {
        started.set(true);
    }

    public void markPrivacyAgreed() {
        privacyAgreed = true;
    }

    // 重置登录状态
    public void resetSession() {
        AdRewardManager.getInstance().resetSession();
    }

    public void refreshNotifications() {
        // This has the same three gates as updateWidgetTiming: main process, network connected and
        // a stored login. Only then is the request sent.
        if (AppContext.isMainProcess(AppContext.getContext())) {
            if (NetworkChecker.getInstance().isConnected()) {
                GameInfo2 user = AdRewardManager.getInstance().getLoginInfo();
                if (user != null) {
                    RewardApi.sendEmptyRequest();
                }
            }
        }
    }

    public void reportPendingLaunch() {
        // StringUtils.isEmpty treats null as empty, so a null or empty cached value leaves
        // AdHost's extra params untouched.
        String batchId = AdRewardManager.getInstance().getCachedTextR();
        if (!StringUtils.isEmpty(batchId)) {
            AdHost.putExtraParam(StringPool.decode(""), batchId);
        }
    }

    public void updateWidgetTiming() {
        if (AppContext.isMainProcess(AppContext.getContext())) {
            if (NetworkChecker.getInstance().isConnected()) {
                GameInfo2 user = AdRewardManager.getInstance().getLoginInfo();
                if (user != null) {
                    NotificationWidgetsTimingManager.INSTANCE.requestIfNeeded();
                }
            }
        }
    }

    // 静态内部类单例模式
    public final static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, on the first getInstance call. The JVM does
         * this once and under its class-initialization lock.
         */
        private final static SdkSettings instance = new SdkSettings();

        private InstanceHolder() {
        }

        public static SdkSettings current() {
            return instance;
        }
    }
}
