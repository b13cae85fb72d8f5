/*
 * Holds one position id; null is stored as empty, so getPositionId never returns null.
 */
package com.lanmelor;

/**
 * 广告请求：要加载的广告位ID
 */
public class AdRequest {

    private final String positionId;

    public AdRequest(String positionId) {
        this.positionId = positionId == null ? "" : positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
