/*
 * Holds one Json that skips unknown keys, parses lenient input and coerces bad values to defaults;
 * both accessors return it.
 */
package com.daltatix.yhyyb.utils

import kotlinx.serialization.json.Json

/** 全局共用的 kotlinx-serialization Json：忽略未知字段，宽松解析 */
object KotlinxSerializationUtils {

    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    fun json(): Json = json

    fun getInstance(): Json = json
}
