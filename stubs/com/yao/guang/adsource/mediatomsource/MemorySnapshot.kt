// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** One reading of the game process' memory. */
data class MemorySnapshot(
    val totalMemory: Long,
    val availMemory: Long,
    val usedMemory: Long,
    val threshold: Long,
    val peakMemory: Long,
    val lowMemory: Boolean,
    val cpuUsage: Float,
    val gcCount: Long
)
