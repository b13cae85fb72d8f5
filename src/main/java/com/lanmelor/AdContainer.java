/*
 * Mutable settings that AdHost reads when it loads and shows an ad. Several setters and getters
 * write and read the same field. Whether a view is set picks AdHost's path: with a view the ad is
 * rendered into it, and with no view it takes the rewarded-video path. AdHost.prepare fills extras
 * with the shared parameters. AdHost.onLoaded uses preload to show a container ad as soon as it
 * loads.
 */
package com.lanmelor;

import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 广告的展示参数：承载广告视图的容器、附加参数与展示开关。
 * 同一项有多个名字（view/layout/container/bannerContainer、extras/params/extraJson/extraData/extraParams），都指向同一个值。
 */
public class AdContainer {

    /**
     * Null sends AdHost down the rewarded-video path; AdHost.showIn can replace this view after
     * loading.
     */
    private ViewGroup view;
    /**
     * Null until AdHost.prepare creates it; prepare writes the shared parameters straight into
     * whatever object is set here, so a caller's own object is changed.
     */
    private JSONObject extras;
    private boolean closeable;
    private boolean videoEnabled;
    /**
     * AdHost checks this after a container ad loads and, when true, shows it at once without a
     * show call.
     */
    private boolean preload;
    private boolean manualShow;

    public ViewGroup getView() {
        return view;
    }

    public void setView(ViewGroup view) {
        this.view = view;
    }

    public ViewGroup getLayout() {
        return view;
    }

    public void setLayout(ViewGroup layout) {
        this.view = layout;
    }

    public ViewGroup getContainerView() {
        return view;
    }

    public void setContainer(ViewGroup container) {
        this.view = container;
    }

    public void bindView(ViewGroup container) {
        this.view = container;
    }

    public ViewGroup getBannerContainer() {
        return view;
    }

    public void setBannerContainer(ViewGroup container) {
        this.view = container;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public JSONObject getParams() {
        return extras;
    }

    public void setParams(JSONObject params) {
        this.extras = params;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extras = extraJson;
    }

    public void setExtraData(JSONObject extraData) {
        this.extras = extraData;
    }

    public void setExtraParams(JSONObject extraParams) {
        this.extras = extraParams;
    }

    /** 广告是否可关闭（播放完后自动关闭） */
    public boolean isCloseable() {
        return closeable;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setAutoClose(boolean autoClose) {
        this.closeable = autoClose;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    /**
     * Despite its name, this sets only the video flag, like setVideoEnabled.
     */
    public void setEnabled(boolean enabled) {
        this.videoEnabled = enabled;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    /** 加载完成后是否由调用方自行展示 */
    public boolean isManualShow() {
        return manualShow;
    }

    public void setManualShow(boolean manualShow) {
        this.manualShow = manualShow;
    }
}
