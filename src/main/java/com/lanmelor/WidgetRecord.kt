/*
 * Room entity holding a widget id, a code, a JSON config and extra text; parseConfig turns the
 * config into any requested class through GsonUtils.
 */
package com.lanmelor

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.GsonUtils

@Entity
data class WidgetRecord(@PrimaryKey @ColumnInfo(name = "id") var appWidgetId: Int = -1,
                        var code: Int = -1, // 小组件唯一标识
                        var config: String = StringDecryptor.decrypt(""),
                        var extra: String = ""
) {

    /**
     * Room skips this constructor; it sets appWidgetId to 0 rather than -1.
     */
    @Ignore
    constructor() : this(0)

    fun <T> parseConfig(clazz: Class<T>): T? {
        // A blank config returns null without parsing.
        if (!config.isNotBlank()) {
            return null
        }
        return try {
            GsonUtils.fromJson(config, clazz)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

}
