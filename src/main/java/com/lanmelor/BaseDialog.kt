package com.lanmelor

import android.app.Dialog
import android.content.Context

/** 对话框基类：在 [Dialog] 上由子类自行设置内容 */
open class BaseDialog(context: Context) : Dialog(context)
