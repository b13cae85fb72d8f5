/*
 * Shows a centered, long-duration toast whose custom view is inflated from a layout resource and
 * carries the formatted reward amount. The nested RelativeLayout subclass caps its own width at
 * the app screen width less 125dp. It does this by replacing the width spec it receives with an
 * AT_MOST limit.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ViewUtils
import com.lanmelor.TimeFormatter
import com.daltatix.yhyyb.game.bussiness.R

@SuppressLint("ViewConstructor")
class GameDoubleRewardToast(private val context: Context) {

    fun showReward(reward: Double) {
        val view = ViewUtils.layoutId2View(R.layout.wan_game_business_toast_double_reward_2)
        // The lookup is nullable, so if the inflated layout has no tvMoney view, the toast still
        // shows, just without the amount text.
        view.findViewById<TextView?>(R.id.tvMoney)?.let {
            it.text = TimeFormatter.formatDecimal(reward)
        }
        // Each call builds a new Toast with the custom view, centered with zero offsets. Nothing
        // here keeps or cancels an earlier toast.
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            setView(view)
            duration = Toast.LENGTH_LONG
            show()
        }
    }

    class GameDoubleRewardToastRelativeLayout : RelativeLayout {

        companion object {

            /**
             * The value is computed once, in pixels, when the companion object is first used, and
             * then shared by every instance.
             */
            private val horizontalMargin = ConvertUtils.dp2px(125f)

        }

        constructor(context: Context?) : super(context)

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        )

        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

            // Example: a 1080px-wide screen at density 3 gives 125dp = 375px, so the width limit
            // is 1080 - 375 = 705px.
            val width = ScreenUtils.getAppScreenWidth() - horizontalMargin

            // Only the width spec is replaced, so the parent's own width constraint is ignored;
            // the height spec passes through unchanged.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                heightMeasureSpec
            )
        }
    }
}
