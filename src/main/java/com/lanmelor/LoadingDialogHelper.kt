/*
 * Forwards showing and dismissing the global loading dialog to AdManager; show() passes an empty
 * message and no activity.
 */
package com.lanmelor

import android.app.Activity

/** 全局加载弹窗：显示在当前最上层的页面上 */
object LoadingDialogHelper {

    fun show() = show2()

    fun show2(message: String = "", activity: Activity? = null) = AdManager.show2(message, activity)

    fun dismiss() = AdManager.dismiss()
}
