// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** Argument helpers. */
object ArgUtils {
    fun <T> singletonList(item: T): List<T> = listOf(item)
}
