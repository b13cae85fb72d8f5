/*
 * Shows a full-screen result popup for a finished speed run. It formats the current run's time,
 * the best time and the rank into text views, then starts a looping animation on the background
 * and a staged pop-in of the result blocks. The companion's show builds the popup through XPopup
 * and keeps only a weak reference to the latest instance. dismissExisting closes that tracked
 * instance, and the exit button calls it after notifying the callback. Once the popup is on
 * screen, doAfterShow sends an analytics event carrying the game's key and value.
 */
package com.daltatix.yhyyb.game.bussiness.container.speed.pass

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameInfo
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.ProgressConfig
import com.lanmelor.SensorsTracker2
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogSpeedPass2Binding
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The constructor arguments are read only in onCreate and doAfterShow. The callback runs once for
 * each debounced tap on the exit button, before the popup is dismissed.
 */
@SuppressLint("ViewConstructor")
class GameSpeedPass2Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val bestSpeedPass: ProgressConfig.Rank,
    private val currSpeedPass: ProgressConfig.TaskInfo,
    private val callback: ConfirmDialogListener
) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_speed_pass_2
    }

    /**
     * Width and height are capped at the screen size reported by ScreenUtils, so the cap does not
     * shrink the full-screen layout.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    /**
     * XPopup calls this after the popup has been shown, so the event is sent once per display and
     * not when the view is only built.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        val params = JSONObject()
        params.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        params.put(ObfuscatedStrings.decode(""), gameRequest.key)
        params.put(ObfuscatedStrings.decode(""), gameRequest.value)
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), params)
    }

    override fun onCreate() {
        super.onCreate()
        val itemBinding = WanGameBusinessDialogSpeedPass2Binding.bind(contentView)
        // The time text is a single spanned string. currSpeedPass.time is formatted twice with two
        // different patterns. Each formatted part is set at 32sp bold and followed by a 14sp bold
        // suffix, so one millisecond value yields two large figures, each with a smaller label.
        SpanUtils.with(itemBinding.tvTime).append(
            TimeUtils.millis2String(
                currSpeedPass.time,
                ObfuscatedStrings.decode("")
            )
        ).setFontSize(32, true).setBold().append(ObfuscatedStrings.decode(""))
            .setFontSize(14, true).setBold().append(
                TimeUtils.millis2String(
                    currSpeedPass.time,
                    ObfuscatedStrings.decode("")
                )
            ).setFontSize(32, true).setBold().append(ObfuscatedStrings.decode(""))
            .setFontSize(14, true).setBold().create()
        itemBinding.tvBest.text =
            ObfuscatedStrings.decode("") + TimeUtils.millis2String(
                bestSpeedPass.time,
                ObfuscatedStrings.decode("")
            )
        // The rank is joined to its prefix by string concatenation, so a rank of 3 appears as its
        // decimal text.
        itemBinding.tvRank.text =
            ObfuscatedStrings.decode("") + bestSpeedPass.rank

        // The tap is debounced so a quick double tap does not call onConfirm twice.
        // dismissExisting then closes the instance tracked by the companion rather than this view
        // directly.
        ClickUtils.applySingleDebouncing(itemBinding.tvExit) {
            callback.onConfirm()
            dismissExisting()
        }

        val container = itemBinding.ivBg
        // Animates a float property of the background image from 0 to 360 over 3000 ms at constant
        // speed. Each cycle restarts from 0, and the animation never ends on its own.
        val rotationAnimation = ObjectAnimator.ofFloat(container, ObfuscatedStrings.decode(""), 0f, 360f).apply {
            duration = 3000 // 动画持续3秒 指定旋转持续时间
            interpolator = LinearInterpolator() // 设置匀速插值器，实现匀速旋转
            repeatMode = ValueAnimator.RESTART // 设置重复模式
            repeatCount = ValueAnimator.INFINITE // 设置无限循环
        }

        // 开始动画
        rotationAnimation.start()

        // Every animated group starts at scale 0, so each stays invisible until its step in the
        // sequence. Without this, a group would show at full size and then jump to 0 when its
        // animator starts.
        itemBinding.clResult.scaleX = 0f
        itemBinding.clResult.scaleY = 0f
        itemBinding.tvTitle.scaleX = 0f
        itemBinding.tvTitle.scaleY = 0f
        itemBinding.tvTime.scaleX = 0f
        itemBinding.tvTime.scaleY = 0f
        itemBinding.ll1.scaleX = 0f
        itemBinding.ll1.scaleY = 0f
        itemBinding.tvExit.scaleX = 0f
        itemBinding.tvExit.scaleY = 0f

        // Each step scales through 0, then 1.1, then 1.0 over 800 ms, overshooting by 10% before
        // settling. If the animated value is not a Float, the cast falls back to 1.0.
        val scaleXAnimator = ValueAnimator.ofFloat(0f, 1.1f, 1.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as? Float ?: 1.0f
                itemBinding.clResult.scaleX = value
                itemBinding.clResult.scaleY = value
            }
            duration = 800 // 动画持续时间（ms）
        }

        // The title and the time share one animator, so they pop in together.
        val scaleXAnimator1 = ValueAnimator.ofFloat(0f, 1.1f, 1.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as? Float ?: 1.0f
                itemBinding.tvTitle.scaleX = value
                itemBinding.tvTitle.scaleY = value
                itemBinding.tvTime.scaleX = value
                itemBinding.tvTime.scaleY = value
            }
            duration = 800 // 动画持续时间（ms）
        }

        val scaleXAnimator2 = ValueAnimator.ofFloat(0f, 1.1f, 1.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as? Float ?: 1.0f
                itemBinding.ll1.scaleX = value
                itemBinding.ll1.scaleY = value
            }
            duration = 800 // 动画持续时间（ms）
        }

        val scaleXAnimator3 = ValueAnimator.ofFloat(0f, 1.1f, 1.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as? Float ?: 1.0f
                itemBinding.tvExit.scaleX = value
                itemBinding.tvExit.scaleY = value
            }
            duration = 800 // 动画持续时间（ms）
        }

        // 播放动画
        itemBinding.lottieAnimView.playAnimation()

        // 将四个动画放入 AnimatorSet 并按顺序播放
        val animatorSet = AnimatorSet().apply {
            // Playing sequentially gives these timings: clResult runs 0–800 ms, title and time
            // 800–1600 ms, ll1 1600–2400 ms, and the exit button 2400–3200 ms.
            playSequentially(scaleXAnimator, scaleXAnimator1, scaleXAnimator2, scaleXAnimator3)
        }

        // 启动动画
        animatorSet.start()
    }

    companion object {

        /**
         * This static weak reference points to the last popup opened by show without keeping it
         * alive, and every caller shares it.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(
            context: Context,
            gameRequest: GameInfo,
            bestSpeedPass: ProgressConfig.Rank,
            currSpeedPass: ProgressConfig.TaskInfo,
            callback: ConfirmDialogListener
        ) {
            // Any popup already tracked is closed before a new one is built, so popups opened
            // through show do not stack.
            weakDialog?.let {
                dismissExisting()
            }
            val dialog = GameSpeedPass2Dialog(
                context,
                gameRequest,
                bestSpeedPass,
                currSpeedPass,
                callback
            )
            XPopup.Builder(context)
                .maskColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
            // The reference is stored only after show() has been called on the builder.
            weakDialog = WeakReference(dialog)
        }

        /**
         * 消失弹窗
         */
        fun dismissExisting() {
            // Returns early when nothing is tracked. Otherwise it dismisses the popup if it is
            // still reachable and clears the reference even if the popup was already collected, so
            // a second call does nothing.
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }
}
