/*
 * Keeps the app's persistent local state in a process-wide singleton backed by MMKV key-value
 * storage, plus one in-memory login object. Most methods open the same named store with
 * MmkvProvider.getStore and read or write one key, so callers share state only through those keys.
 * Login data lives in two places: the live GameInfo2 in loginInfo and a serialized UserInfo2 under
 * cachedLoginInfoKey, and the update methods patch both so later reads agree. Day-based counters,
 * most-recent lists and feature flags follow a few repeated read-modify-write patterns built on a
 * formatted day string from TimeUtils.
 */
package com.lanmelor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mmkv.MMKV;
import com.daltatix.yhyyb.bean.GameWidgetBean;
import com.daltatix.yhyyb.bean.WelfareCenterNotificationBean;
import com.daltatix.yhyyb.bean.WelfareCenterWidgetBean;
import com.daltatix.yhyyb.utils.KotlinxSerializationUtils;
import com.yao.guang.base.beans.ali.AliLoginResult;
import com.yao.guang.base.beans.wx.WxLoginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdRewardManager {
    /**
     * Live login object; null until setLoginInfo, updateNickname or updateLoginFields assigns it,
     * and cleared by resetSession, after which isVipOrSpecial and isSpecialUser read the cached
     * UserInfo2 instead.
     */
    private GameInfo2 loginInfo;
    /**
     * Name of the MMKV store that almost every method opens; only the string list U and string
     * array T methods use their own key as the store name too.
     */
    private static final String storeName = StringPool.decode("");

    private static final String launchCount = StringPool.decode("");
    private static final String runCount = StringPool.decode("");
    // 首次运行时间 key
    private static final String firstRunTime = StringPool.decode("");

    private static final String lastDayKey = StringPool.decode("");

    private final static String wxLoginResultKey = StringPool.decode("");
    private final static String aliLoginResultKey = StringPool.decode("");

    private static final String keyK = StringPool.decode("");
    private static final String flagL2 = StringPool.decode("");
    private static final String flagM = StringPool.decode("");
    private static final String flagN = StringPool.decode("");
    private static final String flagOAllowed = StringPool.decode("");
    private static final String jsonObjectPKey = StringPool.decode("");
    private static final String jsonObjectQKey = StringPool.decode("");
    private static final String cachedTextR = StringPool.decode("");
    /**
     * Holds the kotlinx-serialized UserInfo2; cacheLoginInfo and saveCachedLoginInfo both write it
     * and getCachedLoginInfo decodes it.
     */
    private static final String cachedLoginInfoKey = StringPool.decode("");
    private static final String stringArrayTKey = StringPool.decode("");
    private static final String stringListUKey = StringPool.decode("");
    private static final String keyV = StringPool.decode("");
    private static final String flagW = StringPool.decode("");
    private static final String flagX = StringPool.decode("");
    private static final String flagY = StringPool.decode("");
    private static final String doubleZKey = StringPool.decode("");
    private static final String intA0Key = StringPool.decode("");
    private static final String classifyListKey = StringPool.decode("");
    private static final String intC0Key = StringPool.decode("");
    private static final String gameWidgetsKey = StringPool.decode("");
    private static final String widgetBeanKey = StringPool.decode("");
    private static final String notificationBeanKey = StringPool.decode("");

    private static final String recentSearchesKey = StringPool.decode("");
    private static final String historyListEKey = StringPool.decode("");
    private static final String historyListFKey = StringPool.decode("");
    private static final String historyListGKey = StringPool.decode("");

    private static final String cachedHCount = StringPool.decode("");
    private static final String flagI = StringPool.decode("");
    private static final String flagJ = StringPool.decode("");
    private static final String flagK = StringPool.decode("");
    private static final String flagL = StringPool.decode("");
    /**
     * The M, N and W daily keys each hold a two-part record, a day string and a count joined by a
     * StringPool separator, written by the saveDailyCount methods and read by the matching
     * isWithinDailyLimit methods.
     */
    private static final String dailyCountMKey = StringPool.decode("");
    private static final String dailyCountNKey = StringPool.decode("");
    private static final String flagO = StringPool.decode("");
    private static final String lastSaveDate = StringPool.decode("");
    private static final String flagQ = StringPool.decode("");
    private static final String flagR = StringPool.decode("");
    private static final String cachedTextS = StringPool.decode("");
    /**
     * Holds a three-part record: the caller's timestamp or id, a day string and a count, written
     * by saveLaunchRecord and checked by isLaunchRecordExpired.
     */
    private static final String launchRecordKey = StringPool.decode("");
    private static final String cachedTextU = StringPool.decode("");
    private static final String flagV = StringPool.decode("");
    private static final String dailyCountWKey = StringPool.decode("");
    private static final String doubleXKey = StringPool.decode("");
    private static final String cachedTextY = StringPool.decode("");
    private static final String cachedTextZ = StringPool.decode("");

    /**
     * Private so that the only instance is the one InstanceHolder creates.
     */
    private AdRewardManager() {
    }

    /**
     * Every caller gets the same object, so loginInfo, cachedLaunchCount and pendingFlag are
     * shared process-wide.
     */
    public static AdRewardManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns an empty list when the key is missing, empty or unparsable; recordHistoryG and
     * removeHistoryGItem edit the returned list and write it back as JSON.
     */
    public List<String> getHistoryList() {
        try {
            String json = MmkvProvider.getStore(storeName).decodeString(historyListGKey, "");
            if (StringUtils.isEmpty(json)) {
                return new ArrayList<String>();
            }
            return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    /**
     * Creates the launch record on first use and afterwards advances it at most once per day;
     * same-day calls change nothing, not even the stored timestamp.
     */
    public void saveLaunchRecord(long timestamp) {
        try {
            MMKV mmkv = MmkvProvider.getStore(storeName);
            String recordStr = mmkv.decodeString(launchRecordKey, "");
            // The day string comes from a StringPool pattern; the date comparisons below depend on
            // it matching the string saved earlier.
            String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));

            if (StringUtils.isEmpty(recordStr)) {
                MmkvProvider.getStore(storeName).encode(launchRecordKey,
                    timestamp + StringPool.decode("") + currentTime + StringPool.decode(""));
                return;
            }

            // String.split treats the StringPool separator as a regular expression.
            String[] parts = recordStr.split(StringPool.decode(""));

            // A record with fewer than three parts is treated as corrupt and replaced by a fresh
            // one, the same way as a missing record.
            if (parts.length < 3) {
                MmkvProvider.getStore(storeName).encode(launchRecordKey,
                    timestamp + StringPool.decode("") + currentTime + StringPool.decode(""));
                return;
            }

            String savedDate = parts[1];
            String savedCount = parts[2];

            // Only on a new day: for example stored T1, day D1, count 1, called on day D2 with T2,
            // the result is T2, D2, count 2.
            if (!currentTime.equals(savedDate)) {
                // A non-numeric count throws here and lands in the catch, so the stored record
                // stays as it was.
                int count = Integer.parseInt(savedCount);
                MmkvProvider.getStore(storeName).encode(launchRecordKey,
                    timestamp + StringPool.decode("") + currentTime + StringPool.decode("") + (count + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCachedText() {
        return MmkvProvider.getStore(storeName).decodeString(cachedTextY, "");
    }

    public void clearFlagQ() {
        MmkvProvider.getStore(storeName).encode(flagQ, false);
    }

    public int getRunCount() {
        return MmkvProvider.getStore(storeName).decodeInt(runCount, 0);
    }

    public void clearFlagO() {
        MmkvProvider.getStore(storeName).encode(flagO, false);
    }

    /**
     * Decodes the stored ClassifyListBean with the shared kotlinx Json; returns null when nothing
     * is stored or decoding fails, without logging.
     */
    public ClassifyListBean getConfigPayload() {
        try {
            String json = MmkvProvider.getStore(storeName).decodeString(classifyListKey, "");
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(
                ClassifyListBean.Companion.serializer(), json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same once-per-day counter scheme as saveLaunchRecord but with a two-part day and count
     * record under dailyCountNKey, read by isWithinDailyLimitN.
     */
    public void saveDailyCount() {
        try {
            MMKV mmkv = MmkvProvider.getStore(storeName);
            String countStr = mmkv.decodeString(dailyCountNKey, "");
            String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));

            if (StringUtils.isEmpty(countStr)) {
                MmkvProvider.getStore(storeName).encode(dailyCountNKey,
                    currentTime + StringPool.decode(""));
                return;
            }

            String[] parts = countStr.split(StringPool.decode(""));

            if (parts.length < 2) {
                MmkvProvider.getStore(storeName).encode(dailyCountNKey,
                    currentTime + StringPool.decode(""));
                return;
            }

            String savedDate = parts[0];
            String savedCount = parts[1];

            // Example: stored D1 with count 1, called on D2, stores D2 with count 2; a second call
            // on D2 leaves it alone.
            if (!currentTime.equals(savedDate)) {
                int count = Integer.parseInt(savedCount);
                MmkvProvider.getStore(storeName).encode(dailyCountNKey,
                    currentTime + StringPool.decode("") + (count + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw JSON text under classifyListKey, the same key getConfigPayload decodes, or
     * an empty string when absent.
     */
    @NonNull
    public String getCachedTextB() {
        String text = MmkvProvider.getStore(storeName).decodeString(classifyListKey, "");
        return StringUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Identical to saveDailyCount but for dailyCountMKey, which isWithinDailyLimitM checks against
     * a limit of 2.
     */
    public void saveDailyCountM() {
        try {
            MMKV mmkv = MmkvProvider.getStore(storeName);
            String countStr = mmkv.decodeString(dailyCountMKey, "");
            String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));

            if (StringUtils.isEmpty(countStr)) {
                MmkvProvider.getStore(storeName).encode(dailyCountMKey,
                    currentTime + StringPool.decode(""));
                return;
            }

            String[] parts = countStr.split(StringPool.decode(""));

            if (parts.length < 2) {
                MmkvProvider.getStore(storeName).encode(dailyCountMKey,
                    currentTime + StringPool.decode(""));
                return;
            }

            String savedDate = parts[0];
            String savedCount = parts[1];

            if (!currentTime.equals(savedDate)) {
                int count = Integer.parseInt(savedCount);
                MmkvProvider.getStore(storeName).encode(dailyCountMKey,
                    currentTime + StringPool.decode("") + (count + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the F history list; any failure yields a new empty list so callers can edit it freely.
     */
    public List<String> getHistoryListF() {
        try {
            String json = MmkvProvider.getStore(storeName).decodeString(historyListFKey, "");
            if (StringUtils.isEmpty(json)) {
                return new ArrayList<String>();
            }
            return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    public void clearFlagR() {
        MmkvProvider.getStore(storeName).encode(flagR, false);
    }

    /**
     * Reads the E history list with the same empty-on-failure rule as the other history getters.
     */
    public List<String> getHistoryListE() {
        try {
            String json = MmkvProvider.getStore(storeName).decodeString(historyListEKey, "");
            if (StringUtils.isEmpty(json)) {
                return new ArrayList<String>();
            }
            return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    /**
     * Writes today's day string under lastSaveDate, the value isDifferentDay compares against.
     */
    public void saveFirstRunTime() {
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
        MmkvProvider.getStore(storeName).encode(lastSaveDate, currentTime);
    }

    public String getCachedTextZ() {
        return MmkvProvider.getStore(storeName).decodeString(cachedTextZ, "");
    }

    /**
     * Same scheme as saveDailyCount for dailyCountWKey, whose reader isWithinDailyLimit stops at a
     * count of 3.
     */
    public void saveDailyCountW() {
        try {
            MMKV mmkv = MmkvProvider.getStore(storeName);
            String countStr = mmkv.decodeString(dailyCountWKey, "");
            String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));

            if (StringUtils.isEmpty(countStr)) {
                MmkvProvider.getStore(storeName).encode(dailyCountWKey,
                    currentTime + StringPool.decode(""));
                return;
            }

            String[] parts = countStr.split(StringPool.decode(""));

            if (parts.length < 2) {
                MmkvProvider.getStore(storeName).encode(dailyCountWKey,
                    currentTime + StringPool.decode(""));
                return;
            }

            String savedDate = parts[0];
            String savedCount = parts[1];

            if (!currentTime.equals(savedDate)) {
                int count = Integer.parseInt(savedCount);
                MmkvProvider.getStore(storeName).encode(dailyCountWKey,
                    currentTime + StringPool.decode("") + (count + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson list decode of the saved widgets; empty list when missing or when parsing throws.
     */
    public List<GameWidgetBean> getGameWidgets() {
        try {
            String json = MmkvProvider.getStore(storeName).decodeString(gameWidgetsKey, "");
            if (StringUtils.isEmpty(json)) {
                return new ArrayList<GameWidgetBean>();
            }
            return GsonUtils.fromJson(json, GsonUtils.getListType(GameWidgetBean.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<GameWidgetBean>();
        }
    }

    /**
     * H 计数加一
     */
    public void incrementRunCount() {
        // Read then write of cachedHCount; isHasCachedH turns true after the first call.
        MMKV mmkv = MmkvProvider.getStore(storeName);
        int count = mmkv.decodeInt(cachedHCount, 0);
        MmkvProvider.getStore(storeName).encode(cachedHCount, count + 1);
    }

    /**
     * 获取通知栏实体
     */
    @Nullable
    public WelfareCenterNotificationBean getNotificationBean() {
        // Returns null both when nothing has been saved and when the stored JSON cannot be parsed.
        try {
            String json =
                MmkvProvider.getStore(storeName).decodeString(notificationBeanKey, "");
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return GsonUtils.fromJson(json, WelfareCenterNotificationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setFlagI() {
        MmkvProvider.getStore(storeName).encode(flagI, true);
    }

    @Nullable
    public WelfareCenterWidgetBean getWidgetBean() {
        try {
            String json = MmkvProvider.getStore(storeName).decodeString(widgetBeanKey, "");
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return GsonUtils.fromJson(json, WelfareCenterWidgetBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True until setFlagN has stored true, because the default for a missing key is false.
     */
    public boolean isNotFlagN() {
        return !MmkvProvider.getStore(storeName).decodeBool(flagN, false);
    }

    public String getCachedTextS() {
        return MmkvProvider.getStore(storeName).decodeString(cachedTextS, "");
    }

    public boolean isNotFlagM() {
        return !MmkvProvider.getStore(storeName).decodeBool(flagM, false);
    }

    /**
     * Memo of the stored launch count; -1 means it has not been read yet.
     */
    private int cachedLaunchCount = -1;

    /**
     * Reads the store only while the memo is -1; incrementLaunchCounter changes only the store, so
     * the memo moves only when loadLaunchCount runs.
     */
    public int getCachedLaunchCount() {
        if (cachedLaunchCount != -1) {
            return cachedLaunchCount;
        }
        cachedLaunchCount = MmkvProvider.getStore(storeName).decodeInt(launchCount, 0);
        return cachedLaunchCount;
    }

    /**
     * Example: with intC0 never saved it reads -1, and flagJ defaults to false, so this is true;
     * saveIntC0(1) or setNoAd(true) makes it false.
     */
    public boolean canShowAd() {
        return !hasLaunchLimit() && !isFlagJ();
    }

    /** 免广告：setNoAd 写入的标记 */
    public boolean isAdDisabled() {
        return isFlagJ();
    }

    /**
     * May be null; callers needing VIP or switch values should use the methods that fall back to
     * the cache.
     */
    public GameInfo2 getLoginInfo() {
        return loginInfo;
    }

    /**
     * 重置登录状态：清掉内存中的登录信息，下次按缓存或重新登录取
     */
    public void resetSession() {
        // Only the memory copy is dropped; the cached UserInfo2 stays, so the fallback paths still
        // see the last saved values.
        loginInfo = null;
    }

    /**
     * 切到后台时把当前登录信息写入缓存
     */
    public void onEnterBackground() {
        // Uses cacheLoginInfo, which rebuilds the cache from the live object and, unlike
        // saveCachedLoginInfo, does not call startSession.
        if (loginInfo != null) {
            cacheLoginInfo(loginInfo);
        }
    }

    /**
     * 判断是否允许执行流程
     */
    public boolean isFlagOAllowed() {
        // Calls equals on the channel, so AppInfo.getChannel must not return null; only for the
        // one channel matching the StringPool constant does the result depend on flagOAllowed, and
        // any other channel gets false.
        String channel = AppInfo.getChannel();
        if (channel.equals(StringPool.decode(""))) {
            // True until setFlagO stores true under flagOAllowed.
            return !MmkvProvider.getStore(storeName).decodeBool(flagOAllowed, false);
        }
        return false;
    }

    public String getCachedTextR() {
        return MmkvProvider.getStore(storeName).decodeString(cachedTextR, "");
    }

    /**
     * 运行计数加一，首次计数时记录当前时间
     */
    public void incrementLaunchCount() {
        MMKV mmkv = MmkvProvider.getStore(storeName);
        int count = mmkv.decodeInt(runCount, 0);
        // A count of 0 also covers a missing key, so the first-run time is written once, on the
        // first increment, and getCachedTextG reads it back.
        if (count == 0) {
            String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
            MmkvProvider.getStore(storeName).encode(firstRunTime, currentTime);
        }
        count++;
        Log.i(StringPool.decode(""), StringPool.decode("") + count);
        MmkvProvider.getStore(storeName).encode(runCount, count);
    }

    public boolean isFlagX() {
        return MmkvProvider.getStore(storeName).decodeBool(flagX, false);
    }

    /**
     * 从存储加载启动计数
     */
    public void loadLaunchCount() {
        // Reads through the SharedPreferences getInt that MMKV implements and overwrites the memo,
        // which is the way to refresh getCachedLaunchCount after incrementLaunchCounter.
        cachedLaunchCount = MmkvProvider.getStore(storeName).getInt(launchCount, 0);
        Log.i(StringPool.decode(""), StringPool.decode("") + cachedLaunchCount);
    }

    /**
     * Returns null when nothing is cached or when kotlinx decoding throws, in which case the stack
     * trace is printed.
     */
    @Nullable
    public UserInfo2 getCachedLoginInfo() {
        try {
            String json =
                MmkvProvider.getStore(storeName).decodeString(cachedLoginInfoKey, StringPool.decode(""));
            if (StringUtils.isEmpty(json)) {
                return null;
            }

            return KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(
                UserInfo2.Companion.userInfoSerializer(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the stored Alipay login result, so getAliLoginResult returns null afterwards.
     */
    public void removeKeyJ() {
        MmkvProvider.getStore(storeName).removeValueForKey(aliLoginResultKey);
    }

    /**
     * Decimal text of loginInfo.rank, or an empty string when there is no live login.
     */
    public String getHeadPortraitText() {
        return loginInfo != null ? "" + loginInfo.rank : "";
    }

    /**
     * Deletes the stored WeChat login result, so getWxLoginResult returns null afterwards.
     */
    public void removeKeyI() {
        MmkvProvider.getStore(storeName).removeValueForKey(wxLoginResultKey);
    }

    /**
     * Returns 0.0 when nothing has been saved by saveDoubleZ.
     */
    public double getDoubleZ() {
        return MmkvProvider.getStore(storeName).decodeDouble(doubleZKey, 0.0);
    }

    /**
     * A null object stores the StringPool default text; otherwise its toString output is stored.
     */
    public void saveJsonObjectP(JSONObject jsonObject) {
        String jsonString = StringPool.decode("");
        if (jsonObject != null) {
            try {
                jsonString = jsonObject.toString();
                if (jsonString == null) {
                    jsonString = StringPool.decode("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MmkvProvider.getStore(storeName).encode(jsonObjectPKey, jsonString);
    }

    /**
     * Parses whatever is stored; a missing or malformed value yields a new empty JSONObject rather
     * than null.
     */
    public JSONObject getJsonObjectQ() {
        String jsonString =
            MmkvProvider.getStore(storeName).decodeString(jsonObjectQKey, StringPool.decode(""));
        try {
            return new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * The key also names the store, so this list lives outside storeName; getStringListU reads it
     * back.
     */
    public void saveStringList(List<String> list) {
        String json = GsonUtils.toJson(list);
        MmkvProvider.getStore(stringListUKey).encode(stringListUKey, json);
    }

    /**
     * 保存微信登录结果
     */
    public void saveWxLoginResult(WxLoginResult resultBean) {
        // A null argument is ignored, leaving any earlier result in place.
        if (resultBean == null) {
            return;
        }
        String json = GsonUtils.toJson(resultBean);
        MmkvProvider.getStore(storeName).encode(wxLoginResultKey, json);
    }

    public void saveStringArray(String[] array) {
        String json = GsonUtils.toJson(array);
        MmkvProvider.getStore(stringArrayTKey).encode(stringArrayTKey, json);
    }

    public WxLoginResult getWxLoginResult() {
        // The null default lets a missing key be told apart from stored text.
        String json = MmkvProvider.getStore(storeName).decodeString(wxLoginResultKey, null);
        if (json == null) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, WxLoginResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 2 when saveIntA0 has never run.
     */
    public int getIntA0() {
        return MmkvProvider.getStore(storeName).decodeInt(intA0Key, 2);
    }

    /**
     * 保存支付宝登录结果
     */
    public void saveAliLoginResult(AliLoginResult resultBean) {
        if (resultBean == null) {
            return;
        }
        String json = GsonUtils.toJson(resultBean);
        MmkvProvider.getStore(storeName).encode(aliLoginResultKey, json);
    }

    public boolean isFlagJ() {
        return MmkvProvider.getStore(storeName).decodeBool(flagJ, false);
    }

    public void saveDoubleX(double value) {
        MmkvProvider.getStore(storeName).encode(doubleXKey, value);
    }

    public boolean isFlagK() {
        return MmkvProvider.getStore(storeName).decodeBool(flagK, false);
    }

    public void saveStringZ(String text) {
        MmkvProvider.getStore(storeName).encode(cachedTextZ, text);
    }

    public boolean isFlagL() {
        return MmkvProvider.getStore(storeName).decodeBool(flagL, false);
    }

    /**
     * Null is ignored; otherwise the live object is replaced, the UserInfo2 cache rebuilt, and
     * extraJson, userId and both doubles stored under their own keys.
     */
    public void setLoginInfo(GameInfo2 loginInfo) {
        if (loginInfo == null) {
            return;
        }
        this.loginInfo = loginInfo;
        // cacheLoginInfo dereferences extraJson and vipStatus, so both must be non-null here.
        cacheLoginInfo(loginInfo);
        saveJsonObjectP(loginInfo.extraJson);
        saveStringR(loginInfo.userId);
        saveDoubleZ(loginInfo.firstDouble);
        saveDoubleX(loginInfo.secondDouble);
    }

    /**
     * H 计数是否不为 0
     */
    public boolean isHasCachedH() {
        // True once incrementRunCount has run at least once, unless the stored value was later
        // reset to 0.
        int cachedH = MmkvProvider.getStore(storeName).decodeInt(cachedHCount, 0);
        return cachedH != 0;
    }
    /**
     * 保存数据
     * @param text 需要保存的数据
     */
    public void saveStringR(String text) {
        MmkvProvider.getStore(storeName).encode(cachedTextR, text);
    }

    /**
     * 启动计数加一
     */
    public void incrementLaunchCounter() {
        // Updates only the store; the memo used by getCachedLaunchCount and isFirstLaunch is
        // refreshed by loadLaunchCount.
        MMKV mmkv = MmkvProvider.getStore(storeName);
        int count = mmkv.decodeInt(launchCount, 0);
        count++;
        Log.i(StringPool.decode(""), StringPool.decode("") + count);
        MmkvProvider.getStore(storeName).encode(launchCount, count);
    }

    public boolean isFlagI() {
        return MmkvProvider.getStore(storeName).decodeBool(flagI, false);
    }

    /**
     * 保存 X 标志，已为 true 时不再修改
     */
    public void saveFlagX(boolean value) {
        // Once true is stored, later calls return early: saveFlagX(true) then saveFlagX(false)
        // leaves it true.
        if (isFlagX()) {
            return;
        }
        MmkvProvider.getStore(storeName).encode(flagX, value);
    }

    public boolean isFlagV() {
        // Defaults to true; setFlagV is the only shown writer and stores false.
        return MmkvProvider.getStore(storeName).decodeBool(flagV, true);
    }

    /**
     * 记录最近搜索词
     * @param keyword 搜索词
     */
    public void recordRecentSearch(String keyword) {
        // Keeps a most-recent-first list of at most ten: an existing keyword moves to the front, a
        // new one is inserted at index 0.
        try {
            List<String> list = getRecentSearches();
            int index = list.indexOf(keyword);
            if (index >= 0) {
                list.remove(index);
                list.add(0, keyword);
            } else {
                // Example: a full list a..j plus new k drops j and becomes k, a..i.
                if (list.size() >= 10) {
                    list.remove(9);
                }
                list.add(0, keyword);
            }
            String json = GsonUtils.toJson(list);
            MmkvProvider.getStore(storeName).encode(recentSearchesKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a UserInfo2 snapshot from the live GameInfo2, with extraJson flattened to strings,
     * the vipStatus fields copied, and the current time in millis, then stores it as JSON.
     */
    public void cacheLoginInfo(GameInfo2 gameInfo2) {
        Iterator<String> keys = gameInfo2.extraJson.keys();
        Map<String, String> extraJson1 = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns every value, nested objects included, into its string form, so the
            // cache keeps text only.
            extraJson1.put(key, gameInfo2.extraJson.optString(key, ""));
        }

        UserInfo2 userInfo = new UserInfo2(
            gameInfo2.userId,
            extraJson1,
            gameInfo2.firstDouble,
            gameInfo2.headPortrait,
            gameInfo2.nickname,
            gameInfo2.weixinOpenId,
            gameInfo2.weixinUnionId,
            gameInfo2.aliUserId,
            gameInfo2.embeddedPrdId,
            gameInfo2.embeddedProductName,
            gameInfo2.vipStatus.getVip(),
            gameInfo2.vipStatus.getLeftTime(),
            gameInfo2.vipStatus.getRemainFreeAdTime(),
            gameInfo2.vipStatus.getVipType(),
            System.currentTimeMillis(),
            gameInfo2.auditSwitch,
            gameInfo2.appStoreAuditSwitch,
            gameInfo2.oasasFlag
        );

        String json = KotlinxSerializationUtils.INSTANCE.getJson().encodeToString(
            UserInfo2.Companion.userInfoSerializer(), userInfo);

        // Overwrites the whole cached record, so any fields patched earlier through
        // saveCachedLoginInfo are replaced by the live object's values.
        MmkvProvider.getStore(storeName).encode(cachedLoginInfoKey, json);
    }

    /**
     * 判断记录是否不属于该 ID，或当天次数未用完且不是今天记录的
     * @param recordId 需要判断的记录 ID
     */
    public boolean isLaunchRecordExpired(long recordId) {
        // True when the record is missing, malformed, unparsable or belongs to another id; for the
        // same id it is false once the count reaches 2, otherwise true only if the record is not
        // from today.
        try {
            MMKV mmkv = MmkvProvider.getStore(storeName);
            String recordStr = mmkv.decodeString(launchRecordKey, "");

            if (StringUtils.isEmpty(recordStr)) {
                return true;
            }

            String[] parts = recordStr.split(StringPool.decode(""));
            if (parts.length < 3) {
                return true;
            }

            String savedId = parts[0];
            String savedDate = parts[1];
            String savedCount = parts[2];

            // The id is compared as its decimal string against the first part.
            if (!String.valueOf(recordId).equals(savedId)) {
                return true;
            }

            int count = Integer.parseInt(savedCount);
            // Example: same id, count 1, saved yesterday gives true; saved today gives false;
            // count 2 gives false on any day.
            if (count >= 2) {
                return false;
            }

            String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
            return !currentTime.equals(savedDate);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 记录历史记录 G
     * @param note
     */
    public void recordHistoryG(String note) {
        // Same most-recent-first, ten-entry rule as recordRecentSearch, applied to the G history
        // list.
        try {
            List<String> list = getHistoryList();
            int index = list.indexOf(note);
            if (index >= 0) {
                list.remove(index);
                list.add(0, note);
            } else {
                if (list.size() >= 10) {
                    list.remove(9);
                }
                list.add(0, note);
            }
            String json = GsonUtils.toJson(list);
            MmkvProvider.getStore(storeName).encode(historyListGKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of getJsonObjectQ; a null argument stores the StringPool default text.
     */
    public void saveJsonObjectQ(JSONObject jsonObject) {
        String jsonString = StringPool.decode("");
        if (jsonObject != null) {
            try {
                jsonString = jsonObject.toString();
                if (jsonString == null) {
                    jsonString = StringPool.decode("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MmkvProvider.getStore(storeName).encode(jsonObjectQKey, jsonString);
    }

    public boolean isFlagQ() {
        // Defaults to true; clearFlagQ stores false.
        return MmkvProvider.getStore(storeName).decodeBool(flagQ, true);
    }

    /**
     * 记录历史记录 F
     * @param note
     */
    public void recordHistoryF(String note) {
        // Ten-entry most-recent-first update of the F history list.
        try {
            List<String> list = getHistoryListF();
            int index = list.indexOf(note);
            if (index >= 0) {
                list.remove(index);
                list.add(0, note);
            } else {
                if (list.size() >= 10) {
                    list.remove(9);
                }
                list.add(0, note);
            }
            String json = GsonUtils.toJson(list);
            MmkvProvider.getStore(storeName).encode(historyListFKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true; clearFlagO stores false.
     */
    public boolean isFlagO() {
        return MmkvProvider.getStore(storeName).decodeBool(flagO, true);
    }

    /**
     * 记录历史记录 E
     * @param note
     */
    public void recordHistoryE(String note) {
        // Ten-entry most-recent-first update of the E history list.
        try {
            List<String> list = getHistoryListE();
            int index = list.indexOf(note);
            if (index >= 0) {
                list.remove(index);
                list.add(0, note);
            } else {
                if (list.size() >= 10) {
                    list.remove(9);
                }
                list.add(0, note);
            }
            String json = GsonUtils.toJson(list);
            MmkvProvider.getStore(storeName).encode(historyListEKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFlagN() {
        MmkvProvider.getStore(storeName).encode(flagN, true);
    }

    public boolean isFlagR() {
        // Defaults to true; clearFlagR stores false.
        return MmkvProvider.getStore(storeName).decodeBool(flagR, true);
    }

    /**
     * 是否开启应用商店审核开关
     */
    public boolean isVipOrSpecial() {
        // Prefers the live loginInfo; without it, falls back to the cached UserInfo2, and with
        // neither returns false.
        if (loginInfo == null) {
            UserInfo2 cachedLoginInfo = getCachedLoginInfo();
            boolean appStoreAuditSwitch =
                cachedLoginInfo == null ? false : cachedLoginInfo.getAppStoreAuditSwitch();
            return appStoreAuditSwitch;
        } else {
            return loginInfo.appStoreAuditSwitch;
        }
    }

    public void setFlagM() {
        MmkvProvider.getStore(storeName).encode(flagM, true);
    }

    /**
     * 判断是否是新的一天
     * @return true 新的一天 false 同一天
     */
    public boolean isDifferentDay() {
        // A never-saved date reads as empty, which never equals today, so this is true until
        // saveFirstRunTime has run today.
        String savedDate = MmkvProvider.getStore(storeName).decodeString(lastSaveDate, "");

        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
        return !currentTime.equals(savedDate);
    }

    /**
     * Reads only the cache, ignoring loginInfo; true if any of the audit, app-store audit or oasas
     * switches is on.
     */
    public boolean hasActiveCachedInfo() {
        UserInfo2 cachedLoginInfo = getCachedLoginInfo();
        return cachedLoginInfo != null && (
            cachedLoginInfo.getAuditSwitch() || cachedLoginInfo.getAppStoreAuditSwitch() || cachedLoginInfo.getOasas());
    }

    /**
     * Can only raise pendingFlag; passing false leaves it unchanged.
     */
    public void markPending(boolean state) {
        if (state) {
            pendingFlag = true;
        }
    }

    /**
     * Checks the W record written by saveDailyCountW: missing or malformed gives true, a count of
     * 3 or more gives false on any day, otherwise true only if not recorded today.
     */
    public boolean isWithinDailyLimit() {
        try {
            String recordStr = MmkvProvider.getStore(storeName).decodeString(dailyCountWKey, "");

            if (StringUtils.isEmpty(recordStr)) {
                return true;
            }

            String[] parts = recordStr.split(StringPool.decode(""));
            if (parts.length < 2) {
                return true;
            }

            String savedDate = parts[0];
            String savedCount = parts[1];
            int count = Integer.parseInt(savedCount);

            // Example: D1 with count 2 checked on D2 is true; after saveDailyCountW it becomes D2
            // with 3 and stays false.
            if (count >= 3) {
                return false;
            }

            return !TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode("")).equals(savedDate);
        } catch (Exception e) {
            // An unparsable count is treated as within the limit.
            return true;
        }
    }

    /**
     * Needs the audit switch on, from loginInfo or else the cache, and the channel equal to one of
     * two StringPool constants; getChannel must not return null.
     */
    public boolean isSpecialUser() {
        String channel = AppInfo.getChannel();
        boolean auditSwitch;
        if (loginInfo == null) {
            UserInfo2 cachedLoginInfo = getCachedLoginInfo();
            auditSwitch = cachedLoginInfo != null && cachedLoginInfo.getAuditSwitch();
        } else {
            auditSwitch = loginInfo.auditSwitch;
        }
        return auditSwitch
            && (channel.equals(StringPool.decode("")) || channel.equals(StringPool.decode("")));
    }

    /**
     * 保存布尔值
     * @param value 需要保存的值
     */
    public void saveFlagEmpty(boolean value) {
        // The key comes straight from StringPool.decode rather than a field.
        MmkvProvider.getStore(storeName).encode(StringPool.decode(""), value);
    }

    /**
     * Before the first launch is counted, showing waits for markPending(true); afterwards it is
     * always allowed.
     */
    public boolean canShowPending() {
        if (isFirstLaunch()) {
            return pendingFlag;
        }
        return true;
    }

    /**
     * 保存 W 标志
     * @param value 需要保存的值
     */
    public void saveFlagW(boolean value) {
        MmkvProvider.getStore(storeName).encode(flagW, value);
    }

    /**
     * Clears the recent-search list, so getRecentSearches returns an empty list afterwards.
     */
    public void removeConfigKeyD() {
        try {
            MmkvProvider.getStore(storeName).removeValueForKey(recentSearchesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeHistoryG() {
        try {
            MmkvProvider.getStore(storeName).removeValueForKey(historyListGKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Held in memory only, never persisted; a new process starts it at false.
     */
    private boolean pendingFlag = false;

    /**
     * 启动计数是否小于 1
     */
    public boolean isFirstLaunch() {
        // Uses the memoized count, so it reflects loadLaunchCount rather than later
        // incrementLaunchCounter calls.
        int cachedLaunchCount = getCachedLaunchCount();
        Log.i(StringPool.decode(""), StringPool.decode("") + cachedLaunchCount);
        return getCachedLaunchCount() < 1;
    }

    public void setFlagO() {
        MmkvProvider.getStore(storeName).encode(flagOAllowed, true);
    }

    public void removeHistoryF() {
        try {
            MmkvProvider.getStore(storeName).removeValueForKey(historyListFKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing intC0 reads as -1, so only a stored positive value counts as a limit.
     */
    public boolean hasLaunchLimit() {
        return MmkvProvider.getStore(storeName).decodeInt(intC0Key, -1) > 0;
    }

    public void setFlagL() {
        MmkvProvider.getStore(storeName).encode(flagL, true);
    }

    public void removeHistoryE() {
        try {
            MmkvProvider.getStore(storeName).removeValueForKey(historyListEKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFlagW() {
        return MmkvProvider.getStore(storeName).decodeBool(flagW, true);
    }

    public boolean isFlagY() {
        return MmkvProvider.getStore(storeName).decodeBool(flagY, true);
    }

    /**
     * Writes back only when the keyword was found, leaving storage untouched otherwise.
     */
    public void removeRecentSearch(String keyword) {
        try {
            List<String> list = getRecentSearches();
            int index = list.indexOf(keyword);
            if (index >= 0) {
                list.remove(index);
                String json = GsonUtils.toJson(list);
                MmkvProvider.getStore(storeName).encode(recentSearchesKey, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存的登录信息中 oasas 标志是否开启
     */
    public boolean isCachedVip() {
        // False when nothing is cached; the live loginInfo is not consulted.
        boolean oasasFlag = false;
        UserInfo2 cachedLoginInfo = getCachedLoginInfo();
        if (cachedLoginInfo != null) {
            oasasFlag = cachedLoginInfo.getOasas();
        }
        return oasasFlag;
    }

    /**
     * Same rules as isWithinDailyLimit but on the N record with a limit of 2.
     */
    public boolean isWithinDailyLimitN() {
        try {
            String recordStr = MmkvProvider.getStore(storeName).decodeString(dailyCountNKey, "");

            if (StringUtils.isEmpty(recordStr)) {
                return true;
            }

            String[] parts = recordStr.split(StringPool.decode(""));
            if (parts.length < 2) {
                return true;
            }

            String savedDate = parts[0];
            String savedCount = parts[1];
            int count = Integer.parseInt(savedCount);

            if (count >= 2) {
                return false;
            }

            return !TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode("")).equals(savedDate);
        } catch (Exception e) {
            return true;
        }
    }

    public void removeHistoryGItem(String e) {
        try {
            List<String> list = getHistoryList();
            int index = list.indexOf(e);
            if (index >= 0) {
                list.remove(index);
                String json = GsonUtils.toJson(list);
                MmkvProvider.getStore(storeName).encode(historyListGKey, json);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The key is decoded from StringPool at each call; the argument is returned when nothing is
     * stored.
     */
    public boolean getBoolOrDefault(boolean defaultValue) {
        return MmkvProvider.getStore(storeName).decodeBool(StringPool.decode(""), defaultValue);
    }

    /**
     * 判断当天次数是否未用完且不是今天记录的
     */
    public boolean isWithinDailyLimitM() {
        // Same rules as isWithinDailyLimitN, applied to the M record.
        try {
            String recordStr = MmkvProvider.getStore(storeName).decodeString(dailyCountMKey, "");

            if (StringUtils.isEmpty(recordStr)) {
                return true;
            }

            String[] parts = recordStr.split(StringPool.decode(""));
            if (parts.length < 2) {
                return true;
            }

            String savedDate = parts[0];
            String savedCount = parts[1];
            int count = Integer.parseInt(savedCount);

            if (count >= 2) {
                return false;
            }

            return !TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode("")).equals(savedDate);
        } catch (Exception e) {
            return true;
        }
    }

    public void removeHistoryFItem(String e) {
        try {
            List<String> list = getHistoryListF();
            int index = list.indexOf(e);
            if (index >= 0) {
                list.remove(index);
                String json = GsonUtils.toJson(list);
                MmkvProvider.getStore(storeName).encode(historyListFKey, json);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 判断是否是今天
     * @return true 是今天 false 不是今天
     */
    public boolean isTodayH() {
        String today = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
        // decodeString without a default can return null, which the null check turns into false.
        String savedDay = MmkvProvider.getStore(storeName).decodeString(lastDayKey);
        return savedDay != null && savedDay.equals(today);
    }

    /**
     * 保存数据（ U ）
     */
    public void saveTodayU() {
        // Writes today's day string under cachedTextU, the value getCachedTextU returns.
        String today = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
        MmkvProvider.getStore(storeName).encode(cachedTextU, today);
    }

    public void removeHistoryEItem(String e) {
        try {
            List<String> list = getHistoryListE();
            int index = list.indexOf(e);
            if (index >= 0) {
                list.remove(index);
                String json = GsonUtils.toJson(list);
                MmkvProvider.getStore(storeName).encode(historyListEKey, json);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public boolean isFlagL2() {
        return MmkvProvider.getStore(storeName).decodeBool(flagL2, false);
    }

    /**
     * 保存数据（ A0 ）
     * @param value 需要保存的值
     */
    public void saveIntA0(int value) {
        MmkvProvider.getStore(storeName).encode(intA0Key, value);
    }

    /**
     * 保存数据（ N ）
     */
    public void saveTodayN() {
        // Overwrites the N record with today and the StringPool suffix, discarding the earlier
        // count.
        String today = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
        MmkvProvider.getStore(storeName).encode(dailyCountNKey,
            today + StringPool.decode(""));
    }

    /**
     * @return rank 是否为奇数
     */
    public boolean isOddRank() {
        // Java's remainder keeps the sign, so a negative odd rank gives -1 and returns false.
        return loginInfo != null && loginInfo.rank % 2 == 1;
    }

    public void saveGameWidgets(List<GameWidgetBean> list) {
        try {
            // Gson JSON of the whole list replaces what getGameWidgets reads.
            String json = GsonUtils.toJson(list);
            MmkvProvider.getStore(storeName).encode(gameWidgetsKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new empty JSONObject when the stored text is missing or malformed.
     */
    public JSONObject getJsonObjectP() {
        String jsonString =
            MmkvProvider.getStore(storeName).decodeString(jsonObjectPKey, StringPool.decode(""));
        try {
            return new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * 保存数据（ H ）
     */
    public void saveTodayH() {
        // Writes only when the stored day differs from today, so repeated same-day calls do no
        // write.
        String today = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
        String savedDay = MmkvProvider.getStore(storeName).decodeString(lastDayKey);
        if (savedDay == null || !savedDay.equals(today)) {
            MmkvProvider.getStore(storeName).encode(lastDayKey, today);
        }
    }

    public void saveNotificationBean(WelfareCenterNotificationBean welfareCenterNotificationBean) {
        try {
            // Stores Gson JSON that getNotificationBean parses back.
            String json = GsonUtils.toJson(welfareCenterNotificationBean);
            MmkvProvider.getStore(storeName).encode(notificationBeanKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getStringListU() {
        try {
            // Reads from the store named by stringListUKey, where saveStringList writes.
            String json = MmkvProvider.getStore(stringListUKey).decodeString(stringListUKey, "");
            if (StringUtils.isEmpty(json)) {
                return new ArrayList<String>();
            }
            return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    public void setFlagY() {
        // Stores false; isFlagY defaults to true, so this turns it off.
        MmkvProvider.getStore(storeName).encode(flagY, false);
    }

    public void saveWidgetBean(WelfareCenterWidgetBean welfareCenterWidgetBean) {
        try {
            // Stores Gson JSON that getWidgetBean parses back.
            String json = GsonUtils.toJson(welfareCenterWidgetBean);
            MmkvProvider.getStore(storeName).encode(widgetBeanKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String[] getStringArrayT() {
        try {
            // Reads from the store named by stringArrayTKey, where saveStringArray writes; empty
            // array on absence or failure.
            String json = MmkvProvider.getStore(stringArrayTKey).decodeString(stringArrayTKey, "");
            if (StringUtils.isEmpty(json)) {
                return new String[0];
            }
            return GsonUtils.fromJson(json, GsonUtils.getArrayType(String.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    public void setFlagJ() {
        // Same key as setNoAd(true), so canShowAd becomes false.
        MmkvProvider.getStore(storeName).encode(flagJ, true);
    }

    public void saveTodayS() {
        String today = TimeUtils.millis2String(System.currentTimeMillis(), StringPool.decode(""));
        MmkvProvider.getStore(storeName).encode(cachedTextS, today);
    }

    /**
     * 获取支付宝登录结果
     */
    public AliLoginResult getAliLoginResult() {
        // Null when nothing is stored or parsing fails, like getWxLoginResult.
        String json = MmkvProvider.getStore(storeName).decodeString(aliLoginResultKey, null);
        if (json == null) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, AliLoginResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveTextY(String s) {
        MmkvProvider.getStore(storeName).encode(cachedTextY, s);
    }

    /**
     * 更新支付宝用户 ID
     * @param gameInfo2 登录信息
     */
    public void updateNickname(@NonNull GameInfo2 gameInfo2) {
        // null2Length0 turns a null Alipay user id into an empty string before it is stored.
        String aliUserId = StringUtils.null2Length0(gameInfo2.aliUserId);
        if (loginInfo != null) {
            loginInfo.aliUserId = aliUserId;
        } else {
            // Without a live login the argument object itself becomes loginInfo, so later edits
            // through either reference are shared.
            loginInfo = gameInfo2;
        }

        UserInfo2 cachedLoginInfo = getCachedLoginInfo();
        if (cachedLoginInfo != null) {
            cachedLoginInfo.setAliUserId(aliUserId);
            // Goes through saveCachedLoginInfo, so the cache write also calls startSession.
            saveCachedLoginInfo(cachedLoginInfo);
        }
    }

    public String getCachedTextU() {
        return MmkvProvider.getStore(storeName).decodeString(cachedTextU, "");
    }

    /**
     * 保存 Config 信息
     * @param configInfo2 需要保存的 config 数据
     */
    public void saveConfigPayload(@NonNull ClassifyListBean configInfo2) {
        try {
            // Serialization or storage failures are swallowed, leaving the previous value stored.
            String json = configInfo2.toJson();
            MmkvProvider.getStore(storeName).encode(classifyListKey, json);
        } catch (Exception e) {
        }
    }

    /**
     * 更新免广时长
     * @param remainFreeAdTime 需要更新的免广时长
     */
    public void updateActionTime(long remainFreeAdTime) {
        // The live copy changes only when both loginInfo and its vipStatus exist; the cache is
        // patched independently.
        if (loginInfo != null && loginInfo.vipStatus != null) {
            loginInfo.vipStatus.setRemainFreeAdTime(remainFreeAdTime);
        }

        UserInfo2 cachedLoginInfo = getCachedLoginInfo();
        if (cachedLoginInfo != null) {
            cachedLoginInfo.setRemainFreeAdTime(remainFreeAdTime);
            saveCachedLoginInfo(cachedLoginInfo);
        }
    }
    /**
     * 读取数据
     * @return 返回需要读取的数据
     */
    public String getCachedTextG() {
        // Returns the first-run time that incrementLaunchCount writes when the run count was 0, or
        // empty.
        return MmkvProvider.getStore(storeName).decodeString(firstRunTime, "");
    }

    /**
     * 保存数据（ C0 ）
     * @param value 操作的数据
     */
    public void saveIntC0(int value) {
        // A positive value makes hasLaunchLimit true and canShowAd false.
        MmkvProvider.getStore(storeName).encode(intC0Key, value);
    }

    /**
     * 更新用户 VIP 状态
     * @param vip 用户是否是 VIP
     * @param leftTime VIP 剩余时间
     * @param remainFreeAdTime 剩余免广时长
     * @param vipType VIP 的类型
     */
    public void updateActionRecord(boolean vip,
                                   long leftTime,
                                   long remainFreeAdTime,
                                   int vipType) {
        // Replaces vipStatus with a new VipStatus instead of editing it, so earlier references to
        // the old one keep stale values.
        if (loginInfo != null) {
            loginInfo.vipStatus = new VipStatus(
                vip, leftTime, remainFreeAdTime, vipType
            );
        }

        UserInfo2 cachedLoginInfo = getCachedLoginInfo();
        if (cachedLoginInfo != null) {
            cachedLoginInfo.setVip(vip);
            cachedLoginInfo.setLeftTime(leftTime);
            cachedLoginInfo.setRemainFreeAdTime(remainFreeAdTime);
            cachedLoginInfo.setVipType(vipType);
            // Only the cache gets a fresh update time; the live object has no such field set here.
            cachedLoginInfo.setLastUpdateVipTime(System.currentTimeMillis());
            saveCachedLoginInfo(cachedLoginInfo);
        }
    }

    public List<String> getRecentSearches() {
        try {
            // Most-recent-first list kept by recordRecentSearch; empty on absence or failure.
            String json = MmkvProvider.getStore(storeName).decodeString(recentSearchesKey, "");
            if (StringUtils.isEmpty(json)) {
                return new ArrayList<String>();
            }
            return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    public void setFlagK() {
        MmkvProvider.getStore(storeName).encode(flagK, true);
    }

    /**
     * 更新微信登录信息
     * @param gameInfo2 登录信息
     */
    public void updateLoginFields(@NonNull GameInfo2 gameInfo2) {
        // null2Length0 converts null fields to empty strings for the live copy.
        String nickname = StringUtils.null2Length0(gameInfo2.nickname);
        String headPortrait = StringUtils.null2Length0(gameInfo2.headPortrait);
        String weixinOpenId = StringUtils.null2Length0(gameInfo2.weixinOpenId);
        String weixinUnionId = StringUtils.null2Length0(gameInfo2.weixinUnionId);

        if (loginInfo != null) {
            loginInfo.nickname = nickname;
            loginInfo.headPortrait = headPortrait;
            loginInfo.weixinOpenId = weixinOpenId;
            loginInfo.weixinUnionId = weixinUnionId;
        } else {
            // With no live login, the argument becomes loginInfo as is.
            loginInfo = gameInfo2;
        }

        // 更新缓存
        UserInfo2 cachedLoginInfo = getCachedLoginInfo();
        if (cachedLoginInfo != null) {
            cachedLoginInfo.setNickname(gameInfo2.nickname);
            cachedLoginInfo.setHeadPortrait(gameInfo2.headPortrait);
            cachedLoginInfo.setWeixinOpenId(gameInfo2.weixinOpenId);
            cachedLoginInfo.setWeixinUnionId(gameInfo2.weixinUnionId);
            saveCachedLoginInfo(cachedLoginInfo);
        }
    }

    public double getDoubleX() {
        // Returns 1.0 when saveDoubleX has never run.
        return MmkvProvider.getStore(storeName).decodeDouble(doubleXKey, 1.0);
    }

    public void setFlagL2() {
        MmkvProvider.getStore(storeName).encode(flagL2, true);
    }

    /**
     * Replaces the cached UserInfo2 with this object, then calls GameSdkFacade startSession.
     */
    public void saveCachedLoginInfo(@NonNull UserInfo2 userInfo2) {
        String json = KotlinxSerializationUtils.INSTANCE.getJson().encodeToString(
            UserInfo2.Companion.userInfoSerializer(), userInfo2);

        MmkvProvider.getStore(storeName).encode(cachedLoginInfoKey, json);
        // Runs after the write so the session start happens with the updated cache already stored.
        GameSdkFacade.getInstance().startSession();
    }

    public void setFlagV() {
        MmkvProvider.getStore(storeName).encode(flagV, false);
    }

    public void saveDoubleZ(double redBagQuota) {
        MmkvProvider.getStore(storeName).encode(doubleZKey, redBagQuota);
    }

    /**
     * The JVM runs the static initializer once, when InstanceHolder is first used by getInstance,
     * so the manager is built on first demand.
     */
    public static final class InstanceHolder {
        private static final AdRewardManager instance = new AdRewardManager();

        private InstanceHolder() {
        }

        public static AdRewardManager getInstance() {
            return AdRewardManager.InstanceHolder.instance;
        }

    }

    /** 审核开关（登录信息的 auditSwitch）：开启时游戏外 UI 只有"更多"按钮 */
    public boolean isSwitchOn() {
        // Reads only the cache; with no cached login it is false even if loginInfo is set.
        UserInfo2 cachedLoginInfo = getCachedLoginInfo();
        return cachedLoginInfo != null && cachedLoginInfo.getAuditSwitch();
    }

    /** 免广告：写入不展示广告的标记 */
    public void setNoAd(boolean noAd) {
        // Writes the same flagJ key that isFlagJ, isAdDisabled and canShowAd read.
        MmkvProvider.getStore(storeName).encode(flagJ, noAd);
    }

    public List<String> getConfigList() {
        // Returns the list saved by saveStringList.
        return getStringListU();
    }
}
