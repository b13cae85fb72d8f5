package com.lanmelor

import com.blankj.utilcode.util.PathUtils

/** 应用文件根目录：优先外部存储的应用目录 */
object StorageDirs {
    @JvmStatic
    fun getRootPath(): String =
        PathUtils.getExternalAppFilesPath().ifEmpty { PathUtils.getInternalAppFilesPath() }
}
