package com.lanmelor

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 按列表播放媒体的播放器（ExoPlayer 的用法）：媒体列表、当前项、播放意愿与状态，
 * 状态与切换当前项时通知监听者。
 * 名字沿用调用方：[l] 设置唯一媒体，[L] 添加监听，[d] 移除监听。
 */
class VideoPlayer private constructor(private val context: Context) {

    class Builder(private val context: Context) {
        fun build(): VideoPlayer = VideoPlayer(context)
    }

    private val mediaItems = ArrayList<MediaItem>()
    private val listeners = CopyOnWriteArrayList<Player.e>()
    private var currentIndex = 0
    private var playbackState = STATE_IDLE

    /** 准备好后是否播放 */
    var playWhenReady: Boolean = false

    /** 设置唯一的媒体 */
    fun l(mediaItem: MediaItem) {
        mediaItems.clear()
        mediaItems.add(mediaItem)
        currentIndex = 0
    }

    fun addMediaItems(items: List<MediaItem>) {
        mediaItems.addAll(items)
    }

    fun prepare() {
        if (mediaItems.isEmpty()) return
        changeState(STATE_READY)
    }

    fun play() {
        playWhenReady = true
    }

    fun pause() {
        playWhenReady = false
    }

    /** 切到下一项；已是最后一项时不动 */
    fun seekToNextWindow() {
        if (currentIndex + 1 >= mediaItems.size) return
        currentIndex++
        val item = mediaItems[currentIndex]
        for (listener in listeners) {
            listener.i(item, MEDIA_ITEM_TRANSITION_REASON_SEEK)
        }
    }

    /** 添加监听 */
    fun L(listener: Player.e) {
        listeners.addIfAbsent(listener)
    }

    /** 移除监听 */
    fun d(listener: Player.e) {
        listeners.remove(listener)
    }

    fun release() {
        playWhenReady = false
        changeState(STATE_IDLE)
        listeners.clear()
        mediaItems.clear()
        currentIndex = 0
    }

    private fun changeState(state: Int) {
        if (playbackState == state) return
        playbackState = state
        for (listener in listeners) {
            listener.onPlaybackStateChanged(state)
        }
    }

    private companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 3
        const val MEDIA_ITEM_TRANSITION_REASON_SEEK = 2
    }
}
