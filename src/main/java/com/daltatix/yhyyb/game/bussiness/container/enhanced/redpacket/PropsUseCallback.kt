/*
 * Refreshes the sidebar through refreshOnRedeemSuccess each time a card is used and ignores the
 * quota value it receives; confirm and cancel do nothing.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import com.daltatix.yhyyb.game.bussiness.container.props.GameAdCardPropsUseDialog

/** 免广告卡使用后刷新侧边栏的额度与道具 */
class PropsUseCallback(
    private val sidebar: GameEnhancedRedPacketSidebar
) : GameAdCardPropsUseDialog.CardUseCallback {

    override fun onCardUsed(quotaValue: Long) {
        sidebar.refreshOnRedeemSuccess()
    }

    override fun onConfirm() {}

    override fun onCancel() {}
}
