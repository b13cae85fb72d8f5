/*
 * Opens a named MMKV store through MmkvManager, using the context from AppContext.
 */
package com.lanmelor

import com.tencent.mmkv.MMKV

/** 按名字取 MMKV 存储（多进程模式），见 [MmkvManager.getInstance] */
object MmkvProvider {

    @JvmStatic
    fun getStore(name: String): MMKV = MmkvManager.getInstance(AppContext.getContext(), name)
}
