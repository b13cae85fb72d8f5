/*
 * Shows a centered speed-pass rules popup where the player either starts, or, on a designated
 * level, chooses between practice and start. The companion's show() closes any dialog it still
 * references, builds this popup through XPopup, and then stores a weak reference to it. When the
 * view is created, onCreate fills the info text from the speed-pass config, renders the rule text
 * as HTML, and shows one of two button sets depending on designatedLevel. Each button reports to
 * the ConfirmDialogListener before calling dismissWeakDialog(), which closes the popup and clears
 * the shared reference.
 */
package com.daltatix.yhyyb.game.bussiness.container.speed.pass

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameInfo
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.ProgressConfig
import com.lanmelor.SensorsTracker2
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogSpeedPass4Binding
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Holds the game info, speed-pass config, level flag and listener handed over by show(); only the
 * button handlers in onCreate read them.
 */
@SuppressLint("ViewConstructor")
class GameSpeedPass4Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val rulePop: ProgressConfig.SpeedPass,
    private val designatedLevel: Boolean,
    private val callback: ConfirmDialogListener
) : CenterPopupView(context) {

    companion object {
        // The dialog currently shown, so a new one replaces it
        private var weakDialog: WeakReference<BasePopupView>? = null

        /**
         * If the popup has already been garbage collected, get() returns null, so only the
         * reference is cleared; the button handlers call this too, so any button closes whichever
         * dialog the companion currently holds.
         */
        fun dismissWeakDialog() {
            if (weakDialog != null) {
                weakDialog?.get()?.dismiss()
                weakDialog = null
            }
        }

        fun show(
            context: Context,
            gameRequest: GameInfo,
            rulePop: ProgressConfig.SpeedPass,
            designatedLevel: Boolean,
            callback: ConfirmDialogListener
        ) {
            if (weakDialog != null) {
                dismissWeakDialog()
            }
            val dialog = GameSpeedPass4Dialog(
                context = context,
                gameRequest = gameRequest,
                rulePop = rulePop,
                designatedLevel = designatedLevel,
                callback = callback
            )
            // Back press and outside touch are turned off, so the dialog closes through its
            // buttons or through a call to dismissWeakDialog().
            XPopup.Builder(context)
                .shadowBgColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
            // A weak reference lets the view and its context be collected after the popup releases
            // it, instead of being pinned by this static field.
            weakDialog = WeakReference(dialog)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_speed_pass_4
    }

    /**
     * Together with getMaxWidth, raises the size limits to the full screen so the layout is not
     * clipped.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogSpeedPass4Binding.bind(contentView)
        // SpanUtils collects styled segments, and create() at the end sets the combined text on
        // tvInfo.
        SpanUtils.with(binding.tvInfo).apply {
            val json = rulePop.getSpeedPassArray()
            // Each array element becomes one run with its own text, colour, size in dp and
            // boldness, so a two-element array gives two differently styled runs; a null or empty
            // array falls back to the plain speedPassTaskValue.
            if (json != null && json.length() > 0) {
                for (idx in 0 until json.length()) {
                    val obj = json.optJSONObject(idx)
                    append(obj.optString(ObfuscatedStrings.decode(""), ""))
                        .setForegroundColor(Color.parseColor(obj.optString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))))
                        .setFontSize(obj.optInt(ObfuscatedStrings.decode(""), 14), true)
                    // Bold is on unless the element sets its flag to false, and setBold applies to
                    // the run just appended.
                    if (obj.optBoolean(ObfuscatedStrings.decode(""), true)) {
                        setBold()
                    }
                }
            } else {
                append(rulePop.speedPassTaskValue)
            }
        }.create()
        binding.tvRule.text = Html.fromHtml(rulePop.rule)
        // Exactly one start button is visible: tvStart2 together with the practice controls on a
        // designated level, and tvStart otherwise.
        if (designatedLevel) {
            binding.tvPracticeTip.isVisible = true
            binding.tvPractice.isVisible = true
            binding.tvStart2.isVisible = true
            binding.tvStart.isVisible = false
            // Single debouncing drops rapid repeat taps, so the listener is not fired twice for
            // one press.
            ClickUtils.applySingleDebouncing(binding.tvPractice) {
                this.callback.onCancel()
                dismissWeakDialog()
                // The tracking event carries the game's value and key, and it is sent after the
                // dialog has already been dismissed.
                JSONObject().apply {
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    put(ObfuscatedStrings.decode(""), this@GameSpeedPass4Dialog.gameRequest.value)
                    put(ObfuscatedStrings.decode(""), this@GameSpeedPass4Dialog.gameRequest.key)
                }.also { SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), it) }
            }
            ClickUtils.applySingleDebouncing(binding.tvStart2) {
                // The listener is notified before the dismissal, while the dialog is still
                // showing.
                this.callback.onConfirm()
                dismissWeakDialog()
            }
        } else {
            binding.tvPracticeTip.isVisible = false
            binding.tvPractice.isVisible = false
            binding.tvStart2.isVisible = false
            binding.tvStart.isVisible = true
            ClickUtils.applySingleDebouncing(binding.tvStart) {
                this.callback.onConfirm()
                dismissWeakDialog()
            }
        }
    }
}
