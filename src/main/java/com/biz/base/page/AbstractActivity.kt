/*
 * Base activity: onCreate gets the view binding from the subclass, makes its root the content
 * view, then runs initView before initData, so both can already use binding.
 */
package com.biz.base.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * 页面基类: 由 getBinding 建立视图, 之后 initView / initData
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Reading this lateinit property before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding(layoutInflater, null)
        setContentView(binding.root)
        initView()
        initData()
    }
}
