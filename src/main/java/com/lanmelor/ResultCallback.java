package com.lanmelor;

/**
 * 接口请求结果回调
 *
 * @param <T> 结果数据类型
 */
public interface ResultCallback<T> {
    void onResult(boolean success, T data, String code, String message);
}
