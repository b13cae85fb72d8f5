/*
 * Concrete game page on top of GameWebFragment. It inflates its layout, finds the web view and
 * feed ad containers by ID on first use, and installs GameWebFragmentImpBridge as the bridge.
 * After the base class creates the web view, it loads the URL passed in the arguments. All the
 * other hooks — error views, video, answer reporting, timing — have empty bodies, so this page
 * shows no error view and records no timing events.
 */
package com.daltatix.yhyyb.game.bussiness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmelor.JsCallback
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.bridge.GameWebFragmentImpBridge

internal class GameWebFragmentImp : GameWebFragment() {

    /**
     * Cached after the first successful lookup; null before onCreateView has returned.
     */
    private var mWebViewContainer: ViewGroup? = null
    private var mFeedAdContainer: ViewGroup? = null

    override fun exitPage() {
        // Leaving the game closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun getFeedAdContainer(): ViewGroup? {
        if (mFeedAdContainer == null) {
            // A null lookup is not cached, so a call made before the view exists is tried again
            // later.
            mFeedAdContainer = view?.findViewById(R.id.feed_ad_container)
        }
        return mFeedAdContainer
    }

    override fun getRootView(): View? {
        // Returns the cached container only, so this is null until getWebViewContainer has run
        // once.
        return mWebViewContainer
    }

    override fun getWebViewContainer(): ViewGroup? {
        if (mWebViewContainer == null) {
            mWebViewContainer = view?.findViewById(R.id.webview_container)
        }
        return mWebViewContainer
    }

    override fun hideErrorView() {

    }

    override fun hideVideoView() {

    }

    override fun initBridgeInterface() {
        // A new bridge instance each time this is called.
        bridgeInterface = GameWebFragmentImpBridge()
    }

    override fun initView() {
        // super creates the web view first, so loadUrl finds it; if the argument is missing,
        // nothing is loaded.
        super.initView()
        arguments?.getString(ObfuscatedStrings.decode(""))?.run {
            loadUrl(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.wan_game_business_fragment_common_game_web,
            container,
            false
        )
    }

    override fun pauseVideo() {

    }

    override fun playLastVideo() {

    }

    override fun playNextVideo() {

    }

    override fun reportAnswer(index: Int) {

    }

    override fun resumeVideo() {

    }

    /**
     * Empty, so the timing calls in the base loadUrl and onPageFinished have no effect here.
     */
    override fun sensorNeedTimeCy(activity_status: String) {

    }

    override fun setUserAgeVideoType(userAge: String) {

    }

    override fun setUserGenderVideoType(userGender: String) {

    }

    override fun setVideoQuestionListener(callback: JsCallback) {
    }

    /**
     * Empty, so a main-frame error leaves whatever the web view drew on screen.
     */
    override fun showErrorView() {

    }

    override fun showNoNetworkDialog() {

    }

    override fun showVideoView() {

    }
}
