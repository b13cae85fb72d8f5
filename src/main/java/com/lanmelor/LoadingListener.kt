/*
 * Base listener for loading tasks, with caller-supplied progress and end callbacks.
 */
package com.lanmelor

abstract class LoadingListener(
    val onProgressUpdate: (Float) -> Unit,
    val onLoadingEnd: () -> Unit
) {
    open fun onStart() {
        
    }

    abstract fun onBind(record: TaskRecord)

    abstract fun onUnbind(record: TaskRecord)

    abstract fun onProgress(progress: Float)


}
