/*
 * On confirm, hands a ConvertCashCallback built from the context and sidebar to
 * GameApi.postPairDoubleInt; cancel and dismiss do nothing, so only confirming can reach the
 * sidebar.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.content.Context
import com.lanmelor.GameApi
import com.yao.guang.adsource.mediatomsource.DialogCallback

/**
 * 红包转现金弹窗回调：确认后请求转换，结果交给侧边栏刷新
 */
class ConvertCashDialogCallback(
    private val context: Context,
    private val sidebar: GameEnhancedRedPacketSidebar
) : DialogCallback {

    override fun onConfirm() {
        GameApi.postPairDoubleInt(GameEnhancedRedPacketSidebar.ConvertCashCallback(context, sidebar))
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
