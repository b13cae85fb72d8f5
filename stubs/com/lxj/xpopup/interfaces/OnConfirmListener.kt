// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.interfaces

/** Called when the confirm button of a confirm popup is pressed. */
fun interface OnConfirmListener {
    fun onConfirm()
}
