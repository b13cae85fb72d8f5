/*
 * Callback for a confirmation dialog, where only onConfirm must be implemented.
 */
package com.lanmelor

interface ConfirmDialogListener {
    fun onConfirm()
    fun onCancel() {}
    fun onDismiss() {}
}
