/*
 * Shows a vertically paged video feed. The view model fetches pages, the LiveData observer appends
 * them to the adapter, and page selection starts the player of the selected card. Playback state
 * lives in TiktokPlayManager, whose playing position and tag decide whether a page change switches
 * videos. isPause and currentSelectedPosition keep the wanted position across pauses so
 * onSecondaryResume can restart it. The first request waits for lazyInitData, and load-more
 * fetches later pages.
 */
package com.daltatix.yhyyb.home.tiktok

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.biz.base.page.ViewPagerLazyFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.AdRewardManager
import com.lanmelor.AnalyticsEvents
import org.greenrobot.eventbus.EventBus
import com.lanmelor.GameAppInfo
import com.lanmelor.ItemViewProvider
import com.lanmelor.Logger3
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.TiktokPlayManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.PageTiktokBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  <p>描述：TIK TOK页面</p>
 */
class TiktokFragment : ViewPagerLazyFragment<PageTiktokBinding>() {

    /**
     * It is internal so TiktokCardListener can call it, and it is scoped to this fragment.
     */
    internal val tiktokViewModel by lazy { ViewModelProvider(this).get(TiktokViewModel::class.java) }
    private val tiktokListAdapter by lazy {
        TiktokListAdapter(TiktokCardListener(this))
    }

    /**
     * Set in onPause and cleared in onResume. playPosition checks it so that no video starts while
     * the fragment is paused.
     */
    private var isPause = false

    /**
     * 设置当前选中的位置，用于重新进入抖音页面之后重新选择该位置播放
     */
    private var currentSelectedPosition = -1



    /**
     * 曝光上报
     */
    private fun onItemExposure(position: Int) {

        // Out-of-range positions, including the initial -1, are ignored instead of throwing.
        if (position < 0) return
        if (position >= tiktokListAdapter.data.size) return

        val bean = tiktokListAdapter.data[position]

        AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            .putInt(ObfuscatedStrings.decode(""), bean.id)
            .apply {
                bean.product?.let {
                    putString(ObfuscatedStrings.decode(""), it.prdId)
                        .putString(ObfuscatedStrings.decode(""), it.productName)
                        .putInt(ObfuscatedStrings.decode(""), it.iconPictureId)
                        .putString(ObfuscatedStrings.decode(""), it.iconPictureName)
                }
            }.send()
    }

    /**
     * 播放
     */
    private fun playPosition(position: Int) {
        // Runs 50 ms later. If the fragment has paused by then, the position is only remembered
        // for onSecondaryResume.
        binding.vpTiktok.postDelayed({
            if (isPause) {
                currentSelectedPosition = position
                return@postDelayed
            }
            // ViewPager2's first child is its internal RecyclerView. If the holder for the
            // position is not found, nothing plays.
            val view = (binding.vpTiktok.getChildAt(0) as? RecyclerView)

            val holder =
                view?.findViewHolderForAdapterPosition(position)
            if (holder != null && holder is BaseViewHolder) {
                val stageVideo = holder.getViewOrNull<TiktokCoverVideoPlayer>(R.id.videoPlayer)
                stageVideo?.startPlayLogic()
            }
        }, 50)

    }


    /**
     * 请求抖音列表
     */
    private fun requestTiktokList() {
        // The loading state shows first. The observer later switches to content or to the empty
        // state.
        binding.statusLayout.showLoading()
        tiktokViewModel.fetchTiktokList()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        tiktokViewModel.tiktokListLiveData.observe(this) {

            // Only the first non-empty batch into an empty adapter shows content, autoplays item 0
            // and may show the guide. For example, a first batch of 10 plays position 0, while a
            // second batch of 10 only fills positions 10–19.
            val needShowPlay = tiktokListAdapter.data.isEmpty()
            tiktokListAdapter.addData(it)

            if (needShowPlay) {
                if (it.isNotEmpty()) {
                    binding.statusLayout.showContent()

                    currentSelectedPosition = 0

                    // Posted so that it runs after the adapter update has been queued to the
                    // pager.
                    binding.vpTiktok.post {
                        playPosition(0)
                        onItemExposure(0)
                    }

                    // The guide shows only while isHasCachedH is false, and incrementRunCount is
                    // called each time it does.
                    if (!AdRewardManager.getInstance().isHasCachedH) {
                        AdRewardManager.getInstance().incrementRunCount()
                        binding.laGuide.visibility = View.VISIBLE
                        binding.laGuide.playAnimation()

                        // Any touch-down hides and stops the guide. Returning false leaves the
                        // touch unconsumed, so the pager still receives it.
                        binding.laGuide.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                if (v.visibility == View.VISIBLE) {
                                    binding.laGuide.visibility = View.GONE
                                    binding.laGuide.pauseAnimation()
                                    binding.laGuide.cancelAnimation()
                                }
                            }
                            false
                        }

                    }

                } else {
                    binding.statusLayout.showEmpty()
                }
            }
            // Runs for every batch, empty or not, and ends the load-more state.
            tiktokListAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initView() {

        binding.statusLayout.setEmptyRetryListener { view ->
            requestTiktokList()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.vpTiktok.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.vpTiktok.adapter = tiktokListAdapter

        // Keeps one page on each side of the current page attached.
        binding.vpTiktok.offscreenPageLimit = 1

        binding.vpTiktok.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentSelectedPosition = position

                val playingPosition = TiktokPlayManager.getInstance().playingPosition
                val tag = TiktokPlayManager.getInstance().playingTag
                // The video switches only when something with the matching tag is playing and the
                // new page differs. The old player is released before the new one starts.
                if (playingPosition >= 0 && tag == ObfuscatedStrings.decode("")) {
                    if (position != playingPosition) {
                        TiktokPlayManager.release()
                        playPosition(position)

                        onItemExposure(position)
                    }
                }
            }
        })

        // Results from these requests arrive through the same observer in initData.
        tiktokListAdapter.loadMoreModule.isAutoLoadMore = true
        tiktokListAdapter.loadMoreModule.loadMoreView = ItemViewProvider()
        tiktokListAdapter.loadMoreModule.setOnLoadMoreListener {
            Logger3.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            tiktokViewModel.fetchTiktokList()
        }
    }

    override fun lazyInitData() {
        super.lazyInitData()
        requestTiktokList()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageTiktokBinding {
        return PageTiktokBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        TiktokPlayManager.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GameAppInfo) {
        Logger3.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        TiktokPlayManager.release()
    }


    override fun onPause() {
        super.onPause()
        isPause = true
        TiktokPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        isPause = false
    }

    /**
     * 重新进入
     */
    override fun onSecondaryResume() {
        super.onSecondaryResume()

        // If the manager still has a playing position, only auto-play is turned off. Otherwise the
        // remembered position is played again, for example 3 after swiping to page 3.
        val playingPosition = TiktokPlayManager.getInstance().playingPosition
        if (playingPosition >= 0) {
            Logger3.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            TiktokPlayManager.setAutoPlay(false)
        } else {
            if (currentSelectedPosition >= 0) {
                Logger3.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                playPosition(currentSelectedPosition)
            }
        }
    }


}
