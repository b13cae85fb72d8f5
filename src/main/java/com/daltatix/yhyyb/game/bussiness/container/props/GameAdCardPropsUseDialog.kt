/*
 * Shows a centred popup that asks the user to confirm using an ad-card prop described by
 * gamePropsPo. Confirming sends the payload's quotaId to GameApi.fetchLong behind a loading
 * indicator. On success the returned value goes to the callback and the popup closes; on failure
 * only a toast appears. The companion keeps a weak reference to the last popup it showed, so
 * show() can close an earlier one first and the dialog's buttons can close themselves through
 * dismissCurrent(). Every dismissal ends in doAfterDismiss, which reports onDismiss to the same
 * callback.
 */
package com.daltatix.yhyyb.game.bussiness.container.props

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameApi
import com.lanmelor.GamePropsPo
import com.lanmelor.LoadingDialogHelper
import com.lxj.xpopup.XPopup
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogAdcardPropsUseBinding
import org.json.JSONObject
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class GameAdCardPropsUseDialog(
    context: Context,
    private val gameAppId: String = "",
    private val gameAppName: String = "",
    private val gamePropsPo: GamePropsPo,
    private val callback: CardUseCallback
) : CenterPopupView(context) {
    /**
     * Adds onCardUsed to ConfirmDialogListener, whose onCancel and onDismiss this dialog also
     * calls; onCardUsed receives the Long that fetchLong returned.
     */
    interface CardUseCallback : ConfirmDialogListener {
        fun onCardUsed(quotaValue: Long)
    }

    /**
     * Stays null until onCreate binds it to the inflated content view.
     */
    private var binding: WanGameBusinessDialogAdcardPropsUseBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_adcard_props_use
    }

    override fun onCreate() {
        super.onCreate()
        binding = WanGameBusinessDialogAdcardPropsUseBinding.bind(contentView).apply {
            // With a null payload the title keeps its layout text, and useAdCard later does
            // nothing.
            gamePropsPo.payload?.let { dataPo ->
                tvTitle.text = StringPool.decode("") + dataPo.value + StringPool.decode("")
            }
            // Debouncing ignores repeated taps inside the debounce window, so one burst of taps
            // sends at most one request. The tracking event below is sent on every accepted tap,
            // whether or not the request later succeeds.
            ClickUtils.applySingleDebouncing(tvConfirmBtn) {
                useAdCard() // 使用卡券
                //埋点
                JSONObject().apply {
                    put(
                        StringPool.decode(""),
                        StringPool.decode("")
                    )
                    put(StringPool.decode(""), gameAppId)
                    put(StringPool.decode(""), gameAppName)
                    SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), this)
                }
            }
            // Cancelling reports onCancel and then dismisses, so doAfterDismiss also fires
            // onDismiss for the same close.
            tvCancelBtn.setOnClickListener {
                callback.onCancel() // 取消
                GameAdCardPropsUseDialog.dismissCurrent()
            }
        }
    }

    /**
     * 使用广告卡券
     */
    private fun useAdCard() {
        gamePropsPo.payload?.let { propPo ->
            LoadingDialogHelper.show()
            // The result arrives asynchronously, and the popup stays open and blocks input until
            // this callback runs.
            GameApi.fetchLong(propPo.quotaId,
                object : GameApi.ResultCallback<Long> {
                    override fun onResult(
                        isSuccess: Boolean,
                        result: Long?,
                        traceId: String?,
                        errorMsg: String?
                    ) {
                        LoadingDialogHelper.dismiss()
                        // Both conditions are needed: a success flag with a null result falls to
                        // the else branch and shows errorMsg, or empty text if that is null.
                        if (isSuccess && result != null) {
                            UiUtils.showShortToast(context, StringPool.decode(""))
                            callback.onCardUsed(result)
                            GameAdCardPropsUseDialog.dismissCurrent()
                        } else {
                            UiUtils.showShortToast(context, errorMsg ?: "")
                        }
                    }

                })
        }
    }

    /**
     * Lets the popup size itself up to the full screen width instead of a smaller default limit.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }

    /**
     * Runs after every dismissal path (confirm success, cancel, or an external dismissCurrent), so
     * the caller always hears onDismiss.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
    }

    companion object {
        /**
         * Shared by every instance of this class; the weak reference keeps a closed popup from
         * being held alive by the static field.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(
            context: Context,
            gameAppId: String,
            gameAppName: String,
            gamePropsPo: GamePropsPo,
            callback: CardUseCallback
        ) {
            // 确保上一个弹窗已关闭
            if (weakDialog != null) {
                // Closes the previous popup before building a new one, so at most one of these
                // dialogs is tracked at a time.
                dismissCurrent()
            }
            val dialog =
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(Color.parseColor(StringPool.decode("")))
                    .asCustom(
                        GameAdCardPropsUseDialog(
                            context = context,
                            gameAppId = gameAppId,
                            gameAppName = gameAppName,
                            gamePropsPo = gamePropsPo,
                            callback = callback
                        )
                    )
                    .show()
            // Recorded only after show() returns, so dismissCurrent() called before this point has
            // nothing to close.
            weakDialog = WeakReference(dialog)
        }

        /**
         * 关闭当前,供外部使用
         */
        fun dismissCurrent() {
            // Clears the field even when the referent was already collected, so the next show()
            // starts fresh.
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }

}
