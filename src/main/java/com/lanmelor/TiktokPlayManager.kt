package com.lanmelor

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

/**
 * 视频列表的播放管理：同一时刻只播放一个视频，记下它的标识与列表位置
 */
class TiktokPlayManager private constructor() {

    private val engine: GSYVideoViewBridge
        get() = GSYVideoViewBridge.instance()

    /** 正在播放的列表位置，没有为 -1 */
    val playingPosition: Int
        get() = engine.playPosition

    /** 正在播放的列表标识 */
    val playingTag: String
        get() = engine.playTag

    companion object {
        private val instance = TiktokPlayManager()

        @JvmStatic
        fun getInstance(): TiktokPlayManager = instance

        /** 停止播放，当前播放器回到封面 */
        @JvmStatic
        fun release() {
            val engine = GSYVideoViewBridge.instance()
            engine.listener()?.onRelease()
            engine.releaseMediaPlayer()
        }

        /** 暂停当前视频 */
        @JvmStatic
        fun pause() {
            GSYVideoViewBridge.instance().listener()?.onVideoPause()
        }

        /** 回到页面时继续播放暂停的视频（seek：是否重新定位；引擎保留着暂停处的位置，无须定位） */
        @JvmStatic
        fun setAutoPlay(seek: Boolean) {
            val player = GSYVideoViewBridge.instance().listener() ?: return
            player.onVideoResume()
        }
    }
}
