/*
 * Drives one ad slot through load, show and destroy, turning SDK callbacks into AdListener2
 * events. load picks the path from the container: with a view it builds a BannerAd bound to that
 * view, and without one it asks AdRewardLoader for the position id. Both paths end in onLoaded or
 * onLoadFailed, which set the loading and ready flags that show checks. Each successful load
 * allows one show, since show clears ready. Callers, SDK callbacks and the close timer all work on
 * the same plain fields, and destroy silences every later event.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yao.guang.adcore.global.AdSourceType;
import com.yao.guang.adsource.mediatomsource.AdCallbackAdapter;
import com.yao.guang.adsource.mediatomsource.AdContainerBinder;
import com.yao.guang.adsource.mediatomsource.AdPlacement;
import com.yao.guang.adsource.mediatomsource.AdPriceProvider;
import com.yao.guang.adsource.mediatomsource.AdRewardLoader;
import com.yao.guang.adsource.mediatomsource.BannerAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一个广告位的广告：加载、展示、销毁，并把过程中的事件交给 {@link AdListener2}。
 * 有容器视图的广告（横幅、信息流、开屏）由 SDK 的 BannerAd 放进容器；没有容器的按激励视频由 SDK 的 AdRewardLoader 播放。
 */
public class AdHost {

    /** 所有广告请求共用的附加参数，加载时并入容器的附加参数 */
    private static final Map<String, String> GLOBAL_PARAMS = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys and values, so a null key is ignored and a null value
     * removes the key. prepare copies the map when a load starts, so changes reach only later
     * loads.
     */
    public static void putExtraParam(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            GLOBAL_PARAMS.remove(key);
        } else {
            GLOBAL_PARAMS.put(key, value);
        }
    }

    public static void removeGlobalParam(String key) {
        if (key != null) {
            GLOBAL_PARAMS.remove(key);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AdRequest request;
    private AdContainer container;
    private AdListener2 listener;
    private Activity activity;

    private BannerAd bannerAd;
    private AdContainerBinder bannerBinder;
    private AdObject adObject;
    private AdInfo adInfo;
    private SourceInfo sourceInfo;
    /**
     * True from load until its first result; it blocks a second load and tells onAdFailed whether
     * a failure belongs to loading or showing.
     */
    private boolean loading;
    /**
     * Set by onLoaded and cleared by load, show, load failure and destroy, so one load gives at
     * most one show.
     */
    private boolean ready;
    private boolean destroyed;
    /**
     * Set by showWhenReady when nothing is ready; onLoaded consumes it and onLoadFailed drops it.
     */
    private boolean showWhenLoaded;
    /**
     * The close posted by showWithTimeout, kept so a close or a show failure can cancel it.
     */
    private Runnable closeTimeout;

    public AdHost(Context context, AdRequest request, AdContainer container) {
        this(context, request, container, null);
    }

    public AdHost(Context context, AdRequest request, AdContainer container, AdListener2 listener) {
        this.context = context;
        this.request = request;
        // A missing container becomes an empty one, which has no view and therefore takes the
        // rewarded-video path.
        this.container = container != null ? container : new AdContainer();
        this.listener = listener;
        // An Activity context becomes the default for show, so show(null) can still succeed.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    // 监听

    public AdListener2 getAdListener() {
        return listener;
    }

    public void setAdListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void setCallback(AdListener2 listener) {
        this.listener = listener;
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    // 容器

    public AdContainer getAdContainer() {
        return container;
    }

    public AdContainer getContainer() {
        return container;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    // 加载

    /** 把共用附加参数并入容器的附加参数 */
    public void prepare() {
        // Shared values overwrite keys of the same name, e.g. extras {"a":"1"} with shared a=2
        // become {"a":"2"}.
        JSONObject extras = container.getExtras();
        if (extras == null) {
            extras = new JSONObject();
            container.setExtras(extras);
        }
        for (Map.Entry<String, String> entry : GLOBAL_PARAMS.entrySet()) {
            try {
                extras.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAd() {
        load();
    }

    public void load() {
        // Ignored after destroy or while loading; a reload after success is allowed and drops the
        // unshown ad's ready state.
        if (destroyed || loading) {
            return;
        }
        prepare();
        loading = true;
        ready = false;
        if (isViewAd()) {
            loadViewAd();
        } else {
            // The reward path loads by position id alone; onResult forwards to onLoadResult, where
            // the outcome is handled.
            AdRewardLoader.INSTANCE.load(Collections.singletonList(request.getPositionId()), false,
                    new AdRewardLoader.AdLoadResultListener<Boolean>() {
                        @Override
                        public void onResult(boolean success, Boolean result, String code, String message) {
                            onLoadResult(success, result, code, message);
                        }

                        @Override
                        public void onLoadResult(boolean success, Boolean data, String code, String message) {
                            if (success) {
                                onLoaded(AdSourceType.REWARD_VIDEO, AdPriceProvider.INSTANCE.getRewardPrice());
                            } else {
                                onLoadFailed(message);
                            }
                        }
                    });
        }
    }

    private boolean isViewAd() {
        return container.getView() != null;
    }

    private void loadViewAd() {
        bannerBinder = new AdContainerBinder();
        bannerBinder.setBannerContainer(container.getView());
        bannerAd = new BannerAd(context, new AdPlacement(request.getPositionId()), bannerBinder);
        bannerAd.setAdListener(new AdCallbackAdapter() {
            @Override
            public void onAdLoaded() {
                onLoaded(AdSourceType.BANNER, AdPriceProvider.INSTANCE.getInteractionPrice());
            }

            @Override
            public void onAdShowed() {
                onShown();
            }

            @Override
            public void onAdClosed() {
                onClosed();
            }

            @Override
            public void onAdFailed(String msg) {
                // The SDK reports load and show failures through this one method, so the loading
                // flag picks which listener event is sent.
                if (loading) {
                    onLoadFailed(msg);
                } else {
                    onShowFailed(msg);
                }
            }
        });
        bannerAd.load();
    }

    private void onLoaded(AdSourceType type, double ecpm) {
        if (destroyed) {
            return;
        }
        loading = false;
        ready = true;
        String positionId = request.getPositionId();
        // Id and session id are fresh random UUIDs on each load, while source id and code id both
        // take the position id.
        adObject = new AdObject(UUID.randomUUID().toString(), type, ecpm, positionId,
                UUID.randomUUID().toString(), positionId, false);
        sourceInfo = new SourceInfo(type.name(), type.name());
        adInfo = AdInfo.Companion.fromAdData(adObject, positionId, positionId, sourceInfo.getSourceType());
        // Reads the listener once, so the null check and the call use the same reference even if
        // destroy or a setter runs in between.
        AdListener2 l = listener;
        if (l != null) {
            l.onAdLoaded();
        }
        // 预加载的容器广告（游戏内横幅/信息流）加载后即渲染进容器，由页面控制容器显隐
        if ((showWhenLoaded || (bannerAd != null && container.isPreload())) && ready) {
            showWhenLoaded = false;
            show(activity);
        }
    }

    /**
     * Clearing showWhenLoaded keeps a pending show from firing on some later load.
     */
    private void onLoadFailed(String msg) {
        if (destroyed) {
            return;
        }
        loading = false;
        ready = false;
        showWhenLoaded = false;
        AdListener2 l = listener;
        if (l != null) {
            l.onAdLoadFail(new AdError(-1, msg));
        }
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    // 展示

    public void showAd(Activity activity) {
        show(activity);
    }

    /** 换到指定容器中展示 */
    public void showIn(Activity activity, AdContainer adContainer) {
        // A missing container or view keeps the current view; the binder is updated too, so the
        // BannerAd renders into the new one.
        if (adContainer != null && adContainer.getView() != null) {
            container.setView(adContainer.getView());
            if (bannerBinder != null) {
                bannerBinder.setBannerContainer(adContainer.getView());
            }
        }
        show(activity);
    }

    /** 展示，timeoutMs 大于 0 时到时自动关闭 */
    public void showWithTimeout(Activity activity, long timeoutMs) {
        // The close fires after timeoutMs even if the ad never closes, e.g. 5000 sends onAdClose
        // five seconds later. Any earlier timer is cancelled first, and zero or less sets no
        // timer.
        if (timeoutMs > 0) {
            cancelCloseTimeout();
            closeTimeout = this::onClosed;
            mainHandler.postDelayed(closeTimeout, timeoutMs);
        }
        show(activity);
    }

    private void cancelCloseTimeout() {
        if (closeTimeout != null) {
            mainHandler.removeCallbacks(closeTimeout);
            closeTimeout = null;
        }
    }

    public void show(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
        if (destroyed) {
            return;
        }
        // Reported as a show failure with code -2 rather than thrown; a missing activity counts as
        // not ready.
        if (!ready || this.activity == null) {
            onShowFailed("not ready");
            return;
        }
        // Cleared before showing, so another show call, even during playback, fails instead of
        // replaying.
        ready = false;
        if (bannerAd != null) {
            bannerAd.show(this.activity);
            return;
        }
        // The cast truncates the ecpm, e.g. 12.9 becomes 12.
        int price = (int) adObject.getEcpm();
        AdRewardLoader.INSTANCE.loadAd(price, adObject.getAdSource().getType(),
                new AdRewardLoader.AdLoadResultListener<Boolean>() {
                    @Override
                    public void onResult(boolean success, Boolean result, String code, String message) {
                        onLoadResult(success, result, code, message);
                    }

                    @Override
                    public void onLoadResult(boolean success, Boolean shown, String code, String message) {
                        // A finished play sends show, reward and close events in that order inside
                        // this callback; a false or null result is a show failure.
                        if (success && Boolean.TRUE.equals(shown)) {
                            onShown();
                            onVideoPlayed();
                            onClosed();
                        } else {
                            onShowFailed(message);
                        }
                    }
                });
    }

    private void onShown() {
        AdListener2 l = listener;
        if (destroyed || l == null) {
            return;
        }
        l.onAdShow(adInfo);
        l.onAdExposed();
    }

    private void onVideoPlayed() {
        AdListener2 l = listener;
        if (destroyed || l == null) {
            return;
        }
        // The ad object is marked rewarded before listeners run, so they already see isRewarded
        // true.
        adObject.setRewarded(true);
        AdEventArg reward = new AdEventArg("reward");
        l.onRewardFinish(reward);
        l.onAdEvent(reward);
        l.onVideoFinish();
    }

    private void onClosed() {
        // Cancelled before the listener check, so a real close stops the timer from sending a
        // second onAdClose.
        cancelCloseTimeout();
        AdListener2 l = listener;
        if (destroyed || l == null) {
            return;
        }
        l.onAdClose(adInfo);
    }

    private void onShowFailed(String msg) {
        cancelCloseTimeout();
        AdListener2 l = listener;
        if (destroyed || l == null) {
            return;
        }
        l.onAdShowFailed(new AdError(-2, msg));
    }

    public void destroy() {
        // With the flag set, the listener cleared and the handler emptied, later SDK callbacks and
        // timers send nothing.
        destroyed = true;
        ready = false;
        loading = false;
        listener = null;
        bannerAd = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** 已加载时立即展示，否则加载完成后展示 */
    void showWhenReady(Activity activity) {
        // With nothing ready this only records the wish and starts no load, so the show follows a
        // load the caller starts.
        if (activity != null) {
            this.activity = activity;
        }
        if (isReady()) {
            show(this.activity);
        } else {
            showWhenLoaded = true;
        }
    }

    boolean isDestroyed() {
        return destroyed;
    }

    Activity getActivity() {
        return activity;
    }

    // 广告信息

    public AdObject getAdObject() {
        return adObject;
    }

    /**
     * Returns the AdObject, not the AdInfo from getAdInfo; null until a load succeeds.
     */
    public AdObject currentAdInfo() {
        return adObject;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public SourceInfo getAdSourceInfo() {
        return sourceInfo;
    }

    public SourceInfo adSource() {
        return sourceInfo;
    }

    /** 广告来源：来源类型与实际来源类型 */
    public static class SourceInfo {
        private final String sourceType;
        private final String realSourceType;

        public SourceInfo(String sourceType, String realSourceType) {
            this.sourceType = sourceType;
            this.realSourceType = realSourceType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getRealSourceType() {
            return realSourceType;
        }
    }
}
