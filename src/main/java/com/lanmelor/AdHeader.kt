/*
 * Collects app and device details once in create and renders them as a JSON string on every
 * toString call. The values are a snapshot held in vals, so a later screen-size or version change
 * shows only in a header created afterwards.
 */
package com.lanmelor

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import org.json.JSONObject

/**
 * 广告请求头：应用与设备信息，toString() 为交给网页的 JSON
 */
class AdHeader private constructor(
    private val packageName: String,
    private val versionName: String,
    private val versionCode: Int,
    private val model: String,
    private val osVersion: Int,
    private val screenWidth: Int,
    private val screenHeight: Int
) {

    /**
     * Builds a fresh JSONObject on each call, with seven keys spelled like the fields.
     */
    override fun toString(): String = JSONObject().apply {
        put("packageName", packageName)
        put("versionName", versionName)
        put("versionCode", versionCode)
        put("model", model)
        put("osVersion", osVersion)
        put("screenWidth", screenWidth)
        put("screenHeight", screenHeight)
    }.toString()

    companion object {
        fun create(application: Application): AdHeader = AdHeader(
            packageName = application.packageName,
            versionName = AppUtils.getAppVersionName(),
            versionCode = AppUtils.getAppVersionCode(),
            model = Build.MODEL ?: "",
            osVersion = Build.VERSION.SDK_INT,
            screenWidth = ScreenUtils.getScreenWidth(),
            screenHeight = ScreenUtils.getScreenHeight()
        )
    }
}
