/*
 * Shows a centred popup with a background image, a QR code loaded from the given address, a button
 * that saves that same image to the device, and a close icon. Context.show builds the popup so
 * that back presses and outside taps do not dismiss it, which leaves the close icon as the only
 * way out. XPopup inflates the layout from getImplLayoutId before onCreate binds the views.
 */
package com.daltatix.yhyyb.game.bussiness.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.biz.base.utils.MediaSaveError
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.MediaCacheSaver
import com.lanmelor.MediaSaveCallback
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.UiUtils
import com.lanmelor.load
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnterpriseWxBinding

/**
 * The suppression is needed because the view has only this (Context, String) constructor, so it
 * can be created from code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class EnterpriseWxDialog(
    context: Context,
    private val qrcode: String,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_enterprise_wx
    }

    override fun onCreate() {
        super.onCreate()
        WanGameBusinessDialogEnterpriseWxBinding.bind(contentView).apply {
            ivBg.load(ObfuscatedStrings.decode(""))
            ivQRCode.load(qrcode)
            // Debouncing drops quick repeated taps, so one tap starts one save and shows one
            // toast.
            ClickUtils.applySingleDebouncing(tvSave) {
                MediaCacheSaver.saveImage(
                    context, qrcode, object : MediaSaveCallback {
                        override fun onSuccess() {
                            UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
                        }

                        override fun onError(e: MediaSaveError) {
                            UiUtils.showShortToast(context, e.des)
                        }
                    }
                )
            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }


    /**
     * Because show is an extension declared inside the companion, callers need the companion in
     * scope to use it, for example by importing EnterpriseWxDialog.Companion.show.
     */
    companion object {
        fun Context.show(qrcode: String) {
            XPopup.Builder(this)
                .maskColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    EnterpriseWxDialog(
                        this@show,
                        qrcode
                    )
                ).show()
        }
    }
}
