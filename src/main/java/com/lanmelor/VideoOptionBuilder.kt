/*
 * Collects player settings through chained setters, each returning the builder itself, and copies
 * every one onto a StandardGSYVideoPlayer in build. Settings never set keep the defaults below.
 * build leaves the fields as they are, so the same builder can be applied to more than one player.
 */
package com.lanmelor

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 播放参数：逐项设置后 [build] 到播放器上。
 * 全屏相关的设置（旋转、锁定横屏、全屏动画）只在播放器支持全屏时生效。
 */
class VideoOptionBuilder {
    private var touchWidgetEnabled = true
    private var url = ""
    private var title = ""
    private var cacheWithPlay = false
    private var playTag = ""
    /**
     * Stays -1 and is passed to the player as such unless setPlayPosition is called.
     */
    private var playPosition = -1
    private var rotateViewAuto = true
    private var lockLand = false
    private var showFullAnimation = true
    private var needLockFull = false
    private var autoFullWithSize = false
    /**
     * Null until setVideoCallback is called; build then passes null to setVideoAllCallBack.
     */
    private var videoCallback: PlayerCallback? = null

    fun setTouchWidgetEnabled(enabled: Boolean) = apply { touchWidgetEnabled = enabled }

    fun setUrl(url: String) = apply { this.url = url }

    fun setTitle(title: String) = apply { this.title = title }

    fun setCacheWithPlay(cacheWithPlay: Boolean) = apply { this.cacheWithPlay = cacheWithPlay }

    fun setPlayTag(playTag: String) = apply { this.playTag = playTag }

    fun setRotateViewAuto(rotateViewAuto: Boolean) = apply { this.rotateViewAuto = rotateViewAuto }

    fun setLockLand(lockLand: Boolean) = apply { this.lockLand = lockLand }

    fun setShowFullAnimation(showFullAnimation: Boolean) = apply { this.showFullAnimation = showFullAnimation }

    fun setNeedLockFull(needLockFull: Boolean) = apply { this.needLockFull = needLockFull }

    fun setPlayPosition(playPosition: Int) = apply { this.playPosition = playPosition }

    fun setAutoFullWithSize(autoFullWithSize: Boolean) = apply { this.autoFullWithSize = autoFullWithSize }

    fun setVideoCallback(callback: PlayerCallback) = apply { videoCallback = callback }

    /** 把参数交给播放器 */
    fun build(player: StandardGSYVideoPlayer) {
        player.setIsTouchWiget(touchWidgetEnabled)
        player.setPlayTag(playTag)
        player.setPlayPosition(playPosition)
        player.setVideoAllCallBack(videoCallback)
        player.setRotateViewAuto(rotateViewAuto)
        player.setLockLand(lockLand)
        player.setShowFullAnimation(showFullAnimation)
        player.setNeedLockFull(needLockFull)
        player.setAutoFullWithSize(autoFullWithSize)
        // The address, the cache flag and the title go to the player together in this last call,
        // after all the other settings.
        player.setUp(url, cacheWithPlay, title)
    }
}
