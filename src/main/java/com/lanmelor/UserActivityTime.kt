/*
 * Pairs a current timestamp with the last user touch time, both defaulting to 0.
 */
package com.lanmelor

data class UserActivityTime (
val nowTime :Long = 0,
val lastUserTouchTime :Long = 0,
)
