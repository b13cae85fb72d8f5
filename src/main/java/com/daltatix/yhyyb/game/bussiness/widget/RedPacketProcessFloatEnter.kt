/*
 * Wraps the progress view with id bar from an inflated layout and adds show and hide handling on
 * top of it. show installs a debounced click listener on the child, shows it and makes this
 * container VISIBLE, while hide2 clears that listener, hides the child and sets GONE. Other calls
 * pass straight through to the child, and isShowing reports only this container's own visibility.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.lanmelor.TaskProgress
import com.lanmelor.ViewRect
import com.daltatix.yhyyb.game.bussiness.R

class RedPacketProcessFloatEnter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy so the lookup waits until first use; an eager initializer here would run before the
     * init block below has inflated the layout.
     */
    private val drag: RedPacketProcessProgressView by lazy {
        findViewById(R.id.bar)
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.wan_game_business_layout_redpacket_process_float,
            this
        )
    }

    fun locate2(){
        drag.locate()
    }

    fun hide2(){
        drag.onClick = null
        drag.hide()
        visibility = View.GONE
    }

    fun initialize(taskProgress: TaskProgress, balance: Double) {
        drag.initial(taskProgress,balance)
    }

    fun isShowing():Boolean{
        return visibility == View.VISIBLE
    }

    fun showSwipeLeftTips2(taskProgress: TaskProgress) {
        drag.showSwipeLeftTips(taskProgress)
    }

    fun getDialogTranslateData(): ViewRect {
        // If the child's params are not FrameLayout params, every field falls back to 0; width and
        // height are the raw layout values, so they can be MATCH_PARENT (-1) or WRAP_CONTENT (-2)
        // rather than pixels.
        val data = drag.layoutParams as? LayoutParams
        return ViewRect(
            (data?.leftMargin ?: 0).toFloat(),
            (data?.topMargin ?: 0).toFloat(),
            data?.width ?: 0,
            data?.height ?: 0,
        )
    }

    fun show(
        onClick: View.OnClickListener
    ) {
        drag.onClick = View.OnClickListener {
            // ignore repeated clicks within 800 ms
            if (DebouncingUtils.isValid(it, 800L)) {
                onClick.onClick(it)
            }
        }
        drag.show()
        visibility = View.VISIBLE
    }

    fun update(
        taskProgress: TaskProgress,
        nextProgress: TaskProgress?,
        upgradeState: RedPacketProcessProgressView.UpgradeState,
        callback: () -> Unit = {},
    ) {
        drag.update(taskProgress,nextProgress,upgradeState,callback)
    }
}
