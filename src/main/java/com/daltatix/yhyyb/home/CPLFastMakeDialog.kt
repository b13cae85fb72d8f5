/*
 * Shows a centred full-screen popup with two remotely loaded images, the second acting as a
 * pulsing confirm button, and reports confirm and dismiss through CPLFastMakeCallback. The
 * companion tracks at most one instance in a weak reference: show dismisses any tracked one first,
 * and isShowing only tests whether that reference is set. After showing, it calls saveTodayU on
 * AdRewardManager and logs an event. The confirm image calls onConfirm and then dismisses, and
 * doAfterDismiss cancels the pulse and calls onDismiss.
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
import com.lanmelor.AdRewardManager
import com.lanmelor.Logger
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogCplFastMakeBinding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class CPLFastMakeDialog(context: Context, private val callback: CPLFastMakeCallback) :
    CenterPopupView(context) {

    interface CPLFastMakeCallback {
        fun onConfirm()
        fun onDismiss()
    }

    companion object {

        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(context: Context, callback: CPLFastMakeCallback) {
            if (weakDialog != null) dismissDialog()

            val view = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(StringPool.decode("")))
                .asCustom(CPLFastMakeDialog(context, callback))
                .show()

            // Keeps the view returned by show(), which is the popup that dismissDialog later
            // closes.
            weakDialog = WeakReference(view)

        }

        fun dismissDialog() {
            // Returns early when nothing is tracked, so a second call does nothing.
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        /**
         * Stays true from show until dismissDialog runs, even if the popup closed some other way
         * or the weak reference was cleared.
         */
        fun isShowing() = weakDialog != null

    }

    private var scaleAnimator: ValueAnimator? = null

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        scaleAnimator?.cancel()
        callback.onDismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()

        AdRewardManager.getInstance().saveTodayU()

        Logger.newEvent(StringPool.decode(""))
            .putString(
                StringPool.decode(""),
                StringPool.decode(""),
            ).send()

    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun getMaxHeight(): Int = ScreenUtils.getScreenHeight()

    override fun getImplLayoutId(): Int = R.layout.dialog_cpl_fast_make

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val binding = DialogCplFastMakeBinding.bind(contentView)

        binding.iv1.load(
            StringPool.decode("")
        )

        binding.iv2.load(
            StringPool.decode("")
        )

        binding.ivClose.setOnClickListener {
            dismissDialog()
        }

        // Debounced so rapid taps fire once; onConfirm runs before the dismissal triggers
        // onDismiss, and the event is logged after both.
        ClickUtils.applySingleDebouncing(binding.iv2) {
            callback.onConfirm()
            dismissDialog()

            Logger.EventBuilder(StringPool.decode(""))
                .putString(
                    StringPool.decode(""),
                    StringPool.decode(""),
            )
                .putString(
                    StringPool.decode(""),
                    StringPool.decode(""),
            ).send()
        }

        //按钮放大缩小动画
        scaleAnimator = ValueAnimator.ofFloat(1f, 1.08f).apply {
            this.repeatMode = ValueAnimator.REVERSE
            this.repeatCount = ValueAnimator.INFINITE
            this.duration = 500
            // Each update scales iv2 between 1 and 1.08, reversing every 500 ms; a value that is
            // not a Float resets it to 1.
            this.addUpdateListener { animator ->
                val value = animator.animatedValue as? Float ?: 1f
                binding.iv2.scaleX = value
                binding.iv2.scaleY = value
            }
            start()
        }


    }

}
