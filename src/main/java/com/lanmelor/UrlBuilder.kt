/*
 * Joins a host and path pieces into one slash-separated address, and a non-blank value of the
 * system property takes the host's place.
 */
package com.lanmelor

/**
 * 拼接请求地址：主机 + 路径片段。
 * 系统属性 yhyyb.baseUrl 有值时替换主机（测试和本地启动时指向本机的模拟服务）。
 */
object UrlBuilder {

    const val BASE_URL_PROPERTY = "yhyyb.baseUrl"

    /** 系统属性里设置的主机，未设置时为 null */
    @JvmStatic
    fun overrideBaseUrl(): String? = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }

    @JvmStatic
    fun buildUrl(baseUrl: String?, vararg paths: String?): String {
        val sb = StringBuilder((overrideBaseUrl() ?: baseUrl.orEmpty()).trimEnd('/'))
        for (path in paths) {
            // Nulls and pieces made only of slashes are skipped, so buildUrl("h/", "/a/", null,
            // "b") gives h/a/b when no override is set.
            val part = path?.trim('/') ?: continue
            if (part.isEmpty()) continue
            if (sb.isNotEmpty()) sb.append('/')
            sb.append(part)
        }
        return sb.toString()
    }
}
