package com.lanmelor

import android.content.Context

/** 本机已安装应用的包名列表（RewardApi.submitLocalList 上报用） */
object StringListProvider {

    fun getList(context: Context): List<String> {
        return try {
            context.packageManager.getInstalledPackages(0).map { it.packageName }
        } catch (t: Throwable) {
            t.printStackTrace()
            emptyList()
        }
    }
}
