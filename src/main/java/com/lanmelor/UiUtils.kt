/*
 * Provides top-level helpers that read dimension resources as pixels and show short or long
 * toasts, plus an object that forwards to them.
 */
package com.lanmelor

import android.content.Context
import android.widget.Toast

/**
 * The offset form truncates the pixel value, while the size form rounds it and turns any nonzero
 * value below one into one.
 */
fun getPixelOffset(context: Context, id: Int): Int =
    context.resources.getDimensionPixelOffset(id)

fun getPixelSize(context: Context, id: Int): Int =
    context.resources.getDimensionPixelSize(id)

fun showShortToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showLongToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

object UiUtils {
    /**
     * The full package prefix calls the top-level function, since an unqualified name here would
     * resolve to this same member.
     */
    fun getPixelOffset(context: Context, id: Int): Int = com.lanmelor.getPixelOffset(context, id)

    fun getPixelSize(context: Context, id: Int): Int = com.lanmelor.getPixelSize(context, id)

    /**
     * Same result as getPixelSize.
     */
    fun getDimensionPixelSize(context: Context, id: Int): Int = com.lanmelor.getPixelSize(context, id)

    /**
     * A null message becomes an empty toast instead of throwing.
     */
    fun showShortToast(context: Context, message: String?) = com.lanmelor.showShortToast(context, message.orEmpty())
}
