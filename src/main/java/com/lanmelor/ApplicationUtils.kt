/*
 * Static helpers for device and package facts: the MD5 hex of a byte array, the ANDROID_ID, and
 * the install channel stored as manifest meta-data.
 */
package com.lanmelor

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import com.blankj.utilcode.util.EncryptUtils
import java.util.Locale

/** 应用与设备的基础信息 */
object ApplicationUtils {

    /** 渠道号写在 AndroidManifest 的 meta-data 里 */
    private const val CHANNEL_META_KEY = "UMENG_CHANNEL"

    /** 把字节（签名证书等）转成 MD5 十六进制串 */
    @JvmStatic
    fun toKeyString(source: ByteArray?): String? {
        // Null and empty input both give null rather than a digest.
        if (source == null || source.isEmpty()) return null
        // Lowercased with Locale.ROOT, so the hex text doesn't depend on the device language.
        return EncryptUtils.encryptMD5ToString(source).lowercase(Locale.ROOT)
    }

    /**
     * A null from the settings provider becomes an empty string.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun readInstallChannel(context: Context): String? = try {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // get() followed by toString() also accepts numeric values, so meta-data 1001 comes back
        // as "1001". A missing bundle or key gives null.
        info.metaData?.get(CHANNEL_META_KEY)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
