/*
 * Serves as a two-argument callback that packs each field of a MemorySnapshot and an accompanying
 * Long into one JSON object. The object is tagged with the proxy's current game and sent through
 * StatsReporter.report.
 */
package com.daltatix.yhyyb.game.bussiness.container

import com.yao.guang.adsource.mediatomsource.MemorySnapshot
import com.yao.guang.adsource.mediatomsource.StatsReporter
import com.yao.guang.adsource.mediatomsource.StringDecoder
import org.json.JSONObject

/**
 * 上报内存快照，并附带当前游戏的 id 与名称。
 */
class MemoryMonitorCallback(
    private val proxy: GameContainerBridgeInterfaceProxy
) : Function2<MemorySnapshot, Long, Unit> {

    override fun invoke(snapshot: MemorySnapshot, value: Long) {
        val jo = JSONObject()
        jo.put(StringDecoder.decode(""), snapshot.totalMemory)
        jo.put(StringDecoder.decode(""), snapshot.availMemory)
        jo.put(StringDecoder.decode(""), snapshot.usedMemory)
        jo.put(StringDecoder.decode(""), snapshot.threshold)
        jo.put(StringDecoder.decode(""), snapshot.peakMemory)
        jo.put(StringDecoder.decode(""), snapshot.lowMemory)
        jo.put(StringDecoder.decode(""), snapshot.cpuUsage)
        jo.put(StringDecoder.decode(""), snapshot.gcCount)
        jo.put(StringDecoder.decode(""), value)
        // getCurrentGame() is read separately for the id and the name. With no current game, both
        // fall back to an empty string, so both keys are still present.
        jo.put(StringDecoder.decode(""), proxy.getCurrentGame()?.id ?: "")
        jo.put(StringDecoder.decode(""), proxy.getCurrentGame()?.name ?: "")
        StatsReporter.report(StringDecoder.decode(""), jo)
    }
}
