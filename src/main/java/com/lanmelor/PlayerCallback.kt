/*
 * Gives empty bodies for seek-bar clicks, preparation and play errors, so a subclass overrides
 * only the player events it needs.
 */
package com.lanmelor

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/** 播放器回调的空实现，子类按需覆盖 */
open class PlayerCallback : VideoAllCallBack {
    override fun onClickSeekbar(url: String?, vararg objects: Any?) {
    }

    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
    }

    override fun onPlayError(url: String?, vararg objects: Any?) {
    }
}
