// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log

/**
 * Opens the SDK's pages. Its own pages (feedback, privacy policy, user protocol) are not served
 * here, so only the settings page opens: the system page of this app.
 */
object PageNavigator {

    fun openSdkSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openFeedback(context: Context) {
        Log.w("PageNavigator", "feedback page is not served")
    }

    fun openPrivacyPolicy(context: Context) {
        Log.w("PageNavigator", "privacy policy page is not served")
    }

    fun openUserProtocol(context: Context) {
        Log.w("PageNavigator", "user protocol page is not served")
    }
}
