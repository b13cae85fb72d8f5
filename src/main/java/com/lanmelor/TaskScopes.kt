package com.lanmelor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** 后台任务用的协程作用域 */
typealias TaskScope = CoroutineScope

object TaskScopes {
    /** 子任务失败互不影响的作用域 */
    @JvmStatic
    fun create(context: CoroutineContext): TaskScope = CoroutineScope(SupervisorJob() + context)
}

object TaskDispatchers {
    /** IO 线程池 */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
