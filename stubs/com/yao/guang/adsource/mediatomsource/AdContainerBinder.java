// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// Holds the views an ad is shown in.
package com.yao.guang.adsource.mediatomsource;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class AdContainerBinder {

    @Nullable
    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Nullable
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
