/*
 * Holds a view's float position and its integer width and height.
 */
package com.lanmelor

data class ViewRect(
    val targetViewX: Float,
    val targetViewY: Float,
    val targetViewW: Int,
    val targetViewH: Int
)
