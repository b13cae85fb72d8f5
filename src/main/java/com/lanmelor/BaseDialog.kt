/*
 * A base for the app's dialogs: subclasses get a window with no title and a transparent
 * background, so only their content view shows.
 */
package com.lanmelor

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/** 应用内对话框的基类：无标题栏，窗口背景透明，由子类的内容视图决定外观 */
open class BaseDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before any content is set on the window, which is why it comes before
        // super.onCreate; a later call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
