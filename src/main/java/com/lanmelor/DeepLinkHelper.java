/*
 * Carries a deep-link request from an incoming Intent to a later WebView launch. parseDeepLink
 * stores two query parameters in static fields when the URI path matches a decoded constant.
 * openPendingWebView later opens WzWebViewActivity at AppConfig's base URL plus the stored id, if
 * the stored flag matches, and then clears both fields. Because the fields are static, a pending
 * link outlives the Activity that parsed it, and only the most recent one is kept.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.daltatix.yhyyb.web.WzWebViewActivity;

public class DeepLinkHelper {

    private static String pendingFlag = "";
    private static String pendingId = "";

    // 解析deeplink
    public static void parseDeepLink(Intent intent) {
        try {
            Uri uri = intent.getData();
            // A null intent makes getData throw inside the try. The exception is caught and the
            // previous pending values stay.
            if (uri != null && uri.getPath() != null) {
                // 检查是否是目标deeplink路径
                if (uri.getPath().equals(ObfuscatedStrings.decode(""))) {
                    // 提取参数
                    String flag = uri.getQueryParameter(ObfuscatedStrings.decode(""));
                    String id = uri.getQueryParameter(ObfuscatedStrings.decode(""));

                    // 保存参数
                    pendingFlag = flag;
                    // getQueryParameter returns null for a missing parameter. StringUtils.isEmpty
                    // treats null as empty, so openPendingWebView then opens nothing.
                    pendingId = id;

                    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + flag + ObfuscatedStrings.decode("") + id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检查并打开WebView
    public static void openPendingWebView(Activity activity) {
        // 如果有有效的待处理参数
        if (!StringUtils.isEmpty(pendingFlag) && !StringUtils.isEmpty(pendingId)) {
            // 验证参数是否正确
            if (pendingFlag.equals(ObfuscatedStrings.decode(""))) {
                // 构建URL
                String url = AppConfig.getBaseUrl() + pendingId;

                // 打开WebViewActivity
                WzWebViewActivity.Companion.start(activity, url);
            }
        }

        // 清除已处理的参数
        pendingFlag = "";
        // Clearing runs whether or not a page was opened, so each parsed link is acted on at most
        // once.
        pendingId = "";
    }
}
