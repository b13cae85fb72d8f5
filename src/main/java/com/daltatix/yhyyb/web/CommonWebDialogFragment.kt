/*
 * Opens a web page in a full-screen dialog over whichever activity is current. The URL and whether
 * the user may dismiss the dialog travel in the fragment's arguments.
 */
package com.daltatix.yhyyb.web

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanmelor.AppContext
import com.lanmelor.ObfuscatedStrings

class CommonWebDialogFragment : WzWebDialogFragment() {
    companion object {
        fun showInActivity(url: String, canDismiss: Boolean) {
            // Returns without showing anything when there is no current activity or it is not a
            // FragmentActivity.
            val activity = AppContext.currentActivity() as? FragmentActivity ?: return

            val fragment = CommonWebDialogFragment()
            val args = Bundle()
            // These keys must match the ones WzWebDialogFragment reads back for the URL and the
            // dismiss flag.
            args.putString(ObfuscatedStrings.decode(""), url)
            args.putBoolean(ObfuscatedStrings.decode(""), canDismiss)
            fragment.arguments = args
            fragment.show(activity.supportFragmentManager, "")
        }
    }
}
