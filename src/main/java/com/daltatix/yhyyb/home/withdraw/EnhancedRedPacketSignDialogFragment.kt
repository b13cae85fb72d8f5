/*
 * Opens a web dialog for the sign page. The companion show builds a URL from the sign page
 * address, device info, openid and aid, then appends the encoded userKey and, when they are
 * non-empty, meta and bizTag. It stores that URL and the user fields in the fragment arguments.
 * The fragment itself only passes dismissal on to the listener that show stored. Calling show with
 * a context that is not a FragmentActivity returns without showing anything.
 */
package com.daltatix.yhyyb.home.withdraw

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.lanmelor.AppConfig
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.web.WzWebDialogFragment

import java.net.URLEncoder

class EnhancedRedPacketSignDialogFragment : WzWebDialogFragment() {

    /**
     * Only show sets this, and it is not kept in the arguments Bundle, so a fragment that the
     * system recreates comes back with a null listener.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after super, so the base dismissal finishes first; a null listener is skipped.
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun show(
            context: Context,
            aid: String,
            openid: String,
            isNewUser: Boolean,
            meta: String,
            bizTag: String,
            userKey: String,
            listener: DialogInterface.OnDismissListener? = null
        ) {
            if (context !is FragmentActivity) return
            val dialog = EnhancedRedPacketSignDialogFragment()
            var url = WanUtil.formatWebUrl(
                AppConfig.SIGN_PAGE_URL,
                WanUtil.buildDeviceInfo(context),
                openid,
                aid
            )

            // Falls back to the raw key if encoding fails
            var timestamp = userKey
            try {
                // timestamp holds the encoded userKey, which makes reserved characters safe inside
                // the URL; for example, a space becomes '+', so "a b" turns into "a+b".
                timestamp = URLEncoder.encode(userKey, ObfuscatedStrings.decode(""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            url += ObfuscatedStrings.decode("")
            url += timestamp
            // meta and bizTag are appended as they are, without encoding, each after its own
            // decoded separator; an empty value adds neither the separator nor the value.
            if (meta.isNotEmpty()) {
                url += ObfuscatedStrings.decode("")
                url += meta
            }
            if (bizTag.isNotEmpty()) {
                url += ObfuscatedStrings.decode("")
                url += bizTag
            }

            // Arguments survive fragment recreation, unlike dismissListener. userKey is stored raw
            // here even though the URL carries the encoded form.
            val bundle = Bundle()
            bundle.putString(ObfuscatedStrings.decode(""), url)
            bundle.putBoolean(ObfuscatedStrings.decode(""), true)
            bundle.putString(ObfuscatedStrings.decode(""), aid)
            bundle.putString(ObfuscatedStrings.decode(""), openid)
            bundle.putBoolean(ObfuscatedStrings.decode(""), isNewUser)
            bundle.putString(ObfuscatedStrings.decode(""), userKey)
            dialog.arguments = bundle
            dialog.dismissListener = listener
            dialog.show(
                context.supportFragmentManager,
                EnhancedRedPacketWithdrawDialogFragment::class.java.simpleName
            )
        }
    }
}
