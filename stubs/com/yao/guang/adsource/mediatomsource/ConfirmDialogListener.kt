// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** A confirm dialog's answer; the dialogs showing keep theirs in the Registry until they let go. */
interface ConfirmDialogListener {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()

    object Registry {
        private val listeners = LinkedHashSet<ConfirmDialogListener>()

        @Synchronized
        fun attach(listener: ConfirmDialogListener) {
            listeners.add(listener)
        }

        @Synchronized
        fun detach(listener: ConfirmDialogListener) {
            listeners.remove(listener)
        }
    }
}
