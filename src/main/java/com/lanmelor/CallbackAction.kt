/*
 * Task that, when executed, logs a message and then hands its stored AdConfig to the callback it
 * was built with.
 */
package com.lanmelor

class CallbackAction(
    private val context: AdConfig,
    private val callback: (AdConfig) -> Unit,
) : Task() {
    override fun execute(function: () -> Unit) {
        GameLogger.info(fi2.a(""))
        callback(context)
    }

    override fun isSameKind(other: Task): Boolean {
        return other is CallbackAction
    }

    override val description: String
        get() = fi2.a("")

    /**
     * Returns true for every instance, and isSameKind matches any CallbackAction whatever its
     * config or callback.
     */
    override fun shouldReplaceSameType(): Boolean = true
}
