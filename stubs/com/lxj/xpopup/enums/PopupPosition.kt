// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.enums

/** The side a drawer popup opens on. */
enum class PopupPosition {
    Left,
    Right
}
