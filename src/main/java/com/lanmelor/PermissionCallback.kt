/*
 * Handles the storage permission result. On grant, MediaCacheSaver downloads the url and saves it
 * as the given media type, reporting through callback; on denial, PERMISSION_DENIED is reported at
 * once.
 */
package com.lanmelor

import android.content.Context
import com.biz.base.utils.MediaSaveError
import com.biz.base.utils.MediaTyeInfo
import com.blankj.utilcode.util.PermissionUtils

/** 存储权限申请结果：授权后下载保存媒体，拒绝时回调失败 */
class PermissionCallback(
    private val context: Context,
    private val url: String,
    private val info: MediaTyeInfo,
    private val callback: SaveCallback
) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        MediaCacheSaver.downloadFile(context, url, info, callback)
    }

    override fun onDenied() {
        callback.onError(MediaSaveError.PERMISSION_DENIED)
    }
}
