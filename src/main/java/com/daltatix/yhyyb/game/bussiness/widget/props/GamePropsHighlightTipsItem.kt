/*
 * A highlight cell that plays an endlessly looping Lottie animation in its bottom-end corner at
 * about 65% of the cell's own size, resized whenever layout params are set.
 */
package com.daltatix.yhyyb.game.bussiness.widget.props

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lanmelor.fi2

class GamePropsHighlightTipsItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val lottieView = LottieAnimationView(context).apply {
        setAnimation(
            fi2.a("")
        )
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

    init {
        addView(lottieView)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        params?.let {
            // Example: a 216 x 100 cell gets a 140 x 65 animation; special negative sizes such as
            // MATCH_PARENT truncate to 0.
            val width = (params.width * 0.6511628f).toInt()
            val height = (params.height * 0.6511628f).toInt()
            lottieView.layoutParams = LayoutParams(width, height).apply {
                gravity = Gravity.BOTTOM or Gravity.END
            }
        }
    }
}
