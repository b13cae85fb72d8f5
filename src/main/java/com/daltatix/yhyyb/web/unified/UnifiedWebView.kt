/*
 * Hosts one of two web view implementations inside a FrameLayout and forwards each ListItemView
 * call to whichever one is current. Call createWebView first. Before it and after destroy there is
 * no delegate, so forwarding calls do nothing, canGoBack returns false and getSettings returns
 * null. Calling createWebView again destroys and detaches the previous implementation before
 * installing the new one.
 */
package com.daltatix.yhyyb.web.unified

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.lanmelor.ItemEventListener
import com.lanmelor.ListItemView
import com.lanmelor.Logger
import com.lanmelor.StringPool
import com.lanmelor.WebEventListener
import com.lanmelor.WebSettings
import com.lanmelor.WebViewWrapper
import com.lanmelor.WebViewWrapper2

/**
 * 统一 WebView 容器（代理模式）。
 * 外部调用同一套方法，内部根据开关在两套 WebView 实现间切换。
 */
class UnifiedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle), ListItemView {

    /**
     * Null until createWebView runs and again after destroy. Every forwarding method uses a safe
     * call so it tolerates null.
     */
    private var delegate: ListItemView? = null

    override fun setTransparentBackground() {
        delegate?.setTransparentBackground()
    }

    override fun addJavascriptInterface(`object`: Any, name: String) {
        delegate?.addJavascriptInterface(`object`, name)
    }

    fun createWebView(useWrapper2: Boolean) {
        // The old implementation is destroyed and its view removed first, so the container never
        // holds two web views at once.
        delegate?.destroy()
        removeAllViews()
        val cs: ListItemView = if (useWrapper2) WebViewWrapper2(context) else WebViewWrapper(context)
        Logger.newEvent(StringPool.decode(""))
            .record(StringPool.decode(""), if (cs is WebViewWrapper2) StringPool.decode("") else StringPool.decode(""))
            .send()
        val view = cs.getView()
        // The inner view fills this container, whatever size the container is given.
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(view)
        delegate = cs
    }

    // 下面开始为调用 delegate 的接口

    override fun canGoBack(): Boolean {
        return delegate?.canGoBack() ?: false
    }

    override fun destroy() {
        delegate?.destroy()
        delegate = null
    }

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        delegate?.evaluateJavascript(script, callback)
    }

    override fun getSettings(): WebSettings? {
        return delegate?.getSettings()
    }

    override fun getView(): View {
        // Returns the container itself, not the inner view, so embedding this view stays valid
        // across createWebView switches.
        return this
    }

    /**
     * Returns the inner implementation directly, or null when none has been created.
     */
    fun getWebView(): ListItemView? {
        return delegate
    }

    override fun goBack() {
        delegate?.goBack()
    }

    override fun loadUrl(url: String) {
        delegate?.loadUrl(url)
    }

    override fun setWebChromeClient(listener: ItemEventListener) {
        delegate?.setWebChromeClient(listener)
    }

    override fun setWebContentsDebuggingEnabled(flag: Boolean) {
        delegate?.setWebContentsDebuggingEnabled(flag)
    }

    override fun setWebViewClient(listener: WebEventListener) {
        delegate?.setWebViewClient(listener)
    }
}
