/*
 * Builds the ad SDK configuration from SdkSettings and AdRewardManager values, starts ad
 * preloading once per process, and wraps an ad code and an optional view container into an AdHost.
 * The debug flag drives both debugMode and logEnabled. The batch listener attached to the config
 * forwards each successful batch id to RewardApi.
 */
package com.lanmelor;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSdkHelper {

    /**
     * Once this is true, initSdkIfNeeded returns at once. Nothing in this class sets it back to
     * false.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static AdSdkConfig buildSdkConfig(Application application) {
        int startupCode = SdkSettings.getInstance().getStartupCode();
        boolean showLog = SdkSettings.getInstance().isDebugMode();
        String[] placements = AdRewardManager.getInstance().getStringArrayT();

        return AdSdkConfig.builder()
                .debugMode(showLog)
                .launchMode(startupCode)
                .channel(StringPool.decode(""))
                .enablePreload(true)
                .enableCache(true)
                .subChannel(StringPool.decode(""))
                .appVersion(StringPool.decode(""))
                .appKey("")
                .appSecret("")
                .userTag("")
                .extraInfo("")
                .appPackage(StringPool.decode(""))
                .versionTag(StringPool.decode(""))
                .timeoutSeconds(30)
                .batchIdListener(createBatchListener())
                .logEnabled(showLog)
                .placementIds(placements)
                .build();
    }

    private static BatchIdListener createBatchListener() {
        // A failed batch result is dropped. Only a success reports its id.
        return (isSuccess, batchId) -> {
            if (isSuccess) {
                RewardApi.reportUserAction(batchId);
            }
        };
    }

    public static void initSdkIfNeeded() {
        if (initialized.get()) {
            return;
        }

        // The flag is set before the ad-disabled check. A call made while ads are disabled
        // therefore still counts as the one run, and later calls will not retry preloading after
        // ads are enabled.
        initialized.set(true);

        AdRewardManager manager = AdRewardManager.getInstance();

        if (!manager.isAdDisabled()) {
            AppContext.preloadAds();
        } else {
            Logger.trackEvent(StringPool.decode(""));
        }
    }

    /**
     * 创建广告加载器
     *
     * @param container 广告容器，可以为 null
     */
    public static AdHost createAdLoader(Context context, ViewGroup container, String adCode, final AdCallback2 listener) {
        // With a null container, adRequester stays null and AdHost receives that null.
        AdContainer adRequester = null;
        if (container != null) {
            adRequester = new AdContainer();
            adRequester.setContainer(container);
        }
        AdRequest request = new AdRequest(adCode);
        return new AdHost(context, request, adRequester, listener);
    }

}
