package com.lanmelor;

import android.app.Application;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk;
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk;

public class GameSdkFacade {
    private boolean initialized = false;

    private GameSdkFacade() {
    }

    public static GameSdkFacade getInstance() {
        return GameSdkHolder.getInstance();
    }

    public void registerListener(GameEventListener listener) {
        GameBusinessSdk.a.b(listener);
    }

    public int getStatus() {
        return GameBusinessSdk.a.f();
    }

    public boolean isReady() throws RemoteException {
        return GameBusinessSdk.a.i();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initSdk(Application application) {
        boolean isDebug = !(SdkSettings.getInstance().getStartupCode() == 1);
        boolean debugEnabled = SdkSettings.getInstance().isDebugEnabled();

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
        GameBusinessSdk.a.o(application, config);
    }

    public void initGameProcess(Application application) {
        boolean isDebug = !(SdkSettings.getInstance().getStartupCode() == 1);
        boolean debugEnabled = SdkSettings.getInstance().isDebugEnabled();

        SdkConfig sdkConfig = new SdkConfig(debugEnabled, isDebug, debugEnabled);

        GameBusinessGameProcessSdk.a.c(application, sdkConfig);
    }

    public boolean isSdkActive() {
        return GameBusinessSdk.a.u();
    }

    public void clearSession() {
        GameBusinessSdk.a.v();
    }

    public void setUserId(String userId) {
        GameBusinessSdk.a.w(userId);
    }

    public void setPrivacy(boolean enabled, String period) {
        GameBusinessSdk.a.x(enabled, period);
    }

    public void reportValue(double amount, String currency) {
        GameBusinessSdk.a.y(amount, currency);
    }

    public void setNotificationEnabled(boolean enabled, String currencyCode) {
        GameBusinessSdk.a.z(enabled, currencyCode);
    }

    public void configureTracking(boolean trackingEnabled, boolean ageRestricted, boolean euUser, boolean germanConsent, String mopub) {
        GameBusinessSdk.a.A(trackingEnabled, ageRestricted, euUser, germanConsent, mopub);
    }

    public void setDeviceInfo(@NonNull String key, @NonNull String value) {
        GameBusinessSdk.a.B(key, value);
    }

    public void startSession() {
        GameBusinessSdk.a.C();
    }

    public void attachApplication(Application application) {
        GameBusinessSdk.a.D(application);
    }

    public void unregisterListener(GameEventListener listener) {
        GameBusinessSdk.a.G(listener);
    }

    public void sendEvent(String eventName, String extras) {
        GameAppInfo appInfo = new GameAppInfo(eventName, extras);
        i46.f().q(appInfo);
        ThreadUtils.runOnUiThread(() -> {
            GameBusinessSdk.a.H(eventName, extras);
        });
    }

    public void sendEventAndNotify(String title, String message) {
        GameAppInfo appInfo = new GameAppInfo(title, message);
        i46.f().q(appInfo);
        ThreadUtils.runOnUiThread(() -> {
            GameBusinessSdk.a.I(title, message);
        });
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void pauseSession() {
        GameBusinessSdk.a.N();
    }

    public void setUserConsent(String consentKey, boolean consentValue) {
        GameBusinessSdk.a.O(consentKey, consentValue);
    }

    public final static class GameSdkHolder {
        private final static GameSdkFacade INSTANCE = new GameSdkFacade();

        private GameSdkHolder() {
        }

        public static GameSdkFacade getInstance() {
            return INSTANCE;
        }
    }
}
