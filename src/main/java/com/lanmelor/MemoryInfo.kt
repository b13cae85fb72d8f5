package com.lanmelor

/**
 * 内存统计结果数据类
 * 封装进程内存和系统内存两类信息。
 *
 * @param totalPssKb    进程总PSS内存（KB）
 * @param javaHeapKb    Java堆PSS内存（KB）
 * @param nativeHeapKb  Native堆PSS内存（KB）
 * @param otherHeapKb   其他部分PSS内存（KB）
 * @param systemTotalMemB 设备总内存（字节）
 * @param systemAvailMemB 可用内存（字节）
 * @param systemThresholdB System阈值（字节）
 * @param systemLowMemory 是否处于低内存状态
 */
data class MemoryInfo(
    val totalPssKb: Int,
    val javaHeapKb: Int,
    val nativeHeapKb: Int,
    val otherHeapKb: Int,
    val systemTotalMemB: Long,
    val systemAvailMemB: Long,
    val systemThresholdB: Long,
    val systemLowMemory: Boolean
)
