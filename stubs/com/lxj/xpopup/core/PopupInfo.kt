// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.core

import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition

/** What XPopup.Builder sets on a popup. */
class PopupInfo {
    var dismissOnBackPressed = true
    var dismissOnTouchOutside = true
    var hasShadowBg = true
    var shadowBgColor = 0x80000000.toInt()
    var hasStatusBarShadow = false
    var navigationBarColor = 0
    var enableDrag = true
    var isDestroyOnDismiss = false
    var popupAnimation: PopupAnimation? = null
    var popupPosition: PopupPosition? = null
    var animationDuration = 300
}
