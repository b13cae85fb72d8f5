/*
 * Keeps one process-wide AdLoader for the AD_1001 tag. loadAd creates and starts it only when none
 * exists. The listener clears the reference on close or failure so a later loadAd can build a new
 * one. showAd shows the ad only when the loader's state equals a decoded constant and shownOnce is
 * false. requestShow and showIfPending let a caller queue one show for later. None of these fields
 * are synchronized.
 */
package com.lanmelor;

import android.app.Activity;

import com.daltatix.yhyyb.ad.AdTag;

/**
 * 广告加载与展示管理器（单例）
 */
public class AdManager2 {

    public static final long DELAY_MS = 5000L;

    /**
     * 单例获取入口。
     */
    public static AdManager2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 标记有待展示的请求，在 showIfPending 时展示。
     */
    public void requestShow() {
        pendingShow = true;
    }

    private AdLoader ad;

    /**
     * 广告是否已展示过。
     */
    private boolean shownOnce;

    private AdManager2() {
    }

    /**
     * 是否有待处理的展示请求。
     */
    private boolean pendingShow;

    /**
     * 是否禁用广告流程。
     */
    private boolean isDisabled() {
        // Returns false, so the isDisabled guards in loadAd and showAd never return early.
        return false;
    }

    /**
     * 加载广告，已有广告对象时不重复加载。
     */
    public void loadAd(Activity mainActivity) {
        if (this.isDisabled()) {
            return;
        }

        // A second loadAd while a loader exists returns here, even if that loader is still
        // loading.
        if (AdManager2.this.ad != null) {
            return;
        }

        AdContainer adContainer = new AdContainer();
        ad = new AdLoader.Builder(AdTag.AD_1001).setAdContainer(adContainer)
                .setListener(new AdListener() {
                    @Override
                    public void onClosed(AdLoader adLoader) {
                        super.onClosed(adLoader);
                        // Clearing ad after close or failure lets the next loadAd build a fresh
                        // loader. onCompleted and onError keep the loader and only reset
                        // shownOnce.
                        ad = null;
                    }

                    @Override
                    public void onFailed(AdLoader adLoader) {
                        super.onFailed(adLoader);
                        ad = null;
                    }

                    @Override
                    public void onCompleted(AdLoader adLoader) {
                        super.onCompleted(adLoader);
                        reset();
                        shownOnce = false;
                    }

                    @Override
                    public void onError(AdLoader adLoader) {
                        super.onError(adLoader);
                        shownOnce = false;
                    }
                }).build();
        ad.load(mainActivity);
    }

    /**
     * 有待展示请求时展示广告。
     */
    public void showIfPending(Activity mainActivity) {
        if (!pendingShow) {
            return;
        }
        // The flag is cleared before showAd runs, so a request is used up even when showAd then
        // returns without showing.
        pendingShow = false;

        showAd(mainActivity);
    }

    public void showAd(Activity mainActivity) {
        if (this.isDisabled()) {
            return;
        }
        if (ad == null) {
            return;
        }
        // shownOnce blocks showing the same loader again until onCompleted or onError clears it.
        // The state check keeps show from running before the loader reports the required state.
        if (!ad.getState().equals(ObfuscatedStrings.decode("")) || shownOnce) {
            return;
        }
        shownOnce = true;

        ad.show(mainActivity);
    }

    private void reset() {
    }

    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first
         * getInstance call. JVM class initialization makes sure it is created only once.
         */
        private static final AdManager2 INSTANCE = new AdManager2();

        private SingletonHolder() {
        }

        public static AdManager2 getInstance() {
            return INSTANCE;
        }
    }
}
