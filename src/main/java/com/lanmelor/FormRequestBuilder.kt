/*
 * Turns a URL and form fields into a self-submitting HTML page, encoded as a base64 data: URL, so
 * a WebView can issue a POST just by loading it.
 */
package com.lanmelor

import android.text.Html
import android.util.Base64

/**
 * 以 POST 表单打开网页：生成一个自动提交表单的页面，返回可直接加载的 data: 地址。
 */
object FormRequestBuilder {
    /**
     * Any quote characters left in escapeHtml's output are replaced with entities, so a value
     * cannot close the double-quoted attribute it sits in.
     */
    private fun escapeAttr(s: String): String =
        Html.escapeHtml(s).replace("\"", "&quot;").replace("'", "&#39;")

    @JvmStatic
    fun build(url: String?, fields: Map<String, String?>?): String {
        val html = buildString {
            append("<html><body onload=\"document.forms[0].submit()\">")
            append("<form method=\"post\" action=\"").append(escapeAttr(url.orEmpty())).append("\">")
            // A null map yields a form with no inputs, and a null value is sent as an empty
            // string. The map's iteration order decides the order of the inputs.
            fields?.forEach { (name, value) ->
                append("<input type=\"hidden\" name=\"").append(escapeAttr(name))
                append("\" value=\"").append(escapeAttr(value.orEmpty())).append("\"/>")
            }
            append("</form></body></html>")
        }
        return "data:text/html;charset=utf-8;base64," +
            Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
