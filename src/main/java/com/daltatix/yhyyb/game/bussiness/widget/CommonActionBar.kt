/*
 * Provides a reusable action bar made of a back button and a title. The layout is inflated and its
 * two views are looked up once in init. The setters then forward a click listener or title text to
 * those views.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daltatix.yhyyb.game.bussiness.R

class CommonActionBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var backButton: ImageView? = null
    private var titleView: TextView? = null


    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.wan_game_business_layout_common_actionbar, null)
        addView(layoutView)

        // Both fields are used through safe calls, so if the layout lacks either id the matching
        // setter does nothing instead of failing.
        backButton = layoutView.findViewById(R.id.btn_back)
        titleView = layoutView.findViewById(R.id.tv_title)
    }

    fun setBackClickListener(onClickListener: OnClickListener) {
        backButton?.setOnClickListener(onClickListener)
    }

    fun setTitle(title:CharSequence){
        titleView?.text = title
    }

}
