/*
 * Static shortcut for Java callers to AppContext's application context.
 */
package com.lanmelor

import android.content.Context

object App {
    @JvmStatic
    fun getContext(): Context = AppContext.getContext()
}
