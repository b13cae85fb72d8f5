/*
 * Default methods form chains, so one event reaches whichever of its names a listener overrides;
 * AdHost calls the first name of each chain. Overriding a name stops the chain there: later names
 * no longer fire unless the override calls AdListener2.super on the same method.
 */
package com.lanmelor;

/**
 * 广告事件监听，所有方法都有默认实现，按需覆盖。
 * 同一事件有多个名字：先到的名字默认交给下一个名字（如 onAdShow(AdInfo) → onAdShow() → onAdShown() → onAdShowed() → onAdStarted()），
 * 覆盖其中任一个即可收到该事件。
 */
public interface AdListener2 {

    // 加载

    default void onAdLoaded() {
    }

    default void onAdLoadFail(AdError error) {
        // A null error goes on as an empty message, e.g. AdError(-1, "timeout") reaches onAdFailed
        // as "timeout".
        onAdFailed(error == null ? "" : error.getMessage());
    }

    default void onAdFailed(String msg) {
    }

    // 展示

    default void onAdShow(AdInfo adInfo) {
        onAdShow();
    }

    default void onAdShow() {
        onAdShown();
    }

    default void onAdShown() {
        onAdShowed();
    }

    default void onAdShowed() {
        onAdStarted();
    }

    default void onAdStarted() {
    }

    default void onAdExposed() {
        onAdImpression();
    }

    default void onAdImpression() {
    }

    default void onAdShowFailed(AdError error) {
        // Show failures and general errors share one chain ending in onAdErrorReceived.
        onAdError(error);
    }

    default void onAdError(AdError error) {
        onAdErrorReceived(error);
    }

    default void onAdErrorReceived(AdError error) {
    }

    /**
     * This method, onVideoError, onAdClicked and onAdVideoBarClick forward nowhere and reach only
     * a direct override.
     */
    default void onAdRenderFailed(AdError error) {
    }

    default void onVideoError(AdError error) {
    }

    default void onAdClicked() {
    }

    // 激励与播放

    default void onRewardFinish(AdEventArg arg) {
        // The argument is dropped here, so later names cannot see it; AdHost also passes the same
        // argument to onAdEvent.
        onRewardFinish();
    }

    default void onRewardFinish() {
        onStimulateSuccess();
    }

    default void onStimulateSuccess() {
        onAdRewarded();
    }

    default void onAdRewarded() {
    }

    default void onVideoFinish() {
        onAdPlayed();
    }

    default void onAdPlayed() {
        onAdCompleted();
    }

    default void onAdCompleted() {
        onAdVideoEnd();
    }

    default void onAdVideoEnd() {
    }

    default void onSkippedVideo() {
        onAdSkipped();
    }

    default void onAdSkipped() {
    }

    // 关闭

    default void onAdClose(AdInfo adInfo) {
        onAdClosed();
    }

    default void onAdClosed() {
        onAdDismissed();
    }

    default void onAdDismissed() {
    }

    default void onAdExpired() {
        onAdDestroyed();
    }

    default void onAdDestroyed() {
    }

    // 附加事件

    default void onAdEvent(AdEventArg arg) {
        onAdEventArg(arg);
    }

    default void onAdEventArg(AdEventArg arg) {
    }

    default void onAdVideoBarClick(AdEventArg arg) {
    }
}
