/*
 * Supplies the pages of a banner that rotates hot search keywords. It starts with an empty list,
 * and for each keyword builds one TextView that fills the banner, shows a single gray 14sp line
 * and ends overlong words with an ellipsis. The view is its own holder, so binding only swaps the
 * text.
 */
package com.daltatix.yhyyb.home.game_list_v2

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * 搜索框里竖向轮播的热搜关键词
 */
class SearchGameHotKeyBanner : BannerAdapter<String, SearchGameHotKeyBanner.ViewHolder>(mutableListOf()) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.GRAY)
        }
        return ViewHolder(textView)
    }

    override fun onBindView(holder: ViewHolder, data: String?, position: Int, size: Int) {
        // A null entry shows as empty text.
        holder.textView.text = data.orEmpty()
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
