/*
 * Reports RecyclerView items that are fully on screen, and works only with a
 * `LinearLayoutManager`. A scan runs on scroll-state changes (by default only when scrolling goes
 * idle) or after `onUserVisible`. Each scan walks the visible position range and calls
 * `onItemExposure` for every fully shown item each time. It calls `onMarkItemExposure` only for a
 * key that `shouldMarkExposure` requests and that is not yet in the set; keys stay in the set
 * until `reset`.
 */
package com.daltatix.yhyyb.utils

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ItemExposureOnScrollListener<T>(
    private val refreshOnScrollIdle: Boolean = true
) : RecyclerView.OnScrollListener() {

    private val itemExposure = HashSet<T>()

    /**
     * 判断对应位置的 ViewHolder 是否显示完全
     */
    private fun isVisibleToUser(position: Int, recyclerView: RecyclerView, layoutManager: LinearLayoutManager): Boolean {
        val itemView = layoutManager.findViewByPosition(position) ?: return false
        val userVisibleRect = Rect()
        // The visible height must reach the view's full height; an item of 400 px with only 200 px
        // on screen is skipped.
        val userVisible = itemView.getGlobalVisibleRect(userVisibleRect) && userVisibleRect.bottom - userVisibleRect.top >= itemView.height
        return userVisible
    }

    private fun refreshItemExposure(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // Positions at or beyond `dataSize()` are dropped, so the callbacks only receive indexes
        // inside the data.
        for (position in (start..end).asSequence()
            .filter { it < dataSize() }
            .filter { isVisibleToUser(it, recyclerView, layoutManager) }) {
            val (needMark, markKeyword) = shouldMarkExposure(position)
            onItemExposure(position)
            if (needMark && markKeyword != null && !itemExposure.contains(markKeyword)) {
                onMarkItemExposure(position, markKeyword)
                itemExposure.add(markKeyword)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (refreshOnScrollIdle) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                refreshItemExposure(recyclerView)
            }
        } else {
            // With idle-only refresh off, every state change, including dragging and settling,
            // triggers a scan.
            refreshItemExposure(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    fun onUserVisible(recyclerView: RecyclerView) {
        // Waiting 16 ms, about one frame, lets layout run before the items are measured.
        recyclerView.postDelayed({
            refreshItemExposure(recyclerView)
        }, 16L)
    }

    /**
     * 某项 item 曝光后
     */
    open fun onItemExposure(position: Int) {
    }

    /**
     * 标记某项 item 已曝光(仅第一次标记生效)
     */
    abstract fun onMarkItemExposure(position: Int, markKeyword: T)

    /**
     * Pair(first = 是否需要标记曝光, second = 被标记的唯一 key)
     */
    abstract fun shouldMarkExposure(position: Int): Pair<Boolean, T?>

    /**
     * 数据总量
     */
    abstract fun dataSize(): Int

    fun reset() {
        itemExposure.clear()
    }
}
