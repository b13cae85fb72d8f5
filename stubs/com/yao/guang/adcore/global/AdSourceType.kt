// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adcore.global

/** Kinds of ad the SDK serves, with their numeric type. */
enum class AdSourceType(val type: Int) {
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    INTERACTION(3),
    BANNER(4)
}
