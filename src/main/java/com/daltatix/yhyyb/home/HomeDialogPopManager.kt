/*
 * Single entry point for the home screen's popups: each of its eleven show methods first closes
 * every dialog type listed in dismissAllDialogs, then opens one dialog through that dialog's own
 * static show. This keeps a popup opened here from stacking on any of the ten tracked dialog
 * types. The dialogs track their own current instance, so this class holds no state beyond its
 * singleton.
 */
package com.daltatix.yhyyb.home

import android.content.Context
import com.lanmelor.ActivityBanner
import com.lanmelor.GameList
import com.lanmelor.ProductGroup
import com.lanmelor.ShowLimitConfig
import com.lanmelor.WelfareCenterInfo
import com.daltatix.yhyyb.bean.LastGameDetail
import kotlin.LazyThreadSafetyMode

/**
 * ダイアログ表示を管理するクラス
 */
class HomeDialogPopManager private constructor() {

    companion object {
        /**
         * Built on first access under a lock, so concurrent first calls all get the same instance.
         */
        val instance: HomeDialogPopManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeDialogPopManager() }
    }

    /* ------ 内嵌游戏 v2 弹窗 ------ */
    fun showEmbedGameV2(context: Context, lastGameDetailBean: LastGameDetail, dialogCallback: EmbedGameV2Dialog.DialogCallback) {
        dismissAllDialogs()
        // Same dialog as showEmbedGameV2Highlighted; the two differ only in the boolean passed to
        // EmbedGameV2Dialog.show, which is false here.
        EmbedGameV2Dialog.show(context, lastGameDetailBean, false, dialogCallback)
    }

    fun showEmbedGameV2Highlighted(context: Context, lastGameDetailBean: LastGameDetail, dialogCallback: EmbedGameV2Dialog.DialogCallback) {
        dismissAllDialogs()
        EmbedGameV2Dialog.show(context, lastGameDetailBean, true, dialogCallback)
    }

    /* ------ 游戏红包每日现金弹窗 ------ */
    fun showRedPacketDailyCash(
        context: Context,
        cash: ShowLimitConfig,
        callback: GameEnhancedRedPacketDailyCashDialog.GameEnhancedRedPacketDailyCashCallback
    ) {
        dismissAllDialogs()
        GameEnhancedRedPacketDailyCashDialog.show(
            context,
            cash,
            callback
        )
    }

    /* ------ 游戏中插弹窗 ------ */
    fun showEmbedGameWinningIdea(context: Context, gameV2InfoBean: String, inData: String) {
        dismissAllDialogs()
        // Both payload arguments are plain strings handed straight to the dialog.
        EmbedGameWinningIdeaDialog.show(context, gameV2InfoBean, inData)
    }

    /* ------ 游戏中插弹窗 v2 ------ */
    fun showEmbedGameWinningIdeaV2(context: Context, gameV2InfoBean: GameList, inBeans: IntArray, slotId: Int, needWatchCount: Int) {
        dismissAllDialogs()
        EmbedGameWinningIdeaV2Dialog.show(context, gameV2InfoBean, inBeans, slotId, needWatchCount)
    }

    /* ------ 加速特权 2.0版本 ------ */
    fun showSpeedPass2(context: Context, speedPassPopBean: ActivityBanner, callback: SpeedPass2Dialog.SpeedPass2DialogCallback) {
        dismissAllDialogs()
        SpeedPass2Dialog.show(context, speedPassPopBean, callback)
    }

    /* ------ 加速特权弹窗 ------ */
    fun showSpeedPass(context: Context, speedPassPopBean: ActivityBanner, callback: SpeedPassDialog.SpeedPassDialogCallback) {
        dismissAllDialogs()
        // Only the banner's second component is passed on, unlike showSpeedPass2, which takes the
        // whole ActivityBanner.
        SpeedPassDialog.show(context, speedPassPopBean.component2(), callback)
    }

    /* ------ CPL游戏引导弹窗 ------ */
    fun showCPLGameGuide(context: Context, productGroup: ProductGroup, callback: CPLGameGuideDialog.CPLGameGuideCallback) {
        dismissAllDialogs()
        CPLGameGuideDialog.show(context, productGroup, callback)
    }

    /* ------ CPL快速弹窗 ------ */
    fun showCPLFastMake(context: Context, callback: CPLFastMakeDialog.CPLFastMakeCallback) {
        dismissAllDialogs()
        CPLFastMakeDialog.show(context, callback)
    }

    // all dialogs
    private fun dismissAllDialogs() {
        // Called at the start of every show method in this class; a dialog type left out of this
        // list would not be closed when another popup opens and would stay up alongside it.
        EmbedGameV2Dialog.dismissCurrent()
        EmbedGameWinningIdeaDialog.dismiss()
        EmbedGameWinningIdeaV2Dialog.dismiss()
        CPLGameGuideDialog.dismissDialog()
        GameEnhancedRedPacketDailyCashDialog.dismiss()
        SpeedPassDialog.dismissCurrent()
        SpeedPass2Dialog.dismiss()
        CPLFastMakeDialog.dismissDialog()

        // 品牌宣传页
        BrandPageDialog.dismissDialog()

        // 福利中心
        WelfareCenterDialog.dismissCurrent()
    }

    /* ------ 品牌宣传页 ------ */
    fun showBrandPage(context: Context, callback: BrandPageDialog.BrandPageCallback) {
        dismissAllDialogs()
        BrandPageDialog.show(context, callback)
    }

    /* ------ 福利中心 ------ */
    fun showWelfareCenter(context: Context, inBean: WelfareCenterInfo, callback: WelfareCenterDialog.WelfareCenterDialogCallback) {
        dismissAllDialogs()
        WelfareCenterDialog.show(context, inBean, callback)
    }
}
