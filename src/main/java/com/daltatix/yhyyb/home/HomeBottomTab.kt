/*
 * Draws one bottom-navigation tab with an icon and title from a HomeTab over a painted background
 * of two stacked shapes. updateTab picks the icon, text colour and both paint colours from the
 * selected and active flags, then invalidates. onSizeChanged sizes the rectangles that onDraw
 * paints, and style 2 enlarges the icon and adds a circular bump on top.
 */
package com.daltatix.yhyyb.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.lanmelor.HomeTab
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutHomeBottomTabBinding

class HomeBottomTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1,
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflates the layout into this view first, so bind can find the child views under it.
     */
    private val binding: LayoutHomeBottomTabBinding = run {
        LayoutInflater.from(context).inflate(R.layout.layout_home_bottom_tab, this, true)
        LayoutHomeBottomTabBinding.bind(this)
    }
    var position = -1

    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Style 2 gives a 36dp icon with a 4dp bottom margin, and any other value gives 28dp with 2dp.
     * Reassigning layoutParams requests a new layout.
     */
    var style = 1
        set(value) {
            (binding.tabImg.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                val iconSize = UiUtils.getPixelSize(context, if (value == 2) R.dimen.wan_dp_36 else R.dimen.wan_dp_28)
                it.width = iconSize
                it.height = iconSize
                it.bottomMargin = UiUtils.getPixelSize(context, if (value == 2) R.dimen.wan_dp_4 else R.dimen.wan_dp_2)
                binding.tabImg.layoutParams = it
            }
            field = value
        }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // A ViewGroup skips onDraw by default, so this is needed for the painted background to
        // appear.
        setWillNotDraw(false)
    }

    private fun bindSelectedTab(tab: HomeTab) {
        binding.tabImg.setImageResource(tab.selectedIcon)
        binding.tabText.text = tab.title ?: ""
        binding.tabText.setTextColor(tab.selectedColor)
    }
    private fun bindActiveTab(tab: HomeTab) {
        binding.tabImg.setImageResource(tab.activeIcon)
        binding.tabText.text = tab.title ?: ""
        binding.tabText.setTextColor(tab.activeColor)
    }

    private fun bindInactiveTab(tab: HomeTab) {
        binding.tabImg.setImageResource(tab.inactiveIcon)
        binding.tabText.text = tab.title ?: ""
        binding.tabText.setTextColor(tab.inactiveColor)
    }

    /**
     * isSelected wins over isActive. isActive only chooses between the active and inactive looks
     * when the tab is not selected, and then the inner paint is white.
     */
    fun updateTab(tab: HomeTab, isActive: Boolean, isSelected: Boolean) {
        if (isSelected) {
            bindSelectedTab(tab)
            outerPaint.color = Color.parseColor(ObfuscatedStrings.decode(""))
            innerPaint.color = Color.parseColor(ObfuscatedStrings.decode(""))
        } else {
            if (isActive) {
                bindActiveTab(tab)
            } else {
                bindInactiveTab(tab)
            }
            outerPaint.color = Color.parseColor(ObfuscatedStrings.decode(""))
            innerPaint.color = Color.WHITE
        }
        invalidate()
    }

    private val innerRect = RectF()
    private val outerRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dw = UiUtils.getPixelSize(context, R.dimen.wan_dp_1).toFloat()
        // Twice the 12dp dimension, so the bump has a 24dp radius. Centring it that far down makes
        // the circle touch the view's top edge.
        val outerRadius = UiUtils.getPixelSize(context, R.dimen.wan_dp_12).toFloat() * 2
        val inRadius = outerRadius - dw

        val cWidth = this.width / 2f
        // Outer shapes are painted first and inner ones over them, so only a 1dp rim of the outer
        // colour shows along the top edge and around the bump.
        if (style == 2) {
            canvas.drawCircle(cWidth, outerRadius, outerRadius, outerPaint)
        }
        canvas.drawRect(outerRect, outerPaint)
        if (style == 2) {
            canvas.drawCircle(cWidth, outerRadius, inRadius, innerPaint)
        }
        canvas.drawRect(innerRect, innerPaint)
    }

    /**
     * Forces EXACTLY with whatever sizes the parent offers, so the tab fills the full offered size
     * even under wrap_content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val dw = UiUtils.getPixelSize(context, R.dimen.wan_dp_1).toFloat()
        // The outer rect sits one dp above the inner one so it shows as a border line
        val innerCoverHeight = this.height * 7 / 8f
        val coverHeight = this.height * 7 / 8f + dw
        outerRect.set(0f, this.height - coverHeight, width.toFloat(), height.toFloat())
        innerRect.set(0f, this.height - innerCoverHeight, width.toFloat(), height.toFloat())
    }
}
