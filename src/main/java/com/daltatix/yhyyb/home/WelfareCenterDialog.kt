/*
 * Shows a centred popup whose image comes from bean.imageUrl, with a close button, and a tap on
 * the image itself counts as confirm. The companion holds a weak reference to the last popup it
 * showed, so show() closes any earlier popup first and dismissCurrent() can close the current one
 * from anywhere. After the popup appears it records a daily count in LoginCacheStore and sends an
 * analytics event. After any dismissal it calls callback.onDismiss.
 */
package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.AnalyticsEvents
import com.lanmelor.LoginCacheStore
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.WelfareCenterInfo
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogWelfareCenterBinding
import java.lang.ref.WeakReference

//福利
@SuppressLint("ViewConstructor")
class WelfareCenterDialog(
    context: Context,
    private val bean: WelfareCenterInfo,
    private val callback: WelfareCenterDialogCallback,
) : CenterPopupView(context) {
    companion object {
        /**
         * Weak, so a dismissed popup can still be collected; when get() is null, dismissCurrent
         * just resets the field.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(context: Context, zk: WelfareCenterInfo, a: WelfareCenterDialogCallback) {
            if (weakDialog != null) {
                dismissCurrent()
            }
            val dialog = WelfareCenterDialog(context, zk, a)
            // Back presses and outside touches are turned off, so the popup closes only through
            // ivClose, an image tap or dismissCurrent. It scales and fades in from the centre.
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(dialog).show()
            weakDialog = WeakReference(dialog)
        }

        fun dismissCurrent() {
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_welfare_center
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogWelfareCenterBinding.bind(contentView)
        // The placeholder colour fills ivBg until the image from imageUrl has loaded.
        binding.ivBg.load(bean.imageUrl, placeholder = R.color.color_bg_guide)
        binding.apply {
            ivClose.setOnClickListener { dismissCurrent() }
            // The whole image is the confirm target. Debouncing stops repeated taps from calling
            // onConfirm more than once before the dismissal goes through.
            ClickUtils.applySingleDebouncing(ivBg) {
                callback.onConfirm()
                dismissCurrent()
                AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).send()
            }
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Counted on every show, including shows the user closes without confirming.
        LoginCacheStore.getInstance().saveDailyCountW()
        AnalyticsEvents.newEvent(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).send()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Runs after any dismissal, whether from ivClose, a confirm tap or an outside
        // dismissCurrent call, so onConfirm is always followed by onDismiss.
        callback.onDismiss()
    }

    interface WelfareCenterDialogCallback {
        fun onConfirm()
        fun onDismiss()
    }
}
