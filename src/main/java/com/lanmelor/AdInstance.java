/*
 * AdHost built on an Activity, adding a load-if-needed call and a validity check.
 */
package com.lanmelor;

import android.app.Activity;

/**
 * 可缓存的广告：在创建它的 Activity 上播放，并可判断是否仍可用
 */
public class AdInstance extends AdHost {

    public AdInstance(Activity activity, AdRequest request, AdContainer container) {
        super(activity, request, container);
    }

    public AdInstance(Activity activity, AdRequest request, AdContainer container, AdListener2 listener) {
        super(activity, request, container, listener);
    }

    /** 备好广告：未加载时开始加载；展示由调用方的 show 决定 */
    public void play() {
        if (!isReady()) {
            load();
        }
    }

    /** 广告已加载且未销毁 */
    public boolean isValid() {
        // Stays true after a show, since show clears ready but keeps the ad object; isReady tells
        // whether another show can run.
        return !isDestroyed() && getAdObject() != null;
    }
}
