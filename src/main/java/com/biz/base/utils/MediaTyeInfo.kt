/*
 * Two cases, IMAGE and VIDEO, tell which kind of media is handled.
 */
package com.biz.base.utils

/** 保存到相册的媒体类型 */
enum class MediaTyeInfo {
    IMAGE,
    VIDEO
}
