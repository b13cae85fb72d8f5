// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// The result of a WeChat sign-in (filled by Gson; the app caches it as JSON).
package com.yao.guang.base.beans.wx;

import com.yao.guang.base.beans.UserInfo;

public class WxLoginResult {

    private boolean success;
    private String errMsg;
    private String openId;
    private String unionId;
    private UserInfo userInfo;

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
