/*
 * Returns the first clipboard item as text, or null when there is no clipboard service, clip or
 * item.
 */
package com.lanmelor

import android.content.ClipboardManager
import android.content.Context

/** 读剪贴板里的文字 */
object ContextValueReader {
    @JvmStatic
    fun read(context: Context, label: String): String? {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = cm.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // coerceToText also turns URI and intent items into text.
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }
}
