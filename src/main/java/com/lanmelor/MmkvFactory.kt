/*
 * Opens MMKV instances through MmkvManager, naming each with either an appended suffix or a
 * prepended prefix that has a default.
 */
package com.lanmelor

import android.content.Context
import com.tencent.mmkv.MMKV

object MmkvFactory {
    fun openMmkv(context: Context, name: String = fi2.a("")): MMKV {
        return MmkvManager.getInstance(context, name + fi2.a(""))
    }

    fun openMmkvWithPrefix(context: Context, name: String, prefix: String = fi2.a("")): MMKV {
        return MmkvManager.getInstance(context, "$prefix$name")
    }
}
