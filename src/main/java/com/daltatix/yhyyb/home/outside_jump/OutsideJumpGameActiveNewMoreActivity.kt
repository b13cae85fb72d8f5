/*
 * Shows a paged list of outside-jump games and time headers, fed by a ViewModel through LiveData.
 * refreshData shows the loading state and asks for the first page. Load-more asks for the next
 * page, using the begin time of the last time record as its cursor. The observer replaces the list
 * for a first page and appends it otherwise, and hasMore decides whether load-more stays active.
 * Tapping a game item opens a web page for its periodId, and an analytics event is sent in
 * onCreate.
 */
package com.daltatix.yhyyb.home.outside_jump

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractActivity
import com.blankj.utilcode.util.DebouncingUtils
import com.lanmelor.AnalyticsEvents
import com.lanmelor.BeginTimeProvider
import com.lanmelor.GameItemProvider
import com.lanmelor.ItemWrapper
import com.lanmelor.OutsideJumpListItem
import com.lanmelor.StringPool
import com.lanmelor.TypedTimeRecord
import com.scwang.smartrefresh.header.MaterialHeader
import com.daltatix.yhyyb.databinding.PageOutsideJumpActiveNewMoreBinding
import com.daltatix.yhyyb.utils.WanUtil

class OutsideJumpGameActiveNewMoreActivity: AbstractActivity<PageOutsideJumpActiveNewMoreBinding>() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, OutsideJumpGameActiveNewMoreActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * ViewModelProvider(this) scopes the ViewModel to this activity, so it survives configuration
     * changes.
     */
    private val activeNewMoreVM by lazy {
        ViewModelProvider(this)[OutsideJumpGameActiveNewMoreVM::class.java]
    }

    private val outsideJumpGameListAdapter by lazy {
        OutsideJumpGameListAdapter()
    }

    private fun fetchData(refresh: Boolean) {
        // A refresh sends an empty cursor. Load-more takes the last type-5 item, for example "B"
        // from [time "A", game, time "B", game]. It falls back to empty when there is no such item
        // or it is not a TypedTimeRecord.
        val beginTimeStr = if (refresh) {
            ""
        } else {
            // item type 5 marks a time record carrying the paging start
            outsideJumpGameListAdapter.data.lastOrNull {  it.itemType == 5 }?.let { ic ->
                (ic as? TypedTimeRecord)?.beginTimeStr ?: ""
            } ?: ""
        }
        activeNewMoreVM.requestList(refresh, beginTimeStr)
    }

    override fun initData() {
        refreshData()
    }

    private fun refreshData() {
        // The observer later replaces the loading state with content or empty. Pull-to-refresh and
        // empty-retry also come through here.
        binding.statusLayout.showLoading()
        fetchData(refresh = true)
    }

    override fun initView() {
        binding.apply {
            rvGame.apply {
                layoutManager = LinearLayoutManager(this@OutsideJumpGameActiveNewMoreActivity)
                adapter = outsideJumpGameListAdapter
            }

            swipeRefreshLayout.setRefreshHeader(MaterialHeader(this@OutsideJumpGameActiveNewMoreActivity))
            swipeRefreshLayout.setOnRefreshListener {
                refreshData()
            }

            statusLayout.setEmptyRetryListener {
                refreshData()
            }

            ivBack.setOnClickListener {
                finish()
            }
        }

        outsideJumpGameListAdapter.apply {
            addItemProvider(BeginTimeProvider())
            addItemProvider(GameItemProvider())

            // Load-more fires once the list scrolls within 2 items of its end.
            loadMoreModule.preLoadNumber = 2
            loadMoreModule.setOnLoadMoreListener {
                fetchData(false)
            }

            setOnItemClickListener { adapter, view, position ->
                if (!DebouncingUtils.isValid(view, 800)) {
                    return@setOnItemClickListener
                }

                val data = adapter.data[position]
                // Only entries that are both OutsideJumpListItem and ItemWrapper with a non-null
                // item open a page, so taps on time headers do nothing.
                val item = (data as? OutsideJumpListItem)?.let { entry -> (entry as? ItemWrapper)?.item } ?: return@setOnItemClickListener

                WanUtil.openWebPageWithLongAndExtra(this@OutsideJumpGameActiveNewMoreActivity, StringPool.decode(""), item.periodId, "")
            }
        }

        activeNewMoreVM.outsideJumpGameListLiveData.observe(this) { result ->
            if (result.isFirst) {
                // A first page stops the refresh animation and replaces the whole list, which
                // drops earlier pages.
                binding.swipeRefreshLayout.finishRefresh()
                outsideJumpGameListAdapter.setNewInstance(result.items)

                if (result.items.isEmpty()) {
                    binding.statusLayout.showEmpty()
                } else {
                    binding.statusLayout.showContent()
                }
            } else {
                outsideJumpGameListAdapter.addData(result.items)
            }

            // loadMoreComplete lets the next page load, while loadMoreEnd stops further load-more
            // calls.
            if (result.hasMore) {
                outsideJumpGameListAdapter.loadMoreModule.loadMoreComplete()
            } else {
                outsideJumpGameListAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent on every onCreate, so recreating the activity sends the event again.
        AnalyticsEvents.EventBuilder(StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .send()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageOutsideJumpActiveNewMoreBinding {
        return PageOutsideJumpActiveNewMoreBinding.inflate(inflater, container, false)
    }
}
