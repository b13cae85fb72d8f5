/*
 * Keeps one shared callback and pending-permission list in a singleton. PermissionRequester sets
 * both in a chain, then filters out permissions already granted. If nothing is left it reports
 * onAllGranted; otherwise it keeps only the denied ones and shows a PermissionAsKDialog.
 */
package com.lanmelor

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.daltatix.yhyyb.game.bussiness.permission.PermissionAsKDialog

object PermissionManager {
    interface PermissionCallback {
        // 默认在全部授权后结束
        fun onAllGranted() {
            onFinished()
        }
        fun onPermissionsDenied() {
            onFinished()
        }
        fun onFinished()
    }

    var callback: PermissionCallback? = null
    /**
     * Shared by every request; setPermissions replaces its contents rather than adding to them.
     */
    var pendingPermissions = mutableListOf<String>()



    // 核心请求构建器
    object PermissionRequester {
        fun setCallback(cb: PermissionCallback?) = apply { callback = cb }
        fun setPermissions(perms: List<String>) = apply {
            pendingPermissions.clear()
            pendingPermissions.addAll(perms)
        }

        fun requestPermissions(activity: FragmentActivity) {
            val denied = pendingPermissions.filter { !PermissionUtils.isGranted(it) }

            if (denied.isEmpty()) {
                callback?.onAllGranted()
                return
            }

            // For example, asking for three permissions with one already granted leaves two
            // pending.
            pendingPermissions = denied.toMutableList()

            val dialog = PermissionAsKDialog()
            dialog.show(activity)
        }


    }
}
