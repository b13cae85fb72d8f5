/*
 * Shows variant 3 of GamePropsScene4EnhancedRedPacketDialog, which the base constructor receives
 * as the number 3, and names its own Lottie animation. Its request, button and receive hooks are
 * overridden with empty bodies. The companion keeps its own weak reference to the last popup
 * shown, apart from variants 1 and 2. Calling show() first closes that popup, and hide(),
 * dismissCurrent() and isShowing() all read or clear the same field.
 */
package com.daltatix.yhyyb.game.bussiness.container.props

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.Assets
import com.lanmelor.GameInfo
import com.lxj.xpopup.XPopup
import com.lanmelor.PopupItem
import com.lanmelor.StringPool
import java.lang.ref.WeakReference

/**
 * The constant 3 given to the base class is the only constructor difference from the other two
 * variants.
 */
@SuppressLint("ViewConstructor")
class GamePropsScene4EnhancedRedPacket3Dialog(
    context: Context,
    gameInfo: GameInfo,
    index: Int,
    popupItem: PopupItem,
    assets: Assets,
    callback: GamePropsScene4EnhancedRedPacketDialog.RewardCallback
) : GamePropsScene4EnhancedRedPacketDialog(context, 3, gameInfo, index, popupItem, assets, callback) {

    override fun startLottieAnimName(): String {
        return StringPool.decode("")
    }

    override fun onRequestUIShow() {
    }

    override fun onRequestBtnClick() {

    }

    override fun onReceiveUIShow() {

    }

    override fun onReceiveProps() {

    }

    override fun hide() {
        // Closing through the companion keeps the tracked reference in step with the popup.
        Companion.dismissCurrent()
    }

    companion object {
        /**
         * Shared by every variant-3 instance; held weakly so the static field does not retain the
         * view.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null
        fun show(
            context: Context,
            gameInfo: GameInfo,
            index: Int,
            popupItem: PopupItem,
            assets: Assets,
            callback: GamePropsScene4EnhancedRedPacketDialog.RewardCallback
        ) {
            // 确保上一个弹窗已关闭
            if (weakDialog != null) {
                // Ensures a new popup never opens over a variant-3 popup still being tracked.
                dismissCurrent()
            }
            val dialog =
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(Color.parseColor(StringPool.decode("")))
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(
                        GamePropsScene4EnhancedRedPacket3Dialog(
                            context = context,
                            gameInfo = gameInfo,
                            index = index,
                            popupItem = popupItem,
                            assets = assets,
                            callback = callback
                        )
                    )
                    .show()
            // Assigned after show(), so a popup is tracked only once it has been displayed.
            weakDialog = WeakReference(dialog)
        }

        /**
         * 供外部使用
         */
        fun dismissCurrent() {
            weakDialog?.get()?.dismiss()
            // Cleared even when the referent is already gone.
            weakDialog = null
        }

        /**
         * 供外部使用
         */
        fun isShowing(): Boolean {
            // True from show() until dismissCurrent(); it does not query the popup, so a close by
            // other means leaves it true.
            return weakDialog != null
        }
    }
}
