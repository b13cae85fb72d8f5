package com.lanmelor

/** 应用是否可用的检查结果 */
interface UsableCheckCallback {
    fun onUsable()

    /** @param hasShowDialog 是否已经弹出了不可用提示 */
    fun onUnusable(hasShowDialog: Boolean)
}
