package com.lanmelor

/**
 * 游戏事件队列里的一个事件：按顺序执行，执行完调用 onComplete 后才轮到下一个。
 */
abstract class Task {

    /** 执行事件，结束时调用 onComplete */
    abstract fun execute(onComplete: () -> Unit)

    /** 是否与另一个事件同类 */
    open fun isSameKind(other: Task): Boolean = other.javaClass == javaClass

    /** 入队时是否替换掉队列里的同类事件 */
    open fun shouldReplaceSameType(): Boolean = true

    /** 日志里显示的描述 */
    open val description: String
        get() = javaClass.simpleName
}
