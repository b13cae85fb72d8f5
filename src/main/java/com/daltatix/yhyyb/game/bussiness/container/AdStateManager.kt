/*
 * Keeps one paused flag, so pause and resume each notify the listener only when the state actually
 * changes, both with TYPE_AD_END. reset resumes with TYPE_RESET if still paused, then drops the
 * listener.
 */
package com.daltatix.yhyyb.game.bussiness.container


/**
 * 广告展示状态：广告展示时暂停、广告结束时恢复，并通知监听方。
 * 恢复类型：[TYPE_AD_END] 广告结束，[TYPE_RESET] 重置时恢复。
 */
class AdStateManager {

    interface AdCallback {
        fun onPause(type: Int)
        fun onResume(type: Int)
    }

    private var listener: AdCallback? = null
    private var paused = false

    fun setListener(listener: AdCallback?) {
        this.listener = listener
    }

    fun pause() {
        if (paused) return
        paused = true
        listener?.onPause(TYPE_AD_END)
    }

    fun resume() {
        if (!paused) return
        paused = false
        listener?.onResume(TYPE_AD_END)
    }

    fun reset() {
        if (paused) {
            paused = false
            listener?.onResume(TYPE_RESET)
        }
        // The listener is cleared only after the resume callback, so it still hears the reset
        // resume.
        listener = null
    }

    companion object {
        const val TYPE_RESET = 0
        const val TYPE_AD_END = 1
    }
}
