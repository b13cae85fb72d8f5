/*
 * Immutable code and message pair; AdHost uses -1 for load failures and -2 for show failures.
 */
package com.lanmelor;

/**
 * 广告错误：错误码与错误信息
 */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        // Null becomes empty, so getMessage never returns null and AdError(-1, null) prints as "-1
        // " with a trailing space.
        this.message = message == null ? "" : message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int errorCode() {
        return code;
    }

    public String errorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
