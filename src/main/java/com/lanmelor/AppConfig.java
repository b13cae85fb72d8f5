/*
 * Holds the app's static request configuration: integer codes, host and path strings, and a long
 * set of endpoint and page URLs. The URL fields are built once, when the class is initialised,
 * from getBaseUrl or getAltPrefix plus fixed suffixes; those methods choose between two values by
 * AppContext.isProduction, and getBaseUrl first takes any non-null override from
 * UrlBuilder.overrideBaseUrl. Because field initialisers run top to bottom, the base URL fields
 * are set before the URL fields that read them, and an environment or override change after
 * initialisation reaches only direct callers of the three methods, not the stored URLs.
 */
package com.lanmelor;

public class AppConfig {

    /**
     * Four step codes numbered 1 to 4 in order; as compile-time constants they are copied into the
     * code that uses them, so a changed value takes effect there only after that code is
     * recompiled.
     */
    public static final int CODE_STEP_D0 = 1;
    public static final int CODE_STEP_E0 = 2;
    public static final int CODE_STEP_F0 = 3;
    public static final int CODE_STEP_G0 = 4;

    /**
     * Several of these share a value (CODE_LIMIT_D and CODE_LIMIT_G are both 99, CODE_LIMIT_H and
     * CODE_LIMIT_I both 91, CODE_NONE_E is 0 like CODE_ZERO_L), so a comparison cannot tell those
     * names apart and a switch cannot list two of them as separate cases.
     */
    public static final int CODE_NONE_E = 0;
    public static final int CODE_GROUP_C = 1;
    public static final int CODE_LIMIT_D = 99;
    public static final int CODE_LIMIT_H = 91;
    public static final int CODE_LIMIT_I = 91;
    public static final int CODE_LIMIT_F = 90;
    public static final int CODE_LIMIT_G = 99;

    /**
     * Two parallel 0, 1, 2 sequences; the L/M/N names and the O/P/Q names carry equal values, so
     * either set compares equal with the other.
     */
    public static final int CODE_ZERO_L = 0;
    public static final int CODE_ONE_M = 1;
    public static final int CODE_TWO_N = 2;
    public static final int CODE_ZERO_O = 0;
    public static final int CODE_ONE_P = 1;
    public static final int CODE_TWO_Q = 2;

    /**
     * Unlike the int codes, these strings come from a method call, so they are not compile-time
     * constants and are read from this class at run time.
     */
    public static final String HOST_PRIMARY = ObfuscatedStrings.decode("");

    public static final String HOST_BACKUP = ObfuscatedStrings.decode("");

    /**
     * Development and production base URLs read by getBaseUrl; they must stay declared above every
     * URL field built from getBaseUrl, or those fields would be built while these are still null.
     */
    public static final String BASE_URL_DEV = ObfuscatedStrings.decode("");

    public static final String BASE_URL_PROD = ObfuscatedStrings.decode("");

    /**
     * Path pieces stored on their own; the URL fields below build their suffixes from separate
     * decode calls rather than from these fields.
     */
    public static final String PATH_R = ObfuscatedStrings.decode("");
    public static final String PATH_S = ObfuscatedStrings.decode("");
    public static final String PATH_T = ObfuscatedStrings.decode("");
    public static final String PATH_U = ObfuscatedStrings.decode("");
    public static final String PATH_Y = ObfuscatedStrings.decode("");
    public static final String PATH_Z = ObfuscatedStrings.decode("");
    public static final String PATH_A0 = ObfuscatedStrings.decode("");
    public static final String PATH_B0 = ObfuscatedStrings.decode("");
    public static final String PATH_C0 = ObfuscatedStrings.decode("");
    public static final String PATH_H0 = ObfuscatedStrings.decode("");
    public static final String PATH_I0 = ObfuscatedStrings.decode("");
    public static final String PATH_J0 = ObfuscatedStrings.decode("");
    public static final String PATH_K0 = ObfuscatedStrings.decode("");
    public static final String PATH_L0 = ObfuscatedStrings.decode("");
    public static final String PATH_M0 = ObfuscatedStrings.decode("");
    public static final String PATH_N0 = ObfuscatedStrings.decode("");
    public static final String PATH_O0 = ObfuscatedStrings.decode("");
    public static final String PATH_P0 = ObfuscatedStrings.decode("");
    public static final String PATH_Q0 = ObfuscatedStrings.decode("");
    public static final String PATH_R0 = ObfuscatedStrings.decode("");
    public static final String PATH_S0 = ObfuscatedStrings.decode("");
    public static final String PATH_T0 = ObfuscatedStrings.decode("");
    public static final String PATH_U0 = ObfuscatedStrings.decode("");
    public static final String PATH_V0 = ObfuscatedStrings.decode("");
    public static final String PATH_W0 = ObfuscatedStrings.decode("");
    public static final String PATH_X0 = ObfuscatedStrings.decode("");
    public static final String PATH_Y0 = ObfuscatedStrings.decode("");
    public static final String PATH_Z0 = ObfuscatedStrings.decode("");
    public static final String PATH_AA0 = ObfuscatedStrings.decode("");
    public static final String PATH_BB0 = ObfuscatedStrings.decode("");
    public static final String PATH_CC0 = ObfuscatedStrings.decode("");
    public static final String PATH_DD0 = ObfuscatedStrings.decode("");
    public static final String PATH_EE0 = ObfuscatedStrings.decode("");
    public static final String PATH_FF0 = ObfuscatedStrings.decode("");
    public static final String PATH_GG0 = ObfuscatedStrings.decode("");
    public static final String PATH_HH0 = ObfuscatedStrings.decode("");
    public static final String PATH_II0 = ObfuscatedStrings.decode("");
    public static final String PATH_JJ0 = ObfuscatedStrings.decode("");
    public static final String PATH_KK0 = ObfuscatedStrings.decode("");
    public static final String PATH_LL0 = ObfuscatedStrings.decode("");
    public static final String PATH_MM0 = ObfuscatedStrings.decode("");
    public static final String PATH_NN0 = ObfuscatedStrings.decode("");
    public static final String PATH_OO0 = ObfuscatedStrings.decode("");

