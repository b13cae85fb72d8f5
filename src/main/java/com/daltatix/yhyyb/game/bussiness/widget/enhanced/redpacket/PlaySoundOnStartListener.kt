/*
 * An animator listener that, only when playSound is true, calls start() at animation start on the
 * ScopeService resolved from the view's context string; its other callbacks do nothing.
 */
package com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket

import android.animation.Animator

import com.lanmelor.ScopeLookup
import com.lanmelor.ScopeService

class PlaySoundOnStartListener(private val playSound:Boolean, private val view:EnhancedRedPacketPiggyBankView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

        if(!playSound){
            return
        }
        // A null lookup result skips the call.
        var sn: ScopeService? =
            ScopeLookup.resolveScopeService(view.context.toString())
        sn?.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
