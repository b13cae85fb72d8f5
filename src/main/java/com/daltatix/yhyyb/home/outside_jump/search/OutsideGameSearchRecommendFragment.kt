/*
 * Shows the search history and a four-column grid of hot products on the search page's recommend
 * tab. It uses the view model from the host activity, so history taps and deletions go to the same
 * instance that drives the activity's page switching. History and product lists arrive through
 * that view model's LiveData. At the end of view setup it asks the view model to load both lists.
 * Tapping a product opens a web page for its periodId and logs an analytics event with the
 * product's fields.
 */
package com.daltatix.yhyyb.home.outside_jump.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.biz.base.page.AbstractFragment
import com.lanmelor.AnalyticsEvents
import com.lanmelor.ProductInfo
import com.lanmelor.StringPool
import com.daltatix.yhyyb.databinding.PageOutsideGameSearchRecommendBinding
import com.daltatix.yhyyb.home.search.GameSearchAllDeleteDialog
import com.daltatix.yhyyb.home.search.GameSearchHistoryView
import com.daltatix.yhyyb.utils.WanUtil

class OutsideGameSearchRecommendFragment : AbstractFragment<PageOutsideGameSearchRecommendBinding>() {
    /**
     * Scoped to the activity, so this is the same instance OutsideGameSearchActivity gets from
     * ViewModelProvider(this).
     */
    internal val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            OutsideGameSearchViewModel::class.java
        )
    }
    private val hotSearchAdapter by lazy {
        OutsideGameHotSearchAdapter()
    }


    override fun initView() {
        binding.rvGameList.layoutManager = GridLayoutManager(context,4)
        binding.rvGameList.adapter = hotSearchAdapter
        binding.rvGameList.isNestedScrollingEnabled = true
        hotSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.getOrNull(position) as? ProductInfo ?: return@setOnItemClickListener
            context?.let { ctx ->
                WanUtil.openWebPageWithLongAndExtra(
                    ctx,
                    StringPool.decode(""),
                    item.periodId,
                    ""
                )
            }
            // Logs the product's id, name, period number and icon fields along with fixed values.
            AnalyticsEvents.EventBuilder(StringPool.decode(""))
                .putString(StringPool.decode(""),StringPool.decode(""))
                .putString(StringPool.decode(""),StringPool.decode(""))
                .putString(StringPool.decode(""),item.prdId)
                .putString(StringPool.decode(""),item.productName)
                .putInt(StringPool.decode(""),item.periodNum)
                .putLong(StringPool.decode(""),item.iconPictureId)
                .putString(StringPool.decode(""),item.iconPictureName)
                .send()
        }

        binding.searchHistoryView.listener = object : GameSearchHistoryView.HistoryListener {
            override fun onItemClick(position: Int, keyword: String) {
                // A history tap hands the keyword to the view model to search.
                searchViewModel.historySearch(keyword)
            }

            override fun onItemDelete(position: Int, keyword: String) {
                searchViewModel.deleteHistory(keyword)
            }

            override fun onDeleteAll() {
                // Clears all history only after the user confirms in the dialog.
                GameSearchAllDeleteDialog.show(requireContext()) {
                    searchViewModel.deleteAllHistory()
                }
            }
        }

        searchViewModel.gameSearchHistoryLiveData.observe(this){list ->
            if(list.isNotEmpty()){
                binding.searchHistoryView.visibility = View.VISIBLE
            }else{
                binding.searchHistoryView.visibility = View.GONE
                binding.searchHistoryView.switchEditMode(false)
            }
            binding.searchHistoryView.refreshHistoryItem(list)
        }
        searchViewModel.gameSearchInfoLiveData.observe(this){info ->
            val productList = arrayListOf<ProductInfo>()
            productList.addAll(info.productList)
            hotSearchAdapter.setNewInstance(productList)
        }
        // Starts loading the history and the hot-search products. Their results reach the
        // observers registered above.
        searchViewModel.refreshHistory()
        searchViewModel.requestSearchInfo()
    }

    override fun initData() {
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PageOutsideGameSearchRecommendBinding.inflate(inflater, container, false)
}
