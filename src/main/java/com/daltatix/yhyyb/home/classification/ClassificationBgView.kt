/*
 * A plain view whose only behaviour is giving itself a white background, with each corner rounded
 * or square as the caller chooses.
 */
package com.daltatix.yhyyb.home.classification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.daltatix.yhyyb.R

class ClassificationBgView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = -1
) : View(context, attrs, defStyle) {

    fun applyCornerRadii(
            topLeft: Boolean,
            topRight: Boolean,
            bottomLeft: Boolean = false,
            bottomRight: Boolean = false
    ) {
        // One 12dp radius, read in pixels, is used as both the x and y radius of every rounded
        // corner.
        val radius = context.resources.getDimension(R.dimen.wan_dp_12)
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // GradientDrawable takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the bottom pairs run opposite to the parameter order.
        drawable.cornerRadii = floatArrayOf(
                if (topLeft) radius else 0f,
                if (topLeft) radius else 0f,

                if (topRight) radius else 0f,
                if (topRight) radius else 0f,

                if (bottomRight) radius else 0f,
                if (bottomRight) radius else 0f,

                if (bottomLeft) radius else 0f,
                if (bottomLeft) radius else 0f
        )
        // Each call builds a new drawable and replaces the previous background.
        background = drawable
    }
}
