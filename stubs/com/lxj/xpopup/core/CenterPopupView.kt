// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context

/** A popup whose content sits in the middle of the screen. */
open class CenterPopupView(context: Context) : BasePopupView(context)
