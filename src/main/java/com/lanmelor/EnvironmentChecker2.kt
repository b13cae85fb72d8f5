package com.lanmelor

import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.PhoneUtils
import java.net.NetworkInterface
import java.util.Collections
import com.lanmelor.StringPool.decode as secureOf

object EnvironmentChecker2 {
    fun getSuspiciousFlags(context: Context): List<String> {
        val flags = mutableListOf<String>()

        if (hasSuspiciousInterface()) flags += secureOf("")
        if (isSecureSettingEnabled(context)) flags += secureOf("")
        if (isProxyEnabled(context)) flags += secureOf("")
        if (isExtraSecureSettingEnabled(context)) flags += secureOf("")

        return flags
    }


    fun isExtraSecureSettingEnabled(context: Context): Boolean {
        return try {
            Settings.Secure.getInt(context.contentResolver, secureOf(""), 0) != 0
        } catch (t: Throwable) {
            false
        }
    }

    fun isSecureSettingEnabled(context: Context): Boolean {
        return try {
            Settings.Secure.getInt(context.contentResolver, secureOf(""), 0) != 0
        } catch (t: Throwable) {
            false
        }
    }

    fun isProxyEnabled(context: Context): Boolean {
       return ProxyDetector(context).hasProxy()
    }

    fun isSimCardReady(): Boolean {
        return try {
            PhoneUtils.isSimCardReady()
        } catch (t: Throwable) {
            true
        }
    }

    fun hasSuspiciousInterface(): Boolean {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in interfaces) {
                if (networkInterface.name == secureOf("") || networkInterface.name == secureOf("")) {
                    return true
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return false
    }
}
