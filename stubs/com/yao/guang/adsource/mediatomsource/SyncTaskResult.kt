// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** The cash rewards of a task sync that the dialogs show. */
class SyncTaskResult {

    class DailyCashReward(private val cash: Float) {
        fun getCashText(): String = CashFormatter.format(cash)
    }

    class SignInReward(private val cash: Float) {
        fun getCashText(): String = CashFormatter.format(cash)
    }

    class DailyCashRespNew(private val cash: Float) {
        fun getCashText(): String = CashFormatter.format(cash)
    }
}
