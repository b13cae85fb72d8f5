/*
 * One loaded ad as built by AdHost.onLoaded. All fields are final except the rewarded flag, and
 * several getters return the same field under different names.
 */
package com.lanmelor;

import com.yao.guang.adcore.global.AdSourceType;

/**
 * 加载成功的一条广告：来源、价格、会话等信息
 */
public class AdObject {

    private final String id;
    private final AdSourceType adSource;
    private final double ecpm;
    private final String sourceId;
    private final String sessionId;
    private final String adCodeId;
    /**
     * Boxed, so it can be null; AdHost.onLoaded passes false.
     */
    private final Boolean sameResource;
    private boolean rewarded;

    public AdObject(String id, AdSourceType adSource, double ecpm, String sourceId, String sessionId,
                    String adCodeId, Boolean sameResource) {
        this.id = id;
        this.adSource = adSource;
        this.ecpm = ecpm;
        this.sourceId = sourceId;
        this.sessionId = sessionId;
        this.adCodeId = adCodeId;
        this.sameResource = sameResource;
    }

    public String getId() {
        return id;
    }

    public AdSourceType getAdSource() {
        return adSource;
    }

    public AdSourceType getAdSourceType() {
        return adSource;
    }

    public AdSourceType adSourceType() {
        return adSource;
    }

    /**
     * AdHost truncates this to an int when it asks the SDK to play a rewarded video.
     */
    public double getEcpm() {
        return ecpm;
    }

    public double ecpm() {
        return ecpm;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String sourceId() {
        return sourceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public Boolean isSameResource() {
        return sameResource;
    }

    /** 激励是否已发放 */
    public boolean isRewarded() {
        return rewarded;
    }

    /**
     * Package-private, so only code in this package, such as AdHost after a finished video, can
     * mark the reward.
     */
    void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }
}
