package com.lanmelor

class CallbackAction(
    private val context: AdConfig,
    private val callback: (AdConfig) -> Unit,
) : Task() {
    override fun run(function: () -> Unit) {
        GameLogger.info(fi2.a(""))
        callback(context)
    }

    override fun isSameAction(other: Task): Boolean {
        return other is CallbackAction
    }

    override fun getTaskType(): String {
        return fi2.a("")
    }

    override fun isSingleInstance(): Boolean = true
}
