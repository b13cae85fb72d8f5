/*
 * Tells the game side whether a requested permission was granted.
 */
package com.lanmelor

/** 游戏端申请权限的结果 */
interface PermissionResult {
    fun onSuccess()

    fun onFail()
}
