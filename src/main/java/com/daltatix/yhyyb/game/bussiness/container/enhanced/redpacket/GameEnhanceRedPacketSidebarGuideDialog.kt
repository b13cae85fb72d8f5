/*
 * Shows a full-screen guide popup whose icon is placed at a given vertical screen position, and
 * reports back through a callback when it closes. show() builds the popup with outside touches and
 * the back key disabled. onCreate then moves the icon and makes any tap on the content dismiss the
 * popup. After the popup appears a storage flag is set, and after it is dismissed
 * callback.onDismiss runs.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameStorage
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding

@SuppressLint("ViewConstructor")
class GameEnhanceRedPacketSidebarGuideDialog(context: Context, private val enterLocationOnScreen: IntArray, private val callback: ConfirmDialogListener) : FullScreenPopupView(context) {

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // This runs only once the popup is on screen, so the stored flag is set only for a guide
        // that was actually displayed.
        GameStorage.setDefaultBooleanE(true)
    }

    override fun getImplLayoutId(): Int = R.layout.wan_game_business_dialog_enhanced_redpacket_sidebar_guide

    override fun onCreate() {
        super.onCreate()
        val binding = WanGameBusinessDialogEnhancedRedpacketSidebarGuideBinding.bind(contentView)
        // 将红包入口图标的上边距对齐到入口在屏幕上的 y 坐标
        (binding.ivEnter.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Index 1 is the y value of an [x, y] screen location; for [40, 812] the margin
            // becomes 812, and an array shorter than two entries gives 0.
            it.topMargin = enterLocationOnScreen.getOrNull(1) ?: 0
            // Assigning the params back makes the view lay out again, so the new margin takes
            // effect.
            binding.ivEnter.layoutParams = it
        }
        // Outside touches and the back key are disabled in show(), so a tap on the content is the
        // only way this class closes the guide.
        contentView.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun show(context: Context, enterLocation: IntArray, callback: ConfirmDialogListener) {
            GameEnhanceRedPacketSidebarGuideDialog(context, enterLocation, callback).let {
                XPopup.Builder(context)
                    .setDismissOnTouchOutside(false)
                    .setDismissOnBackPressed(false)
                    .setShadowBgColor(Color.parseColor(StringPool.decode("")))
                    .asCustom(it)
                    .show()
            }
        }
    }
}
