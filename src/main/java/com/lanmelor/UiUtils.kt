package com.lanmelor

import android.content.Context
import android.widget.Toast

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
