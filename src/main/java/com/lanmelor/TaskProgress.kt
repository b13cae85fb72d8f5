/*
 * Holds one snapshot of task and checkpoint progress, with reward amounts and a balance, built
 * from a JSON object. fromJson reads each field with the lenient opt getters, so a missing key
 * falls back to the same default the data class declares. The caller supplies taskPlanOffset,
 * which is not read from the JSON. TaskCodes groups three integer constants under the class.
 */
package com.lanmelor

import org.json.JSONObject
import com.yao.guang.adsource.mediatomsource.StringDecoder

/**
 * Every property has a zero, false or empty default, so TaskProgress() is an empty snapshot.
 */
data class TaskProgress(
    val currentTaskName: String = "",
    val gameType: Int = 0,
    val maxCheckpoint: Int = 0,
    val newUserTask: Boolean = false,
    val nextCheckpoint: Int = 0,
    val nextTaskName: String = "",
    val nextTaskRewardStr: String = "",
    val nextTaskReward: Double = 0.0,
    val lastCheckpoint: Int = 0,
    val redBagBalance: Double = 0.0,
    val showTimeType: Int = 0,
    val showCheckpoint: Int = 0,
    val finishedRewardCount: Int = 0,
    val hasFinishedTask: Boolean = false,
    val thisTaskReward: Double = 0.0,
    val hasFinishedAllTask: Boolean = false,
    val taskPlanOffset: Int = 0
) {
    fun isNewUserTask(): Boolean = newUserTask

    companion object {
        /**
         * Returns null only when jsonData is null; otherwise it always returns an object, because
         * the opt getters do not throw for missing or mistyped values and yield 0, 0.0, false or
         * the given fallback instead. Each key name comes from StringDecoder.decode.
         */
        fun fromJson(jsonData: JSONObject?, taskPlanOffset: Int): TaskProgress? {
            if (jsonData == null) return null

            return TaskProgress(
                currentTaskName = if (jsonData.isNull(StringDecoder.decode(""))) 
                    "" 
                else 
                    jsonData.optString(StringDecoder.decode(""), ""),
                    
                gameType = jsonData.optInt(StringDecoder.decode(""), 0),
                    
                maxCheckpoint = jsonData.optInt(StringDecoder.decode(""), 0),
                    
                newUserTask = jsonData.optBoolean(StringDecoder.decode(""), false),
                    
                nextCheckpoint = jsonData.optInt(StringDecoder.decode(""), 0),
                    
                nextTaskName = if (jsonData.isNull(StringDecoder.decode(""))) 
                    "" 
                else 
                    jsonData.optString(StringDecoder.decode(""), ""),
                    
                nextTaskRewardStr = if (jsonData.isNull(StringDecoder.decode(""))) 
                    "" 
                else 
                    jsonData.optString(StringDecoder.decode(""), ""),
                    
                nextTaskReward = jsonData.optDouble(StringDecoder.decode(""), 0.0),
                    
                lastCheckpoint = jsonData.optInt(StringDecoder.decode(""), 0),
                    
                redBagBalance = jsonData.optDouble(StringDecoder.decode(""), 0.0),
                    
                showTimeType = jsonData.optInt(StringDecoder.decode(""), 0),
                    
                showCheckpoint = jsonData.optInt(StringDecoder.decode(""), 0),
                    
                finishedRewardCount = jsonData.optInt(StringDecoder.decode(""), 0),
                    
                hasFinishedTask = jsonData.optBoolean(StringDecoder.decode(""), false),
                    
                thisTaskReward = jsonData.optDouble(StringDecoder.decode(""), 0.0),
                    
                hasFinishedAllTask = jsonData.optBoolean(StringDecoder.decode(""), false),
                    
                taskPlanOffset = taskPlanOffset
            )
        }
    }

    /**
     * Plain integer constants 1, 2 and 3, reached as TaskProgress.TaskCodes.TYPE_1 and so on.
     */
    object TaskCodes {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
    }
}
