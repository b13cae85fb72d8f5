/*
 * Detects a proxy set through JVM system properties.
 */
package com.lanmelor

import android.content.Context

/** 是否设置了 HTTP 代理 */
class ProxyDetector(private val context: Context) {
    fun hasProxy(): Boolean {
        val host = System.getProperty("http.proxyHost")
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        // Needs a non-empty host and a port that parses as an integer other than -1.
        return !host.isNullOrEmpty() && port != -1
    }
}
