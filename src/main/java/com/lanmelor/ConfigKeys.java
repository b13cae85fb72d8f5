package com.lanmelor;

import com.blankj.utilcode.util.StringUtils;

public class ConfigKeys {

    /**
     * The keys are static finals, so each decode call runs once when ConfigKeys is first loaded
     * and the result is shared by every caller.
     */
    public static final String configKey01 = ObfuscatedStrings.decode("");

    public static final String configKey02 = ObfuscatedStrings.decode("");

    public static final String configKey03 = ObfuscatedStrings.decode("");

    public static final String configKey04 = ObfuscatedStrings.decode("");

    public static final String configKey05 = ObfuscatedStrings.decode("");

    public static final String configKey06 = ObfuscatedStrings.decode("");

    public static final String configKey07 = ObfuscatedStrings.decode("");

    public static final String configKey08 = ObfuscatedStrings.decode("");

    public static final String configKey09 = ObfuscatedStrings.decode("");

    public static final String configKey10 = ObfuscatedStrings.decode("");

    public static final String configKey11 = ObfuscatedStrings.decode("");

    public static final String configKey12 = ObfuscatedStrings.decode("");

    public static final String configKey13 = ObfuscatedStrings.decode("");

    public static final String configKey14 = ObfuscatedStrings.decode("");

    public static final String configKey15 = ObfuscatedStrings.decode("");

    public static final String configKey16 = ObfuscatedStrings.decode("");

    public static final String configKey17 = ObfuscatedStrings.decode("");

    public static final String configKey18 = ObfuscatedStrings.decode("");

    public static final String configKey19 = ObfuscatedStrings.decode("");

    public static final String configKey20 = ObfuscatedStrings.decode("");

    public static final String configKey21 = ObfuscatedStrings.decode("");

    public static final String configKey22 = ObfuscatedStrings.decode("");

    /**
     * A non-empty user value always wins, even when the default value would have matched; for
     * example, user "0", default "1", value "1" returns false.
     */
    public static boolean matchesConfigValue(String key, String value) {
        String userValue = LoginCacheStore.getInstance().getUserConfig().optString(key);
        if (StringUtils.isEmpty(userValue)) {
            // fall back to the default config when the user config has no value
            userValue = LoginCacheStore.getInstance().getDefaultConfig().optString(key);
        }
        // An empty result after the fallback never matches, so even an empty expected value
        // returns false; a null value also returns false because equals(null) is false.
        return !StringUtils.isEmpty(userValue) && userValue.equals(value);
    }
}
