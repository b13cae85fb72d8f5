/*
 * Reasons a media save can fail, each carrying a Chinese description that getDes returns.
 */
package com.biz.base.utils;

/**
 * 保存媒体失败的原因
 */
public enum MediaSaveError {
    PERMISSION_DENIED("没有存储权限"),
    DOWNLOAD_FAILED("下载失败"),
    SAVE_FAILED("保存失败");

    private final String des;

    MediaSaveError(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }
}
