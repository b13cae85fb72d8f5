/*
 * Turns durations and numbers into short display strings.
 */
package com.lanmelor

import java.math.BigDecimal
import java.math.RoundingMode

object TimeFormatter {
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        // Only the largest nonzero unit is shown, so 3725 seconds (1 hour, 2 minutes) yields just
        // "1" plus the hour suffix.
        return if (hours > 0) hours.toString() + ObfuscatedStrings.decode("")
        else if (minutes > 0) minutes.toString() + ObfuscatedStrings.decode("")
        else secs.toString()
    }

    fun formatDecimal(number: Number): String {
        // Cuts toward zero at two decimals and then drops trailing zeros, so 3.149 gives "3.14"
        // and 2.50 gives "2.5"; toPlainString keeps 100 from printing as "1E+2".
        return BigDecimal(number.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }
}
