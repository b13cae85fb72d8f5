// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.animator

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import com.lxj.xpopup.enums.PopupAnimation

/** Animates a popup's content view; the popup runs [animateDismiss] once when it is dismissed. */
open class PopupAnimator(
    @JvmField val target: View,
    @JvmField val animationDuration: Int,
    @JvmField val popupAnimation: PopupAnimation?
) {
    /** Set by the popup once the dismiss animation has been started. */
    var isDismissed = false

    open fun animateDismiss() {
        if (isDismissed) return
        setupAnimator(target.animate().alpha(0f).setDuration(animationDuration.toLong())).start()
    }

    /** Gives an animation the common interpolator. */
    fun setupAnimator(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator.setInterpolator(DecelerateInterpolator())
}
