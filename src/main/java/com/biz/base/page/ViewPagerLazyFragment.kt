/*
 * Base fragment for ViewPager pages that splits onResume into a first-load hook and a
 * repeat-resume hook. A private flag starts true and is cleared after lazyInitData runs on the
 * first resume. onDestroyView sets it back to true, so a fragment whose view is recreated loads
 * its data again. Each lifecycle callback also logs the instance under TAG.
 */
package com.biz.base.page

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanmelor.Logger
import com.lanmelor.StringPool

/**
 * 如果某一个Fragment放在ViewPage中，
 * 那么这个Fragment应该集成这个Fragment
 */
abstract class ViewPagerLazyFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        @JvmField
        val TAG = StringPool.decode("")
    }

    /**
     * 首次加载
     */
    private var isFirstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log(TAG, "$this" + StringPool.decode(""))
        Log.d(StringPool.decode(""), StringPool.decode(""))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(TAG, "$this" + StringPool.decode(""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "$this" + StringPool.decode(""))
        // Because of this reset, the first onResume after the view is recreated calls lazyInitData
        // instead of onSecondaryResume.
        isFirstLoad = true
    }

    override fun onPause() {
        super.onPause()
        Logger.log(TAG, "$this" + StringPool.decode(""))
    }


    override fun onResume() {
        super.onResume()
        Logger.log(TAG, "$this" + StringPool.decode(""))
        if (isFirstLoad) {
            lazyInitData()
            // The flag is cleared only after the hook returns, so every later resume of the same
            // view goes to onSecondaryResume.
            isFirstLoad = false
        } else {
            onSecondaryResume()
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.log(TAG, "$this" + StringPool.decode(""))
    }

    override fun onStop() {
        super.onStop()
        Logger.log(TAG, "$this" + StringPool.decode(""))
    }


    /**
     * 第一次加载到页面
     */
    open fun lazyInitData() {

    }

    /**
     * 第二次及之后上标签页后触发
     */
    open fun onSecondaryResume(){

    }
}
