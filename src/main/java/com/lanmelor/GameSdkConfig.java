/*
 * SDK settings produced only through GameSdkConfigBuilder. The private constructor copies the
 * builder's values once, so later builder calls do not affect a config that is already built. The
 * host callback, package name and system-WebView flag are not final and are set after build
 * through setters. Several getters are named differently from the field they return, so match them
 * by the returned field.
 */
package com.lanmelor;

/**
 * 小游戏SDK配置（由 GameSdkFacade 通过 builder 生成，交给 GameBusinessSdk.init）
 */
public class GameSdkConfig {
    private final boolean enableLog;
    private final boolean testMode;
    private final boolean debugMode;
    private final String appKey;
    private final String gameId;
    private final String channelId;
    private final String sdkType;
    private final String userTag;
    private final int flags;
    /**
     * Starts as the builder's hostBridge and may be replaced later by setAdHandler.
     */
    private GameHostCallback adHandler;
    /**
     * Not copied from the builder. It stays empty until setPackageName is called.
     */
    private String packageName = "";
    /**
     * Not copied from the builder. It stays false until setUseSystemWebView(true) is called.
     */
    private boolean useSystemWebView;

    private GameSdkConfig(GameSdkConfigBuilder builder) {
        this.enableLog = builder.enableLog;
        this.testMode = builder.testMode;
        this.debugMode = builder.debugMode;
        this.appKey = builder.appKey;
        this.gameId = builder.gameId;
        this.channelId = builder.channelId;
        this.sdkType = builder.sdkType;
        this.userTag = builder.userTag;
        this.flags = builder.flags;
        this.adHandler = builder.hostBridge;
    }

    // 是否输出日志
    public boolean isReady() {
        return enableLog;
    }

    // 测试环境
    public boolean isConfigPaused() {
        return testMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getSecret() {
        // Returns appKey, which is an empty string if the builder never set it.
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getBaseUrlType() {
        // Returns the builder's flags value, which is 0 unless flags(...) was called.
        return flags;
    }

    public GameHostCallback getAdHandler() {
        return adHandler;
    }

    public void setAdHandler(GameHostCallback adHandler) {
        this.adHandler = adHandler;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    // 是否使用系统 WebView
    public boolean isSupported() {
        return useSystemWebView;
    }

    public void setUseSystemWebView(boolean useSystemWebView) {
        this.useSystemWebView = useSystemWebView;
    }

    /**
     * Every setter returns the builder itself for chaining. Unset strings are empty, booleans
     * false, flags 0 and hostBridge null.
     */
    public static class GameSdkConfigBuilder {
        private boolean enableLog;
        private boolean testMode;
        private boolean debugMode;
        private String appKey = "";
        private String gameId = "";
        private String channelId = "";
        private String sdkType = "";
        private String userTag = "";
        private int flags;
        private GameHostCallback hostBridge;

        public GameSdkConfigBuilder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public GameSdkConfigBuilder testMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public GameSdkConfigBuilder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public GameSdkConfigBuilder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public GameSdkConfigBuilder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public GameSdkConfigBuilder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public GameSdkConfigBuilder sdkType(String sdkType) {
            this.sdkType = sdkType;
            return this;
        }

        public GameSdkConfigBuilder userTag(String userTag) {
            this.userTag = userTag;
            return this;
        }

        public GameSdkConfigBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public GameSdkConfigBuilder hostBridge(GameHostCallback hostBridge) {
            this.hostBridge = hostBridge;
            return this;
        }

        public GameSdkConfig build() {
            // Each call creates a new config from the builder's current values, so one builder can
            // produce several configs.
            return new GameSdkConfig(this);
        }
    }
}
