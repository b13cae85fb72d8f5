/*
 * Network helpers: one reduces a URL to its origin, one reports whether there is an active
 * connected network, and one collapses multi-valued HTTP headers into single strings. They share
 * no state and can be called independently.
 */
package com.lanmelor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtils {
    /**
     * Null or empty input returns an empty string; a string that does not parse as a URL comes
     * back unchanged because the exception is swallowed.
     */
    public static String toOriginUrl(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        try {
            URL url = new URL(urlStr);
            // getPort gives -1 when the URL has no explicit port, so the port part is added only
            // when one was written.
            int port = url.getPort();
            String portStr = port != -1 ? ObfuscatedStrings.decode("") + port : "";
            // Keeps only protocol, host and port; path, query, fragment and user info are dropped.
            urlStr = url.getProtocol() + ObfuscatedStrings.decode("") + url.getHost() + portStr;
        } catch (Exception ignored) {
        }
        return urlStr;
    }

    public static boolean isNetworkConnected(Context context) {
        // The cast only works if the decoded name is the connectivity service name.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(ObfuscatedStrings.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no network at all, which is reported as not
        // connected.
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * Each header's values are joined with a decoded separator; a null or empty list becomes an
     * empty string. HashMap accepts a null key, so an entry keyed by null is kept.
     */
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        StringBuilder sb = new StringBuilder();
        Map<String, String> flatHeader = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            List<String> hValues = entry.getValue();
            // The builder is reused across entries and must be cleared first, or values from the
            // previous header would carry over.
            sb.delete(0, sb.length());
            if (hValues != null && hValues.size() > 0) {
                for (String hValue : hValues) {
                    sb.append(hValue).append(ObfuscatedStrings.decode(""));
                }
            }
            if (sb.length() > 0) {
                // Deletes one trailing character, which ends the separator appended after the last
                // value.
                sb.deleteCharAt(sb.length() - 1);
            }
            flatHeader.put(entry.getKey(), sb.toString());
        }
        return flatHeader;
    }
}
