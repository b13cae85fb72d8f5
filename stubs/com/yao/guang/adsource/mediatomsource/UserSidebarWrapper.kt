// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** The user's side-bar figures. */
class UserSidebarWrapper(private val coinBalance: Int) {
    fun getCoinBalance(): Int = coinBalance
}
