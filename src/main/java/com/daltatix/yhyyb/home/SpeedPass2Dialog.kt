/*
 * A full-screen centred XPopup dialog that shows up to three games from an ActivityBanner, with a
 * close button and a pulsing enter button. The companion show builds it with back-press and
 * outside-touch dismissal turned off and keeps it through a weak reference. As a result, only the
 * close or enter buttons or the static dismiss close it. onCreate fills the views and starts the
 * pulse, doAfterShow records the showing, and doAfterDismiss stops the pulse and reports onDismiss
 * to the caller.
 */
package com.daltatix.yhyyb.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.ActivityBanner
import com.lanmelor.AdRewardManager
import com.lanmelor.Logger
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogSpeedPass2Binding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class SpeedPass2Dialog(
    context: Context,
    private val speedPassPopBean: ActivityBanner,
    private val callback: SpeedPass2DialogCallback
) : CenterPopupView(context) {

    companion object {
        /**
         * Weak, so this static holder does not keep the view and its context alive after it is
         * gone.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null
        fun dismiss() {
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
        fun show(context: Context, speedPassPopBean: ActivityBanner, callback: SpeedPass2DialogCallback) {
            // An earlier instance is closed before the new one is built, which also delivers that
            // instance's onDismiss through doAfterDismiss.
            if (weakDialog != null) {
                dismiss()
            }
            val dialog = SpeedPass2Dialog(context, speedPassPopBean, callback)
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(StringPool.decode("")))
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(dialog)
                .show()
            weakDialog = WeakReference(dialog)
        }
    }

    interface SpeedPass2DialogCallback {
        fun onDismiss()
        fun onConfirm()
    }

    private var enterAnimator: ValueAnimator? = null

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The pulse repeats forever, so it is cancelled here to stop it updating the closed
        // button.
        enterAnimator?.cancel()
        callback.onDismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_speed_pass_2

    /**
     * Limits set to the whole screen so the popup's default size caps do not shrink the layout.
     */
    override fun getMaxHeight(): Int = ScreenUtils.getScreenHeight()

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun doAfterShow() {
        super.doAfterShow()
        AdRewardManager.getInstance().saveTodayS()
        Logger.newEvent(StringPool.decode("")).putString(StringPool.decode(""), StringPool.decode("")).send()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogSpeedPass2Binding.bind(contentView)
        // set content.
        binding.ivRedBag.load(StringPool.decode(""))
        // Only indices 0 to 2 have views; extra entries are ignored, and a shorter list leaves the
        // remaining slots as laid out.
        speedPassPopBean.component3().forEachIndexed { index, bean ->
            when (index) {
                0 -> {
                    binding.ivGame1.load(bean.iconUrl)
                    binding.tvGame1.text = bean.productName
                }
                1 -> {
                    binding.ivGame2.load(bean.iconUrl)
                    binding.tvGame2.text = bean.productName
                }
                2 -> {
                    binding.ivGame3.load(bean.iconUrl)
                    binding.tvGame3.text = bean.productName
                }
            }
        }

        // 关闭按钮
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 进入按钮
        ClickUtils.applySingleDebouncing(binding.ivEnter) {
            // onConfirm runs before dismiss, so the caller sees onConfirm first and onDismiss
            // afterwards; the debounce drops quick repeat taps.
            callback.onConfirm()
            dismiss()
            Logger.EventBuilder(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .send()
        }

        // 脉冲
        val animator = ValueAnimator.ofFloat(1F, 1.08F)?.apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        animator?.duration = 500
        animator?.addUpdateListener {
            val factor = it.animatedValue as? Float ?: 1F
            binding.ivEnter.scaleX = factor
            binding.ivEnter.scaleY = factor
        }
        animator?.start()
        enterAnimator = animator
    }
}
