/*
 * Pager page that uses the same web view layout but leaves loading to the caller. loadUrl reads
 * the URL from the arguments and must run after the binding exists.
 */
package com.daltatix.yhyyb.web

import android.view.LayoutInflater
import android.view.ViewGroup
import com.biz.base.page.ViewPagerLazyFragment
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.databinding.PageWzWebviewBinding

open class WzWebViewFragment : ViewPagerLazyFragment<PageWzWebviewBinding>() {

    override fun initView() {
        binding.wzWebView.addLifecycleObserver(this)
    }

    override fun initData() = Unit

    fun loadUrl() {
        val url = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""
        binding.wzWebView.loadUrl(url)
    }

    fun onBackPress(): Boolean {
        // Passes on the web view's result, which the host can use to decide whether to handle the
        // back press itself.
        return binding.wzWebView.onBackPress()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageWzWebviewBinding {
        return PageWzWebviewBinding.inflate(inflater, container, false)
    }
}
