/*
 * Follows the same flow as the sign dialog but targets the withdraw page URL, built in a
 * StringBuilder. After the encoded userKey, meta and bizTag, show appends one more decoded
 * fragment, but only when ConfigKeys.matchesConfigValue returns true for a decoded pair and the
 * user is new. On dismiss, the fragment reads isNewUser and aid back from its arguments and passes
 * them to GameSdkFacade.setPrivacy before it notifies the listener. Those values therefore depend
 * on show having set the arguments.
 */
package com.daltatix.yhyyb.home.withdraw

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.lanmelor.AppConfig
import com.lanmelor.ConfigKeys
import com.lanmelor.GameSdkFacade
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.web.WzWebDialogFragment

import java.net.URLEncoder

class EnhancedRedPacketWithdrawDialogFragment : WzWebDialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When there are no arguments, both the privacy call and the listener are skipped. If a
        // key is absent, the defaults are false for isNewUser and an empty aid.
        val args = arguments ?: return
        val isNewUser = args.getBoolean(ObfuscatedStrings.decode(""), false)
        val aid = args.getString(ObfuscatedStrings.decode(""), "")
        GameSdkFacade.getInstance().setPrivacy(isNewUser, aid)
        dismissListener?.onDismiss(dialog)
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
            val dialog = EnhancedRedPacketWithdrawDialogFragment()
            val url = StringBuilder(
                WanUtil.formatWebUrl(
                    AppConfig.WITHDRAW_PAGE_URL,
                    WanUtil.buildDeviceInfo(context),
                    openid,
                    aid
                )
            )
            // timestamp starts as the raw userKey and is replaced only if URLEncoder.encode
            // succeeds; for example, "a b" becomes "a+b".
            var timestamp = userKey
            try {
                timestamp = URLEncoder.encode(userKey, ObfuscatedStrings.decode(""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            url.append(ObfuscatedStrings.decode(""))
            url.append(timestamp)
            // Empty meta or bizTag values add neither their decoded separator nor any text, so the
            // URL ends right after the encoded userKey.
            if (meta.isNotEmpty()) {
                url.append(ObfuscatedStrings.decode(""))
                url.append(meta)
            }
            if (bizTag.isNotEmpty()) {
                url.append(ObfuscatedStrings.decode(""))
                url.append(bizTag)
            }
            // The config check is always evaluated first. A returning user (isNewUser false) gets
            // no suffix even when the config value matches.
            if (ConfigKeys.matchesConfigValue(
                    ObfuscatedStrings.decode(""),
                    ObfuscatedStrings.decode("")
                ) && isNewUser
            ) {
                url.append(ObfuscatedStrings.decode(""))
            }
            val bundle = Bundle()
            // The arguments hold the finished URL, a true flag, aid, openid, isNewUser and the
            // unencoded userKey; onDismiss reads isNewUser and aid from here.
            bundle.putString(ObfuscatedStrings.decode(""), url.toString())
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
