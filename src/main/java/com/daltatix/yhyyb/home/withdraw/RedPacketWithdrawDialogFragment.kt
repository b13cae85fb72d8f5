/*
 * Opens the withdraw web dialog without putting userKey in the URL; instead it appends the amount
 * when the user is new. show adds each optional part as a decoded prefix followed by its value.
 * The amount uses Double's string form, so 1.5 gives "1.5" and 2.0 gives "2.0". On dismiss, the
 * fragment reports isNewUser and aid to GameSdkFacade.setNotificationEnabled.
 * updateRedPacketAmount sends a new amount with the stored aid to reportValue. Both read the
 * arguments set by show and do nothing without them.
 */
package com.daltatix.yhyyb.home.withdraw

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.lanmelor.AppConfig
import com.lanmelor.GameSdkFacade
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.web.WzWebDialogFragment

class RedPacketWithdrawDialogFragment : WzWebDialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val args = arguments ?: return
        val isNewUser = args.getBoolean(ObfuscatedStrings.decode(""), false)
        val aid = args.getString(ObfuscatedStrings.decode(""), "")
        // The SDK call comes before the listener, so the listener runs after the notification
        // setting has been passed on.
        GameSdkFacade.getInstance().setNotificationEnabled(isNewUser, aid)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * This override only reports the amount; it changes neither the URL nor the arguments, so a
     * later onDismiss still sees the original values.
     */
    override fun updateRedPacketAmount(amount: Double) {
        val args = arguments ?: return
        val aid = args.getString(ObfuscatedStrings.decode(""), "")
        GameSdkFacade.getInstance().reportValue(amount, aid)
    }

    companion object {
        fun show(
            context: Context,
            aid: String,
            openid: String,
            isNewUser: Boolean,
            amount: Double,
            meta: String,
            bizTag: String,
            userKey: String,
            listener: DialogInterface.OnDismissListener? = null
        ) {
            if (context !is FragmentActivity) return
            val dialog = RedPacketWithdrawDialogFragment()
            var url = WanUtil.formatWebUrl(
                AppConfig.WITHDRAW_PAGE_URL,
                WanUtil.buildDeviceInfo(context),
                openid,
                aid
            )
            // A returning user gets no amount in the URL, even though the caller always passes
            // one.
            if (isNewUser) {
                url += ObfuscatedStrings.decode("") + amount
            }
            if (meta.isNotEmpty()) {
                url += ObfuscatedStrings.decode("") + meta
            }
            if (bizTag.isNotEmpty()) {
                url += ObfuscatedStrings.decode("") + bizTag
            }
            val bundle = Bundle()
            bundle.putString(ObfuscatedStrings.decode(""), url)
            bundle.putBoolean(ObfuscatedStrings.decode(""), true)
            bundle.putString(ObfuscatedStrings.decode(""), aid)
            bundle.putString(ObfuscatedStrings.decode(""), openid)
            bundle.putBoolean(ObfuscatedStrings.decode(""), isNewUser)
            // userKey is stored in the arguments, but this variant never adds it to the URL.
            bundle.putString(ObfuscatedStrings.decode(""), userKey)
            dialog.arguments = bundle
            dialog.dismissListener = listener
            dialog.show(
                context.supportFragmentManager,
                RedPacketWithdrawDialogFragment::class.java.simpleName
            )
        }
    }
}
