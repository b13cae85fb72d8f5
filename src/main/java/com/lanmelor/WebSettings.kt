/*
 * Gives callers one set of WebView configuration calls: switches for JavaScript, storage, file
 * access, zoom, caching, windows and media, plus integer modes for mixed content and caching and a
 * text zoom level. Each method only sets a value; nothing here reads a setting back.
 */
package com.lanmelor

/** WebView 设置，系统 WebView 与 X5 WebView 各自实现 */
interface WebSettings {
    fun setMixedContentMode(mode: Int)
    fun setAllowFileAccess(flag: Boolean)
    fun setAllowUniversalAccessFromFileURLs(flag: Boolean)
    fun setAppCacheEnabled(flag: Boolean)
    fun setBuiltInZoomControls(flag: Boolean)
    fun setCacheMode(mode: Int)
    fun setDatabaseEnabled(flag: Boolean)
    fun setDatabasePath(dir: String)
    fun setDisplayZoomControls(flag: Boolean)
    fun setDomStorageEnabled(flag: Boolean)
    fun setGeolocationEnabled(flag: Boolean)
    fun setJavaScriptCanOpenWindowsAutomatically(flag: Boolean)
    fun setJavaScriptEnabled(flag: Boolean)
    fun setLoadWithOverviewMode(flag: Boolean)
    fun setLoadsImagesAutomatically(flag: Boolean)
    fun setMediaPlaybackRequiresUserGesture(flag: Boolean)
    fun setSupportMultipleWindows(flag: Boolean)
    fun setSupportZoom(flag: Boolean)
    fun setTextZoom(textZoom: Int)
    fun setUseWideViewPort(flag: Boolean)
}
