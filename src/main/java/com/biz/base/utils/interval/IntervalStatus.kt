/*
 * Interval moves between three states: idle, active and paused.
 */
package com.biz.base.utils.interval

/** 计时器状态 */
enum class IntervalStatus {
    STATE_IDLE,
    STATE_ACTIVE,
    STATE_PAUSE
}
