package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ShowLimitConfig
import com.daltatix.yhyyb.R
import java.lang.ref.WeakReference

/**
 * 首页红包每日现金弹窗：展示可领的最高金额，确认后由调用方按类型跳转
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketDailyCashDialog(
    context: Context,
    private val config: ShowLimitConfig,
    private val callback: GameEnhancedRedPacketDailyCashCallback
) : CenterPopupView(context) {

    companion object {
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(context: Context, config: ShowLimitConfig, callback: GameEnhancedRedPacketDailyCashCallback) {
            if (weakDialog != null) {
                dismiss()
            }
            val dialog = GameEnhancedRedPacketDailyCashDialog(context, config, callback)
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter).asCustom(dialog).show()
            weakDialog = WeakReference(dialog)
        }

        fun dismiss() {
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_red_packet_daily_cash
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tvAmount).text = config.maxAmount
        contentView.findViewById<View>(R.id.ivClose).setOnClickListener { Companion.dismiss() }
        ClickUtils.applySingleDebouncing(contentView.findViewById<View>(R.id.tvConfirm)) {
            callback.onConfirm()
            Companion.dismiss()
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
    }

    interface GameEnhancedRedPacketDailyCashCallback {
        fun onConfirm()
        fun onDismiss()
    }
}
