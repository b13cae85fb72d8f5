/*
 * Sets up the Sensors Data analytics SDK and sends events through it, using one lazily created
 * instance. initSensorsData builds config options with an anonymous id from buildAnonymousId and
 * starts the SDK. It then registers super properties and sets a user profile from device facts
 * gathered by checkReflectFlag, getTotalMemoryGb and getConfigValue. initSensorsDataSimple starts
 * the SDK with only the base URL, auto-track type and log settings. trackEvent and track2 go
 * through SensorsDataAPI.sharedInstance(), so they rely on one of the init methods having started
 * the SDK.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class AnalyticsHelper {
    /**
     * Delegates to InstanceHolder; the JVM creates its INSTANCE once, when the holder class is
     * first initialized, so callers share one object without explicit locking.
     */
    public static AnalyticsHelper getInstance() {
        return AnalyticsHelper.InstanceHolder.getInstance();
    }

    /**
     * A non-empty id from AppContext.findStoredId for the current device id is used first. When
     * that lookup gives null or "", the device id plus a decoded constant is used instead. Both
     * branches append the Android ID last.
     */
    private String buildAnonymousId(Application application) {
        StringBuilder sb = new StringBuilder();
        String oldUid = AppContext.findStoredId(AppContext.getDeviceId());
        if (!TextUtils.isEmpty(oldUid)) {
            sb.append(oldUid);
            sb.append(ApplicationUtils.getAndroidId(application));
        } else {
            sb.append(AppContext.getDeviceId());
            sb.append(ObfuscatedStrings.decode(""));
            sb.append(ApplicationUtils.getAndroidId(application));
        }

        return sb.toString();
    }

    /**
     * Loads a class by a decoded name, calls one decoded no-arg method statically to get an
     * object, then calls a second on that object. The flag is true only when that call returns
     * Boolean true; API levels below 21, any null step, a non-Boolean result or any thrown error
     * give false.
     */
    private boolean checkReflectFlag() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class debug = Class.forName(ObfuscatedStrings.decode(""));
            if (debug == null) {
                return false;
            }
            Method getInstance = debug.getDeclaredMethod(ObfuscatedStrings.decode(""));
            if (getInstance == null) {
                return false;
            }
            Object obj = getInstance.invoke(null);
            if (obj == null) {
                return false;
            }
            Method flag = debug.getDeclaredMethod(ObfuscatedStrings.decode(""));
            if (flag == null) {
                return false;
            }
            Object ret = flag.invoke(obj);
            if (ret instanceof Boolean) {
                return (boolean) ret;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Reads a file at a decoded path line by line, skipping empty lines, and returns the part
     * after the separator on the first line whose trimmed key equals a decoded name. It returns ""
     * when no line matches or an IOException occurs.
     */
    public String getConfigValue() {
        StringBuilder sb = new StringBuilder();
        String name = ObfuscatedStrings.decode("");
        String split = ObfuscatedStrings.decode("");
        try {
            FileReader fileReader = new FileReader(name);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String tmp;
            while ((tmp = bufferedReader.readLine()) != null) {
                if (TextUtils.isEmpty(tmp)) {
                    continue;
                }
                // String.split treats the decoded separator as a regular expression; the limit of
                // 2 keeps any later separators inside the value.
                String[] splitString = tmp.split(split, 2);
                if (TextUtils.equals(splitString[0].trim(), ObfuscatedStrings.decode(""))) {
                    sb.append(splitString[1]);
                    break;
                }
            }
            bufferedReader.close();
            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Converts total RAM bytes to GiB and rounds up, returned as a double string; for example
     * 3,900,000,000 bytes is about 3.63 GiB, giving "4.0". Any exception, such as a missing
     * ActivityManager, yields "".
     */
    public String getTotalMemoryGb(Application application) {
        try {
            ActivityManager am = ContextCompat.getSystemService(application, ActivityManager.class);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return String.valueOf(Math.ceil(mi.totalMem / 1024.0 / 1024.0 / 1024.0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void initSensorsData(Application application, Activity activity) {
        SAConfigOptions options = new SAConfigOptions(AppConfig.getAltBaseUrl());
        options.setAutoTrackEventType(11);
        options.enableLog(AppContext.isDebug());
        // The anonymous id is set on the options before the SDK starts, so the first events
        // already carry it.
        options.setAnonymousId(buildAnonymousId(application));

        // An activity is passed to the SDK when available; otherwise the application context is
        // used.
        if (null != activity) {
            SensorsDataAPI.startWithConfigOptions(activity, options);
        } else {
            SensorsDataAPI.startWithConfigOptions(application, options);
        }

        // Turn on multi-process data reporting
        options.enableSubProcessFlushData();

        // Super properties are attached to every later event, so this must follow startup. The
        // device id is stored twice, under separately decoded keys. JSON errors are swallowed so
        // the profile step below still runs.
        try {
            final JSONObject superProperty = new JSONObject();
            superProperty.put(ObfuscatedStrings.decode(""), AppContext.getDeviceId());
            superProperty.put(ObfuscatedStrings.decode(""), AppContext.getChannel());
            superProperty.put(ObfuscatedStrings.decode(""), AppContext.getVersionName());
            superProperty.put(ObfuscatedStrings.decode(""), Build.VERSION.SDK_INT);
            superProperty.put(ObfuscatedStrings.decode(""), AppContext.getVersionCode());
            superProperty.put(ObfuscatedStrings.decode(""), AppContext.getDeviceId());
            superProperty.put(ObfuscatedStrings.decode(""), AppContext.formatDate(AppContext.getInstallTime()));
            superProperty.put(ObfuscatedStrings.decode(""), true);

            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception e) {
        }

        // Profile values come from helpers that return "" on failure; the reflection flag selects
        // one of two decoded strings. profileSet is the last step in the try, so any exception
        // before it skips the whole profile update.
        final JSONObject profileData = new JSONObject();
        try {
            profileData.put(ObfuscatedStrings.decode(""), AppContext.getDeviceId());
            profileData.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
            profileData.put(ObfuscatedStrings.decode(""), AppContext.getChannel());
            profileData.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(checkReflectFlag() ? "" : ""));
            profileData.put(ObfuscatedStrings.decode(""), getTotalMemoryGb(application));
            profileData.put(ObfuscatedStrings.decode(""), getConfigValue());
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            float fontDensity = displayMetrics.scaledDensity;
            profileData.put(ObfuscatedStrings.decode(""), density);
            profileData.put(ObfuscatedStrings.decode(""), fontDensity);
            SensorsDataAPI.sharedInstance().profileSet(profileData);
        } catch (Exception e) {
        }

    }

    /**
     * Lighter start with no anonymous id, super properties or profile; its log switch comes from
     * AppSessionManager instead of AppContext.
     */
    public void initSensorsDataSimple(Application application) {
        SAConfigOptions options = new SAConfigOptions(AppConfig.getAltBaseUrl());
        options.setAutoTrackEventType(11);
        options.enableLog(AppSessionManager.getInstance().isDebugMode());
        SensorsDataAPI.startWithConfigOptions(application, options);
    }

    /**
     * Tracks without forcing an upload, leaving sending to the SDK's own schedule.
     */
    public void track2(String eventName, JSONObject jsonObject) {
        trackEvent(eventName, jsonObject, false);
    }

    /**
     * Logs the event name and properties only in debug builds. When flush is true, flush() is
     * called right after track to push queued events at once.
     */
    public void trackEvent(String eventName, JSONObject jsonObject, boolean flush) {
        if (AppContext.isDebug()) {
            Logger.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + eventName + ObfuscatedStrings.decode("") + jsonObject.toString());
        }

        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);

        if (flush) {
            SensorsDataAPI.sharedInstance().flush();
        }

    }

    /**
     * Private so the holder's static field is the only place an instance is made.
     */
    private AnalyticsHelper() {
    }

    public static final class InstanceHolder {

        private static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

        private InstanceHolder() {
        }

        public static AnalyticsHelper getInstance() {
            return AnalyticsHelper.InstanceHolder.INSTANCE;
        }

    }

}
