// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

/** A popup whose content sits at the bottom of the screen, full width. */
open class BottomPopupView(context: Context) : BasePopupView(context) {

    /** The container holding the inflated layout. */
    val bottomPopupContainer: FrameLayout get() = popupContentView as FrameLayout

    override fun containerParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
}
