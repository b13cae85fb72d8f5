/*
 * Immutable settings copied field by field from a Builder. Each build makes a new config, so later
 * builder calls leave earlier configs alone and one builder can produce several. Fields never set
 * keep the builder defaults: empty strings and an empty array, zero, false and a null listener.
 */
package com.lanmelor;

/**
 * 广告 SDK 的初始化配置，由 {@link AdSdkHelper#buildSdkConfig} 用 {@link #builder()} 组装
 */
public class AdSdkConfig {

    /**
     * Public final fields, so callers read values directly and cannot reassign them after build;
     * the contents of placementIds are the exception.
     */
    public final boolean debugMode;
    public final int launchMode;
    public final String channel;
    public final boolean enablePreload;
    public final boolean enableCache;
    public final String subChannel;
    public final String appVersion;
    public final String appKey;
    public final String appSecret;
    public final String userTag;
    public final String extraInfo;
    public final String appPackage;
    public final String versionTag;
    public final int timeoutSeconds;
    /**
     * Null unless batchIdListener was set on the builder.
     */
    public final BatchIdListener batchIdListener;
    public final boolean logEnabled;
    /**
     * Stored by reference, so changing the array passed to the builder after build also changes
     * what this config holds.
     */
    public final String[] placementIds;

    /**
     * Private, so a config can only come from Builder.build.
     */
    private AdSdkConfig(Builder b) {
        debugMode = b.debugMode;
        launchMode = b.launchMode;
        channel = b.channel;
        enablePreload = b.enablePreload;
        enableCache = b.enableCache;
        subChannel = b.subChannel;
        appVersion = b.appVersion;
        appKey = b.appKey;
        appSecret = b.appSecret;
        userTag = b.userTag;
        extraInfo = b.extraInfo;
        appPackage = b.appPackage;
        versionTag = b.versionTag;
        timeoutSeconds = b.timeoutSeconds;
        batchIdListener = b.batchIdListener;
        logEnabled = b.logEnabled;
        placementIds = b.placementIds;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean debugMode;
        private int launchMode;
        private String channel = "";
        private boolean enablePreload;
        private boolean enableCache;
        private String subChannel = "";
        private String appVersion = "";
        private String appKey = "";
        private String appSecret = "";
        private String userTag = "";
        private String extraInfo = "";
        private String appPackage = "";
        private String versionTag = "";
        private int timeoutSeconds;
        private BatchIdListener batchIdListener;
        private boolean logEnabled;
        /**
         * An empty array rather than null, so a config built without placement ids still gets an
         * array.
         */
        private String[] placementIds = new String[0];

        /**
         * Each setter stores its value unchecked and returns this for chaining; passing null
         * replaces an empty-string default with null.
         */
        public Builder debugMode(boolean value) { debugMode = value; return this; }
        public Builder launchMode(int value) { launchMode = value; return this; }
        public Builder channel(String value) { channel = value; return this; }
        public Builder enablePreload(boolean value) { enablePreload = value; return this; }
        public Builder enableCache(boolean value) { enableCache = value; return this; }
        public Builder subChannel(String value) { subChannel = value; return this; }
        public Builder appVersion(String value) { appVersion = value; return this; }
        public Builder appKey(String value) { appKey = value; return this; }
        public Builder appSecret(String value) { appSecret = value; return this; }
        public Builder userTag(String value) { userTag = value; return this; }
        public Builder extraInfo(String value) { extraInfo = value; return this; }
        public Builder appPackage(String value) { appPackage = value; return this; }
        public Builder versionTag(String value) { versionTag = value; return this; }
        public Builder timeoutSeconds(int value) { timeoutSeconds = value; return this; }
        public Builder batchIdListener(BatchIdListener value) { batchIdListener = value; return this; }
        public Builder logEnabled(boolean value) { logEnabled = value; return this; }
        public Builder placementIds(String[] value) { placementIds = value; return this; }

        /**
         * Reads the builder's current values; the builder remains usable afterwards.
         */
        public AdSdkConfig build() {
            return new AdSdkConfig(this);
        }
    }
}
