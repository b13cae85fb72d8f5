/*
 * Hex MD5 of a file's bytes via EncryptUtils. Missing paths and directories return null without
 * being read, and the result is lowercased with Locale.ROOT.
 */
package com.lanmelor

import com.blankj.utilcode.util.EncryptUtils
import java.io.File
import java.util.Locale

/** 文件内容的 MD5，读不了时为 null */
object FileDigest {
    @JvmStatic
    fun digest(file: File): String? {
        if (!file.isFile) return null
        val md5 = EncryptUtils.encryptMD5File2String(file)
        return if (md5.isNullOrEmpty()) null else md5.lowercase(Locale.ROOT)
    }
}
