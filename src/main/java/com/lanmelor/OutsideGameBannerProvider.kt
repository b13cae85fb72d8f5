/*
 * Renders list entries of view type 3 as an auto-looping banner built from a ComponentItem's
 * activity list. convert binds the already inflated item view, configures the banner on the host
 * activity's lifecycle, and installs a click listener. That listener posts the banner's link to
 * the web helper first, then derives an origin label from the banner's type flags and sends it in
 * an analytics event.
 */
package com.lanmelor

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.databinding.ItemOutsideJumpGameListGuildTournamentBinding
import com.daltatix.yhyyb.home.outside_jump.OutsideGameShowActivityAdapter
import com.daltatix.yhyyb.utils.WanUtil
import com.youth.banner.listener.OnBannerListener
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Shows the item's banners; a click opens the banner link and reports the click.
 */
class OutsideGameBannerProvider : BaseItemProvider2() {
    /**
     * convert compares each item's itemType with this value and skips any item that differs.
     */
    override val itemViewType: Int
        get() {
            return 3
        }

    override val layoutId: Int
        get() {
            return com.ixletia.lxquhe.R.layout.item_outside_jump_game_list_guild_tournament
        }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Only ComponentItems of view type 3 pass; any other item returns early and leaves the
        // holder unchanged.
        val t = item.takeIf { it.itemType == itemViewType && it is ComponentItem } as ComponentItem?
            ?: return
        val bannerBinding = ItemOutsideJumpGameListGuildTournamentBinding.bind(helper.itemView)
        val bannerAdapter = OutsideGameShowActivityAdapter(t.data.acitivityList)
        // The cast requires the adapter's context to be a FragmentActivity, or it throws
        // ClassCastException. Autoplay follows that activity's lifecycle, and slides advance every
        // 3000 ms.
        bannerBinding.banner.addBannerLifecycleObserver(context as FragmentActivity)
            .setAdapter(bannerAdapter)
            .setOrientation(0)
            .setLoopTime(3000L)
            .setIndicator(bannerBinding.indicator, false)
            .setIndicatorGravity(1)
            .setIndicatorNormalColor(Color.parseColor(StringCipher.decode("")))
            .setIndicatorSelectedColor(Color.WHITE)
            .setOnBannerListener(object : OnBannerListener<BannerData> {
                override fun OnBannerClick(banner: BannerData?, position: Int) {
                    // A null banner triggers neither the link post nor the event.
                    if (banner == null) {
                        return
                    }
                    WanUtil.postFormToWeb(context, banner.linkUrl, StringCipher.decode(""))
                    // The flags are checked in order, and the first true one picks the label. Type
                    // two and banners with no flag set both get an empty string.
                    val from = when {
                        banner.isTypeOne -> {
                            StringCipher.decode("")
                        }
                        banner.isTypeTwo -> {
                            ""
                        }
                        banner.isTypeThree -> {
                            StringCipher.decode("")
                        }
                        else -> {
                            ""
                        }
                    }
                    // The event is sent only after the link post, and carries one constant pair
                    // plus the origin label.
                    AnalyticsEvents.EventBuilder(StringCipher.decode(""))
                        .putString(StringCipher.decode(""), StringCipher.decode(""))
                        .putString(StringCipher.decode(""), from)
                        .send()
                }
            })
    }


}
