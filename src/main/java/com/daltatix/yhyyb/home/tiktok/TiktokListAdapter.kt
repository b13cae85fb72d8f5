/*
 * Binds each feed item to a cover video player inside a list adapter that also supports load-more
 * paging. On every bind, convert builds a fresh set of play options for the item's url and the
 * holder's position, applies them to the player, then attaches the shared action callback and
 * passes the item and position to the player. The lifecycle and load-more overrides only delegate
 * to the base adapter.
 */
package com.daltatix.yhyyb.home.tiktok

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.GameFeedItem
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.PlayerCallback
import com.lanmelor.VideoOptionBuilder
import com.daltatix.yhyyb.R

/**
 * The same callback instance is attached to every player this adapter binds.
 */
class TiktokListAdapter(private val callback: TiktokCoverVideoPlayer.CoverActionCallback) : BaseQuickAdapter<GameFeedItem, BaseViewHolder>(R.layout.item_tiktok_list),
    LoadMoreModule {

    companion object{
        /**
         * Passed as the play tag for every player, so all players in this list share one tag.
         */
        @JvmField
        val TAG = ObfuscatedStrings.decode("")
    }

    /**
     * Both overrides only call super; a new instance is created on each bind.
     */
    class TiktokPlayerListener : PlayerCallback() {

        override fun onPrepared(url: String?, vararg objects: Any?) {
            super.onPrepared(url, *objects)
        }

        override fun onPlayError(url: String?, vararg objects: Any?) {
            super.onPlayError(url, *objects)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GameFeedItem) {
        // The lookup returns null when the inflated layout has no view with this id, and binding
        // is then skipped.
        val videoPlayer = holder.getViewOrNull<TiktokCoverVideoPlayer>(R.id.videoPlayer)
        if (videoPlayer != null){
            //配置播放参数并绑定到播放器
            VideoOptionBuilder()
                .setTouchWidgetEnabled(false)
                .setUrl(item.url)
                .setTitle("")
                .setCacheWithPlay(true)
                .setPlayTag(TAG)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(holder.layoutPosition)
                .setAutoFullWithSize(true)
                .setVideoCallback(TiktokPlayerListener())
                .build(videoPlayer)

            videoPlayer.setCallback(callback)
            // layoutPosition is read at bind time, so the player keeps that index until the holder
            // is bound again.
            videoPlayer.bindItem(item, holder.layoutPosition)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }

}
