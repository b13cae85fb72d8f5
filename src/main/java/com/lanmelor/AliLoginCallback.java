/*
 * Result callback for Alipay sign-in: a result on success, a message on error.
 */
package com.lanmelor;

import com.yao.guang.base.beans.ali.AliLoginResult;

/**
 * 支付宝授权登录回调
 */
public interface AliLoginCallback {
    void onSuccess(AliLoginResult result);

    void onError(String error);
}
