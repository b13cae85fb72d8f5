/*
 * Binds list rows of view type 12 to a carousel built from a TypedItem's bannerList, with an
 * indicator and a 3000 ms loop. A click on a BannerItem posts its linkUrl through WanUtil, then
 * sends an analytics event carrying a type derived from the item's flags.
 */
package com.lanmelor

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatix.yhyyb.databinding.ItemGameListActivityBannerBinding
import com.daltatix.yhyyb.home.game_list_v2.GameListShowActivityAdapter
import com.daltatix.yhyyb.utils.WanUtil

class GameBannerProvider : ListItemProvider() {
    override val itemViewType: Int
        get() = 12

    override val layoutId: Int
        get() = com.ixletia.lxquhe.R.layout.dc

    override fun convert(holder: BaseViewHolder, item: BaseItem) {
        // Rows whose type or class does not match return before any binding.
        val bannerItem = (if (item.type == itemViewType && item is TypedItem) item else null) ?: return
        val binding = ItemGameListActivityBannerBinding.bind(holder.itemView)

        // Each bind builds a new adapter from the item's current bannerList.
        val bannerAdapter = GameListShowActivityAdapter(bannerItem.payloadValue.bannerList)
        // The banner's lifecycle observer is tied to the hosting activity, so the provider's
        // context must be a FragmentActivity.
        binding.banner.addBannerLifecycleObserver(context as FragmentActivity)
                .setAdapter(bannerAdapter)
                .setOrientation(0)
                .setLoopTime(3000)
                .setIndicator(binding.indicator, false)
                .setIndicatorGravity(1)
                .setIndicatorNormalColor(Color.parseColor(StringPool.decode("")))
                .setIndicatorSelectedColor(Color.WHITE)
                .setOnBannerListener { obj: Any?, position: Int ->
                    val data = obj as? BannerItem
                    // Clicks whose data is not a BannerItem open nothing and send no event.
                    if (data == null) {
                        return@setOnBannerListener
                    }
                    WanUtil.postFormToWeb(context, data.linkUrl, StringPool.decode(""))
                    // isType1 is checked before isType2, so an item with both flags takes the
                    // first value; with neither flag the event carries an empty string.
                    val fromType: String =
                            if (data.isType1) {
                                StringPool.decode("")
                            } else if (data.isType2) {
                                StringPool.decode("")
                            } else {
                                ""
                            }
                    Logger.EventBuilder(StringPool.decode(""))
                            .putString(StringPool.decode(""), StringPool.decode(""))
                            .putString(StringPool.decode(""), fromType)
                            .send()
                }
    }
}
