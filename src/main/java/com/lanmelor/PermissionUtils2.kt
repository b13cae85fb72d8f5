/*
 * Checks runtime permissions, either one at a time or all of those the web core setup needs.
 */
package com.lanmelor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils2 {

    /** 网页内核初始化需要的权限 */
    private val REQUIRED = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        permission.isNotEmpty() &&
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermissions(context: Context): Boolean = REQUIRED.all { isGranted(context, it) }
}