    /**
     * Picks one of two prefixes by AppContext.isProduction on each call; the URL fields that use
     * it keep whichever value was returned at class initialisation.
     */
    public static String getAltPrefix() {
        return AppContext.isProduction() ? ObfuscatedStrings.decode("") : ObfuscatedStrings.decode("");
    }

    /**
     * A non-null value from UrlBuilder.overrideBaseUrl always wins; otherwise the environment
     * decides, e.g. isProduction true gives BASE_URL_PROD and false gives BASE_URL_DEV.
     */
    public static String getBaseUrl() {
        String localUrl = UrlBuilder.overrideBaseUrl();
        if (localUrl != null) return localUrl;
        return AppContext.isProduction() ? BASE_URL_PROD : BASE_URL_DEV;
    }

    /**
     * Same environment choice as getAltPrefix, but with its own pair of values and no override
     * check.
     */
    public static String getAltBaseUrl() {
        return AppContext.isProduction() ? ObfuscatedStrings.decode("") : ObfuscatedStrings.decode("");
    }

    /**
     * Each of these joins the base URL with two suffix pieces; getBaseUrl runs once per field, so
     * each field is built from the base chosen at that moment.
     */
    public static final String URL_V = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_W = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_X = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_Y = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_Z = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_AA = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_BB = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_CC = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_DD = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_EE = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_FF = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_GG = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_HH = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_II = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_JJ = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_KK = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    /**
     * These three use the alternative prefix and a single suffix with no base URL, so the
     * UrlBuilder override does not affect them.
     */
    public static final String URL_LL = getAltPrefix() + ObfuscatedStrings.decode("");
    public static final String URL_MM = getAltPrefix() + ObfuscatedStrings.decode("");
    public static final String URL_NN = getAltPrefix() + ObfuscatedStrings.decode("");
    public static final String URL_OO = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_PP = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_QQ = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_RR = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_SS = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_TT = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    public static final String URL_UU = getBaseUrl() + ObfuscatedStrings.decode("") + ObfuscatedStrings.decode("");
    /**
     * Like URL_LL, these two depend only on getAltPrefix.
     */
    public static final String URL_VV = getAltPrefix() + ObfuscatedStrings.decode("");
    public static final String URL_WW = getAltPrefix() + ObfuscatedStrings.decode("");
    /**
     * From here through HOME_PAGE_URL, each page URL is the base URL plus a single suffix rather
     * than two pieces.
     */
    public static final String LOGGING_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String HOME_LINK_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String ARG_LINK_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String DETAIL_LINK_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String LIST_LINK_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String PAYLOAD_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String PROFILE_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String COURSE_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String ORDER_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String TWO_ARG_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String DETAIL_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String MINE_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String LONG_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String LONG_EXTRA_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String LONG_TAG_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String WALLET_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String SETTINGS_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String FEEDBACK_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String ABOUT_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String HELP_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String RULE_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String AGREEMENT_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String NOTICE_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    public static final String HOME_PAGE_URL = getBaseUrl() + ObfuscatedStrings.decode("");
    /**
     * Built on the alternative prefix, so it follows the environment only and never the base URL
     * override.
     */
    public static final String URL_XX = getAltPrefix() + ObfuscatedStrings.decode("");
    /** 签到、提现网页 */
    public static final String SIGN_PAGE_URL = getAltPrefix() + ObfuscatedStrings.decode("");
    /**
     * Built like SIGN_PAGE_URL from the alternative prefix, so both pages share one prefix choice.
     */
    public static final String WITHDRAW_PAGE_URL = getAltPrefix() + ObfuscatedStrings.decode("");
}
