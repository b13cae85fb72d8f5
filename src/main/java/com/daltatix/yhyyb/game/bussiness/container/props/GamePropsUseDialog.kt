/*
 * Shows a centered popup that asks whether to use props at the current start level, and sends show
 * and confirm events to an analytics tracker with the level and the game request key and value.
 * The companion keeps a weak reference to the popup last shown, so show first closes any earlier
 * one and every button closes the popup through dismissCurrent. Close and cancel call the
 * listener's onCancel, and confirm calls onConfirm. A dismissal reaches the listener as onDismiss
 * through doAfterDismiss, after that cancel or confirm call.
 */
package com.daltatix.yhyyb.game.bussiness.container.props

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lanmelor.CacheEntry
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameInfo
import com.lxj.xpopup.XPopup
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogPropsUseBinding
import java.lang.ref.WeakReference
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class GamePropsUseDialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val currentGameStartLevel: Int,
    private val gamePropsPos: List<CacheEntry>,
    private val callback: ConfirmDialogListener
) : CenterPopupView(context) {
    companion object {
        /**
         * Weak, so the companion does not keep a closed popup or its context alive; null means no
         * popup is tracked.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(
            context: Context,
            gameRequest: GameInfo,
            currentGameStartLevel: Int,
            gamePropsPos: List<CacheEntry>,
            callback: ConfirmDialogListener
        ) {
            // Only one of these popups stays on screen, because any earlier one is dismissed
            // before the new one is built.
            if (weakDialog != null) {
                dismissCurrent()
            }
            // Touch-outside and back-press dismissal are off, so the user can only close the popup
            // with its buttons, each of which calls onCancel or onConfirm first.
            val popup = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPress(false)
                .popupColor(Color.parseColor(StringPool.decode("")))
                .asCustom(
                    GamePropsUseDialog(
                        context = context,
                        gameRequest = gameRequest,
                        currentGameStartLevel = currentGameStartLevel,
                        gamePropsPos = gamePropsPos,
                        callback = callback
                    )
                )
                .show()
            // Keeps the popup returned by show() so that dismissCurrent can reach it later.
            weakDialog = WeakReference(popup)
        }

        fun dismissCurrent() {
            if (weakDialog == null) {
                return
            }
            weakDialog?.get()?.dismiss()
            // Cleared even if the referent was already collected, so a later dismissCurrent
            // returns early.
            weakDialog = null
        }
    }

    private var binding: WanGameBusinessDialogPropsUseBinding? = null

    override fun getImplLayoutId() = R.layout.wan_game_business_dialog_props_use

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Runs after dismissals started by dismissCurrent, so onDismiss comes after onCancel or
        // onConfirm.
        callback.onDismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Exposure event sent each time the popup finishes showing.
        val properties = JSONObject()
        properties.put(StringPool.decode(""), StringPool.decode(""))
        properties.put(StringPool.decode(""), currentGameStartLevel)
        properties.put(StringPool.decode(""), gameRequest.key)
        properties.put(StringPool.decode(""), gameRequest.value)
        SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), properties)
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogPropsUseBinding.bind(contentView)
        this.binding = binding
        // The subtitle ends with the number of prop entries passed in, so an empty list shows 0.
        binding.tvSubTitle.text = StringPool.decode("") + gamePropsPos.size + ""
        binding.ivClose.setOnClickListener{
            callback.onCancel()
            dismissCurrent()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Debounced so that a fast double tap cannot call onConfirm twice.
        ClickUtils.applySingleDebouncing(binding.ivConfirmBtn) {
            // The listener is told before the popup is dismissed, and then a click event is
            // tracked that has one more fixed property than the show event.
            callback.onConfirm()
            dismissCurrent()
            val properties = JSONObject()
            properties.put(StringPool.decode(""), StringPool.decode(""))
            properties.put(StringPool.decode(""), currentGameStartLevel)
            properties.put(StringPool.decode(""), StringPool.decode(""))
            properties.put(StringPool.decode(""), gameRequest.key)
            properties.put(StringPool.decode(""), gameRequest.value)
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), properties)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivCancelBtn.setOnClickListener {
            callback.onCancel()
            dismissCurrent()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }
}
