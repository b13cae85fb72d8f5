/*
 * Shows game categories as tabs over a ViewPager2 and keeps the tab styling, fragments and
 * analytics in step with the category list. The ViewModel loads categories, and its LiveData
 * observer rebuilds the pages and tabs, picks the starting tab from the launch intent and sends
 * one analytics event. The tabs list is shared state: it is refilled before the TabLayoutMediator
 * re-attaches, so the mediator callback labels tabs from the new data. The mediator is created in
 * initView, so initView must run before any category result reaches refreshCategoryInfo.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.biz.base.page.AbstractActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanmelor.AnalyticsEvents
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.databinding.LayoutGameListV2TabItemBinding
import com.daltatix.yhyyb.databinding.PageGameListV2MoreBinding
import com.daltatix.yhyyb.views.ViewPagerFragmentAdapter

class GameListMoreActivity : AbstractActivity<PageGameListV2MoreBinding>() {

    private val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this)
    }

    private val tabs: MutableList<GameV2CategoryBean> = mutableListOf()

    private val gameListMoreVM by lazy {
        ViewModelProvider(this)[GameListMoreVM::class.java]
    }

    private lateinit var mediator: TabLayoutMediator

    private var isFirstResume = true

    companion object {
        /**
         * Packs the two strings and the category type into the intent; refreshCategoryInfo later
         * reads an Int extra (default -1) to choose the starting tab and two String extras for the
         * analytics event.
         */
        fun launch(
            context: Context,
            categoryType: Int,
            source: String,
            extra: String,
        ) {
            val intent = Intent(context, GameListMoreActivity::class.java)
            intent.putExtra(ObfuscatedStrings.decode(""), source)
            intent.putExtra(ObfuscatedStrings.decode(""), extra)
            intent.putExtra(ObfuscatedStrings.decode(""), categoryType)
            context.startActivity(intent)
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PageGameListV2MoreBinding {
        return PageGameListV2MoreBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        requestCategory()
    }

    override fun initView() {

        binding.vpCategory.adapter = adapter
        // Keeps two pages on each side of the current one alive.
        binding.vpCategory.offscreenPageLimit = 2

        binding.ivBack.setOnClickListener {
            finish()
        }

        // Retry from the empty state reruns the same load path, including the loading indicator.
        binding.statusLayout.setEmptyRetryListener {
            requestCategory()
        }

        // Builds a custom view for each tab from tabs[position]; the bounds check leaves a tab
        // unstyled if the adapter has more pages than tabs. The first tab starts styled as
        // selected.
        mediator = TabLayoutMediator(binding.tbCategory, binding.vpCategory) { tab, position ->
            if (position < tabs.size) {
                val tabItemView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_game_list_v2_tab_item, null)
                val tabItemBinding = LayoutGameListV2TabItemBinding.bind(tabItemView)
                tabItemBinding.tvTabItem.text = tabs[position].name
                tabItemView.tag = position
                tab.customView = tabItemView
                updateTab(tab, position == 0)
            }
        }

        binding.tbCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTab(tab, true)
                showTabEvent()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        gameListMoreVM.categoryLiveData.observe(this) {
            refreshCategoryInfo(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * The first resume is skipped because the page is already loaded by initData; later resumes
     * refresh the quick-buy area only when the current page is a GameListMoreOutsideJumpFragment.
     * The index check and the catch keep an out-of-range or failing call from ending onResume
     * abruptly.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            try {
                if (binding.vpCategory.currentItem >= adapter.itemCount) {
                    return
                }
                val item = adapter.createFragment(binding.vpCategory.currentItem)
                if (item is GameListMoreOutsideJumpFragment) {
                    item.refreshGoodGameQuickBuckArea()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun refreshCategoryInfo(tabs: List<GameV2CategoryBean>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)

        val empty = tabs.isEmpty()
        if (empty) {
            binding.statusLayout.showEmpty()
        } else {
            binding.statusLayout.showContent()
        }

        // The mediator is detached before the fragment list changes and re-attached after, so the
        // tabs are rebuilt from the new page count.
        mediator.detach()
        adapter.setFragmentList(tabs.map {
            // Type 10 gets the outside-jump page; every other type gets the standard list page.
            if (it.type == 10) {
                GameListMoreOutsideJumpFragment().also { f ->
                    f.categoryBean = it
                }
            } else {
                GameListMoreFragment().also { m ->
                    m.categoryBean = it
                }
            }

        }).notifyDataSetChanged()
        mediator.attach()

        // Example: categories with types [3, 10, 7] and an intent type of 7 select index 2 without
        // animation and use its name. With no match, the current page stays and the tab name stays
        // empty.
        val type = ObfuscatedStrings.decode("") to -1
        val intExtra = intent.getIntExtra(type.first, type.second)
        var findTabIndex = -1
        for ((index, t) in this.tabs.withIndex()) {
            if (t.type == intExtra) {
                findTabIndex = index
                break
            }
        }

        var up_tab_name: String = ""

        if (findTabIndex >= 0) {
            binding.vpCategory.setCurrentItem(findTabIndex, false)
            up_tab_name = this.tabs[findTabIndex].name
        }

        val source = intent.getStringExtra(ObfuscatedStrings.decode("")) ?: ""
        val up_page_id = intent.getStringExtra(ObfuscatedStrings.decode("")) ?: ""

        val builder = AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), source)
            .putString(ObfuscatedStrings.decode(""), up_tab_name)

        // The page id is added only when it is non-empty. The event is still sent for an empty
        // category list.
        if (up_page_id.isNotEmpty()) {
            builder.putString(ObfuscatedStrings.decode(""), up_page_id)
        }

        builder.send()
    }

    /**
     * Shows loading first; the observer later replaces it with content or the empty state.
     */
    private fun requestCategory() {
        binding.statusLayout.showLoading()
        gameListMoreVM.requestCategory()
    }

    /**
     * Runs on every tab selection and asks the adapter for the fragment at the current index. Both
     * page types record a show event; the outside-jump page also refreshes its quick-buy area.
     * Errors are printed and swallowed.
     */
    private fun showTabEvent() {
        try {
            if (binding.vpCategory.currentItem >= adapter.itemCount) {
                return
            }
            val item = adapter.createFragment(binding.vpCategory.currentItem)
            if (item is GameListMoreFragment) {
                item.recordShowEvent()
            } else if (item is GameListMoreOutsideJumpFragment) {
                item.recordShowEvent()
                item.refreshGoodGameQuickBuckArea()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing for a tab without a custom view. A selected tab shows its indicator at 18 bold;
     * an unselected one shows 16 normal. INVISIBLE keeps the indicator's space, so tab widths do
     * not change with selection.
     */
    private fun updateTab(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.let {
            val tabItemBinding = LayoutGameListV2TabItemBinding.bind(it)

            tabItemBinding.vTabItem.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            tabItemBinding.tvTabItem.textSize =
                hashMapOf(true to 18f, false to 16f).getValue(isSelected)
            tabItemBinding.tvTabItem.typeface =
                Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            tabItemBinding.tvTabItem.setTextColor(
                Color.parseColor(
                    hashMapOf(
                        true to ObfuscatedStrings.decode(""),
                        false to ObfuscatedStrings.decode(""),
                    ).getValue(isSelected)
                )
            )
        }
    }

}
