// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.animator

import android.view.View
import com.lxj.xpopup.enums.PopupAnimation

/** Shrinks and fades the content out when the popup goes. */
open class ScaleAlphaAnimator(target: View, animationDuration: Int, popupAnimation: PopupAnimation?) :
    PopupAnimator(target, animationDuration, popupAnimation) {

    override fun animateDismiss() {
        if (isDismissed) return
        setupAnimator(
            target.animate().scaleX(0.85f).scaleY(0.85f).alpha(0f).setDuration(animationDuration.toLong())
        ).start()
    }
}
