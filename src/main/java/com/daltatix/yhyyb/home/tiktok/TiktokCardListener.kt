/*
 * Handles the four card actions of the TikTok feed for TiktokFragment. Each callback first does
 * its own work: opening the feedback dialog, toggling the like through the fragment's view model,
 * sending the game event, or opening the share dialog. It then sends one analytics event built the
 * same way. The event carries the item id and, when the item has a product, the product id, name,
 * icon picture id and icon picture name.
 */
package com.daltatix.yhyyb.home.tiktok

import com.lanmelor.AnalyticsEvents
import com.lanmelor.GameFeedItem
import com.lanmelor.GameSdkFacade
import com.lanmelor.ObfuscatedStrings

/**
 *  <p>描述：TikTok页面监听器</p>
 */
class TiktokCardListener(private val fragment: TiktokFragment) : TiktokCoverVideoPlayer.CoverActionCallback {
    /**
     * 显示反馈弹窗
     */
    override fun onTipClick(bean: GameFeedItem, position: Int) {
        // fragment.context is null once the fragment is detached. The dialog is then skipped, but
        // the analytics event below is still sent.
        val context = fragment.context
        if (context != null) {
            TiktokFeedbackDialog.show(context)
        }
        AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            .putInt(ObfuscatedStrings.decode(""), bean.id)
            .apply {
                // Product fields are added only when product is non-null, so an item without a
                // product still reports its id.
                bean.product?.let {
                    putString(ObfuscatedStrings.decode(""), it.prdId)
                        .putString(ObfuscatedStrings.decode(""), it.productName)
                        .putInt(ObfuscatedStrings.decode(""), it.iconPictureId)
                        .putString(ObfuscatedStrings.decode(""), it.iconPictureName)
                }
            }.send()
    }

    /**
     * 点赞
     */
    override fun onLikeClick(bean: GameFeedItem, position: Int) {
        // The item and its position go to the view model shared with the fragment, which performs
        // the like or cancel.
        fragment.tiktokViewModel.tiktokLikeOrCancel(bean, position)

        AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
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
     * 游戏试玩
     */
    override fun onGamePlayClick(bean: GameFeedItem, position: Int) {
        // Without a product no game event is sent, but the analytics event below still fires.
        bean.product?.let {
            GameSdkFacade.getInstance().sendEvent(it.prdId, it.productName)
        }
        AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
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
     * 分享
     */
    override fun onShareClick(bean: GameFeedItem, position: Int) {
        // Uses the same detached-fragment guard as onTipClick. The whole item is handed to the
        // share dialog.
        val context = fragment.context
        if (context != null) {
            TiktokShareDialog.show(context, bean)
        }

        AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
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
}
