/*
 * Shows a full-screen popup that plays an animation loaded from a URL, with a close button and a
 * confirm area. The companion keeps a weak reference to the last popup it showed, so show() first
 * closes any earlier popup and dismissCurrent() can close the current one from outside or from its
 * own click handlers. Once the popup is on screen it updates LoginCacheStore and sends an
 * analytics event. After it is dismissed it calls callback.onDismiss, so a confirm tap produces
 * onConfirm and then onDismiss.
 */
package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AnalyticsEvents
import com.lanmelor.LoginCacheStore
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogSpeedPassBinding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class SpeedPassDialog(
    context: Context,
    private val picUrl: String,
    private val callback: SpeedPassDialogCallback,
) : FullScreenPopupView(context) {
    companion object {
        /**
         * Held weakly, so it does not stop a dismissed popup or its context from being collected;
         * if get() returns null, dismissCurrent only clears the field.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null
        fun show(context: Context, s: String, a: SpeedPassDialogCallback) {
            if (weakDialog != null) {
                dismissCurrent()
            }
            val dialog = SpeedPassDialog(context, s, a)
            // Back presses and outside touches are turned off, so the popup closes only through
            // ivClose, vEnter or a dismissCurrent call.
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(ObfuscatedStrings.decode(""))).popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(dialog).show()
            // Stored after show(), so the next show() or dismissCurrent() acts on this instance.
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
        return R.layout.dialog_speed_pass
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogSpeedPassBinding.bind(contentView)
        binding.apply {
            ivBg.apply {
                setAnimationFromUrl(ObfuscatedStrings.decode(""))
                // A repeat count of 0 plays the animation once and leaves it on its last frame.
                repeatCount = 0
                playAnimation()
            }
            ivClose.setOnClickListener { dismissCurrent() }
            // Debounced, so a burst of taps on vEnter calls onConfirm once. onConfirm runs before
            // the dismissal, and onDismiss follows later from doAfterDismiss.
            ClickUtils.applySingleDebouncing(vEnter) {
                callback.onConfirm()
                dismissCurrent()
                AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).send()
            }
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Runs every time the popup finishes showing, whether or not the user confirms.
        LoginCacheStore.getInstance().clearFlagR()
        LoginCacheStore.getInstance().saveTodayS()
        AnalyticsEvents.newEvent(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).send()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
    }

    interface SpeedPassDialogCallback {
        fun onConfirm()
        fun onDismiss()
    }
}
