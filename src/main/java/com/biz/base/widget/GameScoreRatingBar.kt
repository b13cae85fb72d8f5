/*
 * Shows a rating bar next to a score text inside a LinearLayout. The layout is inflated and bound
 * once at construction, and the setters then write straight to those two child views.
 */
package com.biz.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.biz.base.R
import com.biz.base.databinding.LayoutGameScoreRatingBarBinding

class GameScoreRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : LinearLayout(context, attrs, defStyle) {
    private val binding: LayoutGameScoreRatingBarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_game_score_rating_bar, this)
        // bind works on this view because inflate has just attached the layout's children to it.
        binding = LayoutGameScoreRatingBarBinding.bind(this)
    }

    fun bindScore(score: Double, text: String) {
        // The rating bar takes a Float, so the Double score is narrowed here.
        binding.rbScore.rating = score.toFloat()
        binding.tvScore.text = text
    }

    fun setScoreTextColor(color: Int) {
        binding.tvScore.setTextColor(color)
    }

    fun setSrbDrawableFilled(id: Int) {
        binding.rbScore.setFilledDrawableRes(id)
    }
}
