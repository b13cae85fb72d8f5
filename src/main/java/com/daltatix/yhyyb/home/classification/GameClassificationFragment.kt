/*
 * Shows a screen of game categories, with a category list beside a ViewPager2 that holds one page
 * fragment per category. Loading starts in lazyInitData, which shows the loading state and asks
 * the activity-scoped ViewModel for the list. The LiveData observer then rebuilds the kept tabs,
 * the category list and the pages from each emitted list, and selects the page whose id matches an
 * int argument. Tapping a category switches the pager to the same index. Outside the home page,
 * the back and search views are shown and each emission also sends an analytics event.
 */
package com.daltatix.yhyyb.home.classification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.biz.base.page.ViewPagerLazyFragment
import com.lanmelor.AnalyticsEvents
import com.lanmelor.SelectableClassification
import com.lanmelor.StringPool
import com.daltatix.yhyyb.bean.GameV2ClassificationBean
import com.daltatix.yhyyb.databinding.PageGameClassificationBinding
import com.daltatix.yhyyb.home.search.GameSearchActivity
import com.daltatix.yhyyb.views.ViewPagerFragmentAdapter

class GameClassificationFragment @JvmOverloads constructor(
    private val isHomePage: Boolean = true
) :
    ViewPagerLazyFragment<PageGameClassificationBinding>() {

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageGameClassificationBinding {
        return PageGameClassificationBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the hosting activity, so other fragments in that activity get the same ViewModel
     * and its LiveData.
     */
    private val classificationViewModel by lazy {
        ViewModelProvider(requireActivity())[GameClassificationViewModel::class.java]
    }
    private val classificationAdapter by lazy {
        GameClassificationAdapter(
            object : GameClassificationAdapter.OnClassificationSelectedListener {
                // Row index i is used directly as the page index; this holds because the list
                // adapter and the pager are filled from the same list in the same order.
                override fun onClassificationSelected(i: Int, classificationBean: GameV2ClassificationBean) {
                    binding.vp2Classification.setCurrentItem(i, false)
                }
            }
        )
    }

    private val vpAdapter by lazy {
        ViewPagerFragmentAdapter(
            this
        )
    }
    /**
     * Copy of the last emitted list, used to look up the page index and name to select.
     */
    private val tabs: MutableList<SelectableClassification> = mutableListOf()

    override fun initView() {
        binding.vp2Classification.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Swiping is off, so pages change only through the category list or code;
        // offscreenPageLimit 1 keeps one neighbouring page alive on each side.
        binding.vp2Classification.isUserInputEnabled = false
        binding.vp2Classification.offscreenPageLimit = 1
        binding.vp2Classification.adapter = vpAdapter
        binding.rvClassification.layoutManager = LinearLayoutManager(requireContext())
        binding.rvClassification.adapter = classificationAdapter

        if (isHomePage) {
            binding.ivBack.visibility = View.GONE
            binding.bgSearch.visibility = View.GONE
            binding.ivSearch.visibility = View.GONE
            binding.vLine.visibility = View.GONE
            binding.tvSearchTips.visibility = View.GONE
            binding.ivGameClassification1.visibility = View.VISIBLE
        } else {
            binding.ivBack.visibility = View.VISIBLE
            binding.bgSearch.visibility = View.VISIBLE
            binding.ivSearch.visibility = View.VISIBLE
            binding.vLine.visibility = View.VISIBLE
            binding.tvSearchTips.visibility = View.VISIBLE
            binding.ivGameClassification1.visibility = View.GONE
            // Back closes the whole hosting activity, not just this fragment.
            binding.ivBack.setOnClickListener {
                activity?.finish()
            }
        }
        // Retrying from the empty state repeats the full request, including showing the loading
        // state again.
        binding.statusLayout.setEmptyRetryListener {
            requestCategoryList()
        }
        binding.bgSearch.setOnClickListener {
            // Uses bgSearch as the shared element for the transition into the search screen.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                binding.bgSearch,
                StringPool.decode("")
            )
            GameSearchActivity.launch(
                requireContext(),
                options.toBundle()
            )
        }
        // Observed with the fragment as lifecycle owner; each emission replaces the tabs, list
        // rows and pages entirely.
        classificationViewModel.classificationLiveData.observe(this) { list ->
            tabs.clear()
            tabs.addAll(list)
            if (list.isEmpty()) {
                binding.statusLayout.showEmpty()
            } else {
                binding.statusLayout.showContent()
            }
            val fragments = list.map {
                // Id 10 gets the outside-jump page and every other id gets the list page; both
                // receive isHomePage and the category bean.
                if (it.bean.id == 10) {
                    GameClassificationOutsideJumpFragment(isHomePage).apply {
                        classificationBean = it.bean
                    }
                } else {
                    GameClassificationListFragment(isHomePage).apply {
                        classificationBean = it.bean
                    }
                }
            }
            classificationAdapter.setNewInstance(list.toMutableList())
            vpAdapter.setFragmentList(fragments)
            // Needed after swapping the fragment list so the pager re-reads its pages.
            vpAdapter.notifyDataSetChanged()
            //纠正选中tab
            val tabType = arguments?.getInt(StringPool.decode(""), -1) ?: -1
            var tabIndex = -1
            var tabName: String = ""
            for (index in tabs.indices) {
                if (tabs[index].bean.id == tabType) {
                    tabIndex = index
                    break
                }
            }
            if (tabIndex >= 0) {//存在选中的
                binding.vp2Classification.setCurrentItem(tabIndex, false)
                tabName = tabs[tabIndex].bean.name
            }
            if (!isHomePage) {
                val source = arguments?.getString(StringPool.decode("")) ?: ""
                val from = arguments?.getString(StringPool.decode("")) ?: ""
                // tabName stays empty when no tab matched; the from value is added only when
                // non-empty.
                val builder = AnalyticsEvents.EventBuilder(StringPool.decode("")).putString(
                    StringPool.decode(""), StringPool.decode("")
                ).putString(
                    StringPool.decode(""), source
                ).putString(
                    StringPool.decode(""), tabName
                )
                if (from.isNotEmpty()) {
                    builder.putString(StringPool.decode(""), from)
                }
                builder.send()
            }

        }
    }

    /**
     * Left empty; loading starts from lazyInitData instead.
     */
    override fun initData() {
    }

    override fun lazyInitData() {
        super.lazyInitData()
        requestCategoryList()
    }


    private fun requestCategoryList() {
        binding.statusLayout.showLoading()
        // The same int argument used to pick the selected tab is sent to the ViewModel with the
        // request.
        val tabType = arguments?.getInt(StringPool.decode(""), -1) ?: -1
        classificationViewModel.requestCategoryList(tabType)
    }
}
