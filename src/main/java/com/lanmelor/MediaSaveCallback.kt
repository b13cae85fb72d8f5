/*
 * Reports whether saving a media file succeeded, or which MediaSaveError stopped it; SaveCallback
 * is an alias for this interface.
 */
package com.lanmelor

import com.biz.base.utils.MediaSaveError

/** 媒体保存结果 */
interface MediaSaveCallback {
    fun onSuccess()

    fun onError(error: MediaSaveError)
}

typealias SaveCallback = MediaSaveCallback
