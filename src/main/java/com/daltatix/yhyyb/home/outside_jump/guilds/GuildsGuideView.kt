/*
 * Shows a guild guide overlay inside a FrameLayout that only closes through its image button.
 * show() attaches the view and clears a cached login flag each time it runs, and dismiss() hides
 * the view and detaches it from its parent.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.LoginCacheStore
import com.daltatix.yhyyb.databinding.DialogOutsideGameGuildsGuideBinding

// 外部图标跳转,公会点击图标首页提示弹窗
class GuildsGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    private val binding = DialogOutsideGameGuildsGuideBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * addView throws if this view already has a parent, so each instance should be shown once; the
     * flag is cleared right after attaching, whether or not the user taps.
     */
    fun show(layout: FrameLayout) {
        binding.root.setOnClickListener {
            //隐藏点击
        }
        ClickUtils.applySingleDebouncing(binding.iv1) {
            dismiss()
        }
        layout.addView(this)
        LoginCacheStore.getInstance().clearFlagO()
    }


    /**
     * Hiding first keeps the overlay invisible even if it is not attached to a ViewGroup.
     */
    fun dismiss() {
        this.visibility = View.GONE
        val parent = parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(this)
        }
    }


}
