/*
 * Wraps one ad slot named by an AdTag. load builds an AdRequest from the tag's id, creates an
 * AdHost with a callback and starts loading. The callback updates the state string, shows or hides
 * the container view and forwards each event to the optional AdListener. Use Builder to set the
 * container, listener and show-on-load flag, because the constructor sets only the tag. show and
 * showIn pass through to the current AdHost and do nothing until load has run. AdManager2 reads
 * getState to decide whether a show is allowed.
 */
package com.lanmelor;

import android.app.Activity;
import android.view.View;

import com.daltatix.yhyyb.ad.AdTag;

/**
 * 通用广告加载器
 */
public class AdLoader {

    private static final String TAG = ObfuscatedStrings.decode("");

    private final AdTag adTag;//广告标签
    private AdContainer adContainer;//广告容器
    private AdListener listener;//广告监听
    private boolean shouldShowOnLoad;//是否在加载完成后立即展示广告
    /**
     * Starts as one decoded constant and is overwritten with decoded constants in the loaded,
     * failed, shown, completed, error and closed callbacks. Callers compare it by equals against
     * those constants.
     */
    private String state = ObfuscatedStrings.decode("");
    /**
     * Null until the first load, so getAdView and getAdInstance return null before then. Each load
     * replaces it.
     */
    private AdHost adInstance;

    public AdLoader(AdTag adTag) {
        this.adTag = adTag;
    }

    public AdInfo getAdView() {
        return adInstance != null ? adInstance.getAdInfo() : null;
    }

    public String getState() {
        return state;
    }

    public AdHost getAdInstance() {
        return adInstance;
    }

    //开始加载广告
    public void load(Activity activity) {
        // Hides the container before a new request so nothing is visible while loading. Only
        // onAdLoaded makes it visible again.
        if (adContainer != null && adContainer.getView() != null) {
            adContainer.getView().setVisibility(View.GONE);
        }
        AdRequest adRequest = new AdRequest(adTag.getId());
        // The anonymous callback closes over this AdLoader. Events from any host created by an
        // earlier load call still write to the same state field and reach the same listener.
        adInstance = new AdHost(activity, adRequest, adContainer, new AdCallback2() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.log(TAG, String.format(ObfuscatedStrings.decode(""), adTag.getDes(), adTag.getId()));
                state = ObfuscatedStrings.decode("");
                if (adContainer != null && adContainer.getView() != null) {
                    adContainer.getView().setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onLoaded(AdLoader.this);
                }
                // With shouldShowOnLoad set, show runs right after listener.onLoaded, so a
                // listener sees "loaded" before the ad is shown. The Activity used is the one
                // passed to load.
                if (shouldShowOnLoad) {
                    show(activity);
                }
            }

            @Override
            public void onAdFailed(String erroInfo) {
                super.onAdFailed(erroInfo);
                Logger.log(TAG, String.format(ObfuscatedStrings.decode(""), adTag.getDes(), adTag.getId()));
                state = ObfuscatedStrings.decode("");
                if (listener != null) {
                    listener.onFailed(AdLoader.this);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.log(TAG, String.format(ObfuscatedStrings.decode(""), adTag.getDes(), adTag.getId()));
                if (listener != null) {
                    listener.onClicked(AdLoader.this);
                }
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
                Logger.log(TAG, String.format(ObfuscatedStrings.decode(""), adTag.getDes(), adTag.getId()));
                state = ObfuscatedStrings.decode("");
                if (listener != null) {
                    listener.onShown(AdLoader.this);
                }
            }

            @Override
            public void onAdCompleted() {
                super.onAdCompleted();
                Logger.log(TAG, String.format(ObfuscatedStrings.decode(""), adTag.getDes(), adTag.getId()));
                state = ObfuscatedStrings.decode("");
                if (listener != null) {
                    listener.onCompleted(AdLoader.this);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                super.onAdError(adError);
                // A null AdError is logged as an empty message instead of calling toString on
                // null.
                String msg = adError == null ? "" : adError.toString();
                Logger.log(TAG, String.format(ObfuscatedStrings.decode(""), adTag.getDes(), adTag.getId(), msg));
                state = ObfuscatedStrings.decode("");
                // Errors and closes hide the container. onAdFailed leaves visibility as it was,
                // which is hidden from the start of load.
                if (adContainer != null && adContainer.getView() != null) {
                    adContainer.getView().setVisibility(View.GONE);
                }

                if (listener != null) {
                    listener.onError(AdLoader.this);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.log(TAG, String.format(ObfuscatedStrings.decode(""), adTag.getDes(), adTag.getId()));
                state = ObfuscatedStrings.decode("");
                if (adContainer != null && adContainer.getView() != null) {
                    adContainer.getView().setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onClosed(AdLoader.this);
                }

            }
        });
        adInstance.load();
    }

    //展示广告
    public void show(Activity activity) {
        // Before load has run, adInstance is null and the call is ignored.
        if (adInstance != null) {
            adInstance.show(activity);
        }
    }

    //在指定容器中展示广告
    public void showIn(Activity activity, AdContainer adContainer) {
        // The given container goes only to AdHost. The adContainer field is not replaced, so the
        // callbacks still show and hide the container set through the Builder.
        if (adInstance != null) {
            adInstance.showIn(activity, adContainer);
        }
    }

    /**
     * Holds settings until build, which writes them straight into the new loader's private fields.
     * Repeated build calls give separate loaders that share the same container and listener
     * references.
     */
    public static class Builder {
        private final AdTag adTag;
        private AdContainer adContainer;
        private AdListener listener;
        private boolean shouldShowOnLoad;

        public Builder(AdTag adTag) {
            this.adTag = adTag;
        }

        public Builder setAdContainer(AdContainer adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder setListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShouldShowOnLoad(boolean shouldShowOnLoad) {
            this.shouldShowOnLoad = shouldShowOnLoad;
            return this;
        }

        public AdLoader build() {
            AdLoader adLoader = new AdLoader(adTag);
            adLoader.adContainer = this.adContainer;
            adLoader.listener = this.listener;
            adLoader.shouldShowOnLoad = this.shouldShowOnLoad;
            return adLoader;
        }
    }

}
