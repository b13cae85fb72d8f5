/*
 * Hosts a page in a web view whose address is built once in create() from the app's mine URL and
 * the device info, then stored in the fragment arguments. The page is loaded on lazy init, not at
 * creation. A soft-keyboard listener registered in onViewCreated and removed in onDestroyView
 * clears focus whenever the keyboard closes. onHomeTabSwitch passes the previous tab into the page
 * by running a formatted script in the web view.
 */
package com.daltatix.yhyyb.home.mine

import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.lanmelor.AppContext
import com.lanmelor.Logger
import com.lanmelor.StringPool
import com.daltatix.yhyyb.utils.WanUtil
import com.daltatix.yhyyb.web.WzWebViewFragment
import java.util.Locale

class MineFragment : WzWebViewFragment() {

    companion object {
        @JvmField
        val JS_ACTIVITY_ON_HOME_TAB_SWITCH = StringPool.decode("")

        fun create(): MineFragment {
            val fragment = MineFragment()
            // The third argument to formatWebUrl is an empty string.
            val url = WanUtil.formatWebUrl(AppContext.getMineUrl(), WanUtil.buildDeviceInfo(AppContext.getContext()), "")
            val bundle = Bundle()
            // The framework keeps fragment arguments when it recreates the fragment, so the built
            // URL survives recreation.
            bundle.putString(StringPool.decode(""), url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyInitData() {
        super.lazyInitData()
        // super runs first so the base class setup is done before the page loads.
        loadUrl()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(StringPool.decode(""), StringPool.decode(""))
        activity?.let {
            // Removes the listener that onViewCreated registered for this activity's window.
            KeyboardUtils.unregisterSoftInputChangedListener(it.window)
        }
    }

    /*
        Tab 切换事件通知
     */
    fun onHomeTabSwitch(preTab: String?) {
        // Returns early when the view is not created or already destroyed, because the binding's
        // web view would not exist then.
        if (view == null) return
        // preTab may be null, and String.format writes a null argument as the text "null".
        val jsMethodParam = String.format(Locale.getDefault(), JS_ACTIVITY_ON_HOME_TAB_SWITCH, preTab, StringPool.decode(""))
        Log.i(StringPool.decode(""), StringPool.decode("") + jsMethodParam)
        binding.wzWebView.evaluateJavascript(jsMethodParam)
    }

    override fun onPause() {
        super.onPause()
        view?.clearFocus()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                if (height == 0) {
                    // A height of 0 means the keyboard has closed, so focus is dropped from the
                    // page's input.
                    this@MineFragment.view?.clearFocus()
                }
            }
        }
    }
}
