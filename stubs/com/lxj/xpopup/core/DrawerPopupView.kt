// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.enums.PopupPosition

/** A popup whose content is a full-height drawer at the left side, or the right one for PopupPosition.Right. */
open class DrawerPopupView(context: Context) : BasePopupView(context) {

    override fun containerParams(): LayoutParams {
        val side = if (popupInfo.popupPosition == PopupPosition.Right) Gravity.END else Gravity.START
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, side)
    }
}
