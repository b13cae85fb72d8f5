// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** What a task sync hands back: where to go next, and the cash rewards the dialogs show. */
class SyncTaskResult(val taskInfo: TaskInfo) {

    class TaskInfo(val isNeedJump: Boolean, val url: String) {
        val isEmptyUrl: Boolean
            get() = url.isEmpty()
    }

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
