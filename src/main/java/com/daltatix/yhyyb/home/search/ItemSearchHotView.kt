/*
 * Shows one hot-search keyword row: the view inflates its own layout into itself, and setting bean
 * puts the keyword in the text and loads the tag image.
 */
package com.daltatix.yhyyb.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2SearchInfoBean
import com.daltatix.yhyyb.databinding.ItemSearchHotBinding

/**
 *  <p>描述：热搜view</p>
 */
class ItemSearchHotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attach set to true makes the inflated layout a child of this
     * ConstraintLayout. bind then wraps it, so later writes reach those child views.
     */
    private val binding = ItemSearchHotBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.item_search_hot,
            this,
            true
        )
    )

    var bean: GameV2SearchInfoBean.HotKeyword? = null
        set(value) {
            // A null bean leaves the old text and image on screen and only clears the stored
            // field.
            if (value != null) {
                binding.tvHistory.text = value.keyword
                // An empty tagUrl skips loading, so ivTag keeps what it showed before.
                if (value.tagUrl.isNotEmpty()) {
                    binding.ivTag.load(
                        value.tagUrl
                    )
                }
            }
            field = value
        }

}
