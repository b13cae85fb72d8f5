/*
 * Maps the load-more view contract of the list adapter library onto five abstract methods: a
 * subclass builds the root view and returns the loading, complete, end and failure views inside
 * it. Each override only forwards to its matching abstract method.
 */
package com.lanmelor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 列表“加载更多”的视图：[createView] 建出整个视图，其中四个位置依次为加载中、加载完成、没有更多、加载失败。
 */
abstract class ViewSlotProvider : BaseLoadMoreView() {

    abstract fun createView(group: ViewGroup): View

    /** 加载中 */
    abstract fun firstView(holder: BaseViewHolder): View

    /** 加载完成 */
    abstract fun secondView(holder: BaseViewHolder): View

    /** 没有更多 */
    abstract fun thirdView(holder: BaseViewHolder): View

    /** 加载失败 */
    abstract fun fourthView(holder: BaseViewHolder): View

    /**
     * attachToRoot is false, so the parent supplies layout parameters but the new view comes back
     * unattached, ready for createView to return.
     */
    protected fun inflate(group: ViewGroup, @LayoutRes layoutId: Int): View =
        LayoutInflater.from(group.context).inflate(layoutId, group, false)

    override fun getRootView(parent: ViewGroup): View = createView(parent)

    override fun getLoadingView(holder: BaseViewHolder): View = firstView(holder)

    override fun getLoadComplete(holder: BaseViewHolder): View = secondView(holder)

    override fun getLoadEndView(holder: BaseViewHolder): View = thirdView(holder)

    override fun getLoadFailView(holder: BaseViewHolder): View = fourthView(holder)
}
