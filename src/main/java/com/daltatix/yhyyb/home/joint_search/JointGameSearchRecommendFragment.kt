/*
 * Shows a search-history panel, a four-column hot-search grid and a wrapping list of recommended
 * games, all fed by a JointGameSearchViewModel taken from the host activity. initView sets up both
 * lists, wires the click handlers, registers LiveData observers and then starts three loads.
 * Tapping a hot item opens a web page and sends an analytics event. Tapping a recommendation
 * notifies the game SDK facade and sends an event. History taps and deletions go to the view
 * model, whose history LiveData then redraws the history view.
 */
package com.daltatix.yhyyb.home.joint_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.biz.base.page.AbstractFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lanmelor.AnalyticsEvents
import com.lanmelor.GameSdkFacade
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ProductInfo
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.PageJointGameSearchRecommendBinding
import com.daltatix.yhyyb.home.outside_jump.search.OutsideGameHotSearchAdapter
import com.daltatix.yhyyb.home.search.GameSearchAllDeleteDialog
import com.daltatix.yhyyb.home.search.GameSearchHistoryView
import com.daltatix.yhyyb.home.search.GameSearchRecommendAdapter
import com.daltatix.yhyyb.utils.WanUtil

class JointGameSearchRecommendFragment :
    AbstractFragment<PageJointGameSearchRecommendBinding>() {

    /**
     * Scoped to the activity so any other caller using the same activity gets this instance; lazy
     * defers requireActivity until first use, after the fragment is attached.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(JointGameSearchViewModel::class.java)
    }

    /**
     * 外部跳转热门搜索
     */
    private val hotSearchAdapter by lazy { OutsideGameHotSearchAdapter() }

    /**
     * 推荐搜索
     */
    private val recommendAdapter by lazy { GameSearchRecommendAdapter() }

    override fun initView() {
        // Four fixed columns, so for example 10 hot items lay out as rows of 4, 4 and 2.
        binding.rvOutsideGameList.layoutManager = GridLayoutManager(context, 4)
        binding.rvOutsideGameList.adapter = hotSearchAdapter
        binding.rvOutsideGameList.isNestedScrollingEnabled = true

        // Rows wrap and align to the start, so recommendation tags of different widths flow onto
        // as many lines as needed.
        binding.rvGameList.layoutManager =
            FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
        binding.rvGameList.adapter = recommendAdapter
        binding.rvGameList.isNestedScrollingEnabled = true

        // getOrNull plus the type check ignores positions outside the list and items that are not
        // ProductInfo.
        hotSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val productInfo = adapter.data.getOrNull(position)
            if (productInfo !is ProductInfo) {
                return@setOnItemClickListener
            }

            // Navigation is skipped when the fragment has no context, but the analytics event
            // below is still sent.
            context?.apply {
                WanUtil.openWebPageWithLongAndExtra(
                    this,
                    ObfuscatedStrings.decode(""),
                    productInfo.periodId,
                    ""
                )
            }

            // iconPictureId is widened to Long here because this event records it with putLong.
            AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), productInfo.prdId)
                .putString(ObfuscatedStrings.decode(""), productInfo.productName)
                .putInt(ObfuscatedStrings.decode(""), productInfo.periodNum)
                .putLong(ObfuscatedStrings.decode(""), productInfo.iconPictureId.toLong())
                .putString(ObfuscatedStrings.decode(""), productInfo.iconPictureName)
                .send()
        }

        // The safe cast with elvis returns early for a missing position or an item of another
        // type.
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val gameV2: GameV2Bean = adapter.data.getOrNull(position) as? GameV2Bean
                ?: return@setOnItemClickListener

            GameSdkFacade.getInstance().sendEvent(gameV2.prdId, gameV2.productName)

            // Unlike the hot-search event, iconPictureId is sent as an Int and no period number is
            // included.
            AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), gameV2.prdId)
                .putString(ObfuscatedStrings.decode(""), gameV2.productName)
                .putInt(ObfuscatedStrings.decode(""), gameV2.iconPictureId)
                .putString(ObfuscatedStrings.decode(""), gameV2.iconPictureName)
                .send()
        }

        binding.searchHistoryView.listener = object :
            GameSearchHistoryView.HistoryListener {
            // A tapped keyword is handed to the view model to run as a search.
            override fun onItemClick(position: Int, keyword: String) {
                searchViewModel.historySearch(keyword)
            }

            override fun onItemDelete(position: Int, keyword: String) {
                searchViewModel.deleteHistory(keyword)
            }

            override fun onDeleteAll() {
                // deleteAllHistory is only called from the callback given to the dialog, not
                // directly on the tap.
                GameSearchAllDeleteDialog.show(requireContext()) {
                    searchViewModel.deleteAllHistory()
                }
            }
        }

        // An empty list hides the panel and turns edit mode off; refreshHistoryItem runs in both
        // cases.
        searchViewModel.gameSearchHistoryLiveData.observe(this) {
            if (it.isNotEmpty()) {
                binding.searchHistoryView.visibility = View.VISIBLE
            } else {
                binding.searchHistoryView.visibility = View.GONE
                binding.searchHistoryView.switchEditMode(false)
            }

            binding.searchHistoryView.refreshHistoryItem(it)
        }

        searchViewModel.outsideGameSearchInfoLiveData.observe(this) {
            // Copies productList into a new mutable list, so the adapter gets its own list rather
            // than the LiveData value's list.
            hotSearchAdapter.setNewInstance(mutableListOf<ProductInfo>().apply {
                addAll(it.productList)
            }
            )
        }

        searchViewModel.gameSearchInfoLiveData.observe(this) {
            recommendAdapter.setNewInstance(mutableListOf<GameV2Bean>().apply {
                addAll(it.productList)
            })
        }

        // History, recommendations and hot items are loaded independently, and each result reaches
        // its view through the observers above.
        searchViewModel.refreshHistory()
        searchViewModel.requestSearchInfo()
        searchViewModel.requestOutsideSearchInfo()
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageJointGameSearchRecommendBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return PageJointGameSearchRecommendBinding.inflate(inflater, container, false)
    }
}
