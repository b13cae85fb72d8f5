/*
 * Pairs a success flag with the from string that goes with it.
 */
package com.lanmelor

data class SuccessResult(val isSuccess: Boolean, val from: String)
