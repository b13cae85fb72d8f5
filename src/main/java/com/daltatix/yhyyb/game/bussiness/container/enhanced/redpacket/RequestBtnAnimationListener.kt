package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketProcess2Binding

/** When the intro animation ends, shows the request button and its tip and starts the button's breathing. */
internal class RequestBtnAnimationListener(
    private val binding: WanGameBusinessDialogEnhancedRedpacketProcess2Binding,
    private val dialog: GameEnhancedRedPacketProcess2Dialog
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        binding.laAnimationView.removeAnimatorListener(this)
        binding.flRequestBtn.visibility = View.VISIBLE
        binding.ivRequestTips.visibility = View.VISIBLE
        dialog.showRequestBtnBreathe()
    }
}
