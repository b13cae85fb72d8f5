package com.daltatix.yhyyb.home.outside_jump.guilds.search

import com.lanmelor.GuildList
import com.lanmelor.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands a guild search answer to the waiting coroutine: the list, or null when the request failed. */
class GuildSearchCallback(private val cont: Continuation<GuildList?>) : ResultCallback<GuildList> {
    override fun onResult(isSuccess: Boolean, data: GuildList?, errorType: String?, errorMsg: String?) {
        cont.resume(if (isSuccess) data else null)
    }
}
