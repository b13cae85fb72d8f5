/*
 * Shows a short toast, centred on screen, whose content is a custom layout instead of plain text.
 */
package com.lanmelor

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.ViewUtils
import com.daltatix.yhyyb.game.bussiness.R

@SuppressLint("ViewConstructor")
class AdFreeToast(private val context: Context){
    fun showAdFreeToast() {
        val toastView = ViewUtils.layoutId2View(R.layout.wan_game_business_toast_ad_free)
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        // Setting view replaces the default text look, so the toast shows only the inflated
        // layout.
        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
