/*
 * Immutable wrapper that carries a single boolean flag.
 */
package com.lanmelor

data class Flag2(val flag: Boolean)
