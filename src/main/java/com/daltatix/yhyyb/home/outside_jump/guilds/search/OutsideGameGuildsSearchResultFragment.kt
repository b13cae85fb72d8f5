/*
 * Shows guild search results from the same activity-scoped view model as the recommend page. A
 * status layout switches between loading, empty and content states. Tapping a row opens a web page
 * for that guild's id. This fragment starts no search itself and only observes, so initData is
 * empty.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractFragment
import com.lanmelor.GuildItem
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.databinding.PageOutsideGameGuildsSearchResultBinding
import com.daltatix.yhyyb.utils.WanUtil

class OutsideGameGuildsSearchResultFragment :
    AbstractFragment<PageOutsideGameGuildsSearchResultBinding>() {

    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            OutsideGameGuildsSearchViewModel::class.java
        )
    }

    private val searchResultAdapter by lazy { OutsideJumpGameGuildsSearchListAdapter() }

    override fun initView() {
        binding.rvGameList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGameList.adapter = searchResultAdapter
        searchResultAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data.getOrNull(position) as? GuildItem)?.let { guild ->
                context?.let {
                    WanUtil.openWebPageWithLongAndDefaultTag(
                        it,
                        ObfuscatedStrings.decode(""),
                        guild.id
                    )
                }
            }
        }

        // Each emission replaces the adapter contents with a new ArrayList copy, so the adapter
        // never holds the LiveData's own list. An empty result shows the empty state instead of a
        // blank list.
        searchViewModel.gameSearchResultLiveData.observe(this) {
            searchResultAdapter.setNewInstance(ArrayList<GuildItem>().apply { addAll(it) })
            if (it.isEmpty()) {
                binding.statusLayout.showEmpty()
            } else {
                binding.statusLayout.showContent()
            }
        }
        // Any emission shows loading whatever its value. The next result emission switches to
        // empty or content.
        searchViewModel.gameSearchLoadingLiveData.observe(this) {
            binding.statusLayout.showLoading()
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageOutsideGameGuildsSearchResultBinding {
        return PageOutsideGameGuildsSearchResultBinding.inflate(inflater, container, false)
    }

    override fun initData() {
    }
}
