/*
 * Wraps one TaskValue and a callback as a Task; running it writes a log line first, then hands the
 * value over.
 */
package com.lanmelor

/**
 * 执行时把 item 交给 callback 的 Task，不调用 onCompleted
 */
class ActionTask(
    private val item: TaskValue,
    private val callback: (TaskValue) -> Unit
) : Task() {
    
    override fun shouldReplaceSameType(): Boolean = true
    
    override fun execute(onCompleted: () -> Unit) {
        Logger2.info(ObfuscatedStrings.decode(""))
        callback(item)
    }

    /**
     * Matches on class alone, so ActionTasks holding different items still count as the same kind.
     */
    override fun isSameKind(otherTask: Task): Boolean {
        return otherTask is ActionTask
    }
    
    override val description: String
        get() = ObfuscatedStrings.decode("")
}
