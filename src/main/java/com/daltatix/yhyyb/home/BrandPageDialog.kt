/*
 * Shows a full-screen centred popup with a looping Lottie animation and a pulsing enter button,
 * and reports the result through BrandPageCallback. The companion's show builds the popup with
 * back press and outside touches disabled and keeps it in a weak reference, so at most one tracked
 * instance exists and a new show first dismisses the old one. After showing, it calls setFlagV and
 * logs an event. The enter button calls onConfirm and then dismisses, and doAfterDismiss stops the
 * pulse and calls onDismiss.
 */
package com.daltatix.yhyyb.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.AdRewardManager
import com.lanmelor.Logger
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogBrandPageBinding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class BrandPageDialog(context: Context, private val callback: BrandPageCallback) :
    CenterPopupView(context) {

    interface BrandPageCallback {
        fun onConfirm()
        fun onDismiss()
    }

    companion object {

        /**
         * Weak, so the companion never keeps the dialog or its Context alive; it is cleared only
         * by dismissDialog.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(context: Context, callback: BrandPageCallback) {
            // A still-referenced earlier dialog is dismissed first, so its own onDismiss runs
            // before the new one appears.
            if (weakDialog != null) dismissDialog()

            val dialog = BrandPageDialog(context, callback)

            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(StringPool.decode("")))
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(dialog)
                .show()

            weakDialog = WeakReference(dialog)

        }

        fun dismissDialog() {
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }

    private var enterAnimator: ValueAnimator? = null

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Stops the infinite animator, which would otherwise keep scaling the button after the
        // popup is gone.
        enterAnimator?.cancel()
        callback.onDismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()

        AdRewardManager.getInstance().setFlagV()
        Logger.newEvent(StringPool.decode(""))
            .putString(
                StringPool.decode(""),
                StringPool.decode(""),
            ).send()

    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun getMaxHeight(): Int = ScreenUtils.getScreenHeight()

    override fun getImplLayoutId(): Int = R.layout.dialog_brand_page

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val binding = DialogBrandPageBinding.bind(contentView)

        binding.laAnimation.apply {
            setAnimationFromUrl(StringPool.decode(""))
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        binding.ivClose.setOnClickListener {
            dismissDialog()
        }

        // Debounced so a quick double tap calls onConfirm once; onConfirm runs before the
        // dismissal, so the caller sees confirm before onDismiss.
        ClickUtils.applySingleDebouncing(binding.ivEnter) {
            callback.onConfirm()
            dismissDialog()
            Logger.EventBuilder(StringPool.decode(""))
                .putString(
                    StringPool.decode(""),
                    StringPool.decode(""),
                ).send()
        }

        //按钮放大缩小动画

        enterAnimator = ValueAnimator.ofFloat(1f, 1.08f).apply {
            this.repeatMode = ValueAnimator.REVERSE
            this.repeatCount = ValueAnimator.INFINITE
            this.duration = 500
            // The scale goes from 1 to 1.08 in 500 ms and back again, so one full pulse takes 1000
            // ms; a non-Float value falls back to 1.
            this.addUpdateListener { animator ->
                val value = animator.animatedValue as? Float ?: 1f
                binding.ivEnter.scaleX = value
                binding.ivEnter.scaleY = value
            }
            start()
        }


    }

}
