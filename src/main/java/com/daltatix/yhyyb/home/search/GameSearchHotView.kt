/*
 * Shows hot search keywords as tappable child views inside a flow layout and reports which one was
 * tapped. Callers set listener, then call refreshHotItem with the latest keywords. Each call
 * clears and rebuilds the children, and each tap passes the keyword's index and text to the
 * listener.
 */
package com.daltatix.yhyyb.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameV2SearchInfoBean
import com.daltatix.yhyyb.databinding.LayoutGameSearchHotBinding

class GameSearchHotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout with this view as parent, so the children attach straight to it before
     * they are bound.
     */
    private val binding = LayoutGameSearchHotBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_game_search_hot, this))
    /**
     * Read when a tap happens rather than when items are built, so a listener set after
     * refreshHotItem still gets clicks; while null, taps are dropped.
     */
    var listener: OnKeywordClickListener? = null

    fun refreshHotItem(items: List<GameV2SearchInfoBean.HotKeyword>) {
        // Clearing first makes repeated refreshes replace the keywords instead of appending them,
        // and an empty list leaves the layout empty.
        binding.flowLayout.removeAllViews()
        for ((i, searchKeyword) in items.withIndex()) {
            val textView = ItemSearchHotView(context)
            textView.bean = searchKeyword
            // Debounced so rapid repeat taps fire once; i is captured per iteration, so tapping
            // the third keyword reports position 2.
            ClickUtils.applySingleDebouncing(textView) {
                listener?.onKeywordClick(i, searchKeyword.keyword)
            }
            binding.flowLayout.addView(textView)
        }
    }

    interface OnKeywordClickListener {
        fun onKeywordClick(position: Int, keyword: String)
    }
}
