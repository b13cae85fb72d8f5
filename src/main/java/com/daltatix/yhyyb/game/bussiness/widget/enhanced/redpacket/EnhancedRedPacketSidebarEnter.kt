/*
 * A draggable side-edge entry view. It sends every non-null touch to an EdgeDragHelper, which
 * either reports a click or moves the view by rewriting its FrameLayout.LayoutParams. On each
 * layout it keeps the helper's bounds matched to the entry image. Two flags decide which floating
 * hint is visible, and a click clears both. Callers can place the view with locate(), and can read
 * its margins and size, or the image's screen position, for a dialog animation.
 */
package com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.blankj.utilcode.util.DebouncingUtils
import com.lanmelor.EdgeDragHelper
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ViewRect
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutEnhancedRedpacketSidebarEnterBinding

/**
 * 侧边栏红包入口。
 */
class EnhancedRedPacketSidebarEnter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as root attaches the layout's children here, so bind(this) can find
     * them. onLayout and refreshFloatTips both read this binding.
     */
    private val binding = run {
        LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_enhanced_redpacket_sidebar_enter, this)
        WanGameBusinessLayoutEnhancedRedpacketSidebarEnterBinding.bind(this)
    }

    /**
     * Setting either flag re-runs refreshFloatTips. If both flags are true, the daily cash tip
     * wins and the red point stays hidden.
     */
    var showDailyCashTips: Boolean = false // 是否显示每日提现提示
        set(value) {
            field = value
            refreshFloatTips()
        }
    var showRedPoint: Boolean = false // 是否显示红点提示
        set(value) {
            field = value
            refreshFloatTips()
        }

    /**
     * Every non-null touch goes to this helper instead of the normal dispatch. A listener set with
     * setOnClickListener is therefore never reached, and clicks come out through the onClick
     * property below.
     */
    private val dragViewHelper = object : EdgeDragHelper(context, listOf(ObfuscatedStrings.decode("")), true) {
        override fun onPositionChanged(params: FrameLayout.LayoutParams) = Unit

        override fun onClick() {
            // A click within 800 ms of the last valid click on this view is ignored.
            if (!DebouncingUtils.isValid(this@EnhancedRedPacketSidebarEnter, 800L)) return
            onClick?.onClick(this@EnhancedRedPacketSidebarEnter)
            // Both flags are cleared after the listener runs. Each assignment refreshes the hints,
            // so both end hidden.
            showDailyCashTips = false
            showRedPoint = false
        }

        override fun onDragMove() {
            // If the helper returns null, the current layout params stay as they are.
            val params = applyDragMargins(width, height, layoutParams)
            if (null != params) layoutParams = params
        }

        override fun onDragEnd() = Unit
    }

    /**
     * Called only from the helper's onClick callback.
     */
    var onClick: OnClickListener? = null

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Gives the helper the entry image's rectangle in this view's coordinates. It is
        // recomputed on every layout, so it follows size changes.
        val zone = binding.run { ivEnter.left..ivEnter.right to ivEnter.top..ivEnter.bottom }
        dragViewHelper.bounds.set(zone.first.first, zone.second.first, zone.first.last, zone.second.last)
    }

    private fun refreshFloatTips() {
        when {
            showDailyCashTips -> {
                binding.ivDailyCashTips.isVisible = true
                binding.redPoint.isVisible = false
            }
            showRedPoint -> {
                binding.redPoint.isVisible = true
                binding.ivDailyCashTips.isVisible = false
            }
            else -> {
                binding.redPoint.isVisible = false
                binding.ivDailyCashTips.isVisible = false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a null event reaches super. Otherwise the helper's return value is the result, and
        // child views get no event through super.
        return if (ev == null) {
            super.dispatchTouchEvent(ev)
        } else {
            dragViewHelper.onTouchEvent(ev)
        }
    }

    /**
     * 获取弹出动画相关参数
     */
    fun getDialogTranslateData(): ViewRect {
        // If the parent does not give FrameLayout params, all four values are 0. Width and height
        // are the raw param values, so MATCH_PARENT or WRAP_CONTENT come through as negative
        // constants, not pixels.
        val params = layoutParams as? FrameLayout.LayoutParams
        return ViewRect(
            (params?.leftMargin ?: 0).toFloat(),
            (params?.topMargin ?: 0).toFloat(),
            params?.width ?: 0,
            params?.height ?: 0,
        )
    }

    fun getEnterLocationOnScreen(): IntArray {
        val location = IntArray(2)
        // Filled as [x, y] of the entry image's top-left corner, in screen pixels.
        binding.ivEnter.getLocationOnScreen(location)
        return location
    }

    /**
     * 定位入口（左边距为0，靠顶部约41.5%）
     */
    fun locate() {
        // Posted, so it runs after the current message. If the params are not FrameLayout params,
        // nothing changes. Example: a screenHeight of 1920 gives 797.54, truncated to a topMargin
        // of 797.
        post {
            val params = layoutParams as? FrameLayout.LayoutParams
            if (null != params) {
                params.leftMargin = 0
                params.topMargin = (dragViewHelper.screenHeight * 0.41538462f).toInt()
                layoutParams = params
            }
        }
    }

}
