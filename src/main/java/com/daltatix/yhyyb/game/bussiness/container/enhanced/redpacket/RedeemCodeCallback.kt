/*
 * Forwards a successful redeem to the sidebar's refreshOnRedeemSuccess, the same refresh the
 * card-use callback triggers.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

/** 兑换码兑换成功后刷新侧边栏的额度 */
class RedeemCodeCallback(
    private val sidebar: GameEnhancedRedPacketSidebar
) : GameEnhancedRedPacketRedeemCodeDialog.RedeemCallback {
    override fun onRedeemSuccess() {
        sidebar.refreshOnRedeemSuccess()
    }
}
