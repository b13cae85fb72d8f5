/*
 * Named event argument; a null name is stored as empty. AdHost sends "reward".
 */
package com.lanmelor;

/**
 * 广告过程中的附加事件（如激励发放），带事件名
 */
public class AdEventArg {

    private final String name;

    public AdEventArg(String name) {
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }
}
