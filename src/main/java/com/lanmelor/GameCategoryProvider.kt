/*
 * Item provider for list view type 6 that fills one row of up to four category tiles from a
 * CategoryListItem, giving each tile a circle-cropped image, a name and a click handler. A tap
 * calls the OnCategoryClickListener passed to the constructor with the tile's index and bean, then
 * reports the tapped view to the Sensors analytics auto-track helper. Tiles are matched to
 * categories purely by list position.
 */
package com.lanmelor

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.databinding.ItemGameListV2ClassificationBinding

class GameCategoryProvider(private val listener: GameCategoryProvider.OnCategoryClickListener) : BaseItemProvider<BaseItem>() {

    override val itemViewType: Int get() = 6

    override val layoutId: Int get() = com.ixletia.lxquhe.R.layout.di

    override fun convert(holder: BaseViewHolder, item: BaseItem) {
        val type = item.type
        // Binding runs only for CategoryListItem entries whose type equals 6; any other item
        // leaves the view as it was.
        if (type == itemViewType && item is CategoryListItem) {
            val binding = ItemGameListV2ClassificationBinding.bind(holder.itemView)
            val categories = item.categories
            var index = 0
            // The loop visits every category, but only indices 0 to 3 match a branch, so a fifth
            // or later category is skipped.
            while (index < categories.size) {
                // A separate val is needed because each lambda would otherwise capture the shared
                // mutable index and report its final value; with it, the third tile reports 2.
                val position = index
                val bean = categories[index]
                when (index) {
                    0 -> {
                        loadImage(bean.imgUrl, binding.ivGame1)
                        binding.tvGame1.text = bean.name
                        binding.cdGame1.setOnClickListener {
                            listener.onCategoryClick(position, bean)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                    1 -> {
                        loadImage(bean.imgUrl, binding.ivGame2)
                        binding.tvGame2.text = bean.name
                        binding.cdGame2.setOnClickListener {
                            listener.onCategoryClick(position, bean)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                    2 -> {
                        loadImage(bean.imgUrl, binding.ivGame3)
                        binding.tvGame3.text = bean.name
                        binding.cdGame3.setOnClickListener {
                            listener.onCategoryClick(position, bean)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                    3 -> {
                        loadImage(bean.imgUrl, binding.ivGame4)
                        binding.tvGame4.text = bean.name
                        binding.cdGame4.setOnClickListener {
                            listener.onCategoryClick(position, bean)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }
                index++
            }
        }
    }

    /**
     * Passes a circle-crop transform and the ev drawable as placeholder to the load extension, so
     * every tile image appears round.
     */
    private fun loadImage(url: String, view: ImageView) {
        view.load(url, RequestOptions().transform(CircleCrop()), placeholder = com.ixletia.lxquhe.R.drawable.ev)
    }

    /**
     * Receives tile taps; position is the tile's 0-based index, from 0 to 3, and bean is the
     * category shown on it.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(position: Int, bean: GameV2CategoryBean)
    }
}
