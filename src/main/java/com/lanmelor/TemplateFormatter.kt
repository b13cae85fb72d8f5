package com.lanmelor

/** 用 ctx 里的值替换模板中的 {key} */
object TemplateFormatter {
    @JvmStatic
    fun format(template: String, ctx: Map<String, String>): String {
        var result = template
        for ((key, value) in ctx) {
            if (key.isEmpty()) continue
            result = result.replace("{$key}", value)
        }
        return result
    }
}
