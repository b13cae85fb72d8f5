/*
 * Lays out a horizontal row of HomeBottomTab children, one per HomeTab, and tracks which one is
 * selected. setTabItems rebuilds the children, and a click or a direct selectTab call moves the
 * selection, tells the listener, then restyles every tab through updateTabStates. Styling is only
 * applied from selectTab, so callers set the items first and then select a tab to draw the states.
 */
package com.daltatix.yhyyb.home

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.lanmelor.HomeTab

class HomeBottomTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Kept across setTabItems calls; it is not reset when the list is replaced.
     */
    private var selectedIndex = 0
    var selectedListener: TabSelectedListener? = null
    private var tabItems: List<HomeTab> = emptyList()

    init {
        orientation = HORIZONTAL
    }


    fun setTabItems(items: List<HomeTab>) {
        tabItems = items
        removeAllViews()
        if (tabItems.isEmpty()) return

        items.mapIndexed { index, data ->
            HomeBottomTab(context).apply {
                position = index
                style = if (data.outsideJump) 2 else 1
                this@HomeBottomTabView.addView(this)
                setOnClickListener{
                    selectTab(index)
                }
            }
        }
    }

    private fun updateTabStates() {
        // The selected item's darkMode drives isActive on every tab, not only the selected one; an
        // out-of-range selectedIndex gives false.
        val hasAlphaVideo = tabItems.getOrNull(selectedIndex)?.darkMode ?: false
        children.forEachIndexed { index, child ->
            val tab = child as? HomeBottomTab ?: return@forEachIndexed
            val data = tabItems.getOrNull(index) ?: return@forEachIndexed
            tab.updateTab(
                tab = data,
                isActive = hasAlphaVideo,
                isSelected = index == selectedIndex
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (childCount > 0) {
            // every tab gets an equal share of the width
            val childWidth = widthSize / childCount
            repeat(childCount) { index ->
                val child = getChildAt(index)
                val childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                measureChild(child, childWidthSpec, heightMeasureSpec)
            }
        }
        // Uses the spec sizes as given, whatever their mode.
        setMeasuredDimension(widthSize, heightSize)
    }

    fun getTabAt(index: Int): HomeBottomTab? {
        return getChildAt(index) as? HomeBottomTab
    }

    fun selectTab(index: Int) {
        // Reselecting the current index fires onTabUnselected and then onTabSelected for it; an
        // index with no child still becomes selectedIndex but fires no select callback.
        if (getChildAt(selectedIndex) is HomeBottomTab) {
            selectedListener?.onTabUnselected(selectedIndex)
        }

        selectedIndex = index

        if (getChildAt(selectedIndex) is HomeBottomTab) {
            selectedListener?.onTabSelected(selectedIndex)
        }

        updateTabStates()

    }

    interface TabSelectedListener {
        fun onTabUnselected(index: Int)
        fun onTabSelected(index: Int)
    }
}
