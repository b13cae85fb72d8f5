// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// The signed-in user's profile as the SDK's sign-in hands it back (filled by Gson).
package com.yao.guang.base.beans;

public class UserInfo {

    private String iconUrl;
    private String nickName;
    private int sex;
    private String country;
    private String province;
    private String city;
    private String language;
    private String[] privilege;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLanguage() {
        return language;
    }

    public String[] getPrivilege() {
        return privilege;
    }
}
