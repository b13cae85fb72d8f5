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

    /** 在创建它的 Activity 上播放：已加载则立即播放，否则加载完成后播放 */
    public void play() {
        showWhenReady(getActivity());
    }

    /** 广告已加载且未销毁 */
    public boolean isValid() {
        return !isDestroyed() && getAdObject() != null;
    }
}
