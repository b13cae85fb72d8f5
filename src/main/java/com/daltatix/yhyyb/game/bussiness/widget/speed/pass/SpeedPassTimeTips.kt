/*
 * Shows a draggable floating tip with a switch label, a tip text and an end time, filled from a
 * GameInfo and from end times kept in GameStorage. Each non-null touch goes to an EdgeDragHelper
 * subclass. While dragging it moves the view by rewriting its layout params, on release it snaps
 * the view to a screen edge, and a tap becomes a debounced onClick callback. The helper's bounds
 * follow the view size through onSizeChanged.
 */
package com.daltatix.yhyyb.game.bussiness.widget.speed.pass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.TimeUtils
import com.lanmelor.EdgeDragHelper
import com.lanmelor.GameInfo
import com.lanmelor.GameStorage
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutSpeedPassTimeTipsBinding

class SpeedPassTimeTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as the root attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: WanGameBusinessLayoutSpeedPassTimeTipsBinding = WanGameBusinessLayoutSpeedPassTimeTipsBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_speed_pass_time_tips, this)
    )
    private val dragViewHelper: EdgeDragHelper
    /**
     * Set by the owner and called with this view only when a tap passes the 800 ms debounce.
     */
    var onClick: View.OnClickListener? = null
    init {
        dragViewHelper = object : EdgeDragHelper(context, canClick = true) {
            override fun onDragEnd() {
                snapToEdge(this@SpeedPassTimeTips.width, this@SpeedPassTimeTips.layoutParams)
            }

            override fun onDragMove() {
                // applyDragMargins may return null, and then the layout params stay unchanged for
                // this move.
                val x = applyDragMargins(this@SpeedPassTimeTips.width, this@SpeedPassTimeTips.height, this@SpeedPassTimeTips.layoutParams)
                x?.let {
                    this@SpeedPassTimeTips.layoutParams = it
                }
            }

            override fun onPositionChanged(params: FrameLayout.LayoutParams) {
                this@SpeedPassTimeTips.layoutParams = params
            }

            override fun onClick() {
                // DebouncingUtils keys on this view, so a tap within 800 ms of the last accepted
                // one is dropped.
                if (!DebouncingUtils.isValid(this@SpeedPassTimeTips, 800)) return
                this@SpeedPassTimeTips.onClick?.onClick(this@SpeedPassTimeTips)
            }
        }
    }

    /**
     * Each non-null event goes to the drag helper and its result is returned, so super is skipped
     * and child views get no touches through normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev == null) {
            super.dispatchTouchEvent(ev)
        } else {
            dragViewHelper.onTouchEvent(ev)
        }
    }

    fun locate(){
        // Move to the left edge, a fixed fraction of the screen height below the top
        post {
            this.layoutParams?.let {layoutParams: ViewGroup.LayoutParams? ->
                val t = layoutParams as? FrameLayout.LayoutParams
                t?.let {
                    it.leftMargin = 0
                    it.topMargin = (dragViewHelper.screenHeight*0.0775f).toInt()
                    this.layoutParams = it
                }
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds cover the whole view in its own coordinates and are refreshed on each size
        // change.
        dragViewHelper.bounds.set(0,0,w,h)
    }


    /**
     * Missing config parts count as not high priority, not enabled and task id 0. High priority
     * shows the switch and shows the end time only when disabled. Otherwise the switch is hidden
     * and the end time is written.
     */
    fun update(sm : GameInfo) {
        val dueTimeKey = sm.key
        val taskId : Long = sm.config?.settings?.task?.id ?: 0L
        val canShowOpen = sm.config?.settings?.isHighPriority ?: false
        val open = sm.config?.settings?.enabled ?: false

        if (canShowOpen) {
            binding.tvSwitch.visibility = VISIBLE
            binding.tvSwitch.text = StringPool.decode(if (open) "" else "")

            binding.tvTips.text = StringPool.decode(if (open) "" else "")

            if (!open) {
                // The end time is read from GameStorage under the GameInfo key and this task id,
                // then formatted by TimeUtils.
                val endTime: Long = GameStorage.getDefaultLongD(dueTimeKey, taskId)
                binding.tvTime.text = TimeUtils.millis2String(endTime, StringPool.decode(""))
                binding.tvTime.visibility = VISIBLE
            } else {
                binding.tvTime.visibility = GONE
            }
        } else {
            binding.tvSwitch.visibility = GONE
            binding.tvTips.text = StringPool.decode("")
            // This branch does not set tvTime's visibility, so it keeps whatever an earlier call
            // set.
            val endTime: Long = GameStorage.getDefaultLongD(dueTimeKey, taskId)
            binding.tvTime.text = TimeUtils.millis2String(endTime, StringPool.decode(""))
        }
    }
}
