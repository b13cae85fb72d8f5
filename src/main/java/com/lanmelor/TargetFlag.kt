/*
 * Pairs a StyleConfig with a mutable flag, false by default, read through targetSpec.
 */
package com.lanmelor

data class TargetFlag(
    private val target: StyleConfig,
    var isFlag: Boolean = false
) {
    @Suppress("unused")
    val targetSpec: StyleConfig get() = target
}
