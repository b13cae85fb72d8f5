/*
 * Keeps a TabLayout and a RecyclerView in step, with tab i matching adapter position i. Tapping a
 * tab collapses the AppBarLayout without animation and smooth-scrolls the list to that position.
 * When a user-driven scroll comes to rest, the tab for the first fully visible item is selected.
 * Two flags stop the loop between the two listeners: smoothScrolling makes the idle state that
 * ends a tab-driven scroll do nothing, and selectingFromScroll keeps a programmatic selection from
 * starting a scroll. setTabs builds the tabs and attaches the listeners, and detach removes them.
 */
package com.daltatix.yhyyb.home.game_list_v2.list237

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lanmelor.AnalyticsEvents
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.TypedItem2
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutGameList237V2TabItemBinding

class TabLayoutMediator(
    private val context: Context,
    private val tabLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val appBarLayout: AppBarLayout
) {
    /**
     * Holds the tab items in tab order, so index i supplies tab i's name for analytics and bounds
     * the scroll-driven selection.
     */
    private val tabs = ArrayList<TypedItem2>()
    private var smoothScrolling =
        false // 标记是否正在执行平滑滚动（点击 Tab 触发）
    private var selectingFromScroll = false // 标记 Tab 是否由滚动触发（防止想过操作）

    /**
     * Lazy, so the exact instance added in setTabs is the one detach removes.
     */
    private val tabSelectedListenerLazy = lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (!selectingFromScroll) {
                    appBarLayout.setExpanded(false, false)
                    // A null tab falls back to position 0.
                    val position = tab?.position ?: 0
                    smoothScrolling = true
                    smoothScrollToPosition(position)
                }
                // Styling and the analytics event run for every selection, including scroll-driven
                // ones. The name is empty when the position is beyond the tabs list.
                tab?.let {
                    updateTabStyle(it, true)
                    AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), tabs.getOrNull(it.position)?.name.orEmpty())
                        .send()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabStyle(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }
    private val scrollListenerLazy = lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 滚动停止时（无论是用户滑动还是平滑滚动结束），同步 Tab 状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first idle after a tab tap only clears the flag, because the tab is
                    // already correct.
                    if (smoothScrolling) {
                        // 平滑滚动结束，清除标记，不触发 Tab 同步（Tab 已由点击触发）
                        smoothScrolling = false
                    } else {
                        // 用户滑动结束，同步 Tab 到当前显示的区域
                        selectTabForVisibleItem()
                    }
                }
            }
        }
    }


    /**
     * Both getters return the lazy singletons, so repeated calls never create new listener
     * objects.
     */
    private fun getRecyclerViewScrollListener(): RecyclerView.OnScrollListener {
        return scrollListenerLazy.value
    }

    private fun getTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return tabSelectedListenerLazy.value
    }

    /**
     * 启动平滑滚动到指定位置
     */
    private fun smoothScrollToPosition(position: Int) {
        // The layout manager runs the scroller. The call does nothing if no layout manager is set.
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {}
        smoothScroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * 同步 Tab 选中状态到当前显示的区域
     *
     * 逻辑说明：
     * 1. 遍历所有可见位置
     * 2. 优先选择第一个完整显示的项目（isItemFullyVisible 判断）
     * 3. 如果没有完整显示的项目，选择第一个可见项目
     * 4. selectingFromScroll 标记防止由此方法触发的 Tab 选中事件再次触发平滑滚动
     */
    private fun selectTabForVisibleItem() {
        // 边界检查：无 Tab 数据或布局管理器无效时直接返回
        if (tabs.isEmpty()) return
        // Layout managers that are not linear cause no tab change.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // 优先找完整显示的项目（从第一个可见位置开始查找）
        val fullyVisibleIndex = (firstVisible..lastVisible).firstOrNull {
            isItemFullyVisible(it, recyclerView, layoutManager)
        }

        // 如果没有完整显示的项目，选择第一个可见项目
        val targetPosition = fullyVisibleIndex
            ?.let { if (it >= tabs.size) tabs.size - 1 else it }
            ?: firstVisible  // 备用：使用第一个可见位置

        // Selecting the tab that is already selected goes to onTabReselected, which does nothing.
        tabLayout.getTabAt(targetPosition)?.let { tab ->
            selectingFromScroll = true  // 设置标记，防止触发平滑滚动
            tab.select()                // 同步 Tab 选中状态
            selectingFromScroll = false
        }
    }

    /**
     * 判断指定位置的项目是否完整显示在屏幕内
     *
     * @param position 要检查的项目位置
     * @param recyclerView RecyclerView 实例
     * @param layoutManager 布局管理器，用于获取 View 引用
     * @return true 表示项目完整显示，false 表示未显示或部分显示
     */
    private fun isItemFullyVisible(
        position: Int,
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager
    ): Boolean {
        // 通过布局管理器获取指定位置的 View 引用
        val view = layoutManager.findViewByPosition(position) ?: return false

        // 获取 View 在屏幕上的可见区域
        val rect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is visible. Comparing the
        // rect's height with the view's height catches clipping by the screen or by parents. For
        // example, a 300 px view with a 120 px visible rect counts as partial.
        val visible = view.getGlobalVisibleRect(rect)
        // 判断可见高度是否等于 View 的总高度（即完整显示无遮挡）
        val fullyVisible = visible && (rect.bottom - rect.top) >= view.height

        return fullyVisible
    }

    /**
     * 更新 Tab 样式（选中/未选中状态）
     *
     * 根据选中状态切换：
     * - 指示器可见性
     * - 字体样式（粗体/常规）
     * - 文字颜色
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        // Tabs without a custom view keep their current look.
        val customView = tab.customView ?: return
        val binding = LayoutGameList237V2TabItemBinding.bind(customView)
        
        // 控制指示器显示
        binding.vTabItem.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        
        // 控制字体样式：粗体或常规
        binding.tvTabItem.typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        
        // 控制文字颜色
        val textColor = if (isSelected) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode("")
        binding.tvTabItem.setTextColor(Color.parseColor(textColor))
    }

    /**
     * Replaces any existing tabs and items, and rebuilds each tab's custom view.
     */
    fun setTabs(tabs: List<TypedItem2>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        tabLayout.removeAllTabs()
        tabs.forEachIndexed { index, item ->
            val tab = tabLayout.newTab()
            val tabView = LayoutInflater.from(context).inflate(
                R.layout.layout_game_list_237_v2_tab_item, null
            )
            val binding = LayoutGameList237V2TabItemBinding.bind(tabView)
            binding.tvTabItem.text = item.name
            // The tab's index is stored in the view's tag.
            tabView.tag = index
            tabView.setBackgroundResource(android.R.color.transparent)
            tab.customView = tabView
            
            // 初始化样式：第一个选中，其他未选中
            updateTabStyle(tab, index == 0)
            
            tabLayout.addTab(tab)
        }
        tabLayout.addOnTabSelectedListener(getTabSelectedListener())
        recyclerView.addOnScrollListener(getRecyclerViewScrollListener())
    }

    fun detach() {
        // Reverses setTabs, using the same listener instances so both removals take effect.
        recyclerView.removeOnScrollListener(getRecyclerViewScrollListener())
        tabLayout.removeOnTabSelectedListener(getTabSelectedListener())
        tabLayout.removeAllTabs()
        tabs.clear()
    }
}
