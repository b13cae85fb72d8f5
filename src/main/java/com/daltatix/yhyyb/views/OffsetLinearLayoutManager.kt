/*
 * Caches item heights after each completed layout and uses them to report a vertical scroll offset
 * for a grid, adding up the heights of the rows above the first visible item.
 */
package com.daltatix.yhyyb.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetLinearLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    private val heightMap = HashMap<Int, Int>()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        try {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            // 获取第一个显示item
            val firstVisibleItem = findViewByPosition(firstVisibleItemPosition)
            var totalHeight = 0
            if (firstVisibleItemPosition > 0) {
                // 计算index之前所有行的高度（每行只计第一个item）
                for (i in 0 until firstVisibleItemPosition) {
                    // Only span index 0 counts, one item per row. For example, with two spans,
                    // first visible position 5, rows of 100 px and a top of -30, positions 0, 2
                    // and 4 sum to 300 and 330 is returned. Positions never cached add 0.
                    if (spanSizeLookup.getSpanIndex(i, spanCount) == 0) totalHeight += (heightMap[i] ?: 0)
                }
            }
            // 减去第一个item的偏移位置
            return totalHeight - (firstVisibleItem?.top ?: 0)
        } catch (e: Exception) {
            return 0
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstPos = findFirstVisibleItemPosition()
        val lastPos = findLastVisibleItemPosition()
        if (firstPos < 0 || lastPos < 0) return
        if (lastPos < firstPos) return
        // Records positions from the first visible up to, but not including, the last visible;
        // entries stay in the map and are overwritten by later layouts.
        for (j in firstPos until lastPos) {
            val view: View? = findViewByPosition(j)
            if (view != null) {
                // 记录每个item的高度
                heightMap[j] = view.height
            }
        }
    }
}
