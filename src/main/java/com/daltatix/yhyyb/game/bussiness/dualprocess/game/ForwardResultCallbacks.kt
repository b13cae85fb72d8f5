package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.ProgressCallback
import com.lanmelor.ResultHandler

/**
 * 主进程经 aidl 交回的结果原样交给网页：complete 结束这次 JS 调用，setProgressData 交回中间结果
 */
internal open class ForwardResultCallback(private val callback: ResultHandler) : ProgressCallback.Stub() {

    override fun complete(retValue: String?) {
        callback.complete(retValue)
    }

    override fun setProgressData(value: String?) {
        callback.setProgressData(value)
    }
}

internal class BindAliPayCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class BindWechatCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class CanFreeBannerAdCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class CanFreeInsertAdCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class CanFreeVideoAdCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class CheckAntiAddictionPageCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetAchievementTaskCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetCourtyardBuildInfoCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetCpBallActionCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetCpBallIndexCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetDailyTaskCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetGameHomeInfoCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetHttpCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetIngotWithdrawHomeInfoCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetLotteryWithdrawInfoCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetProductConfigCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetRewardCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetUserCoinCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetUserInfoCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetWithdrawHomeInfoCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class GetWithdrawRecordCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class IngotWithdrawCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class LoadAdViewCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class ModifyUserCoinCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class PostHttpCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class PreloadAdCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class QueryBackupDataCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class SetVideoQuestionListenerCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class SyncStageEnterCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class SyncStageLeaveCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class SyncTaskBeginCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class SyncTaskCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class WithdrawAllCallback(callback: ResultHandler) : ForwardResultCallback(callback)

internal class WithdrawCallback(callback: ResultHandler) : ForwardResultCallback(callback)

/** 激励视频的进度结果交给网页后，再按结果做截图检测 */
internal class DisplayVideoAdCallback(
    callback: ResultHandler,
    private val imp: WebBridgeInterfaceImp
) : ForwardResultCallback(callback) {

    override fun setProgressData(value: String?) {
        super.setProgressData(value)
        if (value != null) {
            imp.try2ScreenCheck(value)
        }
    }
}

/** 广告加载的进度结果交给网页后，再按结果做截图检测 */
internal class LoadAdCallback(
    callback: ResultHandler,
    private val imp: WebBridgeInterfaceImp
) : ForwardResultCallback(callback) {

    override fun setProgressData(value: String?) {
        super.setProgressData(value)
        if (value != null) {
            imp.try2ScreenCheck(value)
        }
    }
}
