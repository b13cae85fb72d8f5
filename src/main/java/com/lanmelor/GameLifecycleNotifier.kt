/*
 * Plays short tones through a ToneGenerator. The generator is created lazily on the first sound
 * and reused until clear releases it.
 */
package com.lanmelor

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * 游戏容器作用域里的提示音：弹窗出现时响一声提示音，领奖动画开始时响奖励音，容器销毁时释放。
 */
class GameLifecycleNotifier {

    private var tone: ToneGenerator? = null

    private fun play(toneType: Int, durationMs: Int) {
        try {
            // If construction throws, tone stays null and the next call tries again. A failure in
            // startTone keeps the existing generator. Either way the error is only logged.
            val generator = tone ?: ToneGenerator(AudioManager.STREAM_MUSIC, VOLUME).also { tone = it }
            generator.startTone(toneType, durationMs)
        } catch (e: RuntimeException) {
            // 音频设备不可用时不响
            GameLogger.info(ObfuscatedStrings.decode(""))
        }
    }

    /** 奖励音 */
    fun start() = play(ToneGenerator.TONE_PROP_ACK, 200)

    /** 奖励音 */
    fun play() = start()

    /** 弹窗提示音 */
    fun onPopupShown() = play(ToneGenerator.TONE_PROP_BEEP, 120)

    /** 弹窗提示音 */
    fun onPopupShow() = onPopupShown()

    /** 弹窗提示音 */
    fun notifyShown() = onPopupShown()

    /** 释放 */
    fun clear() {
        // After clear, the next sound creates a fresh generator, so calling a play method later is
        // allowed.
        tone?.release()
        tone = null
    }

    private companion object {
        /**
         * Volume on ToneGenerator's 0–100 scale.
         */
        const val VOLUME = 80
    }
}
