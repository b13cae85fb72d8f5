// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** An ad's events; override the ones wanted. */
open class AdCallbackAdapter {
    open fun onAdLoaded() {}

    open fun onAdShowed() {}

    open fun onAdClosed() {}

    open fun onAdFailed(msg: String?) {}
}
