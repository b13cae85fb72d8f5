/*
 * Receives a WeChat login's outcome: the authorization result, the user's info and, optionally,
 * the raw SDK response.
 */
package com.lanmelor;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.base.beans.wx.WxLoginResult;

/**
 * 微信授权登录回调
 */
public interface WxLoginCallback {
    /** 授权结果；为 null 表示没有拿到授权 */
    void onSuccess(WxLoginResult result);

    void onUserInfo(UserInfo info);

    /** 微信 SDK 的原始回应 */
    default void onResp(BaseResp resp) {
    }
}
