// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// The result of an Alipay sign-in (filled by Gson; the app caches it as JSON).
package com.yao.guang.base.beans.ali;

public class AliLoginResult {

    private String aliUserId;

    public String getAliUserId() {
        return aliUserId;
    }
}
