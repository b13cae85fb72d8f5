/*
 * Ad slots, each with an id string and a description. AD_1001 is the only slot.
 */
package com.daltatix.yhyyb.ad;

/**
 * 应用内的广告位：广告位ID与说明
 */
public enum AdTag {

    AD_1001("1001", "ad 1001");

    private final String id;
    private final String des;

    AdTag(String id, String des) {
        this.id = id;
        this.des = des;
    }

    public String getId() {
        return id;
    }

    public String getDes() {
        return des;
    }
}
