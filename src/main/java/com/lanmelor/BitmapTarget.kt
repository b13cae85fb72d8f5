/*
 * Bridges a Glide bitmap load to a suspended coroutine: the target holds the caller's Continuation
 * and resumes it with the Bitmap on success, or with null when the load fails or is cleared. Glide
 * can call onLoadCleared after a result was already delivered, so every callback goes through
 * resumeOnce.
 */
package com.lanmelor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BitmapTarget(private val continuation: Continuation<Bitmap?>) :
    CustomTarget<Bitmap>() {
    /**
     * Set on the first resume; a Continuation may be resumed only once, so later callbacks are
     * dropped.
     */
    private var resumed = false

    private fun resumeOnce(value: Bitmap?) {
        if (!resumed) {
            resumed = true
            continuation.resume(value)
        }
    }
    override fun onLoadCleared(placeholder: Drawable?) {
        // 处理加载取消时的回调
        resumeOnce(null)
    }
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // 处理加载失败时的回调
        resumeOnce(null)
    }
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // 加载成功，返回加载的图片
        resumeOnce(resource)
    }
    
}
