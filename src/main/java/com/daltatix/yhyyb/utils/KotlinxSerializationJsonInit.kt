/*
 * Configures a kotlinx `Json` builder to ignore unknown keys and accept lenient input.
 */
package com.daltatix.yhyyb.utils

import kotlinx.serialization.json.JsonBuilder

object KotlinxSerializationJsonInit : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        json.isLenient = true
    }
}
