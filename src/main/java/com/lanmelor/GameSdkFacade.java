/*
 * Wraps the game SDK singletons so callers use one object instead of reaching into GameBusinessSdk
 * and GameBusinessGameProcessSdk directly. Nearly every method forwards straight to
 * GameBusinessSdk.INSTANCE with its arguments unchanged, so the method name describes the caller's
 * side and the forwarded call is what actually runs. Configuration comes from SdkSettings at init
 * time: the startup code picks test mode and the debug flag drives logging and debug mode. The two
 * event senders publish on EventBus before handing the same data to the SDK on the main thread.
 * The local initialized flag is only read and written through its accessors.
 */
package com.lanmelor;

import android.app.Application;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk;
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk;

import org.greenrobot.eventbus.EventBus;

public class GameSdkFacade {
    /**
     * Changed only by setInitialized; neither init method touches it, so callers must set it
     * themselves after initialising.
     */
    private boolean initialized = false;

    private GameSdkFacade() {
    }

    /**
     * The instance is created when GameSdkHolder is first loaded, which the JVM does once and
     * thread-safely, so no locking is needed here.
     */
    public static GameSdkFacade getInstance() {
        return GameSdkHolder.getInstance();
    }

    public void registerListener(GameEventListener listener) {
        GameBusinessSdk.INSTANCE.addListener(listener);
    }

    public int getStatus() {
        return GameBusinessSdk.INSTANCE.get2s();
    }

    /**
     * The container check can cross a process boundary, which is why a RemoteException may reach
     * the caller.
     */
    public boolean isReady() throws RemoteException {
        return GameBusinessSdk.INSTANCE.isContainerActive();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initSdk(Application application) {
        // Test mode is on for every startup code except 1; for example, a code of 0 or 2 gives
        // testMode true.
        boolean isDebug = !(SdkSettings.getInstance().getStartupCode() == 1);
        boolean debugEnabled = SdkSettings.getInstance().isDebugMode();

        // Logging and debug mode share one setting, while test mode is independent of it.
        GameSdkConfig.GameSdkConfigBuilder builder = new GameSdkConfig.GameSdkConfigBuilder()
                .enableLog(debugEnabled)
                .testMode(isDebug)
                .debugMode(debugEnabled)
                .appKey(ObfuscatedStrings.decode(""))
                .gameId(ObfuscatedStrings.decode(""))
                .channelId(ObfuscatedStrings.decode(""))
                .sdkType(ObfuscatedStrings.decode(""))
                .userTag(ObfuscatedStrings.decode(""))
                .flags(2041)
                .hostBridge(new GameHostBridge());

        GameSdkConfig config = builder.build();
        GameBusinessSdk.INSTANCE.init(application, config);
    }

    /**
     * Reuses the same two settings as initSdk for the game process side, which has its own SDK
     * object and a simpler config.
     */
    public void initGameProcess(Application application) {
        boolean isDebug = !(SdkSettings.getInstance().getStartupCode() == 1);
        boolean debugEnabled = SdkSettings.getInstance().isDebugMode();

        SdkConfig sdkConfig = new SdkConfig(debugEnabled, isDebug, debugEnabled);

        GameBusinessGameProcessSdk.INSTANCE.init(application, sdkConfig);
    }

    public boolean isSdkActive() {
        return GameBusinessSdk.INSTANCE.isProcessing();
    }

    public void clearSession() {
        GameBusinessSdk.INSTANCE.showResetPage();
    }

    public void setUserId(String userId) {
        GameBusinessSdk.INSTANCE.notifyAdError(userId);
    }

    public void setPrivacy(boolean enabled, String period) {
        GameBusinessSdk.INSTANCE.notifyAdLoaded(enabled, period);
    }

    public void reportValue(double amount, String currency) {
        GameBusinessSdk.INSTANCE.notifyAdReward(amount, currency);
    }

    public void setNotificationEnabled(boolean enabled, String currencyCode) {
        GameBusinessSdk.INSTANCE.notifyAdClick(enabled, currencyCode);
    }

    public void configureTracking(boolean trackingEnabled, boolean ageRestricted, boolean euUser, boolean germanConsent, String mopub) {
        GameBusinessSdk.INSTANCE.notifyAdStatus(trackingEnabled, ageRestricted, euUser, germanConsent, mopub);
    }

    public void setDeviceInfo(@NonNull String key, @NonNull String value) {
        GameBusinessSdk.INSTANCE.forwardContainerEvent(key, value);
    }

    public void startSession() {
        GameBusinessSdk.INSTANCE.startBridgeServices();
    }

    public void attachApplication(Application application) {
        GameBusinessSdk.INSTANCE.preInit(application);
    }

    public void unregisterListener(GameEventListener listener) {
        GameBusinessSdk.INSTANCE.removeListener(listener);
    }

    /**
     * The EventBus post runs on the calling thread and is issued before the SDK forward is queued,
     * so EventBus subscribers are reached first.
     */
    public void sendEvent(String eventName, String extras) {
        GameAppInfo appInfo = new GameAppInfo(eventName, extras);
        EventBus.getDefault().post(appInfo);
        // The SDK call is marshalled to the main thread; from the main thread it runs at once,
        // otherwise it is posted to run later.
        ThreadUtils.runOnUiThread(() -> {
            GameBusinessSdk.INSTANCE.forwardGameEvent(eventName, extras);
        });
    }

    public void sendEventAndNotify(String title, String message) {
        GameAppInfo appInfo = new GameAppInfo(title, message);
        EventBus.getDefault().post(appInfo);
        // Same ordering as sendEvent, but the SDK receives the pair as game data rather than as a
        // game event.
        ThreadUtils.runOnUiThread(() -> {
            GameBusinessSdk.INSTANCE.forwardGameData(title, message);
        });
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void pauseSession() {
        GameBusinessSdk.INSTANCE.initPlugins();
    }

    // 设备激活后给游戏 SDK 标上当前用户（没有用户 id 时用设备 id）：GameStorage 按这个标记区分各用户存下的数据
    public void setUserConsent(String userId, String deviceId) {
        // TextUtils.isEmpty treats null and the empty string alike, so either falls back to
        // deviceId, which is passed on even if it is empty too.
        GameBusinessSdk.INSTANCE.setUserTag(TextUtils.isEmpty(userId) ? deviceId : userId);
    }

    /**
     * Lazy holder for the singleton; its private constructor keeps it from being instantiated.
     */
    public final static class GameSdkHolder {
        private final static GameSdkFacade INSTANCE = new GameSdkFacade();

        private GameSdkHolder() {
        }

        public static GameSdkFacade getInstance() {
            return INSTANCE;
        }
    }
}
