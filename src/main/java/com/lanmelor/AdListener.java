/*
 * Every callback here is empty and receives the AdLoader it concerns, so a subclass overrides only
 * the ones it needs.
 */
package com.lanmelor;

/**
 * {@link AdLoader} 的状态回调，按需覆盖。
 */
public abstract class AdListener {

    public void onLoaded(AdLoader adLoader) {
    }

    public void onFailed(AdLoader adLoader) {
    }

    public void onClicked(AdLoader adLoader) {
    }

    public void onShown(AdLoader adLoader) {
    }

    public void onCompleted(AdLoader adLoader) {
    }

    public void onError(AdLoader adLoader) {
    }

    public void onClosed(AdLoader adLoader) {
    }
}
