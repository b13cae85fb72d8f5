/*
 * Shows a short toast, centered on screen, whose view is inflated from a layout resource.
 */
package com.lanmelor

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.ViewUtils

/**
 * VIP 免广告提示 Toast 助手
 */
class VipToastHelper(private val context: Context) {

    /**
     * 显示 VIP 免广告提示 Toast
     */
    fun showVipFreeToast() {
        val view = ViewUtils.layoutId2View(com.daltatix.yhyyb.game.bussiness.R.layout.wan_game_business_toast_vip_free_ad)

        // The Toast is built directly around the inflated custom view rather than through
        // makeText, since no text is set; the zero offsets keep it exactly centered.
        val toast = Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            this.view = view
            duration = Toast.LENGTH_SHORT
        }
        toast.show()
    }
}
