/*
 * A task that runs a supplied action on the TaskInfo it holds. It treats every other StateAction
 * as the same kind and asks to replace it.
 */
package com.lanmelor

class StateAction(
    private val state: TaskInfo, // 传入当前需要处理的数据
    private val action: (TaskInfo) -> Unit // 定义该任务执行时应该做什么
) : Task() {
    override fun execute(callback: () -> Unit) {
        GameLogger.info("")
        action(state) // 执行传入的动作
    }


    override fun isSameKind(task: Task): Boolean {
        return task is StateAction// 判断是否是重复任务
    }

    override val description: String
        get() = ""

    override fun shouldReplaceSameType(): Boolean {
        return true
    }
}
