package com.lanmelor

object ArrayChecks {
    /** 与 Arrays.toString 相同，null 时为 "null" */
    @JvmStatic
    fun arrayToString(array: Array<out Any?>?): String = java.util.Arrays.toString(array)
}
