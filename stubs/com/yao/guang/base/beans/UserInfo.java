// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// The signed-in user's profile as the SDK's sign-in hands it back (filled by Gson).
package com.yao.guang.base.beans;

public class UserInfo {

    private String iconUrl;
    private String nickName;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
