/*
 * Full-screen popup that shows a speed-pass result: the task value, the task's elapsed time, and
 * the best time and rank when a rank is present. The companion keeps a weak reference, so only one
 * instance is shown at a time and the buttons can close it. Continue cancels and closes. Reset
 * swaps the reset panel for a confirmation panel, whose cancel swaps back and whose confirm sends
 * the reset request. The listener's onConfirm runs only after the server reports success, and
 * isReseting blocks repeat requests while one is pending.
 */
package com.daltatix.yhyyb.game.bussiness.container.speed.pass

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdManager
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lxj.xpopup.XPopup
import com.lanmelor.ProgressConfig
import com.lanmelor.StringPool
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogSpeedPass1Binding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class GameSpeedPass1Dialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val speedPassInfo: ProgressConfig,
    private val callback: ConfirmDialogListener
) : FullScreenPopupView(context) {

    companion object {
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(
            context: Context,
            gameRequest: GameInfo,
            speedPassInfo: ProgressConfig,
            callback: ConfirmDialogListener
        ) {
            if (weakDialog != null) {
                dismissCurrent()
            }
            val dialog = GameSpeedPass1Dialog(
                context = context,
                gameRequest = gameRequest,
                speedPassInfo = speedPassInfo,
                callback = callback
            )
            XPopup.Builder(context)
                .popupColor(Color.parseColor(StringPool.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPress(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
            // Stores the view that was passed to asCustom, so dismissCurrent can close it.
            weakDialog = WeakReference(dialog)
        }

        fun dismissCurrent() {
            if (weakDialog == null) {
                return
            }
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_speed_pass_1
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogSpeedPass1Binding.bind(contentView)
        //等级
        SpanUtils.with(binding.tvLevel)
            .append(speedPassInfo.task?.taskValue ?: "")
            .setFontSize(32, true).setBold()
            .append(StringPool.decode(""))
            .setFontSize(14, true).setBold()
            .create()
        //关卡
        SpanUtils.with(binding.tvLevel)
            .append(speedPassInfo.task?.taskValue ?: "")
            .setFontSize(32, true).setBold()
            .append(StringPool.decode(""))
            .setFontSize(14, true).setBold()
            .create()
        //速通用时
        SpanUtils.with(binding.tvTime)
            .append(TimeUtils.millis2String(speedPassInfo.task?.time ?: 0L, StringPool.decode("")))
            .setFontSize(32, true).setBold()
            .append(StringPool.decode(""))
            .setFontSize(14, true).setBold()
            .append(TimeUtils.millis2String(speedPassInfo.task?.time ?: 0L, StringPool.decode("")))
            .setFontSize(32, true).setBold()
            .append(StringPool.decode(""))
            .setFontSize(14, true).setBold()
            .create()
        // With a rank, the best time comes from rank.time and the rank text depends on whether
        // rank.rank is null. Without a rank, both fields get fallback text and the rank field is
        // left empty.
        speedPassInfo.rank?.let { rank ->
            binding.tvBest.text = StringPool.decode("") + TimeUtils.millis2String(rank.time, StringPool.decode(""))
            binding.tvRank.text = if (rank.rank == null) StringPool.decode("") else StringPool.decode("") + rank.rank
        } ?: run {
            binding.tvBest.text = StringPool.decode("")
            binding.tvRank.text = ""
        }
        // Continue leaves the run as it is: the listener gets onCancel and the popup closes.
        ClickUtils.applySingleDebouncing(binding.tvContinue) {
            callback.onCancel()
            dismissCurrent()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Reset does not call the server yet; it only shows the confirmation panel, so a reset
        // takes two taps.
        ClickUtils.applySingleDebouncing(binding.tvReset) {
            binding.clReset.visibility = View.GONE
            binding.clConfirm.visibility = View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvConfirmCancel.setOnClickListener {
            binding.clConfirm.visibility = View.GONE
            binding.clReset.visibility = View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ClickUtils.applySingleDebouncing(binding.tvConfirmConfirm) {
            restartSpeedPass()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * True while a reset request is pending; it stops restartSpeedPass from sending a second
     * request.
     */
    private var isReseting = false

    private fun restartSpeedPass() {
        if (isReseting) {
            return
        }
        // AdManager.show2 is called before the flag is set and the request goes out. The callback
        // clears the flag and calls AdManager.dismiss whatever the result.
        AdManager.show2()
        isReseting = true
        // A missing task sends -1 as the id. On success a toast, onConfirm and dismissal follow.
        // On failure only a toast is shown and the popup stays open, so the user can tap confirm
        // again. shouldReCall, title and message are ignored.
        GameApi.fetchBooleanByLong(speedPassInfo.task?.id ?: -1L, object : GameApi.ResultCallback<Boolean> {
            override fun onResult(isSucceed: Boolean, shouldReCall: Boolean?, title: String?, message: String?) {
                isReseting = false
                AdManager.dismiss()
                if (isSucceed) {
                    ToastUtils.showShort(StringPool.decode(""))
                    callback.onConfirm()
                    dismissCurrent()
                } else {
                    ToastUtils.showShort(StringPool.decode(""))
                }
            }
        })
    }
}
