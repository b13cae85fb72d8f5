package com.lanmelor;

/**
 * 广告 SDK 取得批次号后的回调：成功时带回批次号
 */
public interface BatchIdListener {
    void onBatchId(boolean isSuccess, String batchId);
}
