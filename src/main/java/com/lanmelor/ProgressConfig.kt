/*
 * Parses a JSONObject into a ProgressConfig, and hands the nested SpeedPass, Rank and TaskInfo
 * objects to their own companion parse methods. Each parse returns null for a null object. Missing
 * fields fall back to the constructor defaults, so partial JSON still yields a complete object.
 * The boolean properties derive flags from single integer fields.
 */
package com.lanmelor

import org.json.JSONArray
import org.json.JSONObject
import com.yao.guang.adsource.mediatomsource.StringDecoder

data class ProgressConfig(
    val mode: Int = 0,
    val timeoutMillis: Long = 5000,
    val level: Int = 0,
    val sceneId: Int? = null,
    val speedPass: SpeedPass? = null,
    val rank: Rank? = null,
    val task: TaskInfo? = null,
    val priority: Int = 1,
    val name: String = "",
    var enabled: Boolean = false
) {

    /**
     * Each flag is true only for the exact value 1, so mode 2 gives isModeOne false.
     */
    val isModeOne: Boolean get() = mode == 1
    val isLevelOne: Boolean get() = level == 1
    val isHighPriority: Boolean get() = priority == 1

    companion object Parser{
        /**
         * Returns null only for a null input. Every field is read with opt methods, so an absent
         * or mistyped key falls back to its default instead of throwing.
         */
        fun parse(json: JSONObject?): ProgressConfig?{
            if (json == null) return null

            // mode
            val mode = json.optInt(StringDecoder.decode(""), 0)
            val timeoutMillis = json.optLong(StringDecoder.decode(""), 5000)
            val level = json.optInt(StringDecoder.decode(""), 0)

            // sceneId 可能为 -1 或其他数字
            val sceneId = if (!json.isNull(StringDecoder.decode(""))) {
                json.optInt(StringDecoder.decode(""), -1)
            } else null

            // A nested value that is absent or not a JSON object makes optJSONObject return null,
            // and that nested parse then returns null too.
            val speedPass = SpeedPass.parse(json.optJSONObject(StringDecoder.decode("")))
            val rank = Rank.parse(json.optJSONObject(StringDecoder.decode("")))
            val task = TaskInfo.parse(json.optJSONObject(StringDecoder.decode("")))
            val priority = json.optInt(StringDecoder.decode(""), 1)
            val name = json.optString(StringDecoder.decode(""), "")

            // enabled is not read from JSON, so every parsed config starts with enabled false
            // until a caller sets it.
            return ProgressConfig(
                mode = mode,
                timeoutMillis = timeoutMillis,
                level = level,
                sceneId = sceneId,
                speedPass = speedPass,
                rank = rank,
                task = task,
                priority = priority,
                name = name
            )
        }
    }

    data class SpeedPass(
        val speedPassTaskValue: String = "", // JSON 数组字符串
        val rule: String = ""
    ){
         companion object ProgressRuleParser{
             fun parse(json: JSONObject?): SpeedPass? {
                 if (json == null) return null
                 val speedPassTaskValue = json.optString(StringDecoder.decode(""), "")
                 val rule = json.optString(StringDecoder.decode(""), "")
                 return SpeedPass(speedPassTaskValue, rule)
             }
         }

        // 防御性解析（在这里 instance 属性名是 speedPassTaskValue）
        fun getSpeedPassArray(): JSONArray? {
            // Parses the stored string again on every call. An empty or malformed value is caught
            // and reported as null instead of an exception.
            return try {
                JSONArray(speedPassTaskValue)
            } catch (e: Exception) {
                null
            }
        }
    }

    data class Rank(
        val rank: Int? = null,
        val time: Long = 0
    ){

        companion object ProgressRuleParser{
            fun parse(json: JSONObject?): Rank?{
                if (json == null) return null
                // Follows the same rule as sceneId: rank is null when the key is missing or JSON
                // null, and -1 when it is present but not numeric.
                val rank = if (!json.isNull(StringDecoder.decode(""))) json.optInt(StringDecoder.decode(""), -1) else null
                val time = json.optLong(StringDecoder.decode(""), 0)
                return Rank(rank, time)
            }
        }
    }

    data class TaskInfo(
        val id: Long = -1,
        val taskValue: String = "",
        val time: Long = 0
    ) {

        companion object ProgressBonusParser {
            fun parse(json: JSONObject?): TaskInfo? {
                if (json == null) return null
                // A missing id reads as -1 and a missing time as 0.
                val id = json.optLong(StringDecoder.decode(""), -1)
                val taskValue = json.optString(StringDecoder.decode(""), "")
                val time = json.optLong(StringDecoder.decode(""), 0)
                return TaskInfo(id, taskValue, time)
            }
        }

    }
}
