/*
 * Wraps a private task value string, read back unchanged through getTaskValueRaw.
 */
package com.lanmelor

data class TaskValue(
    private val taskValue: String,
) {
    fun getTaskValueRaw(): String = taskValue
}
