/*
 * Small numeric helpers: clamping from below and the screen's long-to-short side ratio.
 */
package com.lanmelor

import android.content.res.Resources

object MathUtil {
    @JvmStatic
    fun coerceAtLeast(value: Int, min: Int): Int = if (value < min) min else value

    /** 屏幕高宽比 */
    @JvmStatic
    fun getDefaultRatio(): Float {
        val dm = Resources.getSystem().displayMetrics
        // Taking the shorter side as width makes the ratio the same in either orientation:
        // 1080×2400 gives 2400/1080 ≈ 2.22, and a zero width gives 0.
        val w = minOf(dm.widthPixels, dm.heightPixels)
        val h = maxOf(dm.widthPixels, dm.heightPixels)
        return if (w <= 0) 0f else h.toFloat() / w
    }
}
