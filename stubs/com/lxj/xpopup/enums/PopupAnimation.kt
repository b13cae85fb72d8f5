// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.enums

/** How a popup comes in; the stand-in shows popups at once, so this is only kept on the popup's info. */
enum class PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom
}
