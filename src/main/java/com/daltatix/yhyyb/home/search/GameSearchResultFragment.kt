/*
 * Shows the paged results of a game search in a list and reacts to whatever the shared search
 * ViewModel publishes. A loading event puts the status layout into its loading state. Each result
 * then either replaces the list and picks empty or content view (first page), or is appended. The
 * result's hasMore flag decides whether load-more stays armed. Scrolling to the end asks the
 * ViewModel for the next page, which arrives through the same LiveData. Item clicks report the
 * chosen game to GameSdkFacade and log an event.
 */
package com.daltatix.yhyyb.home.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractFragment
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.GameItem5
import com.lanmelor.GameSdkFacade
import com.lanmelor.Logger
import com.lanmelor.StringPool
import com.daltatix.yhyyb.databinding.PageGameSearchResultBinding

class GameSearchResultFragment : AbstractFragment<PageGameSearchResultBinding>() {
    /**
     * Taken from the activity, so every component that asks that activity for this ViewModel
     * shares one instance and its search state.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GameSearchViewModel::class.java)
    }
    private val adapter: GameSearchResultAdapter by lazy { GameSearchResultAdapter() }
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageGameSearchResultBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return PageGameSearchResultBinding.inflate(inflater, container, false)
    }

    override fun initData() {

    }

    override fun initView() {
        binding.rvGameList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGameList.adapter = adapter
        // Fires when the list reaches its end. continueSearch reuses the keyword and type stored
        // by the last refreshSearch.
        adapter.loadMoreModule.setOnLoadMoreListener {
            searchViewModel.continueSearch()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val zf = adapter.data.getOrNull(position) as? GameItem5
            zf ?: return@setOnItemClickListener

            GameSdkFacade.getInstance().sendEvent(zf.bean.prdId, zf.bean.productName)

            Logger.EventBuilder(StringPool.decode(""))
                .putString(
                    StringPool.decode(""),
                    StringPool.decode("")
                )
                .putString(
                    StringPool.decode(""),
                    StringPool.decode("")
                )
                .putString(StringPool.decode(""), zf.bean.prdId)
                .putString(StringPool.decode(""), zf.bean.productName)
                .send()

        }
        binding.statusLayout.setEmptyRetryListener {
            // Retrying from the empty state does not search again; it only shows a toast after 500
            // ms.
            binding.statusLayout.postDelayed({
                ToastUtils.showShort(StringPool.decode(""))
            }, 500)
        }
        searchViewModel.gameSearchResultLiveData.observe(this) {
            // A first page replaces the adapter data, so results of an earlier keyword never mix
            // with the new ones.
            if (it.firstPage) {
                adapter.setNewInstance(it.items)
                if (it.items.isEmpty()) {
                    binding.statusLayout.showEmpty()
                } else {
                    binding.statusLayout.showContent()
                }
            } else {
                adapter.addData(it.items)
            }
            // loadMoreComplete re-arms the load-more listener, while loadMoreEnd stops it from
            // firing for this result set.
            if (it.hasMore) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
        // The emitted value is ignored; any emission shows the loading view, and showContent or
        // showEmpty later replaces it.
        searchViewModel.gameSearchLoadingLiveData.observe(this) {
            binding.statusLayout.showLoading()
        }
    }
}
