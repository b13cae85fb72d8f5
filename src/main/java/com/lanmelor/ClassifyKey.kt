/*
 * Wraps a classify id so it can be compared by value.
 */
package com.lanmelor

data class ClassifyKey(val classifyId: Long)
