// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** Hidden strings: hands back what it gets. */
object StringDecoder {
    @JvmStatic
    fun decode(value: String): String = value
}
