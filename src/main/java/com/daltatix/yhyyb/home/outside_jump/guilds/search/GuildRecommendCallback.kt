package com.daltatix.yhyyb.home.outside_jump.guilds.search

import com.lanmelor.PageResponse
import com.lanmelor.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands a page of recommended guilds to the waiting coroutine: the page, or null when the request failed. */
class GuildRecommendCallback(private val cont: Continuation<PageResponse?>) : ResultCallback<PageResponse> {
    override fun onResult(isSuccess: Boolean, data: PageResponse?, errorType: String?, errorMsg: String?) {
        cont.resume(if (isSuccess) data else null)
    }
}
